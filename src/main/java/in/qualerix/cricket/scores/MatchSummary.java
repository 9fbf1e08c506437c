package in.qualerix.cricket.scores;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchSummary {
    public String id_match;
    public int id_series;
    public List<MatchSummary$SummaryInningsEntity> innings;

    /**
     * One row per innings in feed order. innings and each score must be non-null. Example: Score
     * "245/6", Overs "(50.0 Overs)".
     */
    public ArrayList<HashMap<String, String>> getSummaryData() {

        final ArrayList<HashMap<String, String>> scoreData = new ArrayList<HashMap<String,
                String>>();

        for (final MatchSummary$SummaryInningsEntity i : innings) {
            final HashMap<String, String> inning = new HashMap<String, String>();
            inning.put("No", i.getInningsNo());
            inning.put("Team", i.tbat);
            inning.put("Score", i.score.toString());
            inning.put("Overs", "(" + i.score.overs + " Overs)");
            scoreData.add(inning);
        }

        return scoreData;

    }

}
