/*
 * Activity for the about screen. It looks up six clickable rows and two status texts, starts a
 * VersionCheckTask that may later rewrite those texts, and sends every click to one handler. Each
 * click logs an analytics event and then opens a store link, a feedback message or a share action;
 * the store links run only after a connectivity check passes.
 */
package in.qualerix.cricket;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.qualerix.cricket.utilities.AndroidUtil;
import in.qualerix.cricket.utilities.ConnectionMgr;

public class AppAbout extends BaseActivity implements View.OnClickListener {
	/**
	 * Left package-private because VersionCheckTask, in the same package, sets their text when its
	 * result arrives.
	 */
	TextView statusText, statusDescText;
	private LinearLayout statusLayout, pipelineLayout, assistanceLayout, rateUsLayout, shareLayout, qualerixLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_about);

		// Look up views
		statusLayout = (LinearLayout) findViewById(R.id.LL_Status);
		pipelineLayout = (LinearLayout) findViewById(R.id.LL_Pipeline);
		assistanceLayout = (LinearLayout) findViewById(R.id.LL_Assistance);
		rateUsLayout = (LinearLayout) findViewById(R.id.LL_RateUs);
		shareLayout = (LinearLayout) findViewById(R.id.LL_Share);
		qualerixLayout = (LinearLayout) findViewById(R.id.LL_Qualerix);
		statusText = (TextView) findViewById(R.id.TV_AppStatus);
		statusDescText = (TextView) findViewById(R.id.TV_AppStatusDesc);
		try {
			setRefresh(true);
			VersionCheckTask versionCheckTask = new VersionCheckTask(this);
			versionCheckTask.execute(new Context[] { this.getApplicationContext() });
			// Clears the refresh indicator as soon as execute returns, not when the task's result
			// comes back.
			setRefresh(false);
			// Attached only when starting the task did not throw. LL_Status is wired below in
			// every case, so the status action stays reachable.
			statusText.setOnClickListener(this);
		} catch (Exception re) {
			setRefresh(false);
			analytics.exception(re);
		}
		statusLayout.setOnClickListener(this);
		pipelineLayout.setOnClickListener(this);
		assistanceLayout.setOnClickListener(this);
		rateUsLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		qualerixLayout.setOnClickListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		analytics.track("About Us");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The status text and its row fall through to one action. The Rate Us row makes the same
		// StoreURI call with argument 2 but logs a different event.
		case R.id.TV_AppStatus:
		case R.id.LL_Status:
			// When this check fails, the event is not logged and the store link is not opened.
			if (ConnectionMgr.CheckConnectivity(this, true)) {
				analytics.event("AppInfo", "Check Update", null, 0L);
				AndroidUtil.StoreURI(this, 2);
			}
			break;
		case R.id.LL_Pipeline:
			analytics.event("About Us", "Pipeline", null, 0L);
			AndroidUtil.SendFeedback(this, "Feature Suggestions - Cricket Pro");
			break;
		case R.id.LL_Assistance:
			analytics.event("About Us", "Assistance", null, 0L);
			AndroidUtil.SendFeedback(this, "Need Assistance / Feedback - Cricket Pro");
			break;
		case R.id.LL_RateUs:
			if (ConnectionMgr.CheckConnectivity(this, true)) {
				analytics.event("About Us", "Rate Us", null, 0L);
				AndroidUtil.StoreURI(this, 2);
			}
			break;
		case R.id.LL_Share:
			analytics.event("About Us", "Share", null, 0L);
			AndroidUtil.ShareApp(this);
			break;
		case R.id.LL_Qualerix:
			if (ConnectionMgr.CheckConnectivity(this, true)) {
				analytics.event("About Us", "!Works", null, 0L);
				AndroidUtil.StoreURI(this, 0);
			}
			break;
		default:
			break;
		}
	}
}
