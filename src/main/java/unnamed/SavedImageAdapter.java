package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** Album cells over the caller's list of file paths; each cell's layout is an ImageView. */
public class SavedImageAdapter extends ArrayAdapter<String> {
	private final int layout;

	public SavedImageAdapter(Context context, int layout, ArrayList<String> imagePaths) {
		super(context, layout, imagePaths);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = (ImageView) (convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false));
		// Decoded at about the cell's size rather than the file's full size.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(getItem(position), options);
		options.inSampleSize = Math.max(1, options.outWidth / 240);
		options.inJustDecodeBounds = false;
		view.setImageBitmap(BitmapFactory.decodeFile(getItem(position), options));
		return view;
	}
}
