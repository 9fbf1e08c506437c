package in.qualerix.cricket.scores;

import com.google.gson.annotations.SerializedName;

import in.qualerix.cricket.utilities.Functions;

import java.util.HashMap;

/**
 * Score card entry for one batsman. Gson fills the annotated fields from short JSON keys, while
 * bat and id keep their own names as keys.
 */
public class Batsman {

    public boolean bat;
    public int id;
    // ===========================================================
    // Fields
    // ===========================================================

    // Adding json key mapping using @SerializedName annotation.
    @SerializedName("b")
    public int balls;
    @SerializedName("d")
    public String dismissal;
    @SerializedName("s4")
    public int four;
    @SerializedName("n")
    public String name;
    @SerializedName("r")
    public int runs;
    @SerializedName("s6")
    public int six;

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    // Generates batsman detailed score with number of balls and number of boundaries.

    public String getBatsmanDetailedScore() {

        // Example: 45 runs off 30 balls with 4 fours and 1 six gives "45 (30b 4x4 1x6)".
        final StringBuilder sb = new StringBuilder();
        sb.append(runs).append(" (").append(balls).append("b").append(" ").append(four).append("x4").
                append(" ").append(six).append("x6)");
        return sb.toString();
    }

    /**
     * Gets Batsman stats into a HashMap to be suitable to put in {@link android.widget.ListView}
     * It uses key values for which respective values will be attached
     *
     * @return HashMap
     */

    public HashMap<String, String> getBatsmanHashMap() {

        final HashMap<String, String> batsman = new HashMap<String, String>();
        batsman.put("Name", name);
        batsman.put("Runs", String.valueOf(runs));
        batsman.put("Balls", String.valueOf(balls));
        batsman.put("Four", String.valueOf(four));
        batsman.put("Six", String.valueOf(six));
        batsman.put("SR", String.valueOf(getStrikeRate()));
        batsman.put("WickDesc", dismissal);
        return batsman;
    }

    public String getBatsmanScore(Boolean shortForm) {

        final StringBuilder sb = new StringBuilder();
        sb.append(name);
        // bat marks a batsman who is not out, so an asterisk goes right after the name.
        if (bat) {
            sb.append("*"); // if batsman is still batting
        }
        sb.append(" " + runs);
        // shortForm must not be null, since it is unboxed here. Short form gives "Name 45", the
        // long form gives "Name 45 (30)".
        if (!shortForm) {
            sb.append(" (" + balls + ")");
        }
        return sb.toString();
    }

    /**
     * An id of zero or below means there is no picture, and the method returns null.
     */
    public String getProfilePicUrl() {

        return id > 0 ? "http://scores.example/profile/" + id + ".jpg" : null;
    }

    public String getScoreLine() {
        return Functions.shortenName(name) + " " + runs;
    }

    /**
     * Strike rate is runs per hundred balls, rounded to two decimals. For example, 45 off 30 gives
     * 150.0. Zero balls returns 0 instead of dividing by zero.
     */
    public double getStrikeRate() {
        if (balls == 0) {
            return 0;
        }
        return Functions.roundTwoDecimals((double) runs * 100 / balls); // Strike Rate
    }

}
