/*
 * Robolectric tests of the album, the full view and deletion. Each test writes real JPEGs into the
 * save folder under external storage. The album is expected to list the pictures from savePicture,
 * pass one to the full view through AppGlobals.selectedImagePath and selectedBitmap, and no longer
 * list it after Delete. The tests also check the placeholder for an empty folder, and that
 * pressing back in the album starts the home screen with CLEAR_TOP.
 */
package topphoto.cityhoardingphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppGlobals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
	/**
	 * Uses the same folder and JPEG format as EditActivity.onclick_save, so the album treats these
	 * files as saved pictures. Writing the same name again overwrites the file.
	 */
	static File savePicture(String name) throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), AppGlobals.saveFolderName);
		folder.mkdirs();
		File file = new File(folder, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	@Test
	public void listsSavedPicturesOrShowsPlaceholder() throws Exception {
		// Before any picture is written, the album must show its placeholder and no cells.
		Gridview_Folder_Activity album = Robolectric.setupActivity(Gridview_Folder_Activity.class);
		assertEquals(View.VISIBLE, album.noImagesView.getVisibility());
		assertEquals(0, ((GridView) album.findViewById(R.id.gridview)).getCount());

		savePicture("1.jpg");
		savePicture("2.jpg");
		// The album is set up again after the writes, so its listing includes both new files.
		album = Robolectric.setupActivity(Gridview_Folder_Activity.class);
		GridView grid = album.findViewById(R.id.gridview);
		assertEquals(2, grid.getCount());
		assertEquals(View.GONE, album.noImagesView.getVisibility());
		// The first cell must hold a decoded thumbnail.
		assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());
	}

	@Test
	public void tapOpensFullViewAndBackGoesHome() throws Exception {
		File picture = savePicture("1.jpg");
		Gridview_Folder_Activity album = Robolectric.setupActivity(Gridview_Folder_Activity.class);
		((GridView) album.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		assertEquals(Fullview_Activity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
		assertEquals(picture.getAbsolutePath(), AppGlobals.selectedImagePath);
		// 300 is savePicture's width, so the bitmap handed over was decoded from that file at full
		// width.
		assertEquals(300, AppGlobals.selectedBitmap.getWidth());

		album.onBackPressed();
		Intent home = shadowOf(album).getNextStartedActivity();
		assertEquals(Splash_Activity.class.getName(), home.getComponent().getClassName());
		// The mask keeps only the CLEAR_TOP bit, so other flags on the intent don't affect the
		// check.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void fullViewShowsPictureAndDeleteRemovesIt() throws Exception {
		savePicture("1.jpg");
		File picture = savePicture("2.jpg");
		// The test sets the shared state itself, in place of the album.
		AppGlobals.selectedImagePath = picture.getAbsolutePath();
		AppGlobals.selectedBitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		Fullview_Activity full = Robolectric.setupActivity(Fullview_Activity.class);
		assertEquals(AppGlobals.selectedBitmap, ((BitmapDrawable) ((ImageView) full.findViewById(R.id.ivfull)).getDrawable()).getBitmap());

		FramesTest.click(full, "Delete");
		assertFalse(picture.exists());
		Intent back = shadowOf(full).getNextStartedActivity();
		assertEquals(Gridview_Folder_Activity.class.getName(), back.getComponent().getClassName());
		// An album built from the returned intent must list only the one picture left.
		assertEquals(1, Robolectric.buildActivity(Gridview_Folder_Activity.class, back).setup().get().imagePaths.size());
	}
}
