package in.qualerix.cricket.scores;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One innings of a match. The lists come from JSON keys "bat", "bowl" and "pship". fow and the
 * other fields use their own names as keys.
 */
public class InningsEntity {

    // ===========================================================
    // Fields
    // ===========================================================

    // Adding json key mapping using @SerializedName annotation.
    @SerializedName("bat")
    public List<Batsman> batsman;
    @SerializedName("bowl")
    public List<Bowler> bowler;
    public List<Wickets> fow;
    public String history;
    public int no;
    @SerializedName("pship")
    public List<Partnership> partnership;
    public Score score;
    public String tbat;
    public String tbowl;

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    /**
     * Finds specific {@link Batsman} within the current {@link InningsEntity} Object.
     *
     * @param batName Name of batsman to be searched.
     * @return Batsman Batsman Object, returns null if not found
     */

    public Batsman find(final String batName) {

        // Returns null when the list is null or no name matches. Matching is exact and
        // case-sensitive, and the first match wins when names repeat.
        if (batsman != null) {

            for (final Batsman b : batsman) {

                if (b.name.equals(batName)) {

                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Creates list of fall of wicket details to display in a ListView
     *
     * @return ArrayList
     */
    public List<HashMap<String, String>> getAllFallOfWicketDetails() {

        final List<HashMap<String, String>> fWicket = new ArrayList<HashMap<String, String>>();

        // Rows are numbered from 1 in list order through the extra "No" key. A null list gives an
        // empty result.
        if (fow != null) {
            int i = 1;
            for (final Wickets w : fow) {

                final HashMap<String, String> wicket = w.getWicketsHashMap();
                wicket.put("No", String.valueOf(i));
                fWicket.add(wicket);
                i++;
            }
        }

        return fWicket;
    }

    /**
     * Creates list of partnership details to display in a ListView
     *
     * @return ArrayList
     */
    public List<HashMap<String, String>> getAllPartnershipDetails() {

        final List<HashMap<String, String>> pShip = new ArrayList<HashMap<String, String>>();
        // Partnerships are numbered from 1 in list order. A null list gives an empty result.
        if (partnership != null) {

            int i = 1;
            for (final Partnership p : partnership) {

                final HashMap<String, String> pShipDetails = p.getPartnershipHashMap();
                pShipDetails.put("No", String.valueOf(i));
                pShip.add(pShipDetails);
                i++;
            }
        }

        return pShip;
    }

    /**
     * Gets full batsman details into a list of HashMap to be suitable to put in {@link
     * android.widget.ListView}
     *
     * @return List
     */

    public List<HashMap<String, String>> getFullBatsmanDetails() {

        final List<HashMap<String, String>> battingTeamDetails = new ArrayList<HashMap<String,
                String>>();

        if (batsman != null) {
            for (final Batsman b : batsman) {

                // This local map shadows the batsman field. Every row repeats both team captions,
                // e.g. "IND Batting".
                final HashMap<String, String> batsman = b.getBatsmanHashMap();
                batsman.put("BattingTeam", tbat + " Batting");
                batsman.put("BowlingTeam", tbowl + " Bowling");
                battingTeamDetails.add(batsman);
            }

        }

        return battingTeamDetails;
    }

    /**
     * Returns Full Bowler details with in a list. {@link HashMap} of Bowler details can be directly
     * added to {@link android.widget.ListAdapter} for making of a {@link android.widget.ListView}.
     *
     * @return <code>ArrayList< </code> {@link HashMap}<code>></code>
     */

    public List<HashMap<String, String>> getFullBowlerDetails() {

        final List<HashMap<String, String>> fullBowlerDetails = new ArrayList<HashMap<String,
                String>>();
        if (bowler != null) {
            for (final Bowler b : bowler) {

                final HashMap<String, String> bowler = b.getBowlerHashMap();
                fullBowlerDetails.add(bowler);

            }
        }

        return fullBowlerDetails;

    }

    public String getInningsNum(boolean add) {

        final StringBuilder sb = new StringBuilder();
        sb.append(tbat);
        if (add) {
            // Any number other than 2 is labelled 1st, e.g. "IND 2nd Inn" for no 2 and "IND 1st
            // Inn" otherwise.
            sb.append(no == 2 ? " 2nd" : " 1st");
        }
        sb.append(" Inn");

        return sb.toString();
    }

    public String getInningsScore() {

        final StringBuilder sb = new StringBuilder();
        // score must be non-null. Example: "IND 245/6".
        sb.append(tbat).append(" ").append(score.runs).append("/").append(score.wickets);
        return sb.toString();

    }

    /**
     * Get Recent updated overs
     *
     * @return Recent overs text, or null if there is no history
     */

    public String getRecentOvers() {
        // Without history the result is null, not empty text.
        String recentOvers = null;
        if (history != null) {

            final StringBuilder sb = new StringBuilder();
            sb.append("Recent Overs: ").append(history);
            recentOvers = sb.toString();
        }
        return recentOvers;
    }

    public String getScoreOvers() {

        final StringBuilder sb = new StringBuilder(getInningsScore());
        // Example: "IND 245/6 (50.0)".
        sb.append(" (").append(score.overs).append(")");
        return sb.toString();
    }

}
