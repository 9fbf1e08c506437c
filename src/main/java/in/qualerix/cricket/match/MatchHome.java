/*
 * Hosts one match's screen: it takes the match and series ids from the launching Intent, builds
 * the match side menu, and fills the content frame with the home or scorecard fragment. Match data
 * comes from the ScoreLookup cache, or from a background load through CricketApi when the match is
 * not live or not cached. A match judged live in onCreate gets score and error broadcasts; each
 * score broadcast makes the visible "HOME_TAG" fragment refresh. Menu choices in subMenuClick swap
 * fragments in the same frame, start other screens, or change the "Notif" preference, then re-sync
 * the menu with refreshMenu.
 */
package in.qualerix.cricket.match;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import in.qualerix.cricket.AppService;
import in.qualerix.cricket.BaseActivity;
import in.qualerix.cricket.R;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.api.ScoreLookup;
import in.qualerix.cricket.appmenu.AppMenuConstants;
import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.scores.MatchState;
import in.qualerix.cricket.series.SeriesIndividualFragment;
import in.qualerix.cricket.utilities.AndroidUtil;
import in.qualerix.cricket.utilities.ConnectionMgr;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.utilities.WakefulIntentService;
import in.qualerix.cricket.widget.CustomListFragment;

/**
 * Acts as the callback target for its menu list, its match fragments and its list fragments. Most
 * handlers read matchData, so matchData must be loaded before the menu is used.
 */
public class MatchHome extends BaseActivity implements MenuListFragment.Callbacks,
	BaseMatchFragment.Callbacks, CustomListFragment.Callbacks
{

// --------------------------------------------------------------------------------------------
// Variables
// --------------------------------------------------------------------------------------------
	public static final String MATCH_HOME_MENU = "Match Home Menu";

	/**
	 * Stays null until the cache lookup in onCreate or the background load succeeds;
	 * setMainContent, getTabBundle and most subMenuClick branches dereference it, and the try
	 * blocks report the exception when it is absent.
	 */
	MatchEntity matchData = null;
	String id_match;
	String id_series;

	/* derived fields from matchData, if no matchData populated from Intent (by default) */
	int matchState;
	/**
	 * Fixed in onCreate and never changed afterwards, so receiver registration, the refresh item's
	 * visibility and unregistering in onDestroy all follow the same value.
	 */
	private Boolean isLive = false;
	/**
	 * Keeps its default of true when the match is not cached, so MatchMenu then filters items by
	 * state alone.
	 */
	private Boolean minInnings = true;

	/* default page to load */
	private String defaultMenuTag = AppMenuConstants.Menu.MATCH_HOME.tag;
	/**
	 * Set only when the Intent opens the scorecard first; only the scorecard branch of
	 * setMainContent reads it.
	 */
	private Boolean isTest = false;

	/* layout */
	private TextView errorText;
	private ProgressBar pageLoader;

// --------------------------------------------------------------------------------------------
// Service State
// --------------------------------------------------------------------------------------------
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Handles both actions that onCreate registers. A scores broadcast first clears the
			// connection error, then refreshes the home fragment only if one is attached under
			// "HOME_TAG" and visible. Any other menu page replaces that fragment without the tag,
			// so the lookup returns null and the update is skipped.
			String action = intent.getAction();
			if (action.equalsIgnoreCase("in.qualerix.cricket.service.scores"))
			{
				setConnectionErrorState(false);
				try
				{
					BaseMatchFragment fragment = (BaseMatchFragment) getSupportFragmentManager().
						findFragmentByTag("HOME_TAG");

					if (fragment != null && fragment.isVisible())
						fragment.refreshScores();
				}
				catch (Exception e)
				{
					analytics.exception(e);
				}
			} else if (action.equalsIgnoreCase("in.qualerix.cricket.service.error"))
			{
				setNetworkError();
			}
		}
	};


// --------------------------------------------------------------------------------------------
// Arguments for Resource Construction
// --------------------------------------------------------------------------------------------
	private Bundle getMatchDetailsBundle()
	{
		Bundle B = new Bundle();

		// The ids come from the Intent rather than from the fields, so refreshMenu overwriting
		// id_match does not change them.
		B.putString("ID_MATCH", this.getIntent().getStringExtra("ID_MATCH"));
		B.putString("ID_SERIES", this.getIntent().getStringExtra("ID_SERIES"));

		return B;
	}

	private Bundle getTabBundle()
	{
		Bundle B = getMatchDetailsBundle();
		// Requires matchData to be loaded, because the test flag is read from the match info and
		// not from the Intent.
		B.putBoolean("IS_TEST", matchData.info.isTest());
		return B;
	}

// --------------------------------------------------------------------------------------------
// Loaders
// --------------------------------------------------------------------------------------------
	/* set the main content window */
	final void setMainContent()
	{
		// Only the home and scorecard tags produce a fragment. Any other default tag leaves the
		// fragment null, and the frame stays unchanged.
		FrameLayout contentFrame = (FrameLayout) this.findViewById(R.id.content_frame);
		try
		{
			if (contentFrame != null)
			{
				SherlockFragment fragment = null;
				if (defaultMenuTag.equals(AppMenuConstants.Menu.MATCH_HOME.tag))
					fragment = matchData.getMatchStateObject().fragment;
				else if (defaultMenuTag.equals(AppMenuConstants.Menu.SCORECARD.tag))
				{
					fragment = new ScorecardFragment();
					Bundle B = new Bundle();
					B.putString("ID_MATCH", id_match);
					B.putString("ID_SERIES", id_series);
					B.putBoolean("IS_TEST", isTest);
					fragment.setArguments(B);
				}

				if (fragment != null)
				{
					FragmentTransaction trn = getSupportFragmentManager().beginTransaction();
					// The "HOME_TAG" tag is how the broadcast receiver finds this fragment to
					// refresh it.
					trn.replace(R.id.content_frame, fragment,
						"HOME_TAG").commit();
				}
			}
		}
		catch (Exception e)
		{
			analytics.exception(e);
		}
	}

	/* loads the match data in the background when the match isn't live */
	class LoadCompletedMatch extends AsyncTask<Context, Integer, Integer>
	{
		private Context C;

		@Override
		protected void onPreExecute()
		{
			setRefresh(true);
		}

		@Override
		protected Integer doInBackground(Context... params)
		{
			// Runs off the UI thread and writes matchData and matchState, which the UI thread
			// reads in onPostExecute. The cache is tried first and the network only if it misses.
			C = params[0];

			matchData = ScoreLookup.findMatch(id_match);
			if (matchData == null)
			{
				CricketApi api = new CricketApi();
				matchData = api.getLiveMatch(C, id_series, id_match);
			}

			// The result is 1 when either source yields a match and -1 when both come back null.
			if (matchData == null)
				return -1;
			else
			{
				matchState = matchData.info.state;
				return 1;
			}
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			if (ResultChecks.isValidCode(result))
			{
				// The content depends on matchData, which is set only on this branch; the menu is
				// rebuilt because the state may have changed since onCreate.
				setMainContent();
				refreshMenu();
			}
			else
				disableContextMenu();

			// The connection error is shown whatever the result, whenever the last known
			// connectivity was down.
			if (!ConnectionMgr.lastKnownConnectivityState)
				setConnectionErrorState(true);

			// Clearing the refresh also hides the page loader.
			setRefresh(false);
		}
	}

// --------------------------------------------------------------------------------------------
// LifeCycle : onCreate Event
// --------------------------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or the loader and error
		// views come back null.
		this.setContentView(R.layout.multi_fragment_base);

		/* resources */
		MatchMenu menu = new MatchMenu();
		Bundle B = new Bundle();

		/* defaults to menu */
		if (this.getIntent().hasExtra("DEFAULT_MATCH_MENU"))
		{
			// If this tag is neither home nor scorecard, setMainContent adds no fragment.
			defaultMenuTag = this.getIntent().getStringExtra("DEFAULT_MATCH_MENU");

			/* derivatives */
			if (defaultMenuTag.equals(AppMenuConstants.Menu.SCORECARD.tag))
				isTest = this.getIntent().getBooleanExtra("IS_TEST", false);
		}

		/* data */
		id_match = this.getIntent().getStringExtra("ID_MATCH");
		id_series = this.getIntent().getStringExtra("ID_SERIES");

		/* layout */
		pageLoader = (ProgressBar) this.findViewById(R.id.PB_Refresh);
		errorText = (TextView) this.findViewById(R.id.TV_PageError);

		try
		{
			// A cached match supplies the state, live flag and innings rule; otherwise the
			// Intent's IS_LIVE extra decides liveness and minInnings keeps its default.
			matchData = ScoreLookup.findMatch(id_match);
			if (matchData != null)
			{
				matchState = matchData.info.state;
				isLive = MatchState.isMatchInProgress(matchState);
				minInnings = matchData.isMinInnings();
			}
			else
			{
				// COMPLETED is the state used before any data is known; MatchMenu hides the
				// notification section for it.
				matchState = MatchState.COMPLETED;
				isLive = this.getIntent().getBooleanExtra("IS_LIVE", false);
			}
		}
		catch (Exception e)
		{
			analytics.exception(e);
		}

		/* menu items */
		B.putString("ID_MATCH", id_match);
		// These arguments are what MatchMenu reads in its onCreate to build its first list.
		B.putInt("MATCH_STATE", matchState);
		B.putBoolean("MIN_INNINGS", minInnings);
		B.putString("DEFAULT_MATCH_MENU", defaultMenuTag);

		menu.setArguments(B);

		/* state specific */
		setContextMenu(R.id.menu_match_home, menu, MATCH_HOME_MENU);

		// Live matches rely on the service broadcasts for updates; other matches, and a live one
		// not yet cached, are loaded once in the background.
		if (isLive)
		{
			/* register receiver */
			registerReceiver(broadcastReceiver, new IntentFilter("in.qualerix.cricket.service.scores"));
			// The same receiver is registered under two filters, and the single unregisterReceiver
			// call in onDestroy removes both.
			registerReceiver(broadcastReceiver, new IntentFilter("in.qualerix.cricket.service.error"));

			/* home fragment, once the match is loaded when it is not cached */
			if (matchData != null)
				setMainContent();
			else
				new LoadCompletedMatch().execute(this.getApplicationContext());
		}
		else
		{
			// Non-live matches are loaded once here; they get no broadcasts afterwards.
			new LoadCompletedMatch().execute(this.getApplicationContext());
		}
	}

// --------------------------------------------------------------------------------------------
// Button and Option Menu Handlers
// --------------------------------------------------------------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.live_context_menu, menu);

		// Stored so that subMenuClick can toggle the refresh item later.
		this.menu = menu;

		/* refresh specific */
		if (!isLive)
			menu.findItem(R.id.refresh).setVisible(false);

		return true;
	}

	@Override
	public void onDestroy()
	{
		// Unregisters only when isLive is true, which matches the condition under which onCreate
		// registered the receiver.
		super.onDestroy();

		try
		{
			/* unregister service */
			if (isLive)
				unregisterReceiver(broadcastReceiver);
		}
		catch (Exception e)
		{
			analytics.exception(e);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.refresh:
			// Asks AppService for new scores; the results come back through the broadcasts handled
			// above.
			WakefulIntentService.sendWakefulWork(this.getApplicationContext(), AppService.class);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Rebuilds the menu on each resume so the notification and state items match the current
		// cache and preferences.
		refreshMenu();
	}

// --------------------------------------------------------------------------------------------
// Menu Handling
// --------------------------------------------------------------------------------------------
	@Override
	public void onItemSelected(String title, String tag) { }

	@Override
	public void refreshMenu()
	{
		// Rereads the cache on every call; on a miss, the earlier matchState, id_match and
		// minInnings are reused as they stand.
		MatchEntity dummyMatch = ScoreLookup.findMatch(id_match);
		if (dummyMatch != null)
		{
			matchState = dummyMatch.info.state;
			id_match = dummyMatch.id_match;
			minInnings = dummyMatch.isMinInnings();
		}

		MatchMenu menu = (MatchMenu) getSupportFragmentManager().
			findFragmentByTag(MATCH_HOME_MENU);

		// The fragment was registered under MATCH_HOME_MENU by setContextMenu in onCreate; before
		// it is attached the lookup returns null and nothing happens.
		if (menu != null)
			menu.refreshMenuContents(id_match, matchState, minInnings);
	}

// --------------------------------------------------------------------------------------------
// Network Error
// --------------------------------------------------------------------------------------------
	@Override
	public void setConnectionErrorState(boolean state)
	{
		super.setConnectionErrorState(state);
		// The no-internet text is written whether the state is being set or cleared.
		setPageText(R.string.no_internet);
	}

// --------------------------------------------------------------------------------------------
// Page Loader
// --------------------------------------------------------------------------------------------
	@Override
	public void setPageText(int resource)
	{
		Functions.setText(errorText, this.getString(resource));
	}

	@Override
	public void setRefresh(boolean refreshState)
	{
		super.setRefresh(refreshState);
		showPageLoader(refreshState);

		// Starting a refresh hides any old error text; ending one leaves the error text as it is.
		if (refreshState)
			errorText.setVisibility(View.GONE);
	}

	public void showPageLoader(boolean state)
	{
		if (state)
			pageLoader.setVisibility(View.VISIBLE);
		else
			pageLoader.setVisibility(View.GONE);
	}

// --------------------------------------------------------------------------------------------
// Sub Menu Callbacks
// --------------------------------------------------------------------------------------------
	@Override
	public void subMenuClick(String heading, String tag)
	{
		// Decides whether the refresh item is visible once the choice is handled. label is set
		// only by the two notification branches, and only then are a toast and a menu rebuild
		// shown.
		boolean refreshState = false;
		String label = null, purpose = null;

		try
		{
			FragmentTransaction trn = getSupportFragmentManager().beginTransaction();
			trn.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

			if (tag.equals(AppMenuConstants.Menu.MATCH_HOME.tag))
			{
				/* Analytics */
				analytics.event("Match", "Home", id_match, 0l);
				// Re-adding the home fragment under "HOME_TAG" lets score broadcasts reach it
				// again.
				trn.replace(R.id.content_frame, matchData.getMatchStateObject().fragment,
					"HOME_TAG").commit();

				/* refresh is required */
				refreshState = true;
			}
			else if (tag.equals(AppMenuConstants.Menu.SCORECARD.tag))
			{
				Fragment fragment = new ScorecardFragment();
				fragment.setArguments(getTabBundle());

				/* Analytics */
				analytics.event("Match-Menu", "Scorecard", id_match, 0l);
				// This and the following page branches replace without a tag, so while they are
				// shown the receiver finds no home fragment.
				trn.replace(R.id.content_frame, fragment).commit();
			}
			else if (tag.equals(AppMenuConstants.Menu.PARTNERSHIP.tag))
			{
				Fragment fragment = new PartnershipFragment();
				fragment.setArguments(getTabBundle());

				/* Analytics */
				analytics.event("Match-Menu", "Partnership", id_match, 0l);
				trn.replace(R.id.content_frame, fragment).commit();
			}
			else if (tag.equals(AppMenuConstants.Menu.FOW.tag))
			{
				Fragment fragment = new WicketsFragment();
				fragment.setArguments(getTabBundle());

				/* Analytics */
				analytics.event("Match-Menu", "Wickets", id_match, 0l);
				trn.replace(R.id.content_frame, fragment).commit();
			}
			else if (tag.equals(AppMenuConstants.Menu.SQUADS.tag))
			{
				Fragment fragment = new SquadsFragment();
				fragment.setArguments(getTabBundle());

				/* Analytics */
				analytics.event("Match-Menu", "Squads", id_match, 0l);
				trn.replace(R.id.content_frame, fragment).commit();
			}
			else if (tag.equals(AppMenuConstants.Menu.SERIES_HOME.tag))
			{
				Fragment fragment = new SeriesIndividualFragment();
				fragment.setArguments(getMatchDetailsBundle());

				/* Analytics */
				analytics.event("Match-Menu", "Series", id_match, 0l);
				trn.replace(R.id.content_frame, fragment).commit();
			}
			else if (tag.equals(AppMenuConstants.Menu.LEANBACK.tag))
			{
				Intent M = new Intent(this.getApplicationContext(), Leanback.class);
				// Passes the Intent's original match id, not the possibly refreshed field.
				M.putExtra("ID_MATCH", this.getIntent().getStringExtra(
					"ID_MATCH"));

				/* Analytics */
				analytics.event("Match-Menu", "Leanback", id_match, 0l);
				startActivity(M);

				/* refresh is required */
				refreshState = true;
			}
			else if (tag.equals(AppMenuConstants.Menu.SMS_SCORE.tag))
			{
				/* Analytics */
				analytics.event("Match-Menu", "SMS", id_match, 0l);
				AndroidUtil.SendSMS(this.getApplicationContext(), matchData.genScoreSMS());

				/* refresh is required */
				refreshState = true;
			}
			else if (tag.equals(AppMenuConstants.Menu.SHARE_SCORE.tag))
			{
				/* Analytics */
				analytics.event("Match-Menu", "Share", id_match, 0l);
				AndroidUtil.Share(this.getApplicationContext(),
					matchData.info.series, matchData.getDetail());

				/* refresh is required */
				refreshState = true;
			}
			else if (tag.equals(AppMenuConstants.Menu.MATCH_NOTIFICATION_OFF.tag))
			{
				/* Analytics */
				analytics.event("Match-Menu", "Notification Enable", id_match, 0l);

				/* operations */
				label = matchData.info.getVersus(true);
				// The OFF item is listed only when the match is not registered, so choosing it
				// turns notifications on.
				purpose = "Notification Enabled";

				/* add live notification */
				AndroidUtil.ChangePreference(this.getApplicationContext(),
					"Notif", true, matchData.id_match);

				/* refresh is required */
				refreshState = true;
			}
			else if (tag.equals(AppMenuConstants.Menu.MATCH_NOTIFICATION_ON.tag))
			{
				/* Analytics */
				analytics.event("Match-Menu", "Notification Disable", id_match, 0l);

				/* operations */
				label = matchData.info.getVersus(true);
				// The ON item appears only for a registered match, so choosing it removes the
				// match from the "Notif" preference.
				purpose = "Notification Disabled";

				/* remove live notification */
				AndroidUtil.ChangePreference(this.getApplicationContext(),
					"Notif", false, matchData.id_match);

				/* refresh is required */
				refreshState = true;
			}

			toggle();
			if (label != null)
			{
				showToast(purpose, "for " + label);

				// The menu is rebuilt so it swaps the ON and OFF notification items to match the
				// new preference.
				refreshMenu();
			}

			// Relies on onCreateOptionsMenu having stored menu first; if it has not, the exception
			// goes to analytics.
			menu.findItem(R.id.refresh).setVisible(refreshState);
		}
		catch (Exception e)
		{
			analytics.exception(e);
		}
	}
}
