/*
 * Four distinct int codes, 0 to 3, that getState() results are compared against when ad events
 * arrive.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

/**
 * States of an interstitial ad, as InterstitialHelperBase.getState() returns them.
 */
final class AdState {
	static final int LOADING = 0;
	static final int LOADED = 1;
	static final int SHOWING = 2;
	static final int FAILED = 3;
}
