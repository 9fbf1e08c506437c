/*
 * Builds the news-detail slide-out menu: a "SHARE NEWS" header followed by each item of
 * AppMenuConstants.AppNewsDetailMenu, in that order.
 */
package in.qualerix.cricket.news;

import android.os.Bundle;

import in.qualerix.cricket.appmenu.AppMenuConstants;
import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.appmenu.MenuListItem;
import in.qualerix.cricket.appmenu.MenuListItemAdapter;

public class NewsDetailMenu extends MenuListFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MenuListItemAdapter adapter = new MenuListItemAdapter(getActivity().getApplicationContext());
		adapter.add(new MenuListItem(MenuListItemAdapter.HEADER, "SHARE NEWS"));
		for (MenuListItem item : AppMenuConstants.AppNewsDetailMenu) {
			adapter.add(item);
		}
		setListAdapter(adapter);
	}
	
}
