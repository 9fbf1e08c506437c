/*
 * Series screen that lays out the series list beside a sliding menu of series types. When a menu
 * entry is chosen, it reloads the list fragment with that entry's file, shows the entry's tag as
 * the page header and closes the menu.
 */
package in.qualerix.cricket.series;

import android.os.Bundle;
import android.widget.TextView;

import in.qualerix.cricket.BaseActivity;
import in.qualerix.cricket.R;
import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.widget.CustomListFragment;

public class SeriesHome extends BaseActivity implements MenuListFragment.Callbacks, CustomListFragment.Callbacks {
	private final String SERIES_MENU = "Series Menu";
	private TextView pageHeader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tournament_home);
		setContextMenu(R.id.menu_series_home,new SeriesHomeMenu(),SERIES_MENU);
		
		pageHeader = (TextView)findViewById(R.id.TV_PageHeader);
		pageHeader.setText("Current Series");
	}
	
	@Override
	public void onItemSelected(String id, String tag) {
		// Do nothing
	}

	@Override
	public void subMenuClick(String menuFile, String menuTag) {
		SeriesHomeListFragment listFragment = 
				(SeriesHomeListFragment)getSupportFragmentManager().findFragmentById(R.id.series_fragment_list);

		// The event is logged even when the list fragment is not found, but the header changes
		// only when the list is reloaded.
		analytics.event("Series-Menu", menuTag, null, 0);
		if(listFragment!=null) {
			listFragment.refreshSeries(menuFile, menuTag);
			pageHeader.setText(menuTag);
		}
		getSlidingMenu().showContent(true);
	}

}
