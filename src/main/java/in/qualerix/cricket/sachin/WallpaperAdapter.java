/*
 * Supplies grid cells for a wallpaper collection. Each cell is an ImageView sized to a third of
 * the given grid width, and the shared ImageLoader fills it asynchronously with the wallpaper's
 * thumbnail. The item count follows the collection's list, while getItem always returns null and
 * getItemId always returns 0.
 */
package in.qualerix.cricket.sachin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WallpaperAdapter extends BaseAdapter
{
	private Context context;
	private DisplayImageOptions displayOptions;
	private WallpaperCollection collection;
	/**
	 * gridColumns divides the width into square cells: a 1080-pixel width gives 360-pixel minimum
	 * and maximum sides.
	 */
	private final int gridColumns = 3;

	private int width;

	public WallpaperAdapter(Context c, WallpaperCollection wallpaperCollection, DisplayImageOptions _displayOptions, int gridWidth)
	{
		context = c;
		collection = wallpaperCollection;
		displayOptions = _displayOptions;

		width = gridWidth;
	}

	@Override
	public int getCount()
	{
		return collection.wallpapers.size();
	}


	@Override
	public Object getItem(int position)
	{
		return null;
	}


	@Override
	public long getItemId(int position)
	{
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new view is built on every call; convertView is ignored, so no cell is recycled.
		ImageView imageView = new ImageView(context);
		imageView.setMaxWidth(width/gridColumns);
		imageView.setMaxHeight(width/gridColumns);

		imageView.setMinimumWidth(width/gridColumns);
		imageView.setMinimumHeight(width/gridColumns);

		imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setPadding(8, 8, 8, 8);

		ImageLoader.getInstance().displayImage(collection.wallpapers.get(position).getThumbnailUrl(), imageView, displayOptions);

		return imageView;
	}
}
