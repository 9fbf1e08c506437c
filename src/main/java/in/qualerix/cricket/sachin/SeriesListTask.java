/*
 * Background loader for InstagramListFragment. doInBackground fetches series data for the
 * fragment's seriesFile, and onPostExecute installs the adapter and then runs the base class's
 * post-execute handling. It writes its results straight into the fragment's fields, which the
 * fragment's click handler reads later.
 */
package in.qualerix.cricket.sachin;

import android.content.Context;
import android.widget.SimpleAdapter;

import in.qualerix.cricket.R;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.widget.CustomListFragment;

class SeriesListTask extends CustomListFragment.ListDataLoaderWithoutAnimation {
	final InstagramListFragment fragment;

	SimpleAdapter adapter;

	private final String[] fromKeys = new String[] { "SeriesName", "SeriesDuration" };
	private final int[] toIds = new int[] { R.id.TV_SeriesName, R.id.TV_SeriesDuration };

	SeriesListTask(InstagramListFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	protected Integer loadSeries(Context... args) {
		C = args[0];
		fragment.seriesData = new CricketApi().getSeries(C, fragment.seriesFile);

		// result stays -1 when the fetch returns null, has no tournament list, or has an empty
		// one; adapter then stays null, and showSeries sets a null list adapter.
		int result = -1;
		if(fragment.seriesData != null && fragment.seriesData.tournament != null && fragment.seriesData.tournament.size() != 0)
		{
			adapter = new SimpleAdapter(C, fragment.seriesData.getSeriesData(), R.layout._instagram, fromKeys, toIds);
			result = 1;
		}

		return result;
	}

	protected void showSeries(Integer result){

		fragment.setListAdapter(adapter);

		super.litePostExecute(result);

		if(fragment.menuTag != null)
			fragment.analytics.track("Series", fragment.menuTag);
	}

	@Override
	protected Object doInBackground(Object... args) {
		return loadSeries((Context[]) args);
	}

	@Override
	protected void onPostExecute(Object result) {
		showSeries((Integer) result);
	}
}
