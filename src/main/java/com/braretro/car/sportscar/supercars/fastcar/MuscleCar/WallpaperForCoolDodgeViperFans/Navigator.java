/*
 * Thin static wrapper that starts the given intent from the given activity, adding nothing else.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import android.app.Activity;
import android.content.Intent;

final class Navigator {
	static void launch(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}
