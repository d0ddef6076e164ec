/*
 * Tests InterstitialHelperBase through a Helper whose ad state and load() answer each test sets by
 * hand. show() either runs the action at once and returns false, or returns true and holds the
 * action. onAdClosed and onAdFailed then run a held action only in certain states, and at most
 * once. The last test drives AudioServiceReceiver through the base class's static fields.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperBaseTest {

	// Stands for an ad network's helper: the test sets its state and what load() answers.
	static class Helper extends InterstitialHelperBase {
		/**
		 * Starts LOADED with a load() that succeeds, so a bare show() holds the action for the ad.
		 */
		int state = AdState.LOADED;
		boolean loads = true;
		int loadCalls;

		@Override
		protected boolean isLoaded() {
			return state == AdState.LOADED;
		}

		@Override
		protected boolean isLoading() {
			return state == AdState.LOADING;
		}

		@Override
		protected boolean canShow(Activity activity) {
			return true;
		}

		@Override
		protected boolean load() {
			loadCalls++;
			return loads;
		}

		@Override
		protected int getState() {
			return state;
		}

		@Override
		protected void release() {
		}
	}

	private final Helper helper = new Helper();
	private int runs;
	private final Runnable action = () -> runs++;

	@Test
	public void showRunsTheActionAtOnceWhileLoadingWithoutLoadingAndWhenLoadRefuses() {
		// While loading, show() runs the action immediately and calls load() not at all.
		helper.state = AdState.LOADING;
		assertFalse(helper.show(action));
		assertEquals(1, runs);
		assertEquals(0, helper.loadCalls);

		helper.state = AdState.LOADED;
		// A loaded ad whose load() refuses also gets the action run at once.
		helper.loads = false;
		assertFalse(helper.show(action));
		assertEquals(2, runs);
	}

	@Test
	public void aClosedAdRunsTheActionOnlyWhileLoadedOrShowing() {
		assertTrue(helper.show(action));
		assertEquals(0, runs);
		helper.state = AdState.FAILED;
		helper.onAdClosed();
		assertEquals(0, runs);
		helper.state = AdState.SHOWING;
		helper.onAdClosed();
		// The second close finds nothing held, so runs stays at 1.
		helper.onAdClosed();
		assertEquals(1, runs);

		helper.state = AdState.LOADED;
		helper.show(action);
		helper.onAdClosed();
		assertEquals(2, runs);
	}

	@Test
	public void aFailedAdRunsTheActionOnlyWhileShowing() {
		helper.show(action);
		// A failure while LOADED leaves the action held; only a failure while SHOWING runs it.
		helper.onAdFailed();
		assertEquals(0, runs);
		helper.state = AdState.SHOWING;
		helper.onAdFailed();
		assertEquals(1, runs);
	}

	@Test
	public void onlyAPausedBroadcastTakesTheItemAndOnlyOncePerRequest() {
		InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
		AudioItem kept = new AudioItem();
		InterstitialHelperBase.currentAudioItem = kept;
		InterstitialHelperBase.resumeOnPause = true;
		// A Playing broadcast leaves both the flag and the item as they were.
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Playing"));
		assertTrue(InterstitialHelperBase.resumeOnPause);
		assertSame(kept, InterstitialHelperBase.currentAudioItem);

		// A Paused broadcast clears resumeOnPause; with the flag cleared, a second Paused leaves
		// the restored item in place.
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Paused"));
		assertFalse(InterstitialHelperBase.resumeOnPause);
		InterstitialHelperBase.currentAudioItem = kept;
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Paused"));
		assertSame(kept, InterstitialHelperBase.currentAudioItem);
	}
}
