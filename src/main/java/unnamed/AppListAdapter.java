/*
 * Turns a list of AppItem entries into grid cells inflated from R.layout.app_item. Each cell's
 * name text is filled in, and Picasso loads the icon URL into the cell's image view. A recycled
 * view is reused as it is, so every call rewrites both fields. Item ids are simply the positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import topphoto.cityhoardingphotoframe.R;

/** Grid cells of listed apps: the icon, loaded from its URL, over the name. */
public class AppListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * The caller's list itself, not a copy, so getCount and getView read whatever that list holds
	 * at the time.
	 */
	private final ArrayList<AppItem> apps;

	public AppListAdapter(Context context, ArrayList<AppItem> apps) {
		this.context = context;
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public AppItem getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.app_item, parent, false);
		AppItem app = apps.get(position);
		((TextView) view.findViewById(R.id.appname)).setText(app.getName());
		Picasso.with(context).load(app.getIcon()).into((ImageView) view.findViewById(R.id.appicon));
		return view;
	}
}
