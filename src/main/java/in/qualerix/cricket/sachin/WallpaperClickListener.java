/*
 * Opens WallpaperScreen for the tapped grid cell, logs an open event, and passes the wallpaper's
 * full-size URL and name as extras. The position indexes home.wallpapers directly, which matches
 * the adapter because it draws cells in the same list order.
 */
package in.qualerix.cricket.sachin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * ClickListener for WallpaperHome
 */
class WallpaperClickListener implements AdapterView.OnItemClickListener {
	final WallpaperHome home;

	WallpaperClickListener(WallpaperHome home) {
		super();
		this.home = home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		final Intent intent = new Intent(home.getApplicationContext(), WallpaperScreen.class);
		home.analytics.event("Wallpaper", "Open", home.wallpapers.wallpapers.get(position).name, 0L);
		intent.putExtra("WALLPAPER_URL", home.wallpapers.wallpapers.get(position).getWallpaperUrl());
		intent.putExtra("WALLPAPER_FILE", home.wallpapers.wallpapers.get(position).name);
		home.startActivity(intent);
	}
}
