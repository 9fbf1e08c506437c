package in.qualerix.cricket.sachin;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's wallpaper service for the tests: Robolectric 4.18.1's own shadow of it needs a class
 * that SDK 35 lacks. It keeps the bitmap it is given.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
	/**
	 * Static, so a test can read the last bitmap after the activity has set it. It keeps that
	 * bitmap until it is overwritten.
	 */
	public static Bitmap bitmap;

	@Implementation
	protected void setBitmap(Bitmap bitmap) {
		WallpaperShadow.bitmap = bitmap;
	}

	@Implementation
	protected int getDesiredMinimumWidth() {
		// A fixed size replaces the one the device would report.
		return 720;
	}

	@Implementation
	protected int getDesiredMinimumHeight() {
		return 1280;
	}
}
