package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {

	@Override
	public void a(f_2 builder) {
		// Glide is configured to prefer ARGB_8888 decoding, 4 bytes per pixel.
		builder.g = DecodeFormat.PREFER_ARGB_8888;
	}
}
