/*
 * Downloads one full-size wallpaper for WallpaperScreen in the background and shows it.
 * onPreExecute turns on the refresh indicator, doInBackground decodes the image into
 * screen.bitmap, and onPostExecute puts that bitmap into the screen's ImageView, flags a network
 * error when needed and turns refreshing off. The bitmap it fills is the one the screen later sets
 * as the device wallpaper.
 */
package in.qualerix.cricket.sachin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.utilities.ConnectionMgr;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Image loader task for WallpaperScreen
 */
class WallpaperImageTask extends AsyncTask<Object, Void, Object> {

	final WallpaperScreen screen;

	private String url;
	private InputStream urlStream;
	private BufferedInputStream stream;

	// Constructor
	public WallpaperImageTask(WallpaperScreen screen, String url) {
		this.screen = screen;
		this.url = url;
	}

	protected Integer loadBitmap(Context... args)
	{
		// stays null when offline or when loading fails
		Integer result = null;
		try
		{
			Context c = args[0];

			if (ConnectionMgr.CheckConnectivity(c, true))
			{
				urlStream = new URL(url).openStream();
				stream = new BufferedInputStream(urlStream);

				if(stream != null){
					screen.bitmap = BitmapFactory.decodeStream(stream);
					stream.close();
					result =  1;
				}
				else
					result = -1;
			}
		}
		catch(Exception ex)
		{
			// Any failure, such as a bad URL, an I/O error or a decode error, is reported to
			// analytics and leaves result null, which showBitmap treats as an error.
			screen.analytics.exception(ex);
		}
		return result;
	}

	@SuppressLint("NewApi")
	protected void showBitmap(Integer result)
	{
		if(result != null && ResultChecks.isValidCode(result))
		{
			screen.imageView.setImageBitmap(screen.bitmap);
		}

		// Network error is shown when offline, on failure, or when the result is not nonzero.
		if(!ConnectionMgr.lastKnownConnectivityState || result == null || !ResultChecks.isNonZero(result))
			screen.setNetworkError();

		// Runs on every outcome, so the refresh indicator started in onPreExecute is always
		// cleared.
		screen.setRefresh(false);
	}

	@Override
	protected Object doInBackground(Object... args) {
		return loadBitmap((Context[]) args);
	}

	@Override
	protected void onPostExecute(Object result) {
		showBitmap((Integer) result);
	}

	@Override
	protected void onPreExecute() {
		screen.setRefresh(true);
	}
}
