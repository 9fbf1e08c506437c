/*
 * Builds the sliding menu for the series screen: a "TOURNAMENTS" header row followed by each item
 * in AppMenuConstants.SeriesHomeMenu, in order.
 */
package in.qualerix.cricket.series;

import android.os.Bundle;

import in.qualerix.cricket.appmenu.AppMenuConstants;
import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.appmenu.MenuListItem;
import in.qualerix.cricket.appmenu.MenuListItemAdapter;

public class SeriesHomeMenu extends MenuListFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MenuListItemAdapter adapter = new MenuListItemAdapter(getActivity().getApplicationContext());
		adapter.add(new MenuListItem(MenuListItemAdapter.HEADER, "TOURNAMENTS"));
		for(MenuListItem itm : AppMenuConstants.SeriesHomeMenu) {
			adapter.add(itm);
		}
		setListAdapter(adapter);
	}
	
}
