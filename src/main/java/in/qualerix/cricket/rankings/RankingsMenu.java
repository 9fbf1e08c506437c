/*
 * Side-menu fragment for the rankings screen. Its list starts with a "RANKINGS" header followed by
 * every item in AppMenuConstants.RankingsHomeMenu, in that array's order. RankingsHome installs it
 * through setContextMenu.
 */
package in.qualerix.cricket.rankings;

import android.os.Bundle;

import in.qualerix.cricket.appmenu.AppMenuConstants;
import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.appmenu.MenuListItem;
import in.qualerix.cricket.appmenu.MenuListItemAdapter;

public class RankingsMenu extends MenuListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      MenuListItemAdapter menuAdapter = new MenuListItemAdapter(this.getActivity().getApplicationContext());
      
      // section header
      menuAdapter.add(new MenuListItem(MenuListItemAdapter.HEADER, "RANKINGS"));
      
      for(MenuListItem i:AppMenuConstants.RankingsHomeMenu)
      {
        menuAdapter.add(i);
      }
      
      setListAdapter(menuAdapter);
    }
  }
