package in.qualerix.cricket;

import android.app.Application;
import android.content.Context;

import com.b.a.b.g_2;

import in.qualerix.cricket.supports.Analytics;

public class BaseApplication extends Application {
	/**
	 * 2 * 1024 * 1024 = 2097152 bytes, the memory cache size passed to the loader.
	 */
	private int cacheSize = 2 * 1024 * 1024;
	
	public void initImageLoader(Context context) {
		try {
			// The loader is set up once per process from onCreate; a setup error is logged and
			// images then load with no configuration.
			com.b.a.b.h config = new com.b.a.b.j(context).a(3)
					.a(new com.b.a.a.b.a.b(cacheSize))
					.a().a(com.b.a.b.a.h.LIFO).b();
			g_2.a().a(config);
		} catch (Exception ex) {
			Analytics analytics = new Analytics(context);
			analytics.exception(ex);
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
	}
}
