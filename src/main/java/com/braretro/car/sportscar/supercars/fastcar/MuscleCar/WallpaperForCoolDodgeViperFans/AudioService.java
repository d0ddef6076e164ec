/*
 * Holder of the PlaybackState enum only; it has no fields or methods.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

final class AudioService {
	enum PlaybackState {
		Preparing, Playing, Stopped, Paused
	}
}
