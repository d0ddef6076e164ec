package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Stand-in for Glide's builder under the renamed name the app was built against: only the decode
 * format field that a module sets.
 */
public class f_2 {
	public DecodeFormat g;
}
