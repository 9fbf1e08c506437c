/*
 * Holds the per-innings summary scores of a match and turns them into list-adapter rows, one per
 * innings, labelled through SummaryInningsEntity.getInningsNo.
 */
package in.qualerix.cricket.scores;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchSummary {
    public String id_match;
    public int id_series;
    public List<SummaryInningsEntity> innings;

    public ArrayList<HashMap<String, String>> getSummaryData() {

        final ArrayList<HashMap<String, String>> scoreData = new ArrayList<HashMap<String,
                String>>();

        // innings and each score must be non-null. A row's Score reads like "245/3" and its Overs
        // like "(61.4 Overs)".
        for (final SummaryInningsEntity i : innings) {
            final HashMap<String, String> inning = new HashMap<String, String>();
            inning.put("No", i.getInningsNo());
            inning.put("Team", i.tbat);
            inning.put("Score", i.score.toString());
            inning.put("Overs", "(" + i.score.overs + " Overs)");
            scoreData.add(inning);
        }

        return scoreData;

    }

    public static class SummaryInningsEntity {
        /**
         * Back-reference to the owning summary, passed in by the constructor.
         */
        final MatchSummary summary;

        public int no;
        public Score score;
        public String tbat;
        public String tbowl;

        public SummaryInningsEntity(final MatchSummary summary) {
            this.summary = summary;
        }

        /**
         * Only 1, 2 and 3 have their own labels; every other number, including 0 or 5, is reported
         * as "4th Innings".
         */
        public String getInningsNo() {

            String inn;

            switch (no) {
                case 1:
                    inn = "1st Innings";
                    break;
                case 2:
                    inn = "2nd Innings";
                    break;
                case 3:
                    inn = "3rd Innings";
                    break;
                default:
                    inn = "4th Innings";
            }

            return inn;

        }
    }
}
