/*
 * Maps one partnership's JSON keys onto fields and turns them into a list-adapter row with a
 * summary string. r1 and r2 carry no annotation, so Gson reads them under their own field names.
 */
package in.qualerix.cricket.scores;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Partnership details of a pair of batsmen within an {@link InningsEntity}.
 */
public class Partnership {

    @SerializedName("b")
    public int balls;
    @SerializedName("n1")
    public String bat1;
    @SerializedName("n2")
    public String bat2;
    public int r1;
    public int r2;
    @SerializedName("r")
    public int runs;

    public HashMap<String, String> getPartnershipHashMap() {

        final HashMap<String, String> pDetail = new HashMap<String, String>();

        // Names and individual runs are added only when at least one name is longer than one
        // character; otherwise the row holds just PSummary. Both names must be non-null.
        if (bat1.length() > 1 || bat2.length() > 1) {

            // Batsman names
            pDetail.put("Bat1", bat1);
            pDetail.put("Bat2", bat2);

            /* Individual runs of each batsman */
            pDetail.put("B1Runs", String.valueOf(r1));
            pDetail.put("B2Runs", String.valueOf(r2));
        }

        // String Summary
        pDetail.put("PSummary", getPartnershipSummary());

        return pDetail;
    }

    public String getPartnershipSummary() {

        final StringBuilder sb = new StringBuilder();
        // With zero or negative balls the summary is empty; e.g. 57 runs off 80 balls gives "57
        // (80)".
        if (balls > 0) {
            sb.append(runs).append(" (").append(balls).append(")");
        }
        return sb.toString();
    }

}
