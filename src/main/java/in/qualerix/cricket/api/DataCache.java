/*
 * Holds one process-wide set of in-memory caches, one per kind of downloaded data, each keyed by a
 * String. Callers fetch the single instance through getInstance and read or write the public
 * LruCache fields directly, so every screen sees the same entries. Since LruCache's default sizeOf
 * counts 1 per entry and no sizes are overridden here, each capacity is a maximum entry count.
 * When a cache is full, LruCache evicts the least recently used entry first.
 */
package in.qualerix.cricket.api;

import android.support.v4.util.LruCache;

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

public class DataCache { 
	private static DataCache instance;
	/**
	 * For example, liveScoresCache holds up to 10 * 1024 = 10240 lists. The fixtures and results
	 * caches, sized with smallCap, hold up to 512 entries each.
	 */
	private final int largeCap = 1024;
	private final int smallCap = 512;

	public LruCache<String, List<ScoreFeedEntity>> liveScoresCache = new LruCache<String, List<ScoreFeedEntity>>(10*largeCap);

	public LruCache<String, FixturesData> fixturesCache = new LruCache<String, FixturesData>(smallCap);
	public LruCache<String, FixturesSeriesData> fixturesSeriesCache = new LruCache<String, FixturesSeriesData>(50*largeCap);

	public LruCache<String, ResultsData> resultsCache = new LruCache<String, ResultsData>(smallCap);
	public LruCache<String, ResultsSeriesData> resultsSeriesCache = new LruCache<String, ResultsSeriesData>(75*largeCap);
	public LruCache<String, SeriesData> seriesCache = new LruCache<String, SeriesData>(5*largeCap);

	public LruCache<String, MatchSummary> matchSummaryCache = new LruCache<String, MatchSummary>(5*largeCap);
	public LruCache<String, RankingsData> rankingsCache = new LruCache<String, RankingsData>(6*largeCap);
	public LruCache<String, StandingsData> standingsCache = new LruCache<String, StandingsData>(5*largeCap);
	public LruCache<String, MatchEntity> matchCache = new LruCache<String, MatchEntity>(10*largeCap);
	public LruCache<String, NewsData> newsCache = new LruCache<String, NewsData>(10*largeCap);

	public LruCache<String, StatsEntity> statsCache = new LruCache<String, StatsEntity>(6*largeCap);
	public LruCache<String, SquadsEntity> squadsCache = new LruCache<String, SquadsEntity>(20*largeCap);
	public LruCache<String, WallpaperCollection> playerCache = new LruCache<String, WallpaperCollection>(5*largeCap);

	private DataCache() {}

	/**
	 * Synchronization stops two threads that call this for the first time at once from each
	 * creating its own instance.
	 */
	public static synchronized DataCache getInstance() {
		if (instance == null) {
			instance = new DataCache();
		}
		return instance;
	}
}
