/*
 * Draws the rows of a grouped home list, where header rows and data rows alternate under
 * categories. Headers are disabled, so only data rows respond to taps. The adapter's key picks the
 * layout for every data row, and each row's values are read from its ListItem's data map. On live
 * rows, the action icon opens the scorecard through a ScorecardClickListener. Fixture rows are
 * filled by FixturesEntity, and any other key is drawn as a result row.
 */
package in.qualerix.cricket;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.qualerix.cricket.fixtures.FixturesEntity;
import in.qualerix.cricket.supports.Analytics;
import in.qualerix.cricket.utilities.Functions;

/**
 * Rows of a grouped home list: headers, and data rows drawn by the list's key ("live_home",
 * "fixtures_home" or "results_home").
 */
public class CachedRowList extends ArrayAdapter<ListItem> {
	public Context context;
	/**
	 * Fixed for the adapter's lifetime, so one adapter never mixes live, fixture and result rows.
	 */
	private final String key;
	private final LayoutInflater inflater;

	public CachedRowList(Context context, String key) {
		this(context, key, null);
	}

	public CachedRowList(Context context, String key, Activity activity) {
		super(context, 0);
		this.context = context;
		this.key = key;
		// An Activity, when one is given, is preferred over the plain context for inflating, so
		// rows take the activity's theme; otherwise the context passed in is used.
		inflater = LayoutInflater.from(activity != null ? activity : context);
	}

	/**
	 * Returning false tells the ListView to ask isEnabled for each position, which is how header
	 * rows become unclickable.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return !getItem(position).isHeader;
	}

	/**
	 * A new view is inflated on every call, so nothing from convertView carries over between
	 * header and data layouts.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItem item = getItem(position);
		View view;
		if (item.isHeader) {
			view = inflater.inflate(R.layout.menu_head, parent, false);
			((TextView) view.findViewById(R.id.TV_MenuHeader)).setText(item.category);
		} else if (key.equals("live_home")) {
			// StatusIndicator and ActionImage hold drawable ids as decimal strings and are parsed
			// with Integer.parseInt, so a missing or non-numeric value throws
			// NumberFormatException.
			view = inflater.inflate(R.layout._live, parent, false);
			Functions.setText((TextView) view.findViewById(R.id.TV_MatchTitle), item.data.get("Teams"));
			Functions.setText((TextView) view.findViewById(R.id.TV_SeriesInfo), item.data.get("MatchIntro"));
			Functions.setText((TextView) view.findViewById(R.id.TV_MatchSummary), item.data.get("Status"));
			((ImageView) view.findViewById(R.id.IV_StatusIndicator)).setImageResource(Integer.parseInt(item.data.get("StatusIndicator")));
			ImageView action = (ImageView) view.findViewById(R.id.IV_Action);
			// A positive id shows the icon and makes it open the scorecard; 0 or a negative value
			// hides the icon entirely.
			int actionImage = Integer.parseInt(item.data.get("ActionImage"));
			if (actionImage > 0) {
				action.setImageResource(actionImage);
				action.setOnClickListener(new ScorecardClickListener(this, item, new Analytics(context)));
			} else {
				action.setVisibility(View.GONE);
			}
		} else if (key.equals("fixtures_home")) {
			// The fixture layout is inflated here and then filled and returned by FixturesEntity,
			// which works from the context and the row's map.
			view = FixturesEntity.inflateFixtures(context, item.data, inflater.inflate(R.layout._fixture, parent, false));
		} else {
			// Every key other than the two above falls through to this branch, including
			// "results_home".
			view = inflater.inflate(R.layout._result, parent, false);
			Functions.setText((TextView) view.findViewById(R.id.TV_MatchTitle), item.data.get("Teams"));
			Functions.setText((TextView) view.findViewById(R.id.TV_MatchDesciption), item.data.get("Series"));
			Functions.setText((TextView) view.findViewById(R.id.TV_MatchSummary), item.data.get("Status"));
			Functions.setText((TextView) view.findViewById(R.id.TV_MatchDuration), item.data.get("Duration"));
		}
		return view;
	}
}
