/*
 * Handles the buttons of the storage-permission rationale dialog: OK requests write access again
 * with the activity's stored permissionRequestCode, so the answer reaches
 * onRequestPermissionsResult; any other button does nothing.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class WritePermissionListener implements DialogInterface.OnClickListener{
	final Gallery204247 activity;

	WritePermissionListener(Gallery204247 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(which == DialogInterface.BUTTON_POSITIVE){
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, activity.permissionRequestCode);
		}
	}
}
