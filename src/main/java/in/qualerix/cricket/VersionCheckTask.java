/*
 * Finishes the about screen's version check. On a valid result code it compares the inherited
 * version strings as floats and, if the latest is higher, shows the update texts.
 */
package in.qualerix.cricket;

import in.qualerix.cricket.api.ResultChecks;

public class VersionCheckTask extends BaseTask {
    final AppAbout about;

    protected VersionCheckTask(AppAbout about) {
	super(about);
	this.about = about;
    }

    protected void handleVersionResult(Integer o) {
	if (ResultChecks.isValidCode(o)) {
	    try {
		// Example: latest 1.5 against current 1.4 gives a positive difference. A non-numeric
		// string throws and is reported.
		float fDiff = Float.parseFloat(latestVersion) - Float.parseFloat(currentVersion);
		if (fDiff > 0) {
		    about.statusDescText.setText(R.string.update_desc);
		    about.statusText.setText(R.string.update);
		}
	    } catch(Exception e) {
		about.analytics.exception(e);
	    }
	}
    }

    @Override
    protected void onPostExecute(Object o) {
	handleVersionResult((Integer) o);
    }
}
