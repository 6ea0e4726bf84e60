/*
 * Shows a frame drawable over a photo taken from the gallery or the camera, and saves the two as
 * one JPEG. onCreate turns the integer extra "data" into the drawable "frameN" and displays it.
 * The two click handlers start activities whose results onActivityResult stores in the shared
 * photo field. onclick_save then draws that photo with the frame stretched over its bounds onto a
 * new bitmap and writes it under external storage in AppGlobals.saveFolderName.
 */
package topphoto.cityhoardingphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppGlobals;

/**
 * Frame editor: shows frame N (extra "data") over a photo from the gallery or the camera, and
 * saves both as one JPEG into the album's folder.
 */
public class EditActivity extends Activity
{
	/**
	 * Resource id found by name, so getIdentifier returns 0 when no drawable of that name exists.
	 */
	int frameId;
	/**
	 * Null until a result arrives, which onclick_save checks before drawing.
	 */
	Bitmap photo;
	ImageView photoView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit);
		// Extra 7 gives "frame7"; an intent without the extra gives "frame1".
		frameId = getResources().getIdentifier("frame" + getIntent().getIntExtra("data", 1), "drawable", getPackageName());
		((ImageView) findViewById(R.id.ivframe)).setImageResource(frameId);
		photoView = (ImageView) findViewById(R.id.ivphoto);
	}

	public void onclick_gallery(View view)
	{
		// Request code 1 selects the Uri branch in onActivityResult.
		startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
	}

	public void onclick_camera(View view)
	{
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
	}

	/** Request 1 returns the picked image's Uri, request 2 the camera's bitmap in extra "data". */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A cancelled pick keeps the earlier photo, as does a result without an Intent.
		if (resultCode != RESULT_OK || data == null)
			return;
		try {
			// An exception leaves photo unchanged, because the assignment runs only after the
			// whole expression has succeeded.
			photo = requestCode == 1 ? BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())) : (Bitmap) data.getExtras().get("data");
			photoView.setImageBitmap(photo);
		} catch (Exception e) {
			Toast.makeText(this, "Unable to open the photo", Toast.LENGTH_SHORT).show();
		}
	}

	public void onclick_save(View view)
	{
		if (photo == null) {
			Toast.makeText(this, "Choose a photo first", Toast.LENGTH_SHORT).show();
			return;
		}
		// The output takes the photo's size, so a 200×200 camera shot gives a 200×200 picture with
		// the frame scaled down to fit.
		Bitmap picture = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		// The photo is drawn first, so the frame's opaque parts cover it.
		canvas.drawBitmap(photo, 0, 0, null);
		// A null source rect stretches the whole frame bitmap into the photo's bounds.
		canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), frameId), null, new Rect(0, 0, photo.getWidth(), photo.getHeight()), null);
		File folder = new File(Environment.getExternalStorageDirectory(), AppGlobals.saveFolderName);
		folder.mkdirs();
		// The name is the current time in milliseconds.
		File file = new File(folder, System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
			Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Toast.makeText(this, "Unable to save the picture", Toast.LENGTH_SHORT).show();
		}
	}
}
