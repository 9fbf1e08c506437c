/*
 * Configures the shared image loader once, when the application starts, and reports any setup
 * failure to analytics.
 */
package in.qualerix.cricket;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import in.qualerix.cricket.supports.Analytics;

public class BaseApplication extends Application {
	/**
	 * 2 * 1024 * 1024 = 2,097,152 bytes for the in-memory LRU image cache.
	 */
	private int cacheSize = 2 * 1024 * 1024;
	
	public void initImageLoader(Context context) {
		try {
			// Uses three loader threads, keeps one cached size per image, and uses LIFO, so the
			// most recently queued images load first.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3)
					.memoryCache(new LruMemoryCache(cacheSize))
					.denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.LIFO).build();
			ImageLoader.getInstance().init(config);
		} catch (Exception ex) {
			new Analytics(context).exception(ex);
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
	}
}
