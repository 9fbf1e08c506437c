/*
 * Provides the base for match screens built on tabs. The view is a ViewPager with paging turned
 * off, created from the ID_MATCH, ID_SERIES and optional IS_TEST arguments. onActivityCreated
 * wraps that pager in a TabsAdapter and switches the action bar to tab navigation, clearing any
 * tabs left by an earlier screen. DisplayContents is an AsyncTask base that turns the activity's
 * refresh indicator on before work and offers litePostExecute to turn it off and report lost
 * connectivity.
 */
package in.qualerix.cricket.match;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;

import in.qualerix.cricket.R;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.utilities.ConnectionMgr;
import in.qualerix.cricket.utilities.TabsAdapter;
import in.qualerix.cricket.widget.CustomViewPager;

public class MatchTabbedFragment extends BaseMatchFragment
{
// --------------------------------------------------------------------------------------------
// Variables
// --------------------------------------------------------------------------------------------
	protected static MatchEntity match_entity;

	/* view pager elements */
	public ActionBar bar;
	protected CustomViewPager mViewPager;
	public TabsAdapter mTabsAdapter;

	protected boolean is_test;

// --------------------------------------------------------------------------------------------
// Constructor
// --------------------------------------------------------------------------------------------
	public MatchTabbedFragment()
	{
		/* retain instance */
		setRetainInstance(true);
	}

// --------------------------------------------------------------------------------------------
// LifeCycle
// --------------------------------------------------------------------------------------------
	public class DisplayContents extends AsyncTask<Context, Integer, Integer>
	{
		protected Context C;

		protected DisplayContents()
		{
			super();
		}

		@Override
		protected void onPreExecute()
		{
			mCallbacks.setRefresh(true);
		}

		@Override
		protected Integer doInBackground(Context... params)
		{
			C = params[0];
			// Only stores the context and returns null; the work and the result come from
			// subclasses.
			return null;
		}

		/**
		 * Is not onPostExecute, so it runs only when a subclass calls it; until then the refresh
		 * indicator stays on.
		 */
		protected void litePostExecute(Integer result)
		{
			if (!ConnectionMgr.lastKnownConnectivityState)
				mCallbacks.setConnectionErrorState(true);

			mCallbacks.setRefresh(false);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// onCreateView has already run at this point, so mViewPager is the pager created there.
		mTabsAdapter = new TabsAdapter(getSherlockActivity(), mViewPager);

		bar = getSherlockActivity().getSupportActionBar();
		// If tab mode is already active, the old tabs are cleared so this screen's tabs are not
		// added after them.
		if (bar.getNavigationMode() != ActionBar.NAVIGATION_MODE_TABS)
			bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		else
			/* Reset Tabs */
			bar.removeAllTabs();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		/* get arguments */
		Bundle B = this.getArguments();

		id_match = B.getString("ID_MATCH");
		id_series = B.getString("ID_SERIES");

		// Without this key, is_test keeps its field default of false.
		if (B.containsKey("IS_TEST"))
			this.is_test = this.getArguments().getBoolean("IS_TEST", false);

		/* ViewPager */
		mViewPager = new CustomViewPager(this.getActivity().getApplicationContext());
		// A pager created in code gets a fixed id here, since its pages are attached to the pager
		// by that id.
		mViewPager.setId(R.id.pager);

		mViewPager.setPagingEnabled(false);

		/* View */
		return mViewPager;
	}
}
