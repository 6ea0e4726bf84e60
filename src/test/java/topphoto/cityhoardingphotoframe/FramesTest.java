/*
 * Robolectric tests of the frame picker and the editor. The picker's thumbnails iv1 to iv20 must
 * each start EditActivity with their number as extra "data". The banner must show only when
 * online, and back must broadcast ACTION_CLOSE and finish. The editor test feeds a gallery Uri and
 * then a camera bitmap through activity results, and checks the saved JPEG's pixels against the
 * frame and the photo. The helpers click by text, answer the last started activity, and compare
 * colours within a tolerance.
 */
package topphoto.cityhoardingphotoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppGlobals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesTest {
	@Test
	public void thumbnailsOpenEditorWithFrameNumberAndBannerShowsOnlineOnly() {
		MainActivity picker = Robolectric.setupActivity(MainActivity.class);
		// Each click's intent is taken at once, so intents from earlier clicks can't be read by
		// mistake in a later iteration.
		for (int n = 1; n <= 20; n++) {
			picker.findViewById(picker.getResources().getIdentifier("iv" + n, "id", picker.getPackageName())).performClick();
			Intent edit = shadowOf(picker).getNextStartedActivity();
			assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
			assertEquals(n, edit.getIntExtra("data", 0));
		}
		RelativeLayout banner = picker.findViewById(R.id.adView);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The test expects exactly one view added inside the banner container when online.
		assertEquals(1, banner.getChildCount());

		HomeTest.setOnline(false);
		picker = Robolectric.setupActivity(MainActivity.class);
		assertEquals(View.GONE, picker.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void backBroadcastsCloseAndFinishes() {
		MainActivity picker = Robolectric.setupActivity(MainActivity.class);
		picker.onBackPressed();
		assertEquals("ACTION_CLOSE", shadowOf(picker.getApplication()).getBroadcastIntents().get(0).getAction());
		assertTrue(picker.isFinishing());
	}

	static void assertColor(int expected, int actual) {
		// Only red, green and blue are compared, each within 12, because JPEG compression shifts
		// colours slightly; alpha is ignored.
		assertArrayEquals(new double[] {Color.red(expected), Color.green(expected), Color.blue(expected)},
				new double[] {Color.red(actual), Color.green(actual), Color.blue(actual)}, 12);
	}

	static EditActivity editor(int frame) {
		return Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("data", frame)).setup().get();
	}

	/** Clicks the button with that word, through the onClick its layout names. */
	static void click(Activity activity, String word) {
		java.util.ArrayList<View> found = new java.util.ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		// Only the first match is clicked, so the word must single out the wanted button.
		found.get(0).performClick();
	}

	static void answer(Activity activity, Intent result) {
		Intent request = shadowOf(activity).getNextStartedActivity();
		// Delivers RESULT_OK with the request's own code, so EditActivity.onActivityResult takes
		// the branch that matches the button clicked.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
	}

	@Test
	public void photoFromGalleryOrCameraIsSavedUnderFrame() throws Exception {
		File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			// A 1×1 yellow PNG; PNG is lossless, so the exact colour can be asserted after
			// decoding.
			Bitmap.createBitmap(new int[] {Color.YELLOW}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		EditActivity edit = editor(7);
		click(edit, "Gallery");
		answer(edit, new Intent().setData(Uri.fromFile(picked)));
		ImageView photo = edit.findViewById(R.id.ivphoto);
		assertEquals(Color.YELLOW, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));

		click(edit, "Camera");
		Bitmap shot = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.GRAY);
		// The camera result replaces the gallery photo, so only the grey shot is saved.
		answer(edit, new Intent().putExtra("data", shot));
		assertEquals(shot, ((BitmapDrawable) photo.getDrawable()).getBitmap());

		click(edit, "Save");
		File[] saved = new File(Environment.getExternalStorageDirectory(), AppGlobals.saveFolderName).listFiles();
		// Exactly one file, since the folder started empty and Save ran once.
		assertEquals(1, saved.length);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved"));
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		int frameColor = BitmapFactory.decodeResource(edit.getResources(), R.drawable.frame7).getPixel(0, 0);
		// The test expects the frame's corner colour near the corner and the grey photo at the
		// centre of the 200×200 picture, so frame7 must be opaque at its edge and clear in the
		// middle.
		assertColor(frameColor, picture.getPixel(4, 4));
		assertColor(Color.GRAY, picture.getPixel(100, 100));
	}

	@Test
	public void saveWithoutPhotoWritesNothing() {
		click(editor(3), "Save");
		assertEquals("Choose a photo first", ShadowToast.getTextOfLatestToast());
		// The folder must not even exist, because the null check returns before mkdirs runs.
		assertFalse(new File(Environment.getExternalStorageDirectory(), AppGlobals.saveFolderName).exists());
	}
}
