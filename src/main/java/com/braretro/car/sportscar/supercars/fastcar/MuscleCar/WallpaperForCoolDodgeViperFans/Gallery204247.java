/*
 * Shows a scrollable grid of thumbnails for photos stored as assets, with the file names listed in
 * string-array resources. Tapping a cell opens a full-screen activity at that index. Long-pressing
 * opens a context menu to share the photo or set it as wallpaper. The wallpaper path first needs
 * write-storage permission, so the chosen index and request code are kept in fields until the
 * permission answer arrives. It then either streams the asset straight into WallpaperManager or
 * copies it to the pictures folder, registers it with MediaStore and opens an ATTACH_DATA chooser.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.MediaColumns;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery204247 extends AndromoActivity implements PhotoSelectListener {

	// List of activity classes shared between all activities of this app
	@Override
	public String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean checkOption() {
		return helper.check(this, "none");
	}

	@Override
	protected String getActivityTitle() {
		return getString(R.string.Gallery204247_activity_title);
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.photo_index_main);
	}

	// Name of this activity
	@Override
	protected String getActivityTypeName() {
		return "Photo Index";
	}

	@Override
	protected boolean isFlagEnabled() {
		return false;
	}

	// Default theme resource identifier, computed from other information on the
	// activity
	int themeResId = -1;

	// Configuration flags
	static final boolean wallpaperEnabled = !BuildChecker.isBlocked();
	/**
	 * Both flags are read by the static PhotoViewHolder as well as this activity; when both are
	 * false no context menu listener is attached to the cells.
	 */
	static final boolean shareEnabled = true;

	// Helper object
	private static AndromoActivity.OptionChecker helper = new AndromoActivity.OptionChecker();

	private int selectedIndex = -1;
	/**
	 * Set true just before a direct setStream call and cleared on IOException or by
	 * WallpaperSetReceiver, so the success toast only follows a wallpaper this activity set
	 * itself; the chooser path never sets it.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Registered in onCreate and unregistered in onDestroy; it is an inner class so it can read
	 * and clear wallpaperPending.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

	// Data for columns of the grid layout
	private int columnWidth = 0;
	/**
	 * Both are computed once in onCreate from the display size; columnWidth is also passed to the
	 * adapter as the square thumbnail edge.
	 */
	private int columnCount = 0;

	// Layout type identifiers
	static final int LAYOUT_TYPE_VERTICAL = 0;
	private static final int LAYOUT_TYPE_GRID = 1;

	// Type of layout used by this activity
	private int layoutType = LAYOUT_TYPE_GRID;
	protected RecyclerView recyclerView;
	PhotoAdapter adapter;
	protected RecyclerView.LayoutManager layoutManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Must stay paired with the unregisterReceiver call in onDestroy, or the registration
		// outlives the activity.
		registerReceiver(wallpaperReceiver, intentFilter);

		// If we are using the default theme, determine which theme should be
		// used
		if (themeResId == -1) {
			// -1 marks "no theme chosen yet", so the theme is resolved before setupActivity runs.
			themeResId = ThemeHelper.getThemeResId(this);
		}
		setupActivity();

		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {

			// Determine the icon size
			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
			// The initial width is a third of the shorter screen side, e.g. 1080x1920 gives
			// min(360, 640) = 360.
			columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);

			// Compute number of columns
			columnCount = display.getWidth() / columnWidth;
			// Rounds the division up: 1080/360 = 3 exactly stays 3, while a 1920-wide screen with
			// width 360 gives 5 < 5.33, so 6 columns.
			if (columnCount < ((double) display.getWidth()) / columnWidth) {
				columnCount++;
			}

			// Compute the final column width
			columnWidth = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);

			// The number of Columns
			switch (layoutType) {
				// With the initial LAYOUT_TYPE_GRID the grid branch runs with columnCount spans;
				// any unknown type falls back to a vertical list.
				case LAYOUT_TYPE_VERTICAL:
					layoutManager = new LinearLayoutManager(this);
					break;

				case LAYOUT_TYPE_GRID:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;

				default:
					layoutManager = new LinearLayoutManager(this);
			}
			recyclerView.setLayoutManager(layoutManager);
			// The activity is passed as the PhotoSelectListener, so taps on cells reach
			// onPhotoSelected with the adapter position.
			adapter = new PhotoAdapter(this, columnWidth, this);
			if(layoutType == LAYOUT_TYPE_GRID){
				// Spacing is only added between grid cells; the vertical list has none.
				recyclerView.addItemDecoration(new SpacingDecoration(this, 4.0F));
			}
			recyclerView.setAdapter(adapter);
		}

		// Set up the content ad layout
		AdManager.loadContentAd(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// The content ad is reloaded on every refresh, just as in onCreate.
		AdManager.loadContentAd(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}


	// Pending context menu event
	private int pendingItemId;

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = false;
		int itemId = item.getItemId();
		// Item ids are adapter positions written by PhotoViewHolder.onCreateContextMenu; an item
		// with NO_POSITION goes to the superclass.
		if (itemId != RecyclerView.NO_POSITION) {
			switch (item.getGroupId()) {

				case 1:
					//wallpaper
						if (wallpaperEnabled) {
							// Stored in fields because the permission answer arrives later in
							// onRequestPermissionsResult, and WritePermissionListener reads
							// permissionRequestCode from here.
							permissionRequestCode = 2;
							pendingItemId = itemId;
							if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
								// When a rationale is due, a dialog explains first and its OK
								// button sends the same request through WritePermissionListener;
								// Cancel requests nothing.
								if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
									String message = getString(R.string.file_save_permission_request);
									WritePermissionListener listener = new WritePermissionListener(this);
									new AlertDialog.Builder(this).setMessage(message)
											.setPositiveButton(android.R.string.ok, listener)
											.setNegativeButton(android.R.string.cancel, listener).create().show();
								} else{
									ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
								}
							} else{
								// Permission is already held, so the wallpaper is applied at once.
								applyWallpaper(pendingItemId);
							}
						}
					break;

				case 2:
					break;

				case 3:
					//share
						Intent shareIntent = null;
						if (shareEnabled) {
							shareIntent = new Intent(Intent.ACTION_SEND);
							shareIntent.setType("image/jpeg");
							// For example, entry "c.jpg" yields "Gallery204247/gallery_0/c.jpg",
							// appended to the file provider URI; an empty entry yields "" and no
							// chooser is started.
							String path = photoPath(itemId);
							if (path != "") {
								shareIntent.putExtra(Intent.EXTRA_STREAM,
								                     Uri.parse("content://com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans.provider.FileAssetProvider/" + path));
								shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
							}
							else {
								shareIntent = null;
							}
						}
						if (shareIntent != null) {
							startActivity(shareIntent);
						}
					break;

				default:
					return super.onContextItemSelected(item);
			}
			// Groups 1 to 3 count as handled even when nothing was started, such as a disabled
			// flag or an empty path.
			handled = true;
		}
		if (!handled) {
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}
	int permissionRequestCode;

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
		// Only code 2, the wallpaper request, is handled here: a grant applies the wallpaper for
		// pendingItemId, while a denial or an empty result does nothing.
		if(requestCode == 2){
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

				applyWallpaper(pendingItemId);
			}
		}else{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


	/**
	 * Called when the user selects the set as wallpaper button
	 */
	private void applyWallpaper(int index) {
		// Start the attach data intent to let user choose which application to
		// use
		if (wallpaperEnabled) {
			// Before Gingerbread, and when no chooser is supported, the asset is streamed straight
			// into WallpaperManager; otherwise the copy-and-chooser path runs.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperSupport.supportsChooser()) {
				String path = photoPath(index);
				if (path != "") {
					InputStream stream = null;
					try {
						// Set before setStream so that the change broadcast, when it comes, finds
						// the flag already raised.
						wallpaperPending = true;

						stream = getResources().getAssets().open(path);
						WallpaperManager.getInstance(this).setStream(stream);
					}
					catch (IOException e) {
						// Cleared on failure so a later change broadcast does not show a false
						// success toast.
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
								.show();
					}
					finally {
						try {
							if (stream != null) {
								stream.close();
							}
						}
						catch (IOException e) {
						}
					}
				}
			}
			else {
				// The chooser path copies the asset to shared storage first, because other apps
				// cannot open this app's assets.
				setAsWallpaperChooser(index);
			}
		}
	}

	/**
	 * Copies the photo to the pictures directory and lets the user choose an
	 * application to set it as wallpaper.
	 */
	private void setAsWallpaperChooser(int index) {
		if (!wallpaperEnabled) {
			return;
		}
		String path = photoPath(index);
		if (path != "") {
			Uri imageUri = createPictureUri(index, true);
			// Chooser targets get the MediaStore content URI, not the file URI. If the copy failed
			// or no media URI is found, the method returns without doing anything.
			Uri mediaUri = imageUri == null ? null : getMediaUri(this, new File(imageUri.getPath()));
			if (mediaUri != null) {
				imageUri = mediaUri;
			}
			else {
				return;
			}

			Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
			wallpaperIntent.setDataAndType(imageUri, "image/*");
			wallpaperIntent.putExtra("mimeType", "image/*");
			// The grant flags let whichever app the user picks open the MediaStore URI.
			wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
			                                 | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			wallpaperIntent = Intent.createChooser(wallpaperIntent,
			                                       getString(R.string.set_as_chooser_title));
			// NEW_TASK is added to the chooser intent itself, after it wraps the ATTACH_DATA
			// intent.
			wallpaperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(wallpaperIntent);
			}
			catch (ActivityNotFoundException e) {
				// When no app can handle the intent, a WallpaperSupport fallback is preferred;
				// otherwise the asset is set directly, as in applyWallpaper.
				if (WallpaperSupport.hasFallback()) {
					WallpaperSupport.showFallback(this);
				}
				else {
					try {
						if (path != "") {
							InputStream stream = null;
							try {
								wallpaperPending = true;

								stream = getResources().getAssets().open(path);
								WallpaperManager.getInstance(this).setStream(stream);
							}
							catch (IOException e2) {
								wallpaperPending = false;
								Toast.makeText(this,
								               R.string.failed_to_set_wallpaper,
								               Toast.LENGTH_LONG).show();
							}
							finally {
								try {
									if (stream != null) {
										stream.close();
									}
								}
								catch (IOException e3) {
								}
							}
						}
					}
					catch (NullPointerException e2) {
					}
				}
			}
		}
	}

	/**
	 * Helper method to get the media uri for a given file
	 * 
	 * @param context context used to access the content resolver
	 * @param file the file to look up in the media database
	 */
	private static Uri getMediaUri(Context context, File file) {
		Uri uri = null;

		String filePath = file.getAbsolutePath();

		// Looks up the image row whose DATA column equals the absolute path of the copy.
		Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		                                              new String[] { BaseColumns._ID },
		                                              MediaColumns.DATA + "=? ",
		                                              new String[] { filePath },
		                                              null);
		if (c != null && c.moveToFirst()) {
			// The media file already exists in the media database, so return
			// its uri
			int id = c.getInt(c.getColumnIndex(BaseColumns._ID));
			uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			                           String.valueOf(id));
		}
		else if (file.exists()) {
			// If the desired file already exists, insert it into the database
			// and return its Uri
			ContentValues values = new ContentValues();
			values.put(Images.Media.DATA, filePath);
			// A file that is not yet indexed, for example before the scan broadcast is processed,
			// is inserted by path so a content URI still exists.
			uri = context.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		if (c != null) {
			c.close();
		}

		return uri;
	}

	/**
	 * Create a picture uri based on the current file name convention
	 */
	private Uri createPictureUri(int index, boolean wallpaper) {
		// Copies the asset into Pictures/Cool Dodge Viper Fans under a name that does not collide
		// with an existing file. Wallpaper copies are named after "wallpaper" plus the asset's
		// extension. A copy failure is printed, the partial copy is deleted and null is returned.
		// Returns null for an empty photo path.
		String fileAssetName = photoPath(index);

		if (fileAssetName != "") {
			Uri sourceUri = Uri.parse(fileAssetName);
			if (sourceUri == null) {
				return null;
			}
			String fileName = sourceUri.getLastPathSegment();
			String fileExt = fileName.substring(fileName.lastIndexOf("."));
			if (wallpaper) {
				if (fileName == null || "".equals(fileName)) {
					fileName = "wallpaper";
					fileExt = ".jpg";
				}
				else {
					// Example: asset "Gallery204247/gallery_0/c.png" with wallpaper=true gives
					// name "wallpaper" and extension ".png", so the copy is the first free one of
					// wallpaper.png, wallpaper1.png and so on.
					int dotPos = fileName.lastIndexOf(".");
					fileExt = fileName.substring(dotPos);
					fileName = "wallpaper";
				}
			}
			else {
				if (fileName == null || "".equals(fileName)) {
					fileName = "image";
					fileExt = ".jpg";
				}
			}

			File pictureDirectory = null;
			// Both branches end in the same subfolder under Pictures; older builds build the path
			// by hand because the public-directory API is unavailable there.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				pictureDirectory = new File(Environment
														.getExternalStoragePublicDirectory(
																Environment.DIRECTORY_PICTURES),
																File.separator + "Cool Dodge Viper Fans");
			}
			else {
				pictureDirectory = new File(
						Environment.getExternalStorageDirectory() + File.separator + "Pictures"
								+ File.separator + "Cool Dodge Viper Fans");
			}
			if (!pictureDirectory.exists()) {
				pictureDirectory.mkdirs();
			}

			String path = pictureDirectory.getAbsolutePath();
			if (path != null) {
				path = uniqueFileUri(path,
				                     fileName,
				                     fileExt);
			}
			File pictureFile = null;
			Uri pictureUri = null;
			if (path != null) {
				pictureUri = Uri.parse(path);
				if (pictureUri != null) {
					pictureFile = new File(pictureUri.getPath());
				}
			}
			if (pictureFile != null) {
				// Copy the file from the assets directory to the pictures
				// directory
				try {
					copyAsset(getResources().getAssets().openFd(fileAssetName), pictureFile);

					// Asks the media scanner to index the new copy so it can be found in
					// MediaStore.
					Intent mediaScanIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, pictureUri);
					sendBroadcast(mediaScanIntent);

				}
				catch (IOException e) {
					e.printStackTrace();
					// Removes the partial copy so a later attempt is not pushed to a numbered
					// name.
					pictureFile.delete();
					return null;
				}
			}
			return pictureUri;

		}
		return null;
	}

	/**
	 * Returns a file uri in the given directory that does not collide with an
	 * existing file, appending a counter to the file name if needed.
	 */
	private static String uniqueFileUri(String directory, String fileName, String fileExt) {
		String file = fileName + fileExt;
		String fileUri = directory + File.separator + file;
		File dstFile = new File(fileUri);
		// Counter starts at 0, so with wallpaper.jpg and wallpaper1.jpg already present the loop
		// stops at wallpaper2.jpg.
		int i = 0;
		while (dstFile.exists()) {
			i++;
			file = fileName + i + fileExt;
			fileUri = directory + File.separator + file;
			dstFile = new File(fileUri);
		}
		return "file://" + fileUri;
	}

	/**
	 * Helper method to copy a file represented by the android.content.res.
	 * AssetFileDescriptor object to the specified outputFile.
	 * 
	 */
	private static void copyAsset(AssetFileDescriptor fd, File outputFile) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			// Copies in 8 KB chunks until read returns -1 at end of stream; each write uses only
			// the bytes actually read.
			byte[] buffer = new byte[8192];
			int size;
			in = new BufferedInputStream(fd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(outputFile));
			while ((size = in.read(buffer)) != -1) {
				out.write(buffer, 0, size);
			}
		}
		catch (IOException e) {
			// Failed to copy the asset
			e.printStackTrace();
			// Rethrown so createPictureUri can delete the partial file and return null.
			throw e;
		}
		finally {
			// Close open streams
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			}
			catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	private String photoPath(int index) {
		// The index must be within the photo_files array, or an ArrayIndexOutOfBoundsException is
		// thrown; position i here is meant to match thumbnail i in the adapter's photo_index_files
		// array.
		String[] photoFiles = getResources().getStringArray(R.array.Gallery204247_photo_files);
		String contentBase = "Gallery204247";
		String dir = "/gallery_0";
		if (photoFiles[index] != "") {
			// Example: index 2 with entry "c.jpg" returns "Gallery204247/gallery_0/c.jpg", an
			// asset path usable with AssetManager.open.
			return contentBase + dir + "/" + photoFiles[index];
		}
		else {
			return "";
		}

	}

	/**
	 * Binds thumbnail names from the photo_index_files array into grid cells; it is static and
	 * reaches the activity only through the PhotoSelectListener it is given.
	 */
	public static class PhotoAdapter extends RecyclerView.Adapter {
		String[] files;
		int filesArrayId = R.array.Gallery204247_photo_index_files;

		/**
		 * Resources instance for the context in which the images are displayed
		 */
		Resources resources;

		private ImageLoader imageLoader = null;

		private final LayoutInflater inflater;

		private int thumbnailSize;

		private PhotoSelectListener listener;

		public static class PhotoViewHolder extends RecyclerView.ViewHolder
				implements View.OnClickListener, View.OnCreateContextMenuListener{
			ImageView thumbnail = null;
			private PhotoSelectListener listener;

			public PhotoViewHolder(View v, int columnWidth, PhotoSelectListener listener) {
				super(v);
				this.listener = listener;
				v.setOnClickListener(this);
				if(wallpaperEnabled || shareEnabled){
					v.setOnCreateContextMenuListener(this);
				}
				//Load information into the view
				thumbnail = v.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Each thumbnail is a square with the column width as its side.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, columnWidth));
				}
			}

			@Override
			public void onClick(View view) {
				if(listener != null){
					// getAdapterPosition can be NO_POSITION during a layout change, and that value
					// is passed on unchanged.
					int position = getAdapterPosition();
					listener.onPhotoSelected(position);
				}
			}

			@Override
			public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo){
				int position = getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					// Group ids 1 and 3 match the cases in onContextItemSelected, and the item id
					// carries the adapter position.
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}

		}

		public PhotoAdapter(Context context,int columnWidth, PhotoSelectListener listener) {

			inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.getInstance(context);
			resources = context.getResources();
			files = resources.getStringArray(filesArrayId);

			thumbnailSize = columnWidth;
			this.listener = listener;
		}

		@Override
		public int getItemCount() {
			return files.length;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

			LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

			// Inflate the grid entry layout
			View view = inflater.inflate(R.layout.index_grid_entry, viewGroup, false);
			// All holders use the thumbnail size fixed when the adapter was built.
			return new PhotoViewHolder(view, thumbnailSize, this.listener);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

			PhotoViewHolder photoViewHolder = (PhotoViewHolder)viewHolder;

			if (photoViewHolder != null && photoViewHolder.thumbnail != null) {
				String contentBase = "Gallery204247";
				String dir = "/gallery_0";
				String path = contentBase + dir + "/" + files[i];

				ThumbnailTask task = new ThumbnailTask(photoViewHolder.thumbnail, path);

				// The tag records which path this recycled view is waiting for; it is cleared once
				// a cached drawable is set synchronously, otherwise the task fills the view later.
				photoViewHolder.thumbnail.setTag(path);

				BitmapDrawable drawable = imageLoader.load(path, task);

				if (drawable != null) {
					photoViewHolder.thumbnail.setImageDrawable(drawable);
					photoViewHolder.thumbnail.setTag(null);
				}

			}
		}


	}

	/**
	 * Receiver for the ACTION_WALLPAPER_CHANGED broadcast
	 *
	 */
	final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only a wallpaper set directly by this activity produces the toast; changes made by
			// other apps or by the chooser path are ignored.
			if (wallpaperPending) {
				Toast.makeText(context,
						R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	@Override
	public void onPhotoSelected(final int imageIndex) {
		Class<?> fullscreenClass = null;
		try {
			// The full-screen activity is found by class name; if it cannot be loaded the tap does
			// nothing.
			fullscreenClass = Class.forName(
					"com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans.Gallery204247_Content");

			Intent newIntent = new Intent(this, fullscreenClass);
			// CLEAR_TOP reuses an existing full-screen activity in the stack, and "index_position"
			// tells it which photo to show.
			newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			newIntent.putExtra("index_position", imageIndex);

			Navigator.launch(this, newIntent);

		}
		catch (ClassNotFoundException e) {
		}
	}

}
