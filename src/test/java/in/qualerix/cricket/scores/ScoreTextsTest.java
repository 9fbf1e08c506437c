/*
 * Builds MatchEntity objects from a compact JSON template through the app's Gson and checks the
 * texts derived from them. `match` fills in state, status, toss, man of the match and, optionally,
 * one innings. The tests then check the state object, status line, toss wording, match duration,
 * innings helpers and the SMS and detail texts. Some tests fix the default time zone because the
 * formatted dates depend on it.
 */
package in.qualerix.cricket.scores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import in.qualerix.cricket.api.GsonProvider;
import in.qualerix.cricket.scores.MatchEntity.E_States;
import in.qualerix.cricket.utilities.Functions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ScoreTextsTest {

	static final Gson gson = GsonProvider.getGson();

	/**
	 * Null arguments are written as JSON null and others as single-quoted strings; passing false
	 * for innings gives an empty list. The one innings has two batsmen, the second with no balls
	 * and no id, plus two fall-of-wicket rows and one all-zero partnership.
	 */
	static MatchEntity match(int state, String status, String toss, String mom, boolean innings) {
		return gson.fromJson("{id_match:'2026101001',info:{abbr1:'ENG',abbr2:'IND',team1:'England',team2:'India',type:'Test',info:'1st Test',"
				+ "series:'S',state:" + state + ",status:" + (status == null ? "null" : "'" + status + "'") + ",toss:" + (toss == null ? "null" : "'" + toss + "'")
				+ ",mom:" + (mom == null ? "null" : "'" + mom + "'") + ",start:'2026-12-10 10:00:00',end:'2026-12-14 17:00:00'},innings:"
				+ (innings ? "[{no:2,tbat:'India',tbowl:'England',history:'1 4 W',score:{r:212,w:4,o:61.4},bat:[{n:'Arun Rao',r:54,b:98,s4:6,s6:1,bat:true,id:7},"
				+ "{n:'Mahendra Singh Ramakrishnappa',r:0,b:0}],bowl:[{n:'Karan Stone',o:4.0,m:1,r:32,w:2}],"
				+ "fow:[{bn:'Faraz Rao',bd:'b Stone',bs:'9b',r:'200',br:'5',w:'4',o:'60.1'},{bn:'Dev Rao',bd:'lbw',bs:'41b',r:'150',br:'20',w:'3',o:'45'}],"
				+ "pship:[{b:0,n1:'',n2:'',r1:0,r2:0,r:0}]}]" : "[]") + "}", MatchEntity.class);
	}

	@Test
	public void stateObjectFollowsTossCompletionAndInnings() {
		// A completed state with innings still maps to LIVE, and only without innings to
		// COMPLETED; a live state with no innings maps to UPCOMING.
		assertEquals(E_States.LIVE, match(MatchState.COMPLETED, "won", null, null, true).getMatchStateObject());
		assertEquals(E_States.COMPLETED, match(MatchState.COMPLETED, "won", null, null, false).getMatchStateObject());
		assertEquals(E_States.UPCOMING, match(MatchState.LIVE, "In Progress", null, null, false).getMatchStateObject());
	}

	@Test
	public void statusIsTheScoreInPlayAndNamesTheBreak() {
		// In play with innings the status is the score line; without innings it is the delayed
		// message. A break puts its name before the score, the toss line uses the team
		// abbreviation, suspension prefixes the status, and a completed match returns its status
		// as is.
		assertEquals("India 212/4 (61.4)", match(MatchState.LIVE, "In Progress", null, null, true).getStatus());
		assertEquals("Match start delayed", match(MatchState.LIVE, "In Progress", null, null, false).getStatus());
		assertEquals("Tea: India 212/4 (61.4)", match(MatchState.TEA_BREAK, "Tea", null, null, true).getStatus());
		assertEquals("Toss: IND elected to bat", match(MatchState.TOSSED, null, "India chose to bat", null, false).getStatus());
		assertEquals("Play Suspended: Rain", match(MatchState.SUSPENDED, "Rain", null, null, true).getStatus());
		assertEquals("ENG won", match(MatchState.COMPLETED, "ENG won", null, null, true).getStatus());
	}

	@Test
	public void tossTexts() {
		// "Team chose to X" is split into the toss winner and the decision. A string that does not
		// match that form comes back whole, and getTossDecision returns an "elected" sentence
		// unchanged.
		Info info = match(MatchState.TOSSED, null, "India chose to bat", null, false).info;
		assertEquals("India won the toss", info.getTossWonTeam());
		assertEquals("Elected to bat", info.getTossDecision());
		info.toss = "Scotland chose to field";
		assertEquals("Scotland elected to field", info.getToss());
		info.toss = "Toss delayed";
		assertEquals("Toss delayed", info.getToss());
		assertEquals("Toss delayed", info.getTossWonTeam());
		info.toss = "India elected to bat";
		assertEquals("India elected to bat", info.getTossDecision());
	}

	@Test
	public void matchDurationSpansTheTestDays() {
		// Days within one month collapse into a range under the month; an end in the following
		// year spells out both ends.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
		Info info = match(MatchState.LIVE, "In Progress", null, null, true).info;
		assertEquals("10-14 December '26", info.getMatchDuration());
		// Takes the start Date of a separate parse, so moving it 30 days does not change this
		// match's start.
		info.end = match(MatchState.LIVE, null, null, null, true).info.start;
		info.end.setTime(info.end.getTime() + 30L * 86400000L);
		assertEquals("10 December - 09 January '27", info.getMatchDuration());
		// The end is set 21 days and 13 hours after a 10:00 start, which is 23:00 on the last day
		// in GMT but the next day in GMT+05:00. The expected text keeps the last day, so the day
		// comes from Functions' own time zone, not the default one.
		ReflectionHelpers.setStaticField(Functions.class, "timezone", TimeZone.getTimeZone("GMT"));
		info.end.setTime(info.start.getTime() + 21 * 86400000L + 13 * 3600000L);
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
		assertEquals("10-31 December '26", info.getMatchDuration());
		TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
		// For an ODI only the start day is shown.
		info.type = "ODI";
		assertEquals("10 December '26", info.getMatchDuration());
	}

	@Test
	public void inningsBatsmanBowlerPartnershipAndWicketTexts() {
		MatchEntity m = match(MatchState.LIVE, "In Progress", null, null, true);
		InningsEntity inn = m.innings.get(0);
		// The innings label includes the ordinal only when asked. Recent overs are prefixed to the
		// history, and a null history gives null. Fall-of-wicket rows are numbered from 1 in list
		// order, and the dismissal joins the name and description.
		assertEquals("India 2nd Inn", inn.getInningsNum(true));
		assertEquals("India Inn", inn.getInningsNum(false));
		assertEquals("Recent Overs: 1 4 W", inn.getRecentOvers());
		inn.history = null;
		assertNull(inn.getRecentOvers());
		assertEquals("2", inn.getAllFallOfWicketDetails().get(1).get("No"));
		assertEquals("Faraz Rao b Stone", inn.getAllFallOfWicketDetails().get(0).get("BatDismissal"));

		Batsman bat = inn.batsman.get(0);
		// 54 runs from 98 balls gives 54/98 × 100 ≈ 55.1. Zero balls gives 0, and a batsman
		// without an id gets no picture URL.
		assertEquals(55.1, bat.getStrikeRate(), 0.001);
		assertEquals("http://scores.example/profile/7.jpg", bat.getProfilePicUrl());
		Batsman unknown = inn.batsman.get(1);
		assertEquals(0, unknown.getStrikeRate(), 0);
		assertNull(unknown.getProfilePicUrl());

		// An all-zero partnership gives an empty summary yet a map with one entry, and a null
		// batsman name gives an empty last-wicket text. 120 runs in 20 overs gives a run rate of
		// 6.0.
		assertEquals("", inn.partnership.get(0).getPartnershipSummary());
		assertEquals(1, inn.partnership.get(0).getPartnershipHashMap().size());
		inn.fow.get(0).name = null;
		assertEquals("", inn.fow.get(0).getLastWicket());
		assertEquals("6.0", String.valueOf(new Score() {{ runs = 120; overs = 20f; }}.getRunrate()));
	}

	@Test
	public void scoreMessageOfAMatchNotInPlay() {
		TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
		// A match not yet started sends the teams, the series and info, and the start time in the
		// default zone. A completed match with no innings gives the teams, the info and the
		// status.
		assertEquals("ENG vs IND\nS, 1st Test\nMatch Starts at 10:00 AM", match(MatchState.NOT_STARTED, null, null, null, false).genScoreSMS());
		MatchEntity done = match(MatchState.COMPLETED, "India won", null, "A", false);
		done.innings = new ArrayList<InningsEntity>();
		assertEquals("ENG vs IND, 1st Test\nIndia won", done.getDetail());
	}
}
