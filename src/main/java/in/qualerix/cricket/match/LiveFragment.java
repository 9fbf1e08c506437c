/*
 * Live-score page of a match screen. It shows the first innings' score, batsmen with photos,
 * bowler, partnership and last wicket, followed by either ball-by-ball commentary or a match
 * summary. loadViewResources starts a DisplayData task; its parent class supplies matchData, info
 * and the shared status views. The background step checks that an innings exists and the UI step
 * fills the views. refreshScores reloads the data and swaps in another fragment once the match is
 * no longer live.
 */
package in.qualerix.cricket.match;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.qualerix.cricket.R;
import in.qualerix.cricket.api.ResultChecks;
import in.qualerix.cricket.scores.Batsman;
import in.qualerix.cricket.scores.InningsEntity;
import in.qualerix.cricket.scores.MatchEntity.E_States;
import in.qualerix.cricket.scores.MatchState;
import in.qualerix.cricket.utilities.Functions;
import in.qualerix.cricket.widget.AlternateColoredListAdapter;

public class LiveFragment extends MatchTablessFragment {

	@Override
	protected void initLayoutElements() {
		// getView() returns the view made in onCreateView, so this only works after that view
		// exists.
		View rootView = getView();
		initCommonLayout();
		matchHead = (TextView) rootView.findViewById(R.id.TV_PageHeader);
		matchIntro = (TextView) rootView.findViewById(R.id.TV_SeriesInfo);
		matchScore = (TextView) rootView.findViewById(R.id.TV_MatchScore);
		bat1Score = (TextView) rootView.findViewById(R.id.TV_Batsman1Score);
		bat2Score = (TextView) rootView.findViewById(R.id.TV_Batsman2Score);
		bat1Pic = (ImageView) rootView.findViewById(R.id.IV_batsman_left);
		bat2Pic = (ImageView) rootView.findViewById(R.id.IV_batsman_right);
		bowlerInfo = (TextView) rootView.findViewById(R.id.TV_BowlerInfo);
		partnership = (TextView) rootView.findViewById(R.id.TV_PShip);
		lastWicket = (TextView) rootView.findViewById(R.id.TV_LastWicket);
		recentOvers = (TextView) rootView.findViewById(R.id.TV_RecentOvers);
		sectionHead = (TextView) rootView.findViewById(R.id.TV_Commentary);
		section = (LinearLayout) rootView.findViewById(R.id.LL_Commentary);
	}
	
	TextView matchHead, matchIntro, matchScore, bat1Score, bat2Score, bowlerInfo, partnership, lastWicket, recentOvers, sectionHead;
	ImageView bat1Pic, bat2Pic;
	LinearLayout section;
	
	private class DisplayData extends DisplayContents {

		private InningsEntity model;

		DisplayData() { super(LiveFragment.this); }
		
		/**
		 * Starts from the parent's result code. When ResultChecks accepts it, the code becomes -1
		 * if there is no first innings, so displayContents never runs with a null model.
		 */
		@Override
		protected Integer doInBackground(Context... params) {
			int canContinue = super.doInBackground(params);
			try {
				if (ResultChecks.isValidCode(canContinue)) {
					model = null;
					if (matchData.innings == null || matchData.innings.size() == 0) {
						canContinue = -1;
					} else {
						model = matchData.innings.get(0);
						if (model == null) {
							canContinue = -1;
						}
					}
				}
			} catch (Exception e) {
				analytics.exception(e);
				// Any exception here also yields -1, which onPostExecute shows as a "Not Found"
				// toast.
				canContinue = -1;
			}
			return canContinue;
		}
		
		
		@Override
		protected void onPostExecute(Integer canContinue) {
			if (ResultChecks.isValidCode(canContinue)) {
				displayContents();
			} else {
				mCallbacks.showToast("Match", "Not Found");
			}
			// Called on both outcomes, so the parent's finishing step runs whether or not the
			// views were filled.
			litePostExecute(canContinue);
		}
		

		@Override
		protected void showNetworkErrorToast() {
			mCallbacks.showToast("Network Connectivity", "Unavailable");
		}

		private void displayContents() {
			try {
				setCommonContents(info);
		    	statusIndicator.setImageResource(MatchState.getIndicator(info.state, false));
		    	Functions.setText(matchHead, matchData.info.status);
		    	Functions.setText(matchIntro, info.getMatchIntro(true));
		    	Functions.setText(matchScore, model.getScoreOvers());
		    	Functions.setText(recentOvers, model.getRecentOvers());
		    	// With no batsmen, the photo is hidden and the score reset. With one batsman, only
		    	// the left side is filled and the right photo is hidden.
		    	if (model.batsman.size() > 0) {
			    	Batsman bat1 = model.batsman.get(0);
			    	String bat1ImageUrl = bat1.getProfilePicUrl();
			    	Functions.setText(bat1Score, bat1.getBatsmanScore(false));
			    	bat1Pic.setVisibility(View.VISIBLE);
			    	// The shared options show a blank profile drawable while loading, for an empty
			    	// URL and on failure.
			    	ImageLoader.getInstance().displayImage(bat1ImageUrl, bat1Pic, options);
		    	} else {
		    		bat1Pic.setVisibility(View.GONE);
				    Functions.setText(bat1Score,null);
		    	}
		    	if (model.batsman.size() > 1) {
			    	Batsman bat2 = model.batsman.get(1);
			    	String bat2ImageUrl = bat2.getProfilePicUrl();
			    	Functions.setText(bat2Score,bat2.getBatsmanScore(false));
			    	bat2Pic.setVisibility(View.VISIBLE);
			    	ImageLoader.getInstance().displayImage(bat2ImageUrl, bat2Pic, options);
		    	} else {
		    		bat2Pic.setVisibility(View.GONE);
		    		Functions.setText(bat2Score,null);
		    	}
		    	if (model.bowler.size() > 0) {
			    	Functions.setText(bowlerInfo,model.bowler.get(0).getBowlerScore(true));
		    	} else {
		    		Functions.setText(bowlerInfo, null);
		    	}
		    	if (model.partnership.size() > 0) {
			    	Functions.setText(partnership,"P'ship: "+model.partnership.get(0).getPartnershipSummary());
		    	} else {
		    		Functions.setText(partnership, null);
		    	}
		    	if (model.fow.size() > 0) {
			    	Functions.setText(lastWicket, model.fow.get(0).getLastWicket());
		    	} else {
		    		Functions.setText(lastWicket, null);
		    	}
		    	if (matchData.commentary == null) {
			    	//No commentary: show the match summary for the states that have one
					section.removeAllViews();
		    		// Only ENDOFDAY and COMPLETED load a summary. Any other state leaves the
		    		// section empty and the heading unchanged. The summary task appends its rows
		    		// to the section cleared above.
		    		switch (matchData.info.state) {
			    		case MatchState.ENDOFDAY:
			    			sectionHead.setText("Stumps: Match Summary");
			    			new SetMatchSummary(LiveFragment.this).execute(getActivity().getApplicationContext());
			    			break;
			    		case MatchState.COMPLETED:
			    			sectionHead.setText("Match Summary");
			    			new SetMatchSummary(LiveFragment.this).execute(getActivity().getApplicationContext());
			    			break;
		    		}
		    	} else {
		    		sectionHead.setText("Live Commentary");
		    		section.removeAllViews();
		    		// The adapter is used only to build rows: each row is made with no recycled
		    		// view and added to the LinearLayout, so every commentary entry becomes a
		    		// child view at once.
		    		AlternateColoredListAdapter adapter = new AlternateColoredListAdapter(getActivity().getApplicationContext(), matchData.getCommentaryData(), R.layout.match_commentary_row, 
		    				 new String[] { "Ball", "Text" }, new int[] { R.id.TV_Ball, R.id.TV_Text });
		    		for (int index = 0; index < adapter.getCount(); index++) {
		    			section.addView(adapter.getView(index, null, null));
		    		}
		    	}
			} catch (Exception e) {
				// A failure midway is reported, and the views set before it keep their new values.
				analytics.exception(e);
			}
		}
		
		
		
	}
	
	/**
	 * Built once in onCreate; memory and disc caching let the loader reuse player photos across
	 * refreshes.
	 */
	DisplayImageOptions options;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_blank_profile)
        .showImageForEmptyUri(R.drawable.ic_blank_profile)
        .showImageOnFail(R.drawable.ic_blank_profile) 
        .cacheInMemory()
        .cacheOnDisc().build();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		readBundle();
		// Inflated with a null parent, so the layout's root parameters are not resolved against
		// the container.
		View rootView = inflater.inflate(R.layout.match_live, null);
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		trackMatch("Live");
	}
	
	@Override
	protected void loadViewResources() {
		new DisplayData().execute(getActivity().getApplicationContext());
	}
	
	@Override
    public void refreshScores() {
		loadViewResources();
    	// execute returns at once, so this state comes from the matchData already held, not from
    	// the reload just started.
    	E_States currentState = matchData.getMatchStateObject();
    	// For any state other than LIVE, the menu is refreshed and content_frame gets the fragment
    	// carried by that state, under the tag "HOME_TAG".
    	if (currentState != E_States.LIVE) {
			//Switch to the fragment of the new match state
    		mCallbacks.refreshMenu();
			getFragmentManager().beginTransaction().replace(R.id.content_frame,
					currentState.fragment, "HOME_TAG")
					.commit();
		}
    }

}
