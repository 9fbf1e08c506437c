/*
 * Keeps two snapshots of the home score feed in DataCache.liveScoresCache, under the keys
 * "CurrScore" and "PrevScore", and answers match lookups from them. refreshScores downloads a new
 * feed through CricketApi.getScoreFeed and moves the old current list into the previous slot, so
 * it must run before the other methods can find anything. findMatch and findPrevMatch search the
 * current or the previous snapshot, and countLiveMatches tallies the matches still in progress.
 */
package in.qualerix.cricket.api;

import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.scores.MatchState;
import in.qualerix.cricket.scores.ScoreFeedEntity;

import java.util.Iterator;
import java.util.List;

public class ScoreLookup {
    /**
     * Linear search over every feed entry that returns the first match getMatchDetails yields for
     * the id. It returns null when no snapshot is stored or no entry knows the id.
     */
    public static MatchEntity findMatch(String matchId) {
        List<ScoreFeedEntity> scores = ScoreLookup.getCurrentScores();
        if (scores != null) {
            Iterator<ScoreFeedEntity> iterator = scores.iterator();

            while (iterator.hasNext()) {
                ScoreFeedEntity score = iterator.next();
                MatchEntity match = score.getMatchDetails(matchId);
                if (match != null) {
                    return match;
                }
            }
        }

        return null;
    }

    /**
     * Always returns true, even when the download failed; in that case both snapshots are left as
     * they were. PrevScore changes only when a current list already existed, so the first refresh
     * fills CurrScore alone.
     */
    public static boolean refreshScores() {
        CricketApi api = new CricketApi();
        List<ScoreFeedEntity> currentScoreList = api.getScoreFeed();
        if (currentScoreList != null) {
            // get reads the old list before it is overwritten, so the previous snapshot
            // can be moved to "PrevScore".
            List<ScoreFeedEntity> prevScoreList = DataCache.getInstance().liveScoresCache.get("CurrScore");
            DataCache.getInstance().liveScoresCache.put("CurrScore", currentScoreList);
            if (prevScoreList != null) {
                DataCache.getInstance().liveScoresCache.put("PrevScore", prevScoreList);
            }
        }

        return true;
    }

    /**
     * Same search as findMatch, but against the snapshot from before the latest successful
     * refresh.
     */
    public static MatchEntity findPrevMatch(String matchId) {
        List<ScoreFeedEntity> scores = ScoreLookup.getPreviousScores();
        if (scores != null) {
            Iterator<ScoreFeedEntity> iterator = scores.iterator();

            while (iterator.hasNext()) {
                ScoreFeedEntity score = iterator.next();
                MatchEntity match = score.getMatchDetails(matchId);
                if (match != null) {
                    return match;
                }
            }
        }

        return null;
    }

    public static List<ScoreFeedEntity> getCurrentScores() {
        return DataCache.getInstance().liveScoresCache.get("CurrScore");
    }

    public static List<ScoreFeedEntity> getPreviousScores() {
        return DataCache.getInstance().liveScoresCache.get("PrevScore");
    }

    /**
     * Counts across every feed entry, so a match listed in two entries is counted twice; with no
     * snapshot stored the count is 0.
     */
    public static int countLiveMatches() {
        int nlive = 0;
        List<ScoreFeedEntity> scores = getCurrentScores();
        if (scores != null) {
            Iterator<ScoreFeedEntity> scoreIterator = scores.iterator();

            while (scoreIterator.hasNext()) {
                ScoreFeedEntity score = scoreIterator.next();
                Iterator<MatchEntity> matchIterator = score.matches.iterator();

                while (matchIterator.hasNext()) {
                    MatchEntity match = matchIterator.next();
                    // states below COMPLETED are matches still in progress
                    if (match.info.state < MatchState.COMPLETED) {
                        ++nlive;
                    }
                }
            }
        }

        return nlive;
    }
}
