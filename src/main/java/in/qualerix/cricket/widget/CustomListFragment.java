/*
 * Extends a tracked list fragment with a loading pattern: a loader task turns on the host's busy
 * indicator and, in one variant, hides the list. Subclass loaders store the context, do their work
 * and pass a result code to litePostExecute. That call ends the busy state, picks the empty text
 * and shows the list again. Item selections reach the host through Callbacks while the fragment is
 * attached.
 */
package in.qualerix.cricket.widget;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import in.qualerix.cricket.BaseActivity;
import in.qualerix.cricket.R;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.supports.TrackedListFragment;
import in.qualerix.cricket.utilities.ConnectionMgr;
import in.qualerix.cricket.utilities.Functions;

/**
 * A list loaded in the background by a ListDataLoader, with the host told of item selections.
 */
public class CustomListFragment extends TrackedListFragment {

	public interface Callbacks {
		public void onItemSelected(String id, String value);
	}

	private static Callbacks noCallbacks = new Callbacks() {
		@Override
		public void onItemSelected(String id, String value) {}
	};

	public Callbacks mCallbacks = noCallbacks;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof Callbacks)
			mCallbacks = (Callbacks) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mCallbacks = noCallbacks;
	}

	/**
	 * Only a BaseActivity host has the action-bar busy indicator; with any other host, or none,
	 * this does nothing.
	 */
	void setBusy(boolean busy) {
		if (getActivity() instanceof BaseActivity)
			((BaseActivity) getActivity()).setRefresh(busy);
	}

	/** Ends the busy state and shows the list, with the no-data or no-internet text when empty. */
	void showList(Context C, Integer result, boolean animate) {
		// The busy state is cleared before the attachment check, and nothing after that check runs
		// for a detached fragment, since the list calls below need an attached fragment.
		setBusy(false);
		if (getActivity() == null)
			return;
		if (!ResultChecks.isValidCode(result))
			setEmptyText(Functions.getStyledErrorMessage(C, R.string.no_data));
		// Checked after the result code, so the offline text wins: an invalid result while offline
		// shows no_internet, not no_data.
		if (!ConnectionMgr.lastKnownConnectivityState)
			setEmptyText(Functions.getStyledErrorMessage(C, R.string.no_internet));
		if (animate)
			setListShown(true);
		else
			setListShownNoAnimation(true);
	}

	/** Hides the list, with an animation, while it loads. */
	public static class ListDataLoader extends AsyncTask<Context, Integer, Integer> {
		protected Context C;
		final CustomListFragment fragment;

		public ListDataLoader(CustomListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		protected void onPreExecute() {
			// The list is hidden only once the fragment has a view, since setListShown needs the
			// fragment's content view.
			fragment.setBusy(true);
			if (fragment.getView() != null)
				fragment.setListShown(false);
		}

		@Override
		protected Integer doInBackground(Context... params) {
			C = params[0];
			// The base tasks only capture the context and return -1; subclasses override this to
			// do the loading.
			return -1;
		}

		/**
		 * This is not AsyncTask's onPostExecute, so it runs only when a subclass calls it.
		 */
		protected void litePostExecute(Integer result) {
			fragment.showList(C, result, true);
		}
	}

	/** Loads while the list stays on screen. */
	@SuppressWarnings("rawtypes")
	public static class ListDataLoaderWithoutAnimation extends AsyncTask {
		protected Context C;
		final CustomListFragment fragment;

		public ListDataLoaderWithoutAnimation(CustomListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		protected void onPreExecute() {
			fragment.setBusy(true);
		}

		/**
		 * Raw AsyncTask parameters, so the first argument must be a Context or the cast throws
		 * ClassCastException.
		 */
		@Override
		protected Object doInBackground(Object... params) {
			C = (Context) params[0];
			return -1;
		}

		protected void litePostExecute(Integer result) {
			fragment.showList(C, result, false);
		}
	}
}
