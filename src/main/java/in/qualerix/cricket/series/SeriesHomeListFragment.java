/*
 * Shows the series of one file as a list and opens SeriesIndividual for a tapped row. Each load
 * runs in a LoadSeries task that fetches the data through CricketApi and builds the adapter rows
 * off the main thread. It then hands the data, the file and the adapter back to the fragment
 * together, so a click indexes the same rows that are on screen.
 */
package in.qualerix.cricket.series;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import in.qualerix.cricket.R;
import in.qualerix.cricket.api.CricketApi;
import in.qualerix.cricket.appmenu.AppMenuConstants;
import in.qualerix.cricket.widget.CustomListFragment;

public class SeriesHomeListFragment extends CustomListFragment {
	SeriesData series;
	String file, tag;
	/** The file of the series shown, handed on with a tapped one. */
	String seriesFile;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		if(args != null && args.containsKey("SERIES_FILE")) {
			file = args.getString("SERIES_FILE");
		}
		// Without a SERIES_FILE argument, the list falls back to the current-series menu entry,
		// which also sets the tag used for analytics.
		if(file == null) {
			file = AppMenuConstants.Menu.CURRENT.value;
			tag = AppMenuConstants.Menu.CURRENT.tag;
		}
		new LoadSeries(this).execute(this.getActivity().getApplicationContext());
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent i = new Intent(getActivity(), SeriesIndividual.class);
		// position maps straight into tournament because getSeriesData builds its rows in list
		// order.
		i.putExtra("ID_SERIES", series.tournament.get(position).id_series);
		i.putExtra("SERIES_FILE", seriesFile);
		startActivity(i);
	}
	
	/**
	 * Refresh Series List based on the series' type
	 * @param file Series Type
	 * @param tag Analytics Tag
	 */
	public void refreshSeries(String file,String tag) {
		this.file = file;
		this.tag = tag;
		new LoadSeries(this).execute(this.getActivity());
	}
	
	class LoadSeries extends CustomListFragment.ListDataLoader{
		SimpleAdapter adapter;
		/** The rows of adapter and their file; the fragment takes them with it, for its clicks. */
		SeriesData series;
		/**
		 * Captured when the task is created, so a later refreshSeries that changes file does not
		 * alter what this task loads or hands back.
		 */
		final String seriesFile = file;
		private final String[] from = { "SeriesName", "SeriesDuration" };
		private final int[] to = { R.id.TV_SeriesName, R.id.TV_SeriesDuration };
		
		final SeriesHomeListFragment fragment;
		
		LoadSeries(SeriesHomeListFragment fragment) {
			super(fragment);
			this.fragment = fragment;
		}
		
		@Override
		protected Integer doInBackground(Context... params) {
			C = params[0];
			CricketApi api = new CricketApi();
			series = api.getSeries(C, seriesFile);
			// A missing or empty tournament list counts as failure and returns -1, leaving adapter
			// null; success returns 1.
			if(series != null && series.tournament != null && series.tournament.size() != 0) {
				adapter = new SimpleAdapter(C, series.getSeriesData(), R.layout._series, from, to);
				return 1;
			} else {
				return -1;
			}
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			fragment.series = series;
			fragment.seriesFile = seriesFile;
			fragment.setListAdapter(adapter);
			super.litePostExecute(result);
			
			if(fragment.tag != null) {
				fragment.analytics.track("Series", fragment.tag);
			}
		}
		
	}
	
}
