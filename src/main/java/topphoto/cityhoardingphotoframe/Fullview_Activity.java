package topphoto.cityhoardingphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

import unnamed.AppGlobals;

/** Shows the picture the album put in AppGlobals; Delete removes its file. */
public class Fullview_Activity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullview);
		((ImageView) findViewById(R.id.ivfull)).setImageBitmap(AppGlobals.selectedBitmap);
	}

	/** The album lists its folder in onCreate, so it is started anew (CLEAR_TOP) to drop the file. */
	public void onclick_delete(View view)
	{
		new File(AppGlobals.selectedImagePath).delete();
		Toast.makeText(this, "Picture deleted", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(getApplicationContext(), Gridview_Folder_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
