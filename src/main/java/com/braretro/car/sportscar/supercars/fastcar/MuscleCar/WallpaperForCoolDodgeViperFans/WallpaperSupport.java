/*
 * Fixed answers: supportsChooser() is always true and hasFallback() always false, and
 * showFallback() has an empty body, so calling it changes nothing.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import android.app.Activity;

/**
 * What this build offers to set a wallpaper: the ACTION_ATTACH_DATA chooser, and no fallback
 * screen, so when no app takes the chooser the asset is written through WallpaperManager.
 */
final class WallpaperSupport {
	static boolean supportsChooser() {
		return true;
	}

	static boolean hasFallback() {
		return false;
	}

	// There is no fallback screen to show.
	static void showFallback(Activity activity) {
	}
}
