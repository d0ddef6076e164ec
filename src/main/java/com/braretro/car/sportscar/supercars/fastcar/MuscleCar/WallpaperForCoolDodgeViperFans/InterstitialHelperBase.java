/*
 * Base for interstitial ad helpers: subclasses report state and perform loading and release, while
 * show() stores a callback to run once the ad is out of the way. Every exit path calls
 * AdManager.onInterstitialDone. The stored action is cleared right after it runs, so each stored
 * action runs at most once, whether the ad is skipped, fails or closes. The class also declares a
 * receiver and shared static fields for audio playback state.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public abstract class InterstitialHelperBase {

	public String getName() { return "developer_forgot_about_this_one"; }

	private Runnable pendingAction;

	/**
	 * Stores the action to run after the ad. It runs at once if the ad is still loading, if load()
	 * refuses, or if the state is FAILED. While the ad is still loading, nothing is loaded and
	 * false is returned; otherwise the result of load() is returned.
	 */
	public final boolean show(Runnable onAdClosed) {

		pendingAction = onAdClosed;

		if (getState() == AdState.LOADING) {
			runPending();
			AdManager.onInterstitialDone();
			return false;
		}

		boolean attemptShow = load();

		// Example: load() returns true but the state is already FAILED, so the action runs now and
		// true is still returned.
		if (!attemptShow || getState() == AdState.FAILED) {
			runPending();
			AdManager.onInterstitialDone();
		}

		return attemptShow;
	}

	private void runPending() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	protected final void onAdClosed() {
		// A close from any other state only notifies AdManager; the action stays stored until the
		// next show() replaces it.
		if (getState() == AdState.LOADED || getState() == AdState.SHOWING) {
			runPending();
		}

		AdManager.onInterstitialDone();
	}

	protected final void onAdFailed() {
		// Only a failure while SHOWING runs the stored action here; AdManager is notified in every
		// case.
		if (getState() == AdState.SHOWING) {
			runPending();
		}

		AdManager.onInterstitialDone();
	}

	protected void onDestroyed() {
	}

	boolean autoStart = true;

	protected abstract boolean isLoaded();

	protected abstract boolean isLoading();

	protected abstract boolean canShow(Activity activity);

	protected abstract boolean load();

	protected abstract int getState();

	protected abstract void release();

	protected void onResume(Activity activity) {
	}

	protected void onPause(Activity activity) {
	}


	public static class AudioServiceReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if(intent != null && "".equals(intent.getAction())){
				String data = intent.getStringExtra("");
				AudioService.PlaybackState state = AudioService.PlaybackState.valueOf(data);

				switch(state){
					case Preparing:
						break;

					case Playing:
						break;

					case Stopped:
						break;

					case Paused:
						// On pause, the item is captured only while resumeOnPause is set, and the
						// flag is then cleared so this happens once per request.
						if(resumeOnPause) {
							currentAudioItem = intent.getParcelableExtra("");
							resumeOnPause = false;
						}
						break;

					default:
						break;
				}
			}
		}
	}

	static AudioItem currentAudioItem;
	static boolean resumeOnPause;
	static LocalBroadcastManager localBroadcast;
	static AudioServiceReceiver audioServiceReceiver;
	static Context context;
}
