/*
 * Returns ApplicationInfo.theme, the manifest's application theme resource, which is 0 when the
 * manifest sets none.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import android.content.Context;

final class ThemeHelper {
	/**
	 * The theme the manifest gives the application.
	 */
	static int getThemeResId(Context context) {
		return context.getApplicationInfo().theme;
	}
}
