package in.qualerix.cricket.sachin;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.b.a.b.d;
import com.b.a.b.f;

import in.qualerix.cricket.BaseActivity;
import in.qualerix.cricket.R;

/**
 * Grid of wallpaper thumbnails; tapping one opens WallpaperScreen.
 */
public class WallpaperHome extends BaseActivity {

	private TextView header;

	WallpaperCollection wallpapers;
	GridView grid;

	d displayOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.st_wallpaper_home);

		header = (TextView) findViewById(R.id.TV_PageHeader);
		header.setText("Sachin 200 - Wallpapers");

		// The same blank profile drawable is given to all three image slots, so every slot shows
		// it until a thumbnail appears.
		displayOptions = new f().a(R.drawable.ic_blank_profile).b(R.drawable.ic_blank_profile).c(R.drawable.ic_blank_profile).
				b().c().d();

		grid = (GridView) findViewById(R.id.GV_Wallpapers);
		grid.setOnItemClickListener(new WallpaperClickListener(this));
		// The listener is attached before the feed loads; it reads wallpapers, which the task
		// fills in.
		new WallpaperListTask(this).execute(new Context[] { getApplicationContext() });
	}
}
