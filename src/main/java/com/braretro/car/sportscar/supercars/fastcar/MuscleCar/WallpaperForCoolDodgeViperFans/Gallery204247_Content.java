/*
 * onCreate turns its index extra into an asset path under Gallery204247/gallery_0, tags the
 * ImageView with that path and asks the shared ImageLoader for it. A cached drawable is shown at
 * once; on a miss, a ThumbnailTask decodes the file and sets it later if the tag still matches.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the photo at the "index_position" extra full-screen.
 */
public class Gallery204247_Content extends AndromoActivity {

	// List of activity classes shared between all activities of this app
	@Override
	public String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean checkOption() {
		// OptionChecker accepts exactly "none", so this is always true.
		return helper.check(this, "none");
	}

	@Override
	protected String getActivityTitle() {
		return getString(R.string.Gallery204247_activity_title);
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.photo_content_main);
	}

	// Name of this activity
	@Override
	protected String getActivityTypeName() {
		return "Photo Content";
	}

	@Override
	protected boolean isFlagEnabled() {
		return false;
	}

	// Helper object
	private static AndromoActivity.OptionChecker helper = new AndromoActivity.OptionChecker();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActivity();

		// With no extra the index is 0, the first photo; an index past the array's end throws
		// ArrayIndexOutOfBoundsException on the next line.
		int index = getIntent().getIntExtra("index_position", 0);
		String path = "Gallery204247/gallery_0/" + getResources().getStringArray(R.array.Gallery204247_photo_files)[index];
		ImageView photo = findViewById(R.id.photo);
		// As in the gallery's grid, the tag holds the path until the decoded photo is set.
		photo.setTag(path);
		BitmapDrawable drawable = ImageLoader.getInstance(this).load(path, new ThumbnailTask(photo, path));
		if (drawable != null) {
			photo.setImageDrawable(drawable);
		}
	}
}
