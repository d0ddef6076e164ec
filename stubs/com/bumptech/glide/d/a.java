package com.bumptech.glide.d;

import com.bumptech.glide.f_2;

/**
 * Stand-in for Glide's module interface under the renamed name the app was built against: a module
 * configures the builder it is given.
 */
public interface a {
	void a(f_2 builder);
}
