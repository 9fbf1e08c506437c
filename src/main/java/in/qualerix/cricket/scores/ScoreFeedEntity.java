/*
 * Holds one feed category's list of matches and looks a match up by its id.
 */
package in.qualerix.cricket.scores;

import java.util.List;

public class ScoreFeedEntity {
    // ===========================================================
    // Fields
    // ===========================================================

    public String category;
    public List<MatchEntity> matches;

    public MatchEntity getMatchDetails(final String matchId) {

        MatchEntity match = null;
        // Linear scan that returns the first match whose id equals matchId, or null if none does.
        // matches and every id_match it checks must be non-null.
        for (final MatchEntity m : matches) {

            if (m.id_match.equals(matchId)) {
                match = m;
                break;
            }

        }

        return match;
    }
}
