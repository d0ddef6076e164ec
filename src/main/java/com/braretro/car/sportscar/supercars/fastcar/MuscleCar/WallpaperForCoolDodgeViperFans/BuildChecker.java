/*
 * isBlocked() is true on API levels 1 to 4 and false from ECLAIR, level 5, onward.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import android.os.Build;

final class BuildChecker {
	/**
	 * Builds older than WallpaperManager (API 5) can't set wallpapers.
	 */
	static boolean isBlocked() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
	}
}
