/*
 * Copies one match's current score onto the Leanback screen's text views. run() looks the match up
 * by the screen's id_match and reads only the first innings in its list. It writes series, intro,
 * status, team score, overs, run rate and recent overs, then the first two batsmen, the first
 * partnership, the first bowler and the first fall-of-wicket entry.
 */
package in.qualerix.cricket.match;

import in.qualerix.cricket.api.ScoreLookup;
import in.qualerix.cricket.scores.Batsman;
import in.qualerix.cricket.scores.Info;
import in.qualerix.cricket.scores.InningsEntity;
import in.qualerix.cricket.scores.MatchEntity;
import in.qualerix.cricket.utilities.Functions;

class ContentsUpdater implements Runnable {
	
	final Leanback leanback;

	ContentsUpdater(Leanback leanback) {
		this.leanback = leanback;
	}

	@Override
	public void run() {
		// A null result leaves every view as it was; nothing is cleared.
		MatchEntity matchModel = ScoreLookup.findMatch(leanback.id_match);
		if (matchModel != null ) {
	    	Info info = matchModel.info;
	    	// Only element 0 of innings is read; a null or empty list also leaves the views
	    	// untouched.
	    	if (matchModel.innings != null && matchModel.innings.size() > 0) {
	    		InningsEntity model = matchModel.innings.get(0);
		    	Functions.setText(leanback.seriesInfo, info.series);
		    	Functions.setText(leanback.matchInfo, info.getMatchIntro(true));
		    	Functions.setText(leanback.matchStatus, matchModel.getStatus());
		    	Functions.setText(leanback.teamBat, model.tbat);
		    	Functions.setText(leanback.teamScore, model.score.toString());
		    	Functions.setText(leanback.teamOvers, model.score.getOvers());
		    	Functions.setText(leanback.runRate, model.score.getRRString());
		    	Functions.setText(leanback.recentOvers, model.getRecentOvers());
		    	// Each missing list slot passes null to Functions.setText, so that view is reset
		    	// rather than left with an older value. With one batsman, bat1 gets that player's
		    	// score and bat2 gets null.
		    	if (model.batsman.size() > 0) {
			    	Batsman bat1 = model.batsman.get(0);
			    	Functions.setText(leanback.bat1,bat1.getBatsmanScore(false));
		    	} else {
		    		Functions.setText(leanback.bat1, null);
		    	}
		    	if (model.batsman.size() > 1) {
			    	Batsman bat2 = model.batsman.get(1);
			    	Functions.setText(leanback.bat2,bat2.getBatsmanScore(false));
		    	} else {
		    		Functions.setText(leanback.bat2, null);
		    	}
		    	if (model.partnership.size() > 0) {
			    	Functions.setText(leanback.partnership,model.partnership.get(0).getPartnershipSummary());
		    	} else {
		    		Functions.setText(leanback.partnership, null);
		    	}
		    	if (model.bowler.size() > 0) {
			    	Functions.setText(leanback.bowler,model.bowler.get(0).getBowlerScore(true));
		    	} else {
		    		Functions.setText(leanback.bowler, null);
		    	}
		    	if (model.fow.size() > 0) {
			    	Functions.setText(leanback.lastWicket,model.fow.get(0).getLastWicket());
		    	} else {
		    		Functions.setText(leanback.lastWicket, null);
		    	}
	    	}
	    } 
	}
}
