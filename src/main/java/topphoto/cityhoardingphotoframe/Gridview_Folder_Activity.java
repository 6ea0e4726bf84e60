/*
 * Lists every file in the app's save folder on external storage as a grid and opens a tapped one
 * full screen. onCreate shows a native ad only when a network is up, binds SavedImageAdapter to
 * imagePaths, then creates the folder if needed and adds each file's absolute path through the
 * adapter. A tap decodes that path into a Bitmap and passes both to Fullview_Activity through
 * AppGlobals. Back returns to Splash_Activity instead of finishing.
 */
package topphoto.cityhoardingphotoframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppGlobals;
import unnamed.SavedImageAdapter;

public class Gridview_Folder_Activity extends Activity
{
	private GridView gridView;
	private SavedImageAdapter imageAdapter;
	/**
	 * Backing list handed to the adapter; the click handler and the empty check read it directly,
	 * so both depend on adapter.add storing each path here.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();
	Bitmap selectedBitmap;
	ImageView noImagesView;
	private LinearLayout adContainer;
	/**
	 * True only when an active network exists and is connected or connecting; a null NetworkInfo
	 * gives false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
	@Override
	public void onBackPressed() {
		// CLEAR_TOP brings back an existing Splash_Activity and drops this screen above it, rather
		// than stacking a new copy.
		Intent i = new Intent(getApplicationContext(),Splash_Activity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview);
		adContainer = (LinearLayout)findViewById(R.id.adviewer);

		if (isNetworkAvailable()) {
			adContainer.setVisibility(View.VISIBLE);
			NativeExpressAdView adView1 = (NativeExpressAdView) findViewById(R.id.adView1);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView1.loadAd(adRequest);

		} else {
			adContainer.setVisibility(View.GONE);
		}









		gridView = (GridView) findViewById(R.id.gridview);
		noImagesView = (ImageView) findViewById(R.id.ivnoimagesaved);
		imageAdapter = new SavedImageAdapter(this,R.layout.mycreation_gridadpater,imagePaths);

		imageAdapter.notifyDataSetChanged();  
		gridView.setAdapter(imageAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{

				Intent intent = new Intent(getApplicationContext(),Fullview_Activity.class);
				// Decodes the whole file at full size on the UI thread; the path at the same
				// position is stored too, so the next screen gets both.
				selectedBitmap = BitmapFactory.decodeFile(imagePaths.get(position));   
				AppGlobals.selectedBitmap = selectedBitmap;
				AppGlobals.selectedImagePath = imagePaths.get(position);

				startActivity(intent);  
			}
		});






		try
		{
			String root = Environment.getExternalStorageDirectory().toString();
			File mediaStorage = new File(root+"/"+AppGlobals.saveFolderName);
			// mkdirs creates the folder on first run so listFiles has a directory to read; if the
			// folder already exists it returns false and nothing changes.
			mediaStorage.mkdirs();      

			String selectedDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+AppGlobals.saveFolderName;
			File imagesFolder = new File(selectedDirectoryPath);

			File[] files = imagesFolder.listFiles();
			// listFiles gives null when the folder can't be read, so an empty array keeps the loop
			// from throwing.
			for (File f : files != null ? files : new File[0])
			{
				imageAdapter.add(f.getAbsolutePath());
			}
			if(!imagePaths.isEmpty())
			{
				noImagesView.setVisibility(View.GONE);
			}
			else
			{
				noImagesView.setVisibility(View.VISIBLE);
			}


		}
		catch(Exception e){}
	}
}
