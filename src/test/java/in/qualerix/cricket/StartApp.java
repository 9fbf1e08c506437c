package in.qualerix.cricket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: opens the app as the launcher does (or the Activity named by -Dstart, with
 * -Dextras=KEY=VALUE,...), against the feed stand-in unless -Dfeeds=off, lets it load, prints the
 * texts on the screen and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		// -Dfeeds=off leaves the feed server unstarted.
		if (!"off".equals(System.getProperty("feeds")))
			Device.serveFeeds();
		// -Dstart takes a full class name, which must be an Activity.
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(System.getProperty("start", AppHome.class.getName()));
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// Split on commas, each at its first '=', so a value may hold '=' but not ','; entries
		// without '=' are skipped and all values are strings.
		for (String extra : System.getProperty("extras", "").split(","))
			if (extra.contains("="))
				intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		// -Dwait in ms, 4000 by default.
		Device.settle(Long.getLong("wait", 4000));

		View screenView = activity.getWindow().getDecorView();
		System.out.println("---- " + screen.getSimpleName() + " shows:\n" + Device.texts(screenView) + "----");
		// The view must have been laid out with a width and height above zero, or createBitmap
		// throws.
		Bitmap bitmap = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), Bitmap.Config.ARGB_8888);
		screenView.draw(new Canvas(bitmap));
		// Relative to the working directory; target must exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
