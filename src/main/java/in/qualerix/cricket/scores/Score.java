package in.qualerix.cricket.scores;

import com.google.gson.annotations.SerializedName;

import in.qualerix.cricket.utilities.Functions;

public class Score {

    // ===========================================================
    // Fields
    // ===========================================================
    @SerializedName("ext")
    public int extras;
    @SerializedName("o")
    public float overs;
    @SerializedName("r")
    public int runs;
    @SerializedName("w")
    public int wickets;

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public String getOvers() {

        return "(" + overs + ")";
    }

    public String getOversRunRate() {

        final StringBuilder sb = new StringBuilder();
        sb.append("Overs: ").append(overs);

        sb.append(" (RR:").append(getRunrate()).append(")");
        return sb.toString();
    }

    public String getRRString() {

        return "Run Rate:" + getRunrate();
    }

    // Generate the run rate if overs is not zero otherwise it returns 0.

    public double getRunrate() {

        // Overs are stored as overs.balls, so 61.4 is 61 overs and 4 balls; runs per six balls are
        // rounded to two decimals, e.g. 120 in 20.0 gives 6.0. Zero overs returns 0.
        return overs == 0 ? 0 : Functions.roundTwoDecimals(runs * 6.0 / ((int) overs * 6 + Math.round(overs * 10) % 10));

    }

    /**
     * MatchSummary shows this text, e.g. "245/6".
     */
    @Override
    public String toString() {
        return runs + "/" + wickets;
    }

}
