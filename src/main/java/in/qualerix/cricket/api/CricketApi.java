/*
 * Fetches cricket feeds over HTTP and turns them into model objects, mostly through one
 * read-through cache pattern. Each cached getter builds a feed address and looks it up in a
 * DataCache map. It drops an expired entry only while the device is online, then calls fetchText,
 * which cleans the address with toSafeUrl and reads the body with readStream. Gson parses the text
 * and a non-null result is stored back. The per-match detail getters such as getScorecard skip the
 * cache and fetch on every call, while getNews parses an XML feed instead of JSON. Errors are
 * mostly caught inside each method, so callers see a null or stale result rather than an
 * exception.
 */
package in.qualerix.cricket.api;

import android.content.Context;

import com.google.gson.Gson;

import in.qualerix.cricket.fixtures.FixturesData;
import in.qualerix.cricket.fixtures.FixturesSeriesData;
import in.qualerix.cricket.news.NewsData;
import in.qualerix.cricket.news.NewsData.NewsEntity;
import in.qualerix.cricket.rankings.RankingsData;
import in.qualerix.cricket.results.ResultsData;
import in.qualerix.cricket.results.ResultsSeriesData;
import in.qualerix.cricket.sachin.WallpaperCollection;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.scores.MatchSummary;
import in.qualerix.cricket.scores.ScoreFeedEntity;
import in.qualerix.cricket.series.SeriesData;
import in.qualerix.cricket.standings.StandingsData;
import in.qualerix.cricket.supports.Analytics;
import in.qualerix.cricket.tournament.SquadsEntity;
import in.qualerix.cricket.tournament.StatsEntity;
import in.qualerix.cricket.utilities.ConnectionMgr;
import in.qualerix.cricket.utilities.Functions;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CricketApi {

    /**
     * Reads the whole stream as text in the platform default charset and rejoins lines with "\n",
     * so every line, the last included, ends in a newline; "a\r\nb" comes back as "a\nb\n".
     */
    private String readStream(InputStream inputStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder builder = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
        } catch (Exception e) {
            // keep whatever was read so far
        } finally {
            // Closing the raw stream in finally releases it whether reading finished or failed
            // part way.
            try {
                inputStream.close();
            } catch (Exception e) {
                // nothing to do on a failed close
            }

        }

        return builder.toString();
    }

    private URL toSafeUrl(String address) {
        URL safeUrl = null;

        try {
            String decoded = URLDecoder.decode(address, "UTF-8");
            URL parsed = new URL(decoded);
            URI uri = new URI(parsed.getProtocol(), parsed.getUserInfo(), parsed.getHost(), parsed.getPort(), parsed.getPath(), parsed.getQuery(), parsed.getRef());
            safeUrl = uri.toURL();
        } catch (Exception e) {
            // malformed address: no URL
        }

        return safeUrl;
    }

    /**
     * All parsing goes through the shared instance from GsonProvider rather than a new Gson per
     * call.
     */
    private Gson gson() {
        return GsonProvider.getGson();
    }

    /**
     * Read-through cache keyed by the feed URL. A cached entry is used as is unless
     * Functions.checkExpired flags its valid date and the device is online, so offline callers
     * keep getting stale data. If the stale entry is dropped but the download or parse then yields
     * nothing, the method returns null instead of the old copy. The other cached getters below
     * follow these same steps.
     */
    public RankingsData getRankings(Context context) {
        String url = "http://feeds.example/rankings/icc.json";
        RankingsData data = DataCache.getInstance().rankingsCache.get(url);

        try {
            if(data != null && Functions.checkExpired(data.valid) && ConnectionMgr.CheckConnectivity(context, true)) {
                data = null;
            }

            if(data == null && ConnectionMgr.CheckConnectivity(context, true)) {
                // fetchText returns null on any network error and Gson maps null input to null, so
                // a failed download leaves data null and nothing is cached.
                String stream = this.fetchText(url);
                data = this.gson().fromJson(stream, RankingsData.class);
                if(data != null) {
                    // Only non-null results are stored, so a failed fetch is simply retried on the
                    // next call.
                    DataCache.getInstance().rankingsCache.put(url, data);
                }
            }
            return data;
        } catch (Exception e) {
            new Analytics(context).exception(url, e);
        }

        return data;
    }

    /**
     * Same cache steps as getRankings, but stored in playerCache under a URL built from the series
     * number, so series 3 reads ".../wallpaper-3.json", and expiry is judged from the collection's
     * date field.
     */
    public WallpaperCollection getWallpaperFeed(Context context, int series){
        String url = "http://feeds.example/collection/feeds/wallpaper-" + series + ".json";
        WallpaperCollection wc = DataCache.getInstance().playerCache.get(url);
        try {
            if (wc != null) {
                if (Functions.checkExpired(wc.date) && ConnectionMgr.CheckConnectivity(context, true)) {
                    wc = null;
                }
            }

            if (wc == null && ConnectionMgr.CheckConnectivity(context, true)) {
                String stream = fetchText(url);
                wc = gson().fromJson(stream, WallpaperCollection.class);
                if (wc != null) {
                    DataCache.getInstance().playerCache.put(url, wc);
                }
            }
        } catch (Exception e) {
            new Analytics(context).exception(url, e);
        }
        return wc;
    }

    /**
     * Cached by URL with no expiry check: once a summary for a series and match pair is stored, it
     * is returned on every later call for as long as it stays in matchSummaryCache. Only a miss
     * while online triggers a download, e.g. mseries "s1" and mid "m2" read
     * ".../scores/s1/m2/summary.json".
     */
    public MatchSummary getMatchSummary(Context context, String mseries, String mid){
        String url = String.format("http://feeds.example/scores/%s/%s/summary.json", mseries, mid);
        MatchSummary summary = null;
        try{
            summary = DataCache.getInstance().matchSummaryCache.get(url);
            if(summary == null && ConnectionMgr.CheckConnectivity(context, true)) {
                String stream = fetchText(url);
                summary = gson().fromJson(stream, MatchSummary.class);
                if(summary != null) {
                    DataCache.getInstance().matchSummaryCache.put(url, summary);
                }
            }
        } catch (Exception e) {
            new Analytics(context).exception(url, e);
        }
        return summary;
    }

    /**
     * Squads for the given id, using the expire-when-online cache steps of getRankings and keyed
     * by the full URL in squadsCache.
     */
    public SquadsEntity getSquads(Context context, String id) {
        String url = "http://feeds.example/series//cl/current/squads/" + id + ".json";
        SquadsEntity se = DataCache.getInstance().squadsCache.get(url);

        try {
            if (se != null) {
                if (Functions.checkExpired(se.valid) && ConnectionMgr.CheckConnectivity(context, true)) {
                    se = null;
                }
            }

            if (se == null && ConnectionMgr.CheckConnectivity(context, true)) {
                String stream = fetchText(url);
                se = gson().fromJson(stream, SquadsEntity.class);
                if (se != null) {
                    DataCache.getInstance().squadsCache.put(url, se);
                }
            }
        } catch (Exception e) {
            new Analytics(context).exception(url, e);
        }

        return se;
    }

    /**
     * Returns the raw version document text unparsed, or null if it could not be read; no cache or
     * connectivity check is involved.
     */
    public String fetchVersion(){
        String url = "http://feeds.example/version.json";
        return fetchText(url);
    }

    /**
     * Central download step for the JSON feeds. Any failure, from a null URL out of toSafeUrl to a
     * network or read error, is swallowed and gives null, so callers must treat null as nothing
     * fetched. An error while reading the body gives the partial text from readStream instead.
     */
    public String fetchText(String url){
        String stream = null;
        try{
            stream = readStream(toSafeUrl(url).openStream());
        }catch (Exception e){
        }
        return stream;
    }

    /**
     * Unlike the other cached getters, matchCache is keyed by matchID alone rather than by the
     * series and match pair. Entries are not checked for expiry here, so a match already cached is
     * served from memory until something else replaces or removes it.
     */
    public MatchEntity getLiveMatch(Context context, String seriesID, String matchID) {
        MatchEntity data = DataCache.getInstance().matchCache.get(matchID);
        String url = "http://feeds.example/scores/" + seriesID + "/" + matchID + "/live.json";

        try {
            if (data == null) {
                if (ConnectionMgr.CheckConnectivity(context, true)) {
                    String buf = fetchText(url);
                    data = gson().fromJson(buf, MatchEntity.class);
                    if (data != null) {
                        DataCache.getInstance().matchCache.put(matchID, data);
                    }
                }
            }
        }catch (Exception ex) {
            new Analytics(context).exception(url, ex);
        }
        return data;
    }

    /**
     * Statistics document for the given id, with the same expire-when-online cache steps as
     * getSquads, keyed by URL in statsCache.
     */
    public StatsEntity getStats(Context context, String id) {
        final String url = "http://feeds.example/series//cl/current/" + id + ".json";
        StatsEntity se = DataCache.getInstance().statsCache.get(url);

        try {
            if (se != null) {
                if (Functions.checkExpired(se.valid) && ConnectionMgr.CheckConnectivity(context, true)) {
                    se = null;
                }
            }

            if (se == null && ConnectionMgr.CheckConnectivity(context, true)) {
                String stream = fetchText(url);
                se = gson().fromJson(stream, StatsEntity.class);
                if (se != null) {
                    DataCache.getInstance().statsCache.put(url, se);
                }
            }
        } catch (Exception e) {
            new Analytics(context).exception(url, e);
        }
        return se;
    }

    /**
     * Downloads the home score feed on every call, with no cache, no connectivity check and no
     * Analytics report; any failure yields null. ScoreLookup.refreshScores relies on that null to
     * leave its stored snapshots untouched.
     */
    public List<ScoreFeedEntity> getScoreFeed() {
        List<ScoreFeedEntity> data = null;

        try {
            String url = "http://feeds.example/scores/home.json";
            String json = fetchText(url);
            // Passing the token's Type makes Gson build ScoreFeedEntity elements instead of
            // generic maps.
            Type type = new ScoreFeedListType(this).getType();
            data = gson().fromJson(json, type);
            return data;
        } catch (Exception e) {
            // unreadable feed: no list
        }

        return data;
    }

    /**
     * Fetches the scorecard fresh on every call, with no caching. The download runs before the
     * try, so a failed fetch quietly returns null, and only an exception from Gson parsing is
     * reported to Analytics.
     */
    public MatchEntity getScorecard(Context context, String id, String matchID) {
        MatchEntity me = null;
        ConnectionMgr.CheckConnectivity(context, false);
        String url = "http://feeds.example/scores/" + id + "/" + matchID + "/scorecard.json";
        String stream = fetchText(url);

        try {
            me = gson().fromJson(stream, MatchEntity.class);
        }catch (Exception ex) {
            new Analytics(context).exception(url, ex);
        }
        return me;
    }

    /**
     * The cache key here is the raw id rather than the URL; otherwise the steps match getRankings.
     */
    public StandingsData getStandings(Context context, String id) {
        StandingsData data = DataCache.getInstance().standingsCache.get(id);
        String url = "http://feeds.example/series/standings/" + id + ".json";

        try {
            if (data != null) {
                if (Functions.checkExpired(data.valid) && ConnectionMgr.CheckConnectivity(context, true)) {
                    data = null;
                }
            }

            if (data == null && ConnectionMgr.CheckConnectivity(context, true)) {
                String stream = fetchText(url);
                data = gson().fromJson(stream, StandingsData.class);
                if (data != null) {
                    DataCache.getInstance().standingsCache.put(id, data);
                }
            }
        } catch (Exception e) {
            new Analytics(context).exception(url, e);
        }

        return data;
    }

    /**
     * Same uncached fetch-then-parse steps as getScorecard, reading partnership.json for the
     * series and match.
     */
    public MatchEntity getPartnership(Context context, String id, String matchID) {
        MatchEntity me = null;
        ConnectionMgr.CheckConnectivity(context, false);
        String url = "http://feeds.example/scores/" + id + "/" + matchID + "/partnership.json";
        String stream = fetchText(url);

        try {
            me = gson().fromJson(stream, MatchEntity.class);
        }catch (Exception ex) {
            new Analytics(context).exception(url, ex);
        }
        return me;
    }
    /**
     * A null id selects the live listing, so a null id reads ".../series/live.json" while "abc"
     * reads ".../series/abc.json". The final URL is the cache key, which keeps the two apart.
     */
    public SeriesData getSeries(Context context, String id) {
        String page = id == null ? "live.json" : id + ".json";
        String url = "http://feeds.example/series/" + page;
        SeriesData data = DataCache.getInstance().seriesCache.get(url);

        try {
            if (data != null) {
                if (Functions.checkExpired(data.valid) && ConnectionMgr.CheckConnectivity(context, true)) {
                    data = null;
                }
            }

            if (data == null && ConnectionMgr.CheckConnectivity(context, true)) {
                String stream = fetchText(url);
                data = gson().fromJson(stream, SeriesData.class);
                if (data != null) {
                    DataCache.getInstance().seriesCache.put(url, data);
                }
            }
        } catch (Exception e) {
            new Analytics(context).exception(url, e);
        }

        return data;
    }

    /**
     * A null id maps to home.json. The parse goes through ResultsDataType, and the cache key is
     * the final URL.
     */
    public ResultsData getResults(Context context, String id) {
        String page = id == null ? "home.json" : id + ".json";
        String url = "http://feeds.example/results/" + page;
        ResultsData data = DataCache.getInstance().resultsCache.get(url);

        try {
            if (data != null) {
                if (Functions.checkExpired(data.valid) && ConnectionMgr.CheckConnectivity(context, true)) {
                    data = null;
                }
            }

            if (data == null && ConnectionMgr.CheckConnectivity(context, true)) {
                String stream = fetchText(url);
                Type type = new ResultsDataType(this).getType();
                data = gson().fromJson(stream, type);
                if (data != null) {
                    DataCache.getInstance().resultsCache.put(url, data);
                }
            }
        } catch (Exception e) {
            new Analytics(context).exception(url, e);
        }

        return data;
    }

    /**
     * Same uncached steps as getScorecard, reading wickets.json for the series and match.
     */
    public MatchEntity getWickets(Context context, String id, String matchID) {
        MatchEntity me = null;
        ConnectionMgr.CheckConnectivity(context, false);
        String url = "http://feeds.example/scores/" + id + "/" + matchID + "/wickets.json";
        String stream = fetchText(url);

        try {
            me = gson().fromJson(stream, MatchEntity.class);
        }catch (Exception ex) {
            new Analytics(context).exception(url, ex);
        }
        return me;
    }

    /**
     * A null id maps to ".../fixtures/upcoming.json"; otherwise the cache steps are those of
     * getRankings, keyed by the final URL.
     */
    public FixturesData getFixtures(Context context, String id) {
        String page = id == null ? "upcoming.json" : id + ".json";
        String url = "http://feeds.example/fixtures/" + page;
        FixturesData data = DataCache.getInstance().fixturesCache.get(url);

        try {
            if (data != null) {
                if (Functions.checkExpired(data.valid) && ConnectionMgr.CheckConnectivity(context, true)) {
                    data = null;
                }
            }

            if (data == null && ConnectionMgr.CheckConnectivity(context, true)) {
                String stream = fetchText(url);
                data = gson().fromJson(stream, FixturesData.class);
                if (data != null) {
                    DataCache.getInstance().fixturesCache.put(url, data);
                }
            }
        } catch (Exception e) {
            new Analytics(context).exception(url, e);
        }

        return data;
    }

    /**
     * Same uncached steps as getScorecard, reading squads.json for the series and match.
     */
    public MatchEntity getMatchSquads(Context context, String id, String matchID) {
        MatchEntity me = null;
        ConnectionMgr.CheckConnectivity(context, false);
        String url = "http://feeds.example/scores/" + id + "/" + matchID + "/squads.json";
        String stream = fetchText(url);

        try {
            me = gson().fromJson(stream, MatchEntity.class);
        }catch (Exception ex) {
            new Analytics(context).exception(url, ex);
        }
        return me;
    }

    /**
     * Here mid is itself the full feed address: it is passed straight to fetchText and also serves
     * as the cache key and the Analytics label. Expired entries are dropped only while online, as
     * in getRankings.
     */
    public ResultsSeriesData getResultsSeries(Context context, String mid) {
        ResultsSeriesData data = DataCache.getInstance().resultsSeriesCache.get(mid);

        try {
            if (data != null) {
                if (Functions.checkExpired(data.valid) && ConnectionMgr.CheckConnectivity(context, true)) {
                    data = null;
                }
            }

            if (data == null && ConnectionMgr.CheckConnectivity(context, true)) {
                Type type = new ResultsSeriesDataType(this).getType();
                String stream = fetchText(mid);
                data = gson().fromJson(stream, type);
                if (data != null) {
                    DataCache.getInstance().resultsSeriesCache.put(mid, data);
                }
            }
        } catch (Exception e) {
            new Analytics(context).exception(mid, e);
        }

        return data;
    }

    /**
     * Mirrors getResultsSeries: mid is the complete feed address and the cache key, and the text
     * is parsed through FixturesSeriesDataType.
     */
    public FixturesSeriesData getFixturesSeries(Context context, String mid) {
        FixturesSeriesData data = DataCache.getInstance().fixturesSeriesCache.get(mid);

        try {
            if (data != null) {
                if (Functions.checkExpired(data.valid) && ConnectionMgr.CheckConnectivity(context, true)) {
                    data = null;
                }
            }

            if (data == null && ConnectionMgr.CheckConnectivity(context, true)) {
                Type type = new FixturesSeriesDataType(this).getType();
                String stream = fetchText(mid);
                data = gson().fromJson(stream, type);
                if (data != null) {
                    DataCache.getInstance().fixturesSeriesCache.put(mid, data);
                }
            }
        } catch (Exception e) {
            new Analytics(context).exception(mid, e);
        }

        return data;
    }

    /**
     * Parses an XML news feed rather than JSON, cached by its URL in newsCache. The document is
     * read straight from the connection without toSafeUrl or fetchText, each item element becomes
     * one NewsEntity filled by setNewsData, and the list is cached with its own freshness date. A
     * feed with no items still yields an empty NewsData that is cached. An error is reported to
     * Analytics and skips the cache write.
     */
    public NewsData getNews(Context context, String url) {
        NewsData newsData = DataCache.getInstance().newsCache.get(url);
        if (newsData != null)
        {
            if (Functions.checkExpired(newsData.valid) && ConnectionMgr.CheckConnectivity(context, true))
            {
                newsData = null;
            }
        }

        if (newsData == null)
        {
            try{
                if (ConnectionMgr.CheckConnectivity(context, true)){
                    URL feed = new URL(url);
                    DocumentBuilderFactory domBuilderFactory = DocumentBuilderFactory.newInstance();
                    try {
                        // Turning off external general and parameter entities stops the parser
                        // from fetching content that the feed's DTD points to outside the
                        // document.
                        domBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        domBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (ParserConfigurationException ignored) {
                        // this parser does not offer these switches
                    }
                    DocumentBuilder domBuilder = domBuilderFactory.newDocumentBuilder();
                    Element doc = domBuilder.parse(feed.openConnection().getInputStream()).getDocumentElement();
                    newsData = new NewsData();
                    newsData.NewsEntries = new ArrayList<NewsEntity>();
                    // getElementsByTagName searches all descendants, so item elements are found
                    // wherever they sit, for example under a channel element.
                    NodeList entries = doc.getElementsByTagName("item");
                    for (int i = 0; i < entries.getLength(); i++){
                        Element entry = (Element) entries.item(i);
                        // NewsEntity is an inner class, so each entry is created through this
                        // newsData instance.
                        NewsEntity ne = newsData.new NewsEntity();
                        ne.setNewsData(entry);
                        newsData.NewsEntries.add(ne);
                    }
                    if (newsData != null){
                        // fresh for 15 minutes
                        newsData.valid = new Date(System.currentTimeMillis() + 15*60000);
                        // Stamping valid before the put is what lets the checkExpired test at the
                        // top of getNews retire this entry later; 15*60000 adds 900000 ms to the
                        // current time.
                        DataCache.getInstance().newsCache.put(url, newsData);
                    }
                }
            }
            catch(Exception ex){
                new Analytics(context).exception(url, ex);
            }
        }
        return newsData;
    }
}
