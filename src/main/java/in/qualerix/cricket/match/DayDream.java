/*
 * Screen-saver dream that shows the live score of one match at a time from the cached score feed.
 * displayContents reads ScoreLookup's current scores, picks the match at groupIndex/matchIndex and
 * fills the text views. It runs on attach, on each scores broadcast and after each next or
 * previous tap. The two static indexes step through groups and matches in order and wrap at both
 * ends. The receiver is registered when dreaming starts and removed when it stops.
 */
package in.qualerix.cricket.match;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.service.dreams.DreamService;
import android.view.View;
import android.widget.TextView;

import in.qualerix.cricket.R;
import in.qualerix.cricket.api.ScoreLookup;
import in.qualerix.cricket.scores.Batsman;
import in.qualerix.cricket.scores.Info;
import in.qualerix.cricket.scores.InningsEntity;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.scores.MatchState;
import in.qualerix.cricket.scores.ScoreFeedEntity;
import in.qualerix.cricket.supports.Analytics;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.utilities.SingleService;

import java.util.List;

@SuppressLint("NewApi")
public class DayDream extends DreamService {

	Handler mHandler;
	final String BLANK = null;
	Analytics analytics;
	String id_match;
	
	/**
	 * Static, so the selected position outlives a single dream instance in the same process.
	 * groupIndex picks a ScoreFeedEntity and matchIndex picks a match inside it.
	 */
	static int groupIndex = 0;
	static int matchIndex = 0;
	
	TextView seriesInfo;
	TextView matchInfo;
	TextView matchStatus;
	TextView teamBat;
	TextView teamScore;
	TextView teamOvers;
	TextView runRate;
	TextView bat1;
	TextView bat2;
	TextView recentOvers;
	TextView bowler;
	TextView partnership;
	TextView partnershipHead;
	TextView lastWicket;
	private TextView nextMatch;
	private TextView prevMatch;

	/**
	 * Navigation shows only when more than one match exists overall. One group holding one match
	 * keeps both buttons hidden, and a null or empty feed also sets the "No Live Matches" text.
	 */
	private void checkButton() {
		nextMatch.setVisibility(View.GONE);
		prevMatch.setVisibility(View.GONE);
		List<ScoreFeedEntity> scores = ScoreLookup.getCurrentScores();

		if (scores == null || scores.size() == 0) {
			Functions.setText(seriesInfo, "No Live Matches");
			return;
		} else if(scores.size() == 1 && scores.get(0).matches.size() == 1) {
			return;
		}
		nextMatch.setVisibility(View.VISIBLE);
		prevMatch.setVisibility(View.VISIBLE);
	}
	
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A scores broadcast reposts the full render on the handler, while an error broadcast
			// only replaces the series line.
			String msg = intent.getAction();
			if(msg.equalsIgnoreCase("in.qualerix.cricket.service.scores"))
				mHandler.post(displayContents);
			else if(msg.equalsIgnoreCase("in.qualerix.cricket.service.error"))
				Functions.setText(seriesInfo, "No Network Connection");
		}
	};

	Runnable displayContents = new Runnable() {
		@Override
		public void run() {
			clearContents();
			List<ScoreFeedEntity> scores = ScoreLookup.getCurrentScores();
			if(scores == null || scores.size() <= 0)
				return;
			// Stale indexes after the feed changed are recovered in two steps: the group is reset
			// to 0 keeping matchIndex, then the match is reset too. Example: with 2 groups,
			// groupIndex 3 and matchIndex 1, the first lookup throws and group 0 match 1 is tried.
			// If group 0 has one match, that also throws and group 0 match 0 is used.
			try {
				id_match = scores.get(groupIndex).matches.get(matchIndex).id_match;
			} catch (Exception e) {
				groupIndex = 0;
				try {
					id_match = scores.get(groupIndex).matches.get(matchIndex).id_match;
				} catch (Exception ee) {
					matchIndex = 0;
					id_match = scores.get(groupIndex).matches.get(matchIndex).id_match;
				}
			}
			
			// Full details come from a separate lookup by id, and a missing entry leaves every
			// field cleared.
			MatchEntity matchData = ScoreLookup.findMatch(id_match);
			if(matchData == null) {
				return;
			}
			Info matchInfo = matchData.info;
			Functions.setText(seriesInfo, matchInfo.series);
			Functions.setText(DayDream.this.matchInfo, matchInfo.getVersus(true) + ", " + matchInfo.getMatchIntro(true));
			// With no innings yet, only a status line chosen from the match state is shown, and
			// any other state leaves it empty.
			if(matchData.innings == null || matchData.innings.size() <= 0) {
				StringBuilder sb = new StringBuilder();
				switch(matchInfo.state) {
				case MatchState.TOSSED:
					sb.append("Toss: ").append(matchInfo.toss);
					break;
				case MatchState.NOT_STARTED:
					sb.append("Play starts at ").append(matchInfo.getStartTime());
					break;
				case MatchState.COMPLETED:
					sb.append("Match Abandoned");
					break;
				case MatchState.SUSPENDED:
					sb.append("Match Delayed");
					break;
				default:
					break;
				}
				Functions.setText(matchStatus, sb.toString());
				return;
			}

			// The first innings in the list is shown as the current one.
			InningsEntity currentInns = matchData.innings.get(0);
			Functions.setText(matchStatus, matchData.getStatus());				
			Functions.setText(teamBat, currentInns.tbat);
			Functions.setText(teamScore, currentInns.score.toString());
			Functions.setText(teamOvers, currentInns.score.getOvers());
			Functions.setText(runRate, currentInns.score.getRRString());
			Functions.setText(recentOvers, currentInns.getRecentOvers());
			
			// Up to two batsmen plus the first bowler, partnership and fall of wicket are shown,
			// and a short list leaves its field blank.
			if(currentInns.batsman.size() > 0) {
				Batsman batsman = currentInns.batsman.get(0);
				Functions.setText(bat1, batsman.getBatsmanScore(false));
			} else {
				Functions.setText(bat1, BLANK);
			}
			if(currentInns.batsman.size() > 1) {
				Batsman batsman = currentInns.batsman.get(1);
				Functions.setText(bat2, batsman.getBatsmanScore(false));
			} else {
				Functions.setText(bat2, BLANK);
			}
			if(currentInns.bowler.size() > 0) {
				Functions.setText(bowler, currentInns.bowler.get(0).getBowlerScore(true));
			} else {
				Functions.setText(bowler, BLANK);
			}
			// The partnership heading is hidden together with an empty partnership.
			if(currentInns.partnership.size() > 0) {
				Functions.setText(partnership, currentInns.partnership.get(0).getPartnershipSummary());
				partnershipHead.setVisibility(View.VISIBLE);
			} else {
				Functions.setText(partnership, null);
				partnershipHead.setVisibility(View.GONE);
			}
			if(currentInns.fow.size() > 0) {
				Functions.setText(lastWicket, currentInns.fow.get(0).getLastWicket());
			} else 
				Functions.setText(lastWicket, BLANK);
		}
	};
	
	/**
	 * Runs before every render, resetting all score fields and the partnership heading so values
	 * from a previously shown match never linger, then recomputes button visibility.
	 */
	final void clearContents() {
		Functions.setText(seriesInfo, BLANK);
		Functions.setText(matchInfo, BLANK);	
		Functions.setText(matchStatus, BLANK);
		Functions.setText(teamBat, BLANK);
		Functions.setText(teamScore, BLANK);
		Functions.setText(teamOvers, BLANK);
		Functions.setText(runRate, BLANK);
		Functions.setText(recentOvers, BLANK);
		Functions.setText(bat1, BLANK);
		Functions.setText(bat2, BLANK);
		Functions.setText(bowler, BLANK);
		Functions.setText(lastWicket, BLANK);
		Functions.setText(partnership, BLANK);
		partnershipHead.setVisibility(View.GONE);	
		checkButton();
	}
	
	/**
	 * Must run after setContentView, because the views are looked up in the dream's layout. It
	 * also clears the fields once before the first render.
	 */
	private void initLayoutElements() {
		seriesInfo = (TextView)findViewById(R.id.TV_SeriesInfo);
		matchInfo = (TextView)findViewById(R.id.TV_MatchInfo);
		teamBat = (TextView)findViewById(R.id.TV_TeamBat);
		teamOvers = (TextView)findViewById(R.id.TV_Overs);
		teamScore = (TextView)findViewById(R.id.TV_Score);
		matchStatus = (TextView)findViewById(R.id.TV_MatchStatus);
		bat1 = (TextView)findViewById(R.id.TV_Bat1);
		bat2 = (TextView)findViewById(R.id.TV_Bat2);
		partnership = (TextView)findViewById(R.id.TV_Partnership);
		partnershipHead = (TextView)findViewById(R.id.TV_PartnershipHead);
		bowler = (TextView)findViewById(R.id.TV_Bowler);
		runRate = (TextView)findViewById(R.id.TV_Runrate);
		lastWicket = (TextView)findViewById(R.id.TV_LastWicket);
		recentOvers = (TextView)findViewById(R.id.TV_RecentOvers);
		nextMatch = (TextView)findViewById(R.id.TV_NextMatch);
		prevMatch = (TextView)findViewById(R.id.TV_PrevMatch);

		clearContents();
		
		nextMatch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				List<ScoreFeedEntity> scores = ScoreLookup.getCurrentScores();
				// At the last match of a group, Next moves to the first match of the following
				// group, wrapping to group 0 after the last. Example: with 3 groups and groupIndex
				// 2 at its last match, matchIndex becomes 0 and groupIndex becomes (2+1)%3 = 0.
				if(matchIndex == scores.get(groupIndex).matches.size()-1) {
					matchIndex = 0;
					groupIndex = (groupIndex+1) % scores.size();
				} else {
					matchIndex++;
				}
				analytics.track("DayDream", "Next");
				mHandler.post(displayContents);
			}
		});
		
		prevMatch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				List<ScoreFeedEntity> scores = ScoreLookup.getCurrentScores();
				// At the first match of a group, Previous moves to the last match of the preceding
				// group, wrapping from group 0 to the last group. Example: with 3 groups and
				// groupIndex 0, groupIndex becomes (0-1+3)%3 = 2 and matchIndex becomes group 2's
				// match count minus 1.
				if(matchIndex == 0) {
					groupIndex = groupIndex-1<0 ? (groupIndex-1 + scores.size())%scores.size() : (groupIndex-1)%scores.size();
					matchIndex = scores.get(groupIndex).matches.size()-1;
				} else {
					matchIndex--;
				}
				analytics.track("DayDream", "Previous");
				mHandler.post(displayContents);
			}
		});
	}
	
	@Override
	public void onAttachedToWindow() {
		// Order matters here: the layout must be set before views are bound, and the handler must
		// exist before the first render is posted and before any broadcast can post to it.
		super.onAttachedToWindow();
		analytics = new Analytics(this);
		SingleService.startService(this);
		setFullscreen(true);
		setInteractive(true);
		setContentView(R.layout.match_daydream);
		initLayoutElements();
		mHandler = new Handler();
		mHandler.post(displayContents);
	}
	
	@Override
	public void onDreamingStarted() {
		super.onDreamingStarted();
		// Both filters register the same receiver, and the single unregisterReceiver in
		// onDreamingStopped removes both registrations.
		registerReceiver(broadcastReceiver, new IntentFilter("in.qualerix.cricket.service.scores"));
		registerReceiver(broadcastReceiver, new IntentFilter("in.qualerix.cricket.service.error"));
		analytics.track("DayDream");
	}
	
	@Override
	public void onDreamingStopped() {
		super.onDreamingStopped();
		unregisterReceiver(broadcastReceiver);
	}
}
