package in.qualerix.cricket.appmenu;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import in.qualerix.cricket.supports.TrackedListFragment;

/**
 * A side menu of MenuListItems; a tap on an item that is not a header marks it selected and hands
 * its value and tag to the host activity.
 */
public class MenuListFragment extends TrackedListFragment {

	public interface Callbacks {
		public void subMenuClick(String value, String tag);
	}

	/**
	 * -1 means no item has been selected yet.
	 */
	protected int mSelectedPosition = -1;

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		ListAdapter adapter = getListAdapter();
		MenuListItem item = (MenuListItem) adapter.getItem(position);
		if (item.iconRes == MenuListItemAdapter.HEADER)
			return;
		// The bounds check skips a stored position that no longer fits after the adapter changed.
		if (mSelectedPosition >= 0 && mSelectedPosition < adapter.getCount())
			((MenuListItem) adapter.getItem(mSelectedPosition)).isSelected = false;
		item.isSelected = true;
		mSelectedPosition = position;
		((MenuListItemAdapter) adapter).notifyDataSetChanged();
		// Hosts that do not implement Callbacks get only the highlight.
		if (getActivity() instanceof Callbacks)
			((Callbacks) getActivity()).subMenuClick(item.value, item.tag);
	}
}
