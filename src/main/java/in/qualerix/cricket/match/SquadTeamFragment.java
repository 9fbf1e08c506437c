package in.qualerix.cricket.match;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import in.qualerix.cricket.R;
import in.qualerix.cricket.supports.TrackedFragment;

/**
 * 
 * This class defines the initialisation and view-defintion of Squads Team-
 * Fragment
 * 
 */
public class SquadTeamFragment extends TrackedFragment {
	ListView squadDetails;
	/**
	 * Index of the team within the squads list, read from the "INNINGS_NO" argument.
	 */
	int index_no;
	private Handler mHandler;

	/**
	 * Initialises the ListView element where squad results will be rendered.
	 */
	protected void initLayoutElements() {
		squadDetails = (ListView) getView().findViewById(R.id.LV_SquadDetails);
		squadDetails.setCacheColorHint(0);
	}

	/**
	 * Override Fragment method onActivityCreated(). Define the behavior of this
	 * Fragment when it is associated with an Activity
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The handler is made here on the main thread and must exist before onResume posts to it.
		mHandler = new Handler();
		initLayoutElements();
	}

	/**
	 * Override Fragment method onCreateView. Reads the team index from the
	 * arguments and inflates the view from its xml representation.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// getArguments() must be non-null; a fragment created without arguments throws here.
		index_no = bundle.getInt("INNINGS_NO");
		View v = inflater.inflate(R.layout.match_squads, null);
		return v;
	}

	/**
	 * Override Fragment method onResume(). Posts the Runnable object into Main
	 * looper.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Posted rather than run directly so the list is filled after the current lifecycle
		// callback ends.
		mHandler.post(displayContents);
	}

	/**
	 * Defines the code that is to be posted into the MessageQueue.
	 */
	protected Runnable displayContents = new SquadTeamFragment$1(this);
}
