/*
 * Activity that shows the wallpaper grid. It sets the header, builds the display options used for
 * every thumbnail, attaches the click listener and starts WallpaperListTask, which later fills
 * wallpapers and sets the grid adapter.
 */
package in.qualerix.cricket.sachin;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import in.qualerix.cricket.BaseActivity;
import in.qualerix.cricket.R;

public class WallpaperHome extends BaseActivity {

	private TextView header;

	WallpaperCollection wallpapers;
	GridView grid;

	DisplayImageOptions displayOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.st_wallpaper_home);

		header = (TextView) findViewById(R.id.TV_PageHeader);
		header.setText("Sachin 200 - Wallpapers");

		// Shows the blank-profile drawable while loading, for an empty URI and on failure, and
		// caches thumbnails in memory and on disc.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_blank_profile).showImageForEmptyUri(R.drawable.ic_blank_profile).showImageOnFail(R.drawable.ic_blank_profile).
				cacheInMemory().cacheOnDisc().build();

		grid = (GridView) findViewById(R.id.GV_Wallpapers);
		grid.setOnItemClickListener(new WallpaperClickListener(this));
		new WallpaperListTask(this).execute(new Context[] { getApplicationContext() });
	}
}
