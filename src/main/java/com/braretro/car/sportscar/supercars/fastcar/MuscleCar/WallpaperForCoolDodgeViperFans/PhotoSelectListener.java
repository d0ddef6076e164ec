/*
 * Single-method callback handed the index of the photo a user selected.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

interface PhotoSelectListener {
	void onPhotoSelected(int imageIndex);
}
