/*
 * Shows the headlines of one news feed in a list and opens a detail screen when a row is tapped.
 * When the activity is created, the first configured source is loaded. showNewsHeadlinesFromSource
 * can switch sources later: it stores the choice and starts a LoadNewsItems task. The task fetches
 * the feed off the UI thread and turns each entry into a headline and time row. Back on the UI
 * thread it installs the adapter or an error text, and reports the refresh state and source name
 * to the host activity through Callbacks. While no activity is attached, a no-op Callbacks object
 * stands in so the task can still call mCallbacks.
 */
package in.qualerix.cricket.news;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.content.Context;

import in.qualerix.cricket.R;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.news.NewsSources.NewsSourceDetails;
import in.qualerix.cricket.supports.TrackedListFragment;
import in.qualerix.cricket.utilities.ConnectionMgr;
import in.qualerix.cricket.utilities.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsHomeListFragment extends TrackedListFragment {
	
	/**
	 * The item click listener reads this to pass the feed URL, so it must be set before the task
	 * starts.
	 */
	NewsSourceDetails selectedSource;
	NewsData newsData;
	/**
	 * Set from the task's second parameter on the background thread, then read in onPostExecute
	 * and by the click listener.
	 */
	String news_source;
	public static final String NEWS_SOURCE = "news_source";
	public static final String NEWS_URL = "news_url";
	
	/**
	 * No-op implementation used whenever no activity is attached, so mCallbacks is not null after
	 * detach.
	 */
	private static Callbacks newsHomeCallback = new Callbacks() {
		@Override
		public void onInternetError() {}
		
		@Override
		public void setRefresh(boolean state) {}

		@Override
		public void setSource(String source) {}
	};
	
	Callbacks mCallbacks = newsHomeCallback;
	
	public interface Callbacks {
		public void onInternetError();
		
		public void setRefresh(boolean state);
		
		public void setSource(String source);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//Shows the first news source in the list of sources
		showNewsHeadlinesFromSource(NewsSources.getNewsSource().get(0));
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// A host that does not implement Callbacks fails here at attach time instead of later
		// inside the task.
		if ((activity instanceof Callbacks) == false) {
			throw new IllegalStateException("Activity must implement fragment's callbacks.");
		}
		mCallbacks = (Callbacks) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Restores the no-op callbacks so a task that finishes after detach does not call into the
		// old activity.
		mCallbacks = newsHomeCallback;
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		
		// Set list background color
		ListView listView = getListView();
		if (listView != null) {
			listView.setBackgroundResource(R.color.swatch_03);
			// A zero cache colour hint is transparent, so the list background is not painted over
			// with a default colour while scrolling.
			listView.setCacheColorHint(0);
		}
	}
	
	/**
	 * SelectedSource : This source out of the sources listed gets loaded and get displayed
	 */
	public void showNewsHeadlinesFromSource(NewsSourceDetails selectedSource) {
		this.selectedSource = selectedSource;
		// The URL goes first and the display name second; doInBackground reads them as params[0]
		// and params[1].
		new LoadNewsItems(this).execute(this.selectedSource.URL, this.selectedSource.Name);
	}
	
	/**
	 * Inner class, so it reads and writes the fragment's newsData, news_source and mCallbacks
	 * directly. doInBackground returns 1 on success and -1 on an exception or an empty feed.
	 */
	class LoadNewsItems extends AsyncTask<String, Integer, Integer> {
		private SimpleAdapter adapter;
		private Context appContext;
		/**
		 * Each row map's keys are bound in order to these view IDs: Headlines to the title view
		 * and TimeStamp to the time view.
		 */
		private final String[] ListFields = new String[] { "Headlines", "TimeStamp" };
		private final int[] ResIDs = new int[] { R.id.TV_NewsTitle, R.id.TV_NewsTimeStamp };
		final NewsHomeListFragment fragment;
		
		LoadNewsItems(NewsHomeListFragment fragListFragment) {
			super();
			fragment = fragListFragment;
		}
		
		@Override
		protected void onPreExecute() {
			// Paired with setRefresh(false), which is called at the end of onPostExecute after its
			// try block.
			mCallbacks.setRefresh(true);
			fragment.setListShown(false);
		}
		
		@Override
		protected Integer doInBackground(String... params) {
			news_source = params[1];
			try {
				// Uses the application context so the adapter does not hold the activity; once the
				// fragment has left its activity this throws into the catch.
				appContext = getActivity().getApplicationContext();
				newsData = new CricketApi().getNews(appContext, params[0]);
				if (newsData == null || newsData.NewsEntries == null || newsData.NewsEntries.size() == 0) {
					return -1;
				} else {
						// The adapter is built here on the background thread but only attached to
						// the list in onPostExecute.
						adapter = new SimpleAdapter(appContext, getNewsItems(), R.layout._news, ListFields, ResIDs);
				}
			} catch (Exception exception) {
				analytics.exception(exception);
				return -1;
			}
			return 1;
		}
		
		/**
		 * Builds one map per entry in feed order; if an entry throws, the rows built so far are
		 * still returned.
		 */
		private List<HashMap<String, String>> getNewsItems() {
			ArrayList<HashMap<String, String>> newsListItems = new ArrayList<HashMap<String, String>>();
			try {
				for (int i = 0; i < newsData.NewsEntries.size(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("Headlines", newsData.NewsEntries.get(i).Headline);
					map.put("TimeStamp", newsData.NewsEntries.get(i).getTimeElapsed());
					newsListItems.add(map);
				}
			} catch (Exception exception) {
				analytics.exception(exception);
			}
			return newsListItems;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			// The source name is reported before the result is checked, so the host gets it even
			// when loading failed.
			mCallbacks.setSource(news_source);
			boolean connectionState;
			try {
				// A result accepted by ResultChecks.isValidCode installs the adapter and click
				// listener; otherwise the list is cleared and a no-news message becomes the empty
				// text.
				if (ResultChecks.isValidCode(result)) {
					fragment.setListAdapter(adapter);
					ListView listView = fragment.getListView();
					
					if (listView != null) {
						listView.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
								// Sends the source name, the tapped position as news_index, and
								// the feed URL of the source selected at the time of the click.
								Intent newsDetail = new Intent(getActivity(), NewsDetail.class);
								newsDetail.putExtra(NEWS_SOURCE, fragment.news_source);
								newsDetail.putExtra("news_index", position);
								newsDetail.putExtra(NEWS_URL, fragment.selectedSource.URL); 
								startActivity(newsDetail);
							}
						});
					}
				} else {
					fragment.setListAdapter(null);
					fragment.setEmptyText(Functions.getStyledErrorMessage(getActivity()
							.getApplicationContext(), R.string.no_news));
				}
				// Checked after either branch: when offline, the no-internet text replaces the
				// empty text and the host is told, even if a list was installed.
				connectionState = ConnectionMgr.lastKnownConnectivityState;
				if (connectionState == false) {
					fragment.setEmptyText(Functions.getStyledErrorMessage(getActivity()
							.getApplicationContext(), R.string.no_internet));
					mCallbacks.onInternetError();
				}
				fragment.setListShown(true);
			} catch (Exception exception) {
				analytics.exception(exception);
			}
			analytics.track("News", news_source);
			mCallbacks.setRefresh(false);
		}
	}
	
}
