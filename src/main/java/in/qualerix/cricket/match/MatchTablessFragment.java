package in.qualerix.cricket.match;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import in.qualerix.cricket.R;
import in.qualerix.cricket.scores.Info;
import in.qualerix.cricket.utilities.Functions;
import android.content.Context;
import android.os.AsyncTask;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.api.ScoreLookup;
import in.qualerix.cricket.utilities.ConnectionMgr;

/**
 * 
 * This class defines the initialisation of View elements for tab-less fragments
 * of match screen.
 * 
 */
public abstract class MatchTablessFragment extends BaseMatchFragment {
	protected ActionBar bar;
	protected TextView matchSummary;
	protected TextView matchVersus;
	protected TextView seriesInfo;
	protected TextView stadiumName;
	protected TextView centerTitle;
	protected ImageView centerImage;
	protected TextView centerSubTitle;
	protected TextView seriesName;
	protected ListView section;
	protected ImageView statusIndicator;
	protected ImageView team1Toss;
	protected ImageView team2Toss;

	protected Handler mHandler;

	public MatchTablessFragment() {
		// Retaining the instance keeps fields such as the handler and looked-up views across
		// configuration changes instead of rebuilding the fragment.
		setRetainInstance(true);
	}

	/**
	 * Initialises the view elements that are common to both header and footer
	 * present in other fragments.
	 */
	protected void initCommonLayout() {
		// Must run after the view exists; getView() returns null before onCreateView has returned,
		// so call this from initLayoutElements or later.
		View view = getView();
		statusIndicator = (ImageView) view
				.findViewById(R.id.IV_StatusIndicator);
		matchVersus = (TextView) view.findViewById(R.id.TV_MatchTitle);
		team1Toss = (ImageView) view.findViewById(R.id.IV_Team1Toss);
		team2Toss = (ImageView) view.findViewById(R.id.IV_Team2Toss);
		seriesInfo = (TextView) view.findViewById(R.id.TV_SeriesInfo);
		seriesName = (TextView) view.findViewById(R.id.TV_SeriesName);
		centerTitle = (TextView) view.findViewById(R.id.TV_CenterTitle);
		centerSubTitle = (TextView) view.findViewById(R.id.TV_CenterSubTitle);
		centerImage = (ImageView) view.findViewById(R.id.IV_CenterIcon);
		stadiumName = (TextView) view.findViewById(R.id.TV_Stadium);
		matchSummary = (TextView) view.findViewById(R.id.TV_MatchSummary);
		section = (ListView) view.findViewById(R.id.LV_Summary);
	}

	/**
	 * Extending classes must use this method to initialise layout element
	 * definitions
	 */
	abstract protected void initLayoutElements();

	/**
	 * Extending classes must use this method to load appropriate resources like
	 * images, string, texts ...etc.
	 */
	abstract protected void loadViewResources();

	/**
	 * Override Fragment method onActivityCreated(). Define the behavior of this
	 * Fragment when it is associated with an Activity
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Tabs left by a previous tabbed fragment are removed and standard navigation restored,
		// since this fragment shows no tabs.
		bar = getSherlockActivity().getSupportActionBar();
		bar.removeAllTabs();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		// The handler is created here on the main thread, so runnables posted to it touch views on
		// the UI thread.
		mHandler = new Handler();
		// Layout lookup comes before resource loading because loadViewResources fills the views
		// that initLayoutElements finds.
		initLayoutElements();
		loadViewResources();
	}

	/**
	 * Reads the Bundle and initializes global variables with the passed values.
	 */
	protected void readBundle() {
		// Reads the hosting activity's intent extras, not fragment arguments; either id is null
		// when its extra is absent.
		final Intent intent = getActivity().getIntent();
		id_match = intent.getStringExtra("ID_MATCH");
		id_series = intent.getStringExtra("ID_SERIES");
	}

	/**
	 * Sets the common layout elements like match information present on top of
	 * the other fragments.
	 * 
	 * @param info : {@link Info} object containing the match information
	 */
	protected void setCommonContents(Info info) {
		Functions.setText(matchVersus, info.getVersus(true));
		Functions.setText(seriesInfo, info.info);
		Functions.setText(seriesName, info.series);
		// A null city or venue is concatenated as the text "null" rather than skipped.
		Functions.setText(stadiumName, info.city + ", " + info.venue);
		// The toss string is matched by prefix against each team abbreviation; team 1 is checked
		// first, so it wins when both abbreviations match.
		if (info.toss == null) {
			team1Toss.setVisibility(View.GONE);
			team2Toss.setVisibility(View.GONE);
		} else if (info.toss.startsWith(info.abbr1)) {
			team1Toss.setVisibility(View.VISIBLE);
			team2Toss.setVisibility(View.GONE);
		} else if (info.toss.startsWith(info.abbr2)) {
			team1Toss.setVisibility(View.GONE);
			team2Toss.setVisibility(View.VISIBLE);
		} else {
			team1Toss.setVisibility(View.GONE);
			team2Toss.setVisibility(View.GONE);
		}
	}

	/**
	 * 
	 * Contains common {@link AsyncTask} method implementations to load the
	 * respective contents of this Fragment.
	 * 
	 */
	public static class DisplayContents extends AsyncTask<Context, Integer, Integer> {
		protected Context C;
		protected Info info;
		final MatchTablessFragment owner;

		/**
		 * Creates the task for the given fragment.
		 * 
		 * @param f : Reference to the outer class
		 */
		protected DisplayContents(MatchTablessFragment f) {
			owner = f;
		}

		/**
		 * Common implementation of {@link AsyncTask} doInBackground. Returns error
		 * when no match data or match information could be loaded.
		 */
		@Override
		protected Integer doInBackground(Context... ctx) {
			// Stays -1 unless match data with info is found; 1 signals success to ResultChecks.
			int response_code = -1;
			try {
				C = ctx[0];
				// A cached match from ScoreLookup is preferred; the network is tried only when none is
				// found.
				owner.matchData = ScoreLookup.findMatch(owner.id_match);
				if (owner.matchData == null) {
					owner.matchData = new CricketApi().getLiveMatch(C, owner.id_series, owner.id_match);
				}
			} catch (Exception e) {
				owner.analytics.exception(e);
			}
			// Data without an info block counts as a failure even if the match itself loaded.
			if( owner.matchData != null && owner.matchData.info != null) {
				info = owner.matchData.info;
				response_code = 1;
			}
			return response_code;
		}

		@Override
		protected void onPreExecute() {
			owner.mCallbacks.setRefresh(true);
		}

		/**
		 * Hook for subclasses to show a Toast when there is no network available at
		 * the time when user tries to refresh contents.
		 */
		protected void showNetworkErrorToast() {
		}

		/**
		 * Default Async onPostExecute post-processing steps. No view elements are
		 * initialised here.
		 * 
		 * @param response_code : result of doInBackground
		 */
		protected void litePostExecute(Integer response_code) {
			if (!ResultChecks.isValidCode(response_code)) {
				owner.mCallbacks.disableContextMenu();
			}
			// The connectivity flag is checked independently of the result, so a cached success can
			// still show the offline state.
			if (!ConnectionMgr.lastKnownConnectivityState) {
				owner.mCallbacks.setConnectionErrorState(true);
				showNetworkErrorToast();
			}
			// Refresh is always switched off last, whatever the outcome.
			owner.mCallbacks.setRefresh(false);
		}
	}
}
