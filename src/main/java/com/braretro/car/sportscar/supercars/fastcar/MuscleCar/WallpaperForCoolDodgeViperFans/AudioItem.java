/*
 * A Parcelable with no state: writeToParcel writes nothing and describeContents reports 0, meaning
 * no file descriptors inside.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The item that the audio service broadcasts with its playback state.
 */
class AudioItem implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
