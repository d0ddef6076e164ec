/*
 * ImageLoader.load() starts one on THREAD_POOL_EXECUTOR after each cache miss. doInBackground
 * opens and decodes the asset, and onPostExecute stores the result and applies it on the main
 * thread. The caller must tag the view with the path before load(), or the decode is cached but
 * never shown.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset off the main thread, caches it in the ImageLoader, and sets it on the view only
 * while the view's tag still holds the asset's path.
 */
final class ThumbnailTask extends AsyncTask<Void, Void, BitmapDrawable> {
	private final ImageView view;
	private final String path;

	ThumbnailTask(ImageView view, String path) {
		this.view = view;
		this.path = path;
	}

	@Override
	protected BitmapDrawable doInBackground(Void... params) {
		try {
			InputStream stream = view.getContext().getAssets().open(path);
			try {
				return new BitmapDrawable(view.getResources(), BitmapFactory.decodeStream(stream));
			}
			finally {
				stream.close();
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			// Null stands for an asset that couldn't be read; onPostExecute then leaves both the
			// cache and the view untouched.
			return null;
		}
	}

	@Override
	protected void onPostExecute(BitmapDrawable drawable) {
		if (drawable == null) {
			return;
		}
		ImageLoader.getInstance(view.getContext()).cache.put(path, drawable);
		if (path.equals(view.getTag())) {
			view.setImageDrawable(drawable);
		}
	}
}
