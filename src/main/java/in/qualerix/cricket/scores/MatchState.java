/*
 * Maps the integer match state codes held in Info.state onto yes/no checks and drawable resource
 * ids for action icons and state indicators. Each method groups the codes differently: isMatchLive
 * also counts ENDOFDAY, which isMatchInProgress does not, and getActionImage has no case for
 * SUSPENDED.
 */
package in.qualerix.cricket.scores;

import android.content.Context;

import in.qualerix.cricket.R;
import in.qualerix.cricket.utilities.CustomPreference;

public class MatchState {

    public static final int NOT_STARTED = 0;
    public static final int TOSSED = 1;
    public static final int LIVE = 2;
    public static final int DRINKS_BREAK = 3;
    public static final int INNINGS_BREAK = 4;
    public static final int LUNCH_BREAK = 5;
    public static final int TEA_BREAK = 6;
    public static final int SUSPENDED = 7;
    public static final int ENDOFDAY = 8;
    public static final int COMPLETED = 10;

    /**
     * Returns a drawable id, or -1 for SUSPENDED and any unlisted code. Before play and during
     * lunch, tea and innings breaks the icon is a bell: black when matchSeries is in the "Notif"
     * array preference, white otherwise. Live and drinks states show the armchair, and completed
     * or end-of-day states show the document icon.
     */
    public static int getActionImage(final Context context, final int state, final String matchSeries) {

        int actionImage = -1;
        switch (state) {
            case NOT_STARTED:
            case TOSSED:
            case LUNCH_BREAK:
            case TEA_BREAK:
            case INNINGS_BREAK:

                final Boolean isNotifOn = CustomPreference.isInArrayPref(context,
                        "Notif", matchSeries);

                actionImage = (isNotifOn ? R.drawable.ic_action_bell_black :
                        R.drawable.ic_action_bell_white);
                break;
            case LIVE:
            case DRINKS_BREAK:
                actionImage = R.drawable.ic_action_armchair_holo;
                break;
            case COMPLETED:
            case ENDOFDAY:
                actionImage = R.drawable.ic_action_document_holo;
                break;
            default:
                break;

        }

        return actionImage;
    }

    /**
     * The triangle flag picks the triangle or circle variant of the same state. TOSSED counts as
     * live here, and the break, suspended and end-of-day states count as paused. COMPLETED and any
     * unknown code fall to the complete indicator.
     */
    public static int getIndicator(final int state, final boolean triangle) {

        int indicator;
        switch (state) {

            case NOT_STARTED:
                indicator = triangle ? R.drawable.ic_state_triangle_upcoming :
                        R.drawable.ic_state_circle_upcoming;
                break;
            case TOSSED:
            case LIVE:
                indicator = triangle ? R.drawable.ic_state_triangle_live :
                        R.drawable.ic_state_circle_live;
                break;
            case DRINKS_BREAK:
            case INNINGS_BREAK:
            case LUNCH_BREAK:
            case TEA_BREAK:
            case SUSPENDED:
            case ENDOFDAY:
                indicator = triangle ? R.drawable.ic_state_triangle_paused :
                        R.drawable.ic_state_circle_paused;
                break;

            default:
                indicator = triangle ? R.drawable.ic_state_triangle_complete :
                        R.drawable.ic_state_circle_complete;
                break;

        }

        return indicator;
    }

    public static boolean isMatchComplete(final int state) {

        return state == COMPLETED;
    }

    /**
     * Covers TOSSED through SUSPENDED. Unlike isMatchLive it excludes ENDOFDAY, and both exclude
     * NOT_STARTED and COMPLETED.
     */
    public static boolean isMatchInProgress(final int state) {

        boolean progressingStates;
        switch (state) {
            case TOSSED:
            case LIVE:
            case DRINKS_BREAK:
            case INNINGS_BREAK:
            case LUNCH_BREAK:
            case TEA_BREAK:
            case SUSPENDED:
                progressingStates = true;
                break;
            default:
                progressingStates = false;
                break;

        }
        return progressingStates;
    }

    public static boolean isMatchLive(final int state) {

        boolean liveStates;

        switch (state) {
            case TOSSED:
            case LIVE:
            case DRINKS_BREAK:
            case INNINGS_BREAK:
            case LUNCH_BREAK:
            case TEA_BREAK:
            case SUSPENDED:
            case ENDOFDAY:
                liveStates = true;
                break;
            default:
                liveStates = false;
                break;

        }
        return liveStates;
    }

    public static boolean isMatchUpcoming(final int state) {

        return state == NOT_STARTED;
    }

    /**
     * True only for TOSSED, so it turns false once play moves on to LIVE or any later state.
     */
    public static boolean isTossComplete(final int state) {

        return state == TOSSED;
    }
}
