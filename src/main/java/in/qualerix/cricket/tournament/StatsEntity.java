package in.qualerix.cricket.tournament;

import in.qualerix.cricket.rankings.RankingsData;

import java.util.Date;
import java.util.List;

/**
 * A tournament statistic, best first, in the rows of the player rankings; valid is when the cached
 * copy expires.
 */
public class StatsEntity {
	public Date valid;
	public List<RankingsData.PlayerRankingEntity> players;
}
