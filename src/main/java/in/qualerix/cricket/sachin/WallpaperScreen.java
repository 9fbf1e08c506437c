/*
 * Full-screen view of one wallpaper, with a menu action that sets it as the device wallpaper.
 * onCreate logs the view and starts WallpaperImageTask with the URL from the intent; that task
 * fills bitmap and imageView. Until it succeeds, bitmap stays null, so the set-wallpaper action
 * does nothing but still reports the item as handled.
 */
package in.qualerix.cricket.sachin;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import in.qualerix.cricket.BaseActivity;
import in.qualerix.cricket.R;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.widget.CustomListFragment;

@SuppressLint("NewApi")
public class WallpaperScreen extends BaseActivity implements CustomListFragment.Callbacks {

	ImageView imageView;

	Bitmap bitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.st_wallpaper_screen);

		imageView = (ImageView) findViewById(R.id.IV_Wallpaper);

		analytics.track("ST", "Wallpaper", getIntent().getStringExtra("WALLPAPER_FILE"));
		new WallpaperImageTask(this, getIntent().getStringExtra("WALLPAPER_URL")).execute(new Context[] { getApplicationContext() });
	}

	@Override
	public void onItemSelected(String id, String value) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getSupportMenuInflater().inflate(R.menu.wallpaper_context_menu, menu);
		super.menu = menu;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = false;

		switch (item.getItemId()) {
			case R.id.set_wallpaper:
				try
				{
					if(bitmap != null)
					{
						WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
						// When the desired minimum width is 720 pixels or less, the bitmap is
						// first scaled to the desired minimum width and height. For example, a
						// desired 720x1280 turns any download into exactly 720x1280, while larger
						// desired widths get the bitmap unscaled.
						if(wallpaperManager.getDesiredMinimumWidth() <= 720)
							wallpaperManager.setBitmap(Bitmap.createScaledBitmap(bitmap, wallpaperManager.getDesiredMinimumWidth(), wallpaperManager.getDesiredMinimumHeight(), true));
						else
							wallpaperManager.setBitmap(bitmap);

						analytics.event("Wallpaper", "Set", getIntent().getStringExtra("WALLPAPER_FILE"), 0L);
						Functions.showColorfulToast(this, "Wallpaper", "Set");

					}
				}
				catch(Exception ex)
				{
					// Failures from setting the wallpaper are only reported to analytics; no
					// message is shown.
					analytics.exception(ex);
				}

				handled = true;
				break;

			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}

		return handled;
	}
}
