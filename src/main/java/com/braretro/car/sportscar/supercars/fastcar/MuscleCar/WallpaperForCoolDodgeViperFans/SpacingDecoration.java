/*
 * Converts the dp gap to pixels once, in the constructor; getItemOffsets then reuses that one
 * value for every cell.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given spacing, in dp, right of and below every cell, so cells stand that far apart.
 */
final class SpacingDecoration extends RecyclerView.ItemDecoration {
	private final int spacing;

	SpacingDecoration(Context context, float dp) {
		// Rounded to whole pixels: 4 dp gives 4 px at density 1 and 6 px at density 1.5.
		spacing = Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(0, 0, spacing, spacing);
	}
}
