/*
 * Abstract screen base whose subclasses supply the title, layout, a shared class list and option
 * flags; setupActivity() applies the layout hook and then the title hook, and every restart calls
 * the onRefresh() hook, which does nothing unless a subclass overrides it.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import android.app.Activity;

/**
 * Base of the app's screens. A screen calls setupActivity() in onCreate, before it looks up its
 * views.
 */
public abstract class AndromoActivity extends Activity {

	// List of activity classes shared between all activities of this app
	public abstract String[] getActivityClasses();

	protected abstract boolean checkOption();

	protected abstract String getActivityTitle();

	protected abstract void setContentLayout();

	// Name of this activity
	protected abstract String getActivityTypeName();

	protected abstract boolean isFlagEnabled();

	/**
	 * Sets the content layout and the title.
	 */
	protected void setupActivity() {
		setContentLayout();
		setTitle(getActivityTitle());
	}

	/**
	 * A screen that comes back to the front is refreshed.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		onRefresh();
	}

	/**
	 * Empty here, so restarting a screen that doesn't override it runs only Activity's own
	 * onRestart.
	 */
	public void onRefresh() {
	}

	static class OptionChecker {
		/**
		 * Only the option "none", which asks for nothing, is met in this build.
		 */
		boolean check(Activity activity, String option) {
			return "none".equals(option);
		}
	}
}
