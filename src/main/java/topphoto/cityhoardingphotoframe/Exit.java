/*
 * Shows listed apps in a grid as the exit screen and offers to leave. The list is
 * Splash_Activity.gridApps when that holds entries, otherwise the copy that loadAppList reads
 * under gridListPrefKey. Tapping an entry opens its link with ACTION_VIEW, but only while
 * AppGlobals.isOnline reports a network. Yes ends every activity of the task and No ends only this
 * one.
 */
package topphoto.cityhoardingphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.AppGlobals;
import unnamed.AppItem;
import unnamed.AppListAdapter;

/** Exit screen: the apps after the first six of the list, and Yes / No. */
public class Exit extends Activity
{
	ArrayList<AppItem> apps;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);
		apps = Splash_Activity.gridApps.isEmpty() ? Splash_Activity.loadAppList(this, Splash_Activity.gridListPrefKey) : Splash_Activity.gridApps;
		// With no list, the grid never gets an adapter and stays empty.
		if (apps == null)
			return;
		GridView grid = (GridView) findViewById(R.id.exitgrid);
		grid.setAdapter(new AppListAdapter(this, apps));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (AppGlobals.isOnline(Exit.this)) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).getLink())));
				} else {
					Toast.makeText(Exit.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public void onclick_yes(View view)
	{
		finishAffinity();
	}

	public void onclick_no(View view)
	{
		finish();
	}
}
