package in.qualerix.cricket;

import java.util.HashMap;

/**
 * A row of a grouped list: a header with its category, or a data row with its values by key.
 */
public class ListItem {
	/**
	 * Headers set category and leave data null, and data rows do the reverse. The constructor used
	 * decides which one is set.
	 */
	public boolean isHeader;
	public String category;
	public HashMap<String, String> data;

	public ListItem(boolean isHeader, String category) {
		this.isHeader = isHeader;
		this.category = category;
	}

	public ListItem(boolean isHeader, HashMap<String, String> data) {
		this.isHeader = isHeader;
		this.data = data;
	}
}
