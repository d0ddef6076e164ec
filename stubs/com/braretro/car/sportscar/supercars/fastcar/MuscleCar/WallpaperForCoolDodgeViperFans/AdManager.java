package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service, which this build does not have: there is no ad network, so the
 * content-ad slot stays empty and a finished interstitial needs nothing more.
 */
final class AdManager {
	static void loadContentAd(Activity activity, LinearLayout layout) {
	}

	static void onInterstitialDone() {
	}
}
