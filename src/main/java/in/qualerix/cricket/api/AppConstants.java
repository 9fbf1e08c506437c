package in.qualerix.cricket.api;

public class AppConstants { 
	public final static Boolean debugEnabled = false;
	/**
	 * Nine entries, so at most nine retries per index walk.
	 */
	public final static long retryDelays[]= new long[] {100, 200, 300, 100, 100, 100, 100, 200, 300};
	/**
	 * Wait, buzz, pause, buzz, in milliseconds, for match notifications.
	 */
	public final static long vibratePattern[] = new long[] {0, 300, 200, 300};
}
