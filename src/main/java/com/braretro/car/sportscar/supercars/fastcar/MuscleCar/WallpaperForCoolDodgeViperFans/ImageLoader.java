/*
 * Lazy singleton around a path-to-drawable map: load() answers from the map, and on a miss it
 * starts the given ThumbnailTask, whose onPostExecute fills the map later.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Memory cache of the decoded photos, by asset path, shared by the whole app. It is used on the
 * main thread only.
 */
final class ImageLoader {
	private static ImageLoader instance;

	final Map<String, BitmapDrawable> cache = new HashMap<String, BitmapDrawable>();

	/**
	 * The context goes unused; the unsynchronised null check creates the one instance on the first
	 * call.
	 */
	static ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * Returns the cached drawable for the path. Otherwise the task is started, and it sets the
	 * drawable on its view once decoded, so null is returned.
	 */
	BitmapDrawable load(String path, ThumbnailTask task) {
		BitmapDrawable drawable = cache.get(path);
		if (drawable == null) {
			task.executeOnExecutor(ThumbnailTask.THREAD_POOL_EXECUTOR);
		}
		return drawable;
	}
}
