/*
 * Shows a list of series read from a series file and opens the detail screen for a tapped row. On
 * activity creation it takes the file name from the fragment arguments, or falls back to the
 * current-menu value and tag, then starts SeriesListTask, which fills seriesData and the list
 * adapter in the background. Row clicks index seriesData.tournament by list position, so they
 * depend on that task having finished.
 */
package in.qualerix.cricket.sachin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import in.qualerix.cricket.appmenu.AppMenuConstants;
import in.qualerix.cricket.series.SeriesData;
import in.qualerix.cricket.series.SeriesIndividual;
import in.qualerix.cricket.widget.CustomListFragment;

public class InstagramListFragment extends CustomListFragment implements AbsListView.OnScrollListener {

	SeriesData seriesData;
	String seriesFile, menuTag;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle fragmentArgs = getArguments();

		if (fragmentArgs != null && fragmentArgs.containsKey("SERIES_FILE")) {
			seriesFile = fragmentArgs.getString("SERIES_FILE");
		}

		// menuTag is set only here, so when an argument supplies the file, menuTag stays null and
		// SeriesListTask skips its analytics call.
		if (seriesFile == null)
		{
			seriesFile = AppMenuConstants.Menu.CURRENT.value;
			menuTag = AppMenuConstants.Menu.CURRENT.tag;
		}

		new SeriesListTask(this).execute(new Context[] { getActivity().getApplicationContext() });
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position,
			long id) {
		super.onListItemClick(listView, view, position, id);

		Intent intent = new Intent(getActivity(), SeriesIndividual.class);
		intent.putExtra("ID_SERIES", seriesData.tournament.get(position).id_series);
		intent.putExtra("SERIES_FILE", seriesFile);
		startActivity(intent);
	}

	@Override
	public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
