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
}
