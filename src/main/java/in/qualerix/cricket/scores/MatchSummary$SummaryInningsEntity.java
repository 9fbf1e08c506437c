package in.qualerix.cricket.scores;

public class MatchSummary$SummaryInningsEntity {
    /**
     * The owning summary is set by the constructor and is not read in this class.
     */
    final MatchSummary summary;

    public int no;
    public Score score;
    public String tbat;
    public String tbowl;

    public MatchSummary$SummaryInningsEntity(final MatchSummary summary) {
        this.summary = summary;
    }

    /**
     * Any number outside 1 to 3, including 0, is labelled "4th Innings".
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
