/*
 * Builds the menu of news sources: a header row followed by one text row for each entry of
 * NewsSources, in list order.
 */
package in.qualerix.cricket.news;

import static in.qualerix.cricket.appmenu.MenuListItem.MenuName.CONTEXT_MENU;

import android.os.Bundle;

import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.appmenu.MenuListItem;
import in.qualerix.cricket.appmenu.MenuListItemAdapter;
import in.qualerix.cricket.news.NewsSources.NewsSourceDetails;

public class NewsHomeMenu extends MenuListFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MenuListItemAdapter adapter = new MenuListItemAdapter(getActivity().getApplicationContext());
		
		adapter.add(new MenuListItem(MenuListItemAdapter.HEADER, "NEWS SOURCES"));//Heading
		
		// Only the first row is marked selected, which matches the fragment loading source 0 when
		// its activity is created.
		boolean selected = true;
		for(NewsSourceDetails news_src : NewsSources.getNewsSource()){
			adapter.add(new MenuListItem(MenuListItemAdapter.ONLY_TEXT, news_src.Name, news_src.Name, selected , CONTEXT_MENU.getValue()));
			selected = false;
		}
		setListAdapter(adapter);
	}
	
}
