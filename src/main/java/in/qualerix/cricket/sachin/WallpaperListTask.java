/*
 * Loads the wallpaper feed for WallpaperHome in the background and binds it to the grid.
 * doInBackground stores the feed in home.wallpapers and returns 1 for a non-empty list or -1
 * otherwise. onPostExecute then builds a WallpaperAdapter sized to the screen width, flags a
 * network error when offline or when the code fails the nonzero check, logs a screen view and
 * clears the refresh indicator.
 */
package in.qualerix.cricket.sachin;

import android.content.Context;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.utilities.ConnectionMgr;

class WallpaperListTask extends AsyncTask<Object, Void, Object> {

	final WallpaperHome home;

	private Context context;

	WallpaperListTask(WallpaperHome home)
	{
		super();
		this.home = home;
	}
	
	protected Integer loadWallpapers(Context... args) {
		context = args[0];
		// The context saved here is reused on the UI thread to build the adapter.
		home.wallpapers = new CricketApi().getWallpaperFeed(context, 1);

		int result = -1;
		if(home.wallpapers != null && home.wallpapers.wallpapers.size() != 0)
			result = 1;

		return result;
	}

	protected void showResult(Integer result)
	{
		if(ResultChecks.isValidCode(result))
		{
			DisplayMetrics metrics = new DisplayMetrics();
			home.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int width = metrics.widthPixels;

			home.grid.setAdapter(new WallpaperAdapter(context, home.wallpapers, home.displayOptions, width));
		}

		if(!ConnectionMgr.lastKnownConnectivityState || !ResultChecks.isNonZero(result))
			home.setNetworkError();

		home.analytics.track("ST", "Wallpaper");
		home.setRefresh(false);
	}

	@Override
	protected Object doInBackground(Object... args) {
		return loadWallpapers((Context[]) args);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((Integer) result);
	}

	@Override
	protected void onPreExecute() {
		home.setRefresh(true);
	}
}
