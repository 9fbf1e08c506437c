/*
 * Extends SimpleAdapter with the same binding of map keys to view ids, and sets each row's
 * background colour by whether its position is even or odd.
 */
package in.qualerix.cricket.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * A SimpleAdapter whose rows alternate between two colours.
 */
public class AlternateColoredListAdapter extends SimpleAdapter {

	private static final int[] ROW_COLORS = { 0xFFFFFFFF, 0xFFE8EEF4 };

	public AlternateColoredListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Even positions take the first colour and odd ones the second. The colour is set on every
		// call, so a reused row view never keeps the colour of its earlier position.
		view.setBackgroundColor(ROW_COLORS[position % 2]);
		return view;
	}
}
