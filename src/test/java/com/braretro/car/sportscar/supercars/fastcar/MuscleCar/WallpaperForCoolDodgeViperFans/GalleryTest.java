/*
 * Robolectric tests that drive the photo gallery end to end: the grid layout, thumbnail decoding
 * and caching, the full-screen photo, the long-press menu, and sharing through FileAssetProvider.
 * They also cover both wallpaper routes: the MediaStore copy offered to the set-as chooser, and
 * the direct WallpaperManager write. ThumbnailTasks wait in a paused executor until a test runs
 * them, and the main looper is idled after each step so posted results land before the asserts.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// The display of onCreate's worked example: 1000x1800 gives 4 columns of 250.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h1800dp-mdpi", shadows = GalleryTest.WallpaperShadow.class)
public class GalleryTest {

	/**
	 * Robolectric 4.18.1's own WallpaperManager shadow names a class of SDK 36 and can't load on
	 * SDK 35; this one keeps what is written, or refuses the write.
	 */
	@Implements(WallpaperManager.class)
	public static class WallpaperShadow {
		/**
		 * Bytes of the last accepted stream; setUp nulls it, so a test can tell that nothing was
		 * written.
		 */
		static byte[] written;
		/**
		 * The stream object itself, kept so a test can check afterwards that the caller closed it.
		 */
		static InputStream given;
		/**
		 * When set, setStream throws IOException, which the gallery answers with its failure
		 * toast.
		 */
		static boolean refuse;

		@Implementation
		protected int setStream(InputStream stream, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
			if (refuse) {
				throw new IOException("refused");
			}
			given = stream;
			written = stream.readAllBytes();
			return 1;
		}
	}

	private static final String DIR = "Gallery204247/gallery_0/";
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * ThumbnailTasks queue here and run only when a test calls runAll(), so a cell can be checked
	 * both before and after its decode.
	 */
	private final PausedExecutorService decoder = new PausedExecutorService();
	private String[] photos;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(decoder);
		// ImageLoader is a process-wide singleton, so otherwise one test's decodes would turn
		// another test's loads into cache hits.
		ImageLoader.getInstance(app).cache.clear();
		// WallpaperShadow's fields are static too, and a refusal left set would fail every later
		// wallpaper write.
		WallpaperShadow.written = null;
		WallpaperShadow.refuse = false;
		photos = app.getResources().getStringArray(R.array.Gallery204247_photo_files);
	}

	@Test
	public void launcherIntentOpensTheGalleryGrid() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Gallery204247 gallery = (Gallery204247) Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Gallery204247.class), launch).setup().get();

		assertEquals(app.getString(R.string.Gallery204247_activity_title), gallery.getActionBar().getTitle());
		RecyclerView grid = gallery.findViewById(R.id.recycler);
		assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
		// One laid-out child per photo shows that every cell fits on the tall screen, which the
		// getChildAt indexing in cell() relies on.
		assertEquals(photos.length, grid.getChildCount());
		ImageView thumbnail = cell(gallery, 0).findViewById(R.id.thumbnail);
		assertEquals(250, thumbnail.getWidth());
		assertEquals(250, thumbnail.getHeight());
		// The 4 px gap between neighbouring cells is SpacingDecoration's right inset; at mdpi one
		// dp is one pixel, so no rounding enters.
		assertEquals(4, cell(gallery, 1).getLeft() - cell(gallery, 0).getRight());
		assertNotNull(gallery.findViewById(R.id.contentAdLayout));
	}

	@Test
	public void thumbnailsShowTheirOwnPicturesAndComeBackFromTheCache() throws Exception {
		Gallery204247 gallery = start();
		// Grid cells decode photo_index_files, an array separate from the full photos in
		// photo_files, so the expected pixels come from it.
		String[] files = app.getResources().getStringArray(R.array.Gallery204247_photo_index_files);
		ImageView first = cell(gallery, 0).findViewById(R.id.thumbnail);
		assertNull(first.getDrawable());

		// runAll() returns the number of tasks it ran: one per thumbnail, so no cell started a
		// second decode.
		assertEquals(files.length, decoder.runAll());
		// onPostExecute is posted to the main looper, so drawables are cached and set only after
		// idling.
		idle();
		// Each cell's centre pixel must match its own file's decode, and all centres must differ,
		// so no cell shows another cell's photo.
		Set<Integer> colours = new HashSet<>();
		for (int i = 0; i < files.length; i++) {
			int shown = centre(cell(gallery, i).findViewById(R.id.thumbnail));
			assertEquals(centre(decoded(files[i])), shown);
			colours.add(shown);
		}
		assertEquals(files.length, colours.size());

		String path = DIR + files[0];
		// With the path cached, load() hands back the very drawable already on screen and queues
		// no new task.
		assertSame(first.getDrawable(), ImageLoader.getInstance(app).load(path, new ThumbnailTask(first, path)));
		assertFalse(decoder.hasQueuedTasks());
	}

	@Test
	public void thumbnailIsNotSetOnAViewThatMovedOnToAnotherPath() {
		ImageView view = new ImageView(app);
		String path = DIR + photos[0];
		// The view's tag names another photo, as when a recycled view is rebound before its
		// earlier decode finishes.
		view.setTag(DIR + photos[1]);
		assertNull(ImageLoader.getInstance(app).load(path, new ThumbnailTask(view, path)));
		decoder.runAll();
		idle();
		// The decode is cached for later loads but not set, because the tag no longer equals its
		// path.
		assertNull(view.getDrawable());
		assertNotNull(ImageLoader.getInstance(app).cache.get(path));
	}

	@Test
	public void longPressOpensTheContextMenuForThatPosition() {
		Gallery204247 gallery = start();
		cell(gallery, 2).performLongClick();

		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle());
		ListAdapter items = menu.getListView().getAdapter();
		assertEquals(2, items.getCount());
		// Both items take the pressed position, 2, as their id; the group, 1 for wallpaper and 3
		// for share, tells which action was picked.
		assertItem(items.getItem(0), 1, 2, R.string.photo_context_menu_wallpaper);
		assertItem(items.getItem(1), 3, 2, R.string.photo_context_menu_share);
	}

	@Test
	public void tapOpensThatPhotoFullScreen() throws Exception {
		Gallery204247 gallery = start();
		cell(gallery, 1).performClick();

		Intent opened = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery204247_Content.class.getName(), opened.getComponent().getClassName());
		// The extra carries the tapped position, 1, which Gallery204247_Content uses to index
		// photo_files.
		assertEquals(1, opened.getIntExtra("index_position", -1));
		Gallery204247_Content content = Robolectric.buildActivity(Gallery204247_Content.class, opened).setup().get();
		decoder.runAll();
		idle();
		// The full screen decodes the full photo photos[1], not the grid's index file, so its
		// centre pixel must match that decode.
		assertEquals(centre(decoded(photos[1])), centre(content.findViewById(R.id.photo)));
		assertEquals(gallery.getTitle(), content.getTitle());
	}

	@Test
	public void shareStreamsTheAssetThroughTheProvider() throws Exception {
		Gallery204247 gallery = start();
		pick(gallery, 2, 1);

		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Both the type lookup and the read go through FileAssetProvider, so the streamed bytes
		// must be exactly the asset's.
		assertEquals("image/jpeg", app.getContentResolver().getType(stream));
		try (InputStream in = app.getContentResolver().openInputStream(stream)) {
			assertArrayEquals(asset(photos[2]), in.readAllBytes());
		}
	}

	@Test
	public void grantedWallpaperIsCopiedAndOfferedToTheSetAsChooser() throws Exception {
		Gallery204247 gallery = start();
		// With the permission granted up front, picking wallpaper copies the photo at once instead
		// of asking.
		shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Cool Dodge Viper Fans");

		pick(gallery, 0, 0);
		File copy = new File(dir, "wallpaper.jpg");
		assertArrayEquals(asset(photos[0]), Files.readAllBytes(copy.toPath()));
		// The copy is announced to the media scanner and inserted into MediaStore with its
		// absolute path in the DATA column.
		Intent scan = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(copy.getAbsolutePath(), scan.getData().getPath());
		assertEquals(copy.getAbsolutePath(), shadowOf(app.getContentResolver()).getInsertStatements().get(0)
				.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
		assertSetAsChooser(gallery);

		// A MediaStore query now answers with a row whose _ID is 7; that row's URI must reach the
		// chooser, and the cursor must end up closed.
		RoboCursor row = new RoboCursor();
		row.setColumnNames(List.of(BaseColumns._ID));
		row.setResults(new Object[][] { { 7 } });
		shadowOf(app.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		pick(gallery, 0, 0);
		assertArrayEquals(asset(photos[0]), Files.readAllBytes(new File(dir, "wallpaper1.jpg").toPath()));
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7", assertSetAsChooser(gallery).toString());
		assertTrue(row.isClosed());

		// A copy that fails is not offered, even where an old row has its name.
		for (File file : dir.listFiles()) {
			file.delete();
		}
		// A plain file now stands where the directory was, so the next copy can't be written.
		assertTrue(dir.delete() && dir.createNewFile());
		pick(gallery, 0, 0);
		assertNull(shadowOf(gallery).getNextStartedActivity());
	}

	@Test
	public void missingPermissionIsRequestedAfterAnyRationaleAndOnlyAGrantGoesOn() throws Exception {
		Gallery204247 gallery = start();
		// Without the permission, picking wallpaper asks for it under request code 2, the code its
		// result handler is called with below.
		pick(gallery, 1, 0);
		ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
		assertEquals(2, request.requestCode);
		assertArrayEquals(new String[] { WRITE_EXTERNAL_STORAGE }, request.requestedPermissions);
		shadowOf(gallery).clearNextStartedActivities();
		// A denial and an empty result, which Android reports for an interrupted request, must
		// both start nothing.
		gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
		gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[0]);
		assertNull(shadowOf(gallery).getNextStartedActivity());

		gallery = start();
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
		pick(gallery, 1, 0);
		android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.file_save_permission_request), ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
		rationale.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(shadowOf(gallery).getLastRequestedPermission());
		pick(gallery, 1, 0);
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
		shadowOf(gallery).clearNextStartedActivities();

		// A grant resumes the pending wallpaper pick for photo 1 and takes the same
		// copy-and-chooser path as when the permission was already held.
		gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
		assertSetAsChooser(gallery);
		File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Cool Dodge Viper Fans/wallpaper.jpg");
		assertArrayEquals(asset(photos[1]), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void withNoSetAsAppTheWallpaperIsWrittenAndOnlyItsOwnChangeIsToasted() throws Exception {
		// checkActivities makes startActivity throw when nothing can handle the intent, as on a
		// device with no set-as app; the gallery then writes the wallpaper itself.
		shadowOf(app).checkActivities(true);
		Gallery204247 gallery = start();
		shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
		wallpaperChanged();
		assertEquals(0, ShadowToast.shownToastCount());

		pick(gallery, 3, 0);
		assertArrayEquals(asset(photos[3]), WallpaperShadow.written);
		// Reading the stream it was handed now fails, so the gallery closed it after the write.
		assertThrows(Exception.class, WallpaperShadow.given::read);
		// Two change broadcasts after one write give a single toast: only the change that follows
		// the gallery's own write is announced, once.
		wallpaperChanged();
		wallpaperChanged();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());

		WallpaperShadow.refuse = true;
		pick(gallery, 3, 0);
		assertEquals(app.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
		// A refused write shows the failure toast at once, and the next broadcast adds nothing: 2
		// toasts in all.
		wallpaperChanged();
		assertEquals(2, ShadowToast.shownToastCount());
	}

	private Gallery204247 start() {
		return Robolectric.buildActivity(Gallery204247.class).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void wallpaperChanged() {
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		idle();
	}

	private static View cell(Gallery204247 gallery, int position) {
		return ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(position);
	}

	// Long-presses the cell, then picks the context menu's item: 0 is wallpaper, 1 is share.
	private static void pick(Gallery204247 gallery, int position, int item) {
		cell(gallery, position).performLongClick();
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		items.performItemClick(items.getChildAt(item), item, item);
		idle();
	}

	private byte[] asset(String file) throws IOException {
		try (InputStream in = app.getAssets().open(DIR + file)) {
			return in.readAllBytes();
		}
	}

	private Bitmap decoded(String file) throws IOException {
		byte[] bytes = asset(file);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	private static int centre(Bitmap bitmap) {
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	private static int centre(ImageView view) {
		return centre(((BitmapDrawable) view.getDrawable()).getBitmap());
	}

	private void assertItem(Object item, int group, int id, int title) {
		assertEquals(group, ((MenuItem) item).getGroupId());
		assertEquals(id, ((MenuItem) item).getItemId());
		assertEquals(app.getString(title), ((MenuItem) item).getTitle().toString());
	}

	private static Uri assertSetAsChooser(Gallery204247 gallery) {
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
		return attach.getData();
	}
}
