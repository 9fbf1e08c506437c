package in.qualerix.cricket.standings;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.qualerix.cricket.R;
import in.qualerix.cricket.supports.TrackedFragment;

/**
 * Shows the table of one group, picked by the "GROUP" index its tab was created with.
 */
public class StandingsGroupFragment extends TrackedFragment {

	int				groupIndex			= 0;
	private Handler	mHandler;
	private Runnable	displayContents	= new StandingsGroupFragment$1(this);

	public StandingsGroupFragment() {
		// Retained across configuration changes, so groupIndex and the handler survive rotation
		// without reloading.
		setRetainInstance(true);
	}

	@Override
	public void onActivityCreated(final Bundle savedState) {
		try {
			super.onActivityCreated(savedState);
			// Defaults to group 0 when the argument is absent; getArguments() returning null
			// throws and is only reported to analytics.
			groupIndex = getArguments().getInt("GROUP", 0);
			mHandler = new Handler();
			// Posted rather than run directly so the list is filled after the view hierarchy is
			// attached.
			mHandler.post(displayContents);
		}
		catch (final Exception e) {
			analytics.exception(e);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.standings_group, null);
	}

}
