/*
 * Turns one deserialized match into share text, summary lines, list-adapter rows and a screen
 * choice. Methods branch on info.state through the MatchState checks. In live states they take the
 * first entry of innings as the score source, so innings then needs at least one entry.
 * getMatchStateObject folds the state and the innings count into an E_States constant, whose
 * layout and fragment pick the screen.
 */
package in.qualerix.cricket.scores;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.actionbarsherlock.app.SherlockFragment;
import in.qualerix.cricket.R;
import in.qualerix.cricket.match.InfoCompletedFragment;
import in.qualerix.cricket.match.InfoPrestartFragment;
import in.qualerix.cricket.match.InfoTossFragment;
import in.qualerix.cricket.match.LiveFragment;

public class MatchEntity {
    public List<Commentary> commentary;
    public String id_match;
    public int id_series;
    public Info info;
    public List<InningsEntity> innings;
    public List<Squads> squads;
    public int meter = -1;

    /**
     * In live states the text is the abbreviated versus line with the first innings' score and
     * overs, then one line per batsman of that innings. Any other state gives the versus line,
     * series and match info, followed by the start time before play or the status text otherwise.
     */
    public String genScoreSMS() {
        final StringBuilder sBuilder;

        if (MatchState.isMatchLive(info.state)) {

            sBuilder =
                    new StringBuilder(info.getVersus(true)).append(" ").append(innings.get(0)
                            .getScoreOvers()
                    ).append("\n");
            for (final Batsman b : innings.get(0).batsman) {
                sBuilder.append(b.getScoreLine()).append(
                        "\n");
            }
        } else {

            sBuilder =
                    new StringBuilder(info.getVersus(true)).append("\n").append(info.series).append(
                            ", "
                    ).append(info.info).append("\n");

            if (MatchState.isMatchUpcoming(info.state)) {
                sBuilder.append("Match Starts at " + info.getStartTime());
            } else {
                sBuilder.append(info.status);
            }
        }
        return sBuilder.toString();
    }

    /**
     * Creates list of commentary details to display in a ListView
     *
     * @return ArrayList
     */

    public List<HashMap<String, String>> getCommentaryData() {

        final List<HashMap<String, String>> cLine = new ArrayList<HashMap<String, String>>();
        for (final Commentary c : commentary) {

            final HashMap<String, String> commentaryLine = new HashMap<String, String>();

            commentaryLine.put("Ball", c.over);
            commentaryLine.put("Text", c.text);
            cLine.add(commentaryLine);
        }

        return cLine;
    }

    public String getDetail() {

        final StringBuilder sBuilder;

        if (MatchState.isMatchLive(info.state)) {

            sBuilder =
                    new StringBuilder(info.getVersus(true)).append(", ").append(info.info).append(
                            "\n");
            sBuilder.append(innings.get(0).getScoreOvers()).append("\n");

            // Shows at most the first two batsmen; the size guards let an innings with zero or one
            // batsman still yield text.
            if (innings.get(0).batsman.size() > 0) {
                sBuilder.append(innings.get(0).batsman.get(0).getScoreLine());

                if (innings.get(0).batsman.size() > 1) {
                    sBuilder.append("\n").append(innings.get(0).batsman.get(1).getScoreLine());
                }
            }

        } else {
            sBuilder =
                    new StringBuilder().append(info.getVersus(true)).append(", ").append
                            (info.info);
            sBuilder.append("\n").append(info.status);

        }
        return sBuilder.toString();
    }

    /**
     * Get Match State Enumeration depending upon match details
     * <p/>
     * e.g. <code>UPCOMING</code> or <code>LIVE</code> or <code>COMPLETED</code>
     */
    public E_States getMatchStateObject() {

        // TOSSED must be checked before the live branch, since isMatchLive also accepts TOSSED and
        // would send a tossed match with innings to LIVE.
        int innCount = 0;
        if (innings != null) {
            innCount = innings.size();
        }

        // If toss is complete
        if (MatchState.isTossComplete(info.state)) {

            return E_States.TOSS_COMPLETE;
        }

        // If match is completed
        else if (MatchState.isMatchComplete(info.state)) {

            // A completed state keeps the live screen while info.mom is null and innings exist.
            if (info.mom != null || innCount <= 0) {
                return E_States.COMPLETED;
            } else {
                return E_States.LIVE;
            }
        }

        // If match is live
        else if (MatchState.isMatchLive(info.state)) {
            // A live state with no innings falls through to UPCOMING, as do NOT_STARTED and any
            // unknown code.
            if (innCount > 0) {
                return E_States.LIVE;
            }
        }

        // If match is in upcoming
        return E_States.UPCOMING;

    }

    public String getStatus() {

        String status = info.status;

        // Any of the six listed status texts is replaced by the first innings' score and overs.
        // With no innings the method returns "Match start delayed" at once, skipping the state
        // prefixes below.
        if (info.status != null && (info.status.contentEquals("In Progress") || info.status
                .contentEquals("Lunch") || info.status.contentEquals("Delayed") || info.status
                .contentEquals("Innings break") || info.status.contentEquals("Tea") || info
                .status.contentEquals("Stumps"))) {
            if (innings != null && innings.size() > 0) {
                status = innings.get(0).getScoreOvers();
            } else {
                return "Match start delayed";
            }
        }

        if (status == null && info.toss != null) {
            status = info.getToss();
        }

        // NOT_STARTED and TOSSED replace the status, the break, suspended and end-of-day states
        // prefix it, and other codes leave it as is. E.g. TEA_BREAK with status "Tea" and a first
        // innings of IND at 245/3 after 61.4 overs gives "Tea: IND 245/3 (61.4)".
        switch (info.state) {
            case MatchState.NOT_STARTED:
                status = "Match Starts at " + info.getStartTime();
                break;
            case MatchState.TOSSED:
                status = "Toss: " + info.getToss();
                break;
            case MatchState.INNINGS_BREAK:
                status = "Innings Break: " + status;
                break;
            case MatchState.TEA_BREAK:
                status = "Tea: " + status;
                break;
            case MatchState.LUNCH_BREAK:
                status = "Lunch: " + status;
                break;
            case MatchState.SUSPENDED:
                status = "Play Suspended: " + status;
                break;
            case MatchState.ENDOFDAY:
                status = "Stumps: " + status;
                break;
        }
        return status;
    }

    public Boolean isMinInnings() {
        InningsEntity i;
        try {

            // True only when innings is non-null and its first element is non-null; an empty list
            // makes get(0) throw, which the catch turns into false.
            if (innings != null) {
                i = innings.get(0);
            } else {
                i = null;
            }
            return i != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Each constant pairs a layout with a fragment built once when the enum is initialized, so
     * every use of a constant gets the same fragment instance. UPCOMING and TOSS_COMPLETE share
     * the prestart layout.
     */
    public enum E_States {
        UPCOMING(R.layout.match_prestart, new InfoPrestartFragment()),
        TOSS_COMPLETE(R.layout.match_prestart, new InfoTossFragment()),
        LIVE(R.layout.match_live, new LiveFragment()),
        COMPLETED(R.layout.match_complete, new InfoCompletedFragment());
        public int layout;
        public SherlockFragment fragment;

        private E_States(int layout, SherlockFragment fragment) {
            this.layout = layout;
            this.fragment = fragment;
        }

    }
}
