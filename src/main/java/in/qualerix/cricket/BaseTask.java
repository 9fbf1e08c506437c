package in.qualerix.cricket;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.utilities.Functions;

/**
 * Reads the latest published version and the installed one in the background; the result is 1
 * when both are known, -1 otherwise.
 */
public class BaseTask extends AsyncTask<Context, Integer, Object> {
	protected String latestVersion;
	protected String currentVersion;

	/**
	 * The context is not kept. doInBackground uses the one passed to execute.
	 */
	protected BaseTask(Context context) {
	}

	@Override
	protected Object doInBackground(Context... params) {
		try {
			// Any failure, such as a network error or JSON without "version", ends as -1.
			latestVersion = new JSONObject(new CricketApi().fetchVersion()).getString("version");
			currentVersion = Functions.getVersionName(params[0]);
			// The result is -1 when the installed version name is unknown, even if the latest
			// version was read.
			return currentVersion == null ? -1 : 1;
		} catch (Exception e) {
			return -1;
		}
	}
}
