/*
 * One entry of a menu list: the shown text in tag, an optional value, a selection flag, and two
 * ints the adapter reads as codes. iconRes chooses the row kind or the icon, and menuType names
 * the background drawable for a selected row.
 */
package in.qualerix.cricket.appmenu;

import in.qualerix.cricket.R;

public class MenuListItem {

	public String value = null;
	public String tag;
	/**
	 * The adapter reads 0 as a header, 1 as a text-only row, and any other number as the icon
	 * drawable id.
	 */
	public int iconRes;
	public boolean isSelected;
	
	public int menuType;
	
	/**
	 * Rows built with this constructor start unselected with NONE. They get no selected background
	 * even if isSelected is set later.
	 */
	public MenuListItem(int iconRes, String tag) {
		this.tag = tag;
		this.iconRes = iconRes;
		this.isSelected = false;
		this.menuType = MenuName.NONE.getValue();
	}
	
	public MenuListItem(int iconRes, String tag, String value) {
		this.value = value;
		this.tag = tag;
		this.iconRes = iconRes;
		this.isSelected = false;
		this.menuType = MenuName.NONE.getValue();
	}
	
	/**
	 * Defaults menuType to APP_MENU, so when selected this row gets the left-side selected
	 * background.
	 */
	public MenuListItem(int iconRes, String tag, String value, Boolean isSelected) {
		this.tag = tag;
		this.value = value;
		this.iconRes = iconRes;
		this.isSelected = isSelected;
		this.menuType = MenuName.APP_MENU.getValue();
	}
	
	public MenuListItem(int iconRes, String tag, String value, Boolean isSelected, int menuType) {
		this.tag = tag;
		this.value = value;
		this.iconRes = iconRes;
		this.isSelected = isSelected;
		this.menuType = menuType;
	}
	
	public enum MenuName {
		/**
		 * APP_MENU and CONTEXT_MENU carry a drawable id, not a plain code; the adapter sets it as
		 * the background of a selected row.
		 */
		APP_MENU(R.drawable.menu_selected_left), CONTEXT_MENU(R.drawable.menu_selected_right), NONE(-1); 
		private int value;
		private MenuName(int value) {
		        this.value = value;
		    }
		    public int getValue() {
		        return value;
		 }
	}
	
}
