package in.qualerix.cricket.api;

import android.support.v4.c.c;

import in.qualerix.cricket.fixtures.FixturesData;
import in.qualerix.cricket.fixtures.FixturesSeriesData;
import in.qualerix.cricket.news.NewsData;
import in.qualerix.cricket.rankings.RankingsData;
import in.qualerix.cricket.results.ResultsData;
import in.qualerix.cricket.results.ResultsSeriesData;
import in.qualerix.cricket.sachin.WallpaperCollection;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.scores.MatchSummary;
import in.qualerix.cricket.scores.ScoreFeedEntity;
import in.qualerix.cricket.series.SeriesData;
import in.qualerix.cricket.standings.StandingsData;
import in.qualerix.cricket.tournament.SquadsEntity;
import in.qualerix.cricket.tournament.StatsEntity;

import java.util.List;

/**
 * Process-wide caches, one per kind of data, shared through a single lazily created instance.
 */
public class DataCache { 
	private static DataCache instance;
	private final int largeCap = 1024;
	private final int smallCap = 512;

	/**
	 * 10*1024 gives a limit of 10240 in the cache's own size units.
	 */
	public c<String, List<ScoreFeedEntity>> liveScoresCache = new c<String, List<ScoreFeedEntity>>(10*largeCap);

	public c<String, FixturesData> fixturesCache = new c<String, FixturesData>(smallCap);
	/**
	 * 50*1024 = 51200, among the largest caps here.
	 */
	public c<String, FixturesSeriesData> fixturesSeriesCache = new c<String, FixturesSeriesData>(50*largeCap);

	public c<String, ResultsData> resultsCache = new c<String, ResultsData>(smallCap);
	/**
	 * 75*1024 = 76800, the largest cap.
	 */
	public c<String, ResultsSeriesData> resultsSeriesCache = new c<String, ResultsSeriesData>(75*largeCap);
	public c<String, SeriesData> seriesCache = new c<String, SeriesData>(5*largeCap);

	public c<String, MatchSummary> matchSummaryCache = new c<String, MatchSummary>(5*largeCap);
	public c<String, RankingsData> rankingsCache = new c<String, RankingsData>(6*largeCap);
	public c<String, StandingsData> standingsCache = new c<String, StandingsData>(5*largeCap);
	public c<String, MatchEntity> matchCache = new c<String, MatchEntity>(10*largeCap);
	public c<String, NewsData> newsCache = new c<String, NewsData>(10*largeCap);

	public c<String, StatsEntity> statsCache = new c<String, StatsEntity>(6*largeCap);
	public c<String, SquadsEntity> squadsCache = new c<String, SquadsEntity>(20*largeCap);
	public c<String, WallpaperCollection> playerCache = new c<String, WallpaperCollection>(5*largeCap);

	private DataCache() {}

	/**
	 * Synchronized so two threads cannot each create an instance.
	 */
	public static synchronized DataCache getInstance() {
		if (instance == null) {
			instance = new DataCache();
		}
		return instance;
	}
}
