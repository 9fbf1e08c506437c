package in.qualerix.cricket.scores;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Bowler figures for one innings. Unlike Batsman, id here is a String.
 */
public class Bowler {

    public String id;
    // ===========================================================
    // Fields
    // ===========================================================

    // Adding json key mapping using @SerializedName annotation.
    @SerializedName("m")
    public int maiden;
    @SerializedName("n")
    public String name;
    /**
     * over is a float, so whole overs print with a decimal, e.g. "4.0".
     */
    @SerializedName("o")
    public float over;
    @SerializedName("r")
    public int runs;
    @SerializedName("w")
    public int wickets;

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    /**
     * Gets Bowler stats into a HashMap to be suitable to put in {@link android.widget.ListView}
     * It uses key values for which respective values will be attached
     *
     * @return HashMap
     */

    public HashMap<String, String> getBowlerHashMap() {

        final HashMap<String, String> bowler = new HashMap<String, String>();
        bowler.put("Name", name);
        bowler.put("Overs", String.valueOf(over));
        bowler.put("Maidens", String.valueOf(maiden));
        bowler.put("Runs", String.valueOf(runs));
        bowler.put("Wickets", String.valueOf(wickets));
        return bowler;
    }

    /**
     * shortForm must not be null. Short form gives "Name 32/2" (runs/wickets). Long form gives
     * "Name 4.0 - 1 - 32 - 2" (overs, maidens, runs, wickets).
     */
    public String getBowlerScore(Boolean shortForm) {

        final StringBuilder sb = new StringBuilder();
        if (shortForm) {
            sb.append(name).append(" ").append(runs).append("/").append(wickets);
        } else {
            sb.append(name).append(" ").append(over).append(" - ").append(maiden).
                    append(" - ").append(runs).append(" - ").append(wickets);
        }

        return sb.toString();
    }

}
