/*
 * Base for match screens. It binds the host activity as the Callbacks listener on attach and swaps
 * in a no-op listener on detach, so subclasses can call mCallbacks at any time without null
 * checks. It also holds the series id, match id and match data that subclasses share.
 * refreshScores does nothing unless a subclass overrides it.
 */
package in.qualerix.cricket.match;

import android.app.Activity;

import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.supports.TrackedFragment;

public class BaseMatchFragment extends TrackedFragment {

	public static interface Callbacks {
		public void refreshMenu();
		public void setRefresh(boolean refreshState);
		public void setPageText(int index);
		public void showToast(String title, String text);
		public void disableContextMenu();
		public void setConnectionErrorState(boolean mode);
	}
	
	/**
	 * Every method is empty, so callbacks made while detached are silently dropped.
	 */
	private static Callbacks defaultCallbacks = new Callbacks() {
		public void refreshMenu() {}
		public void setRefresh(boolean refreshState) {}
		public void setPageText(int index) {}
		public void showToast(String title, String text) {}
		public void disableContextMenu() {}
		@Override
		public void setConnectionErrorState(boolean mode) {}
	};
	
	public Callbacks mCallbacks = defaultCallbacks;
	
	public String id_series;	
	protected String id_match;
	
	protected MatchEntity matchData = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails fast on attach when the activity cannot receive these callbacks.
		if (!(activity instanceof Callbacks))
			throw new IllegalStateException("Activity must implement fragment's callbacks.");

		mCallbacks = (Callbacks) activity;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		mCallbacks = defaultCallbacks;
	}
	
	public void refreshScores() {
		
	}
	
	protected void trackMatch(String view) {
		analytics.track("Match", view, id_match);
	}
}
