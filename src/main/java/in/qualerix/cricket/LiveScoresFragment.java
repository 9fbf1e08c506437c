/*
 * Shows live scores as a list of category headers and match rows, and reloads them whenever the
 * background score service broadcasts. Attaching registers a receiver for the "scores" and "error"
 * actions and then starts AppService as wakeful work. Each broadcast, each refresh call and the
 * first activity creation start a LiveScoresLoader. The loader fills the adapter field, and a tap
 * on a row reports that row's series and match ids.
 */
package in.qualerix.cricket;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import in.qualerix.cricket.api.ScoreLookup;
import in.qualerix.cricket.utilities.WakefulIntentService;
import in.qualerix.cricket.widget.CustomListFragment;

public class LiveScoresFragment extends CustomListFragment {

	ArrayAdapter<ListItem> adapter;
	private BroadcastReceiver receiver;

	public LiveScoresFragment() {
		this.receiver = new ScoreUpdateReceiver(this);
	}

	public void refresh() {
		LiveScoresLoader task = new LiveScoresLoader(this);
		task.execute(new Context[] { this.getActivity().getApplicationContext() });
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The initial load runs only when scores are already present; otherwise the list waits for
		// the service broadcast.
		if (ScoreLookup.getCurrentScores() != null)
			new LiveScoresLoader(this).execute(new Context[] { this.getActivity().getApplicationContext() });
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.getActivity().registerReceiver(this.receiver, new IntentFilter("in.qualerix.cricket.service.scores"));
		this.getActivity().registerReceiver(this.receiver, new IntentFilter("in.qualerix.cricket.service.error"));
		WakefulIntentService.sendWakefulWork(getActivity(), AppService.class);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		this.getActivity().unregisterReceiver(this.receiver);
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		// Header rows carry no match, so tapping one does nothing; other rows pass their "Series"
		// and "Match" strings to the host callback.
		if (!this.adapter.getItem(position).isHeader)
			mCallbacks.onItemSelected(this.adapter.getItem(position).data.get("Series"),
					this.adapter.getItem(position).data.get("Match"));
	}
}
