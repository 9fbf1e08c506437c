/*
 * Turns each MenuListItem into a list view, choosing a layout from the item's iconRes. Non-header
 * rows go through checkIfItemSelected, which paints the item's menuType drawable as the background
 * once the item is selected.
 */
package in.qualerix.cricket.appmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.qualerix.cricket.R;

public class MenuListItemAdapter extends ArrayAdapter<MenuListItem> {
	
	public static final int HEADER = 0;
	public static final int ONLY_TEXT = 1;

	public MenuListItemAdapter(Context context) {
		// Resource 0 is passed because getView inflates its own layouts and never uses a
		// base-class default. The list starts empty, so items are added through the inherited
		// ArrayAdapter methods.
		super(context, 0);
	} 
	
	
	
	private void checkIfItemSelected(int position, View view) {
		MenuListItem item = getItem(position);
		// A selected item of type NONE is skipped, since -1 is no drawable to set.
		if(item.isSelected && item.menuType!=MenuListItem.MenuName.NONE.getValue()) {
			// the menu type doubles as the background drawable of a selected row
			LinearLayout ll = (LinearLayout) view.findViewById(R.id.LL_MenuItemRoot); 
			ll.setBackgroundResource(getItem(position).menuType);   
		}
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// For example, an item built with iconRes 1 and tag "Settings" takes the ONLY_TEXT case
		// and shows just that text, with the icon hidden.
		switch(getItem(position).iconRes) {
		case HEADER:
			// Each call inflates a fresh view, so nothing set on an earlier row carries over.
			view = LayoutInflater.from(getContext()).inflate(R.layout.menu_head, null);
			TextView tag = (TextView) view.findViewById(R.id.TV_MenuHeader);
            tag.setText(getItem(position).tag);
			break;
		case ONLY_TEXT:
			view = LayoutInflater.from(getContext()).inflate(R.layout.menu_row, null);
			checkIfItemSelected(position, view);
			((ImageView) view.findViewById(R.id.row_icon)).setVisibility(View.GONE);
			((TextView) view.findViewById(R.id.row_title)).setText(getItem(position).tag);
			break;
		default:
			// Any other iconRes is taken as a drawable id and shown as the row icon.
			view = LayoutInflater.from(getContext()).inflate(R.layout.menu_row, null);
			checkIfItemSelected(position, view);
			((ImageView) view.findViewById(R.id.row_icon)).setImageResource(getItem(position).iconRes);
			((TextView) view.findViewById(R.id.row_title)).setText(getItem(position).tag);
			break;
				
		}
		
	    
	    
		return view;
	}
}
