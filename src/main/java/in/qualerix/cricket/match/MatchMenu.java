/*
 * Builds the match side menu as a list of three sections: match pages filtered by match state and
 * the innings rule, then notification on/off items, then sharing items. Items come from the shared
 * AppMenuConstants arrays. Each item's value holds the lowest match state at which it appears, as
 * an integer string. onCreate builds the list from its arguments, and MatchHome calls
 * refreshMenuContents again whenever the state or the notification preference may have changed.
 */
package in.qualerix.cricket.match;

import android.os.Bundle;

import in.qualerix.cricket.api.ScoreLookup;
import in.qualerix.cricket.appmenu.AppMenuConstants;
import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.appmenu.MenuListItem;
import in.qualerix.cricket.appmenu.MenuListItemAdapter;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.scores.MatchState;
import in.qualerix.cricket.utilities.CustomPreference;

public class MatchMenu extends MenuListFragment
{
	/**
	 * Is null when the arguments carry no default tag, and then no item is marked selected.
	 */
	private String defaultMenuTag;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		/* retrieve data */
		String id_match = this.getArguments().getString("ID_MATCH");
		int state = this.getArguments().getInt("MATCH_STATE");
		// When the value is missing it defaults to true, which filters items by state alone.
		Boolean isMinInning = this.getArguments().getBoolean("MIN_INNINGS",
			true);

		if (this.getArguments().containsKey("DEFAULT_MATCH_MENU"))
			this.defaultMenuTag = getArguments().getString("DEFAULT_MATCH_MENU");

		refreshMenuContents(id_match, state, isMinInning);
	}

	public void refreshMenuContents(String id_match, int state, Boolean isMinInning)
	{
		// Builds a new adapter on every call and replaces the old one at the end, so calling it
		// again gives a fresh list and never appends to the old one.
		MenuListItemAdapter adapter = new MenuListItemAdapter(this.getActivity().
			getApplicationContext());

		/* SPECIFIC */
		adapter.add(new MenuListItem(MenuListItemAdapter.HEADER,
			"MATCH"));

		/* REAL TIME */
		int firstSelectionIndex = 1;
		// Each item value must parse as an integer, or parseInt throws. For example, with state 3
		// an item of value 2 passes when minInnings is true, but when it is false the item passes
		// only if 2 is at most TOSSED.
		for (MenuListItem item : AppMenuConstants.AppMatchLiveMenu)
		{
			// Item value is a minimum state. With minInnings every item up to the state shows;
			// otherwise only items with value TOSSED or less. Leanback is hidden from ENDOFDAY up.
			if (((isMinInning && Integer.parseInt(item.value) <= state) ||
				(!isMinInning && Integer.parseInt(item.value) <= MatchState.TOSSED)) &&
				!(item.tag.equalsIgnoreCase(AppMenuConstants.Menu.LEANBACK.tag) &&
				state >= MatchState.ENDOFDAY))
			{
				MatchEntity dummyMatch = ScoreLookup.findMatch(id_match);

				// Squads is skipped only for a cached match that has no squads; with no cached
				// match it stays listed.
				if (dummyMatch != null && item.tag.equalsIgnoreCase(
					AppMenuConstants.Menu.SQUADS.tag) && !dummyMatch.info.hasSquads())
						continue;

				// The items are shared by every match menu, so each one is marked afresh.
				item.isSelected = item.tag.equals(defaultMenuTag);
				if (item.isSelected)
					mSelectedPosition = firstSelectionIndex;

				// The counter advances only for items that are added, so skipped squads do not
				// shift the selected position.
				firstSelectionIndex++;
				adapter.add(item);
			}
		}

		/* NOTIFICATIONS */
		if (state != MatchState.COMPLETED)
		{
			adapter.add(new MenuListItem(MenuListItemAdapter.HEADER,
				"NOTIFICATIONS"));

			// Exactly one of the ON and OFF items is added, depending on whether this match id is
			// in the "Notif" preference array.
			Boolean isRegistered = CustomPreference.isInArrayPref(this.getActivity().
				getApplicationContext(), "Notif", id_match);

			for (MenuListItem item : AppMenuConstants.AppFeaturesLiveMenu)
			{
				/* add notification */
				if (item.tag.equals(AppMenuConstants.Menu.MATCH_NOTIFICATION_ON.tag) && isRegistered)
					adapter.add(item);
				else if (item.tag.equals(AppMenuConstants.Menu.MATCH_NOTIFICATION_OFF.tag) && !isRegistered)
					adapter.add(item);
			}
		}

		/* SOCIO-CRICKETING */
		adapter.add(new MenuListItem(MenuListItemAdapter.HEADER,
			"SOCIO-CRICKETING"));

		for (MenuListItem item : AppMenuConstants.AppSocioLiveMenu)
		{
			// Sharing items depend only on the state and ignore the innings rule.
			if (Integer.parseInt(item.value) <= state)
				adapter.add(item);
		}

		setListAdapter(adapter);
	}
}
