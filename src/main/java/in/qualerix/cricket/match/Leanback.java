/*
 * Full-screen activity that keeps the screen on and shows one match's live score in large text
 * views. onCreate reads the match id from the intent, binds the views and ads, and posts the
 * shared ContentsUpdater to a Handler. onResume posts the updater again and registers a
 * ScoreReceiver for score and error broadcasts, and onPause unregisters it. Exceptions caught
 * along the way are reported through Analytics.
 */
package in.qualerix.cricket.match;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import in.qualerix.cricket.R;
import in.qualerix.cricket.supports.Analytics;

public class Leanback extends Activity {
	
	AdView mAdView;
	private Analytics analytics;
	Handler mHandler;
	/**
	 * Key that ContentsUpdater passes to ScoreLookup.findMatch; it stays null if the intent
	 * carries no "ID_MATCH" extra.
	 */
	String id_match;
	TextView seriesInfo, matchInfo, teamBat, teamOvers, teamScore, matchStatus, bat1, bat2, partnership, bowler, runRate, lastWicket, recentOvers;
	
	/**
	 * Both objects keep this activity and read its fields, so they are built with it and reused
	 * for every refresh.
	 */
	Runnable displayContents = new ContentsUpdater(this);
	private BroadcastReceiver broadcastReceiver = new ScoreReceiver(this);
	
	private void initAds() {
		mAdView = (AdView) findViewById(R.id.adView);
		if (mAdView != null) {
			mAdView.loadAd(new AdRequest.Builder().build());
			mAdView.setAdListener(new AdListener() {
				@Override
			    public void onAdLoaded() {
					mAdView.setVisibility(View.VISIBLE);
			    }
			});
		}
	}
	
	private void initLayoutElements() {
		seriesInfo = (TextView) findViewById(R.id.TV_SeriesInfo);
		matchInfo = (TextView) findViewById(R.id.TV_MatchInfo);
		teamBat = (TextView) findViewById(R.id.TV_TeamBat);
		teamOvers = (TextView) findViewById(R.id.TV_Overs);
		teamScore = (TextView) findViewById(R.id.TV_Score);
		matchStatus = (TextView) findViewById(R.id.TV_MatchStatus);
		bat1 = (TextView) findViewById(R.id.TV_Bat1);
		bat2 = (TextView) findViewById(R.id.TV_Bat2);
		partnership = (TextView) findViewById(R.id.TV_Partnership);
		bowler = (TextView) findViewById(R.id.TV_Bowler);
		runRate = (TextView) findViewById(R.id.TV_Runrate);
		lastWicket = (TextView) findViewById(R.id.TV_LastWicket);
		recentOvers = (TextView) findViewById(R.id.TV_RecentOvers);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView adds content, so it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Created early so the window-flag catch below can report errors; onStart replaces it with
		// a new instance.
		analytics = new Analytics((Context) this);
		try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
        	analytics.exception(e);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_leanback);
        initLayoutElements();
        initAds();
        
        try {
            // The no-argument Handler binds to the calling main thread's looper, so posted updates
            // run on the UI thread.
            mHandler = new Handler();
            Bundle extras = getIntent().getExtras();
            // If the intent has no extras, this line throws and the catch reports it, so the first
            // update is not posted.
            this.id_match = extras.getString("ID_MATCH");
            mHandler.post(displayContents);
        } catch (Exception e) {
			analytics.exception(e);
		}
	}
	
	@Override
	protected void onDestroy() {
		if (mAdView != null) {
	      mAdView.destroy();
	    }
	    super.onDestroy();
	}
	
	
	@Override
	public void onPause() {
		if (mAdView != null) {
		  mAdView.pause();
		}
	    super.onPause();
	    // Unregistering can throw if registration failed in onResume; the catch reports the error
	    // and the pause goes on.
	    try {
			unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
			analytics.exception(e);
		}
	}
	
	@Override
	public void onResume() {
		if (mAdView != null) {
			mAdView.resume();
		}
		super.onResume();
		// Re-reads the score on every resume, so the screen is current before the next broadcast
		// arrives.
		mHandler.post(displayContents);
		try {
			// Both actions go to one receiver, which tells them apart by action string.
			registerReceiver(broadcastReceiver, new IntentFilter("in.qualerix.cricket.service.scores"));
			registerReceiver(broadcastReceiver, new IntentFilter("in.qualerix.cricket.service.error"));
		} catch (Exception e) {
			analytics.exception(e);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		analytics = new Analytics(this);
	    analytics.track("Match", "LeanBack", id_match);
	    
	}
	
	@Override
	public void onStop() {
		super.onStop();
		analytics.stopAnalytics(this);
	}
	
	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			try {
				WindowManager.LayoutParams layout = getWindow().getAttributes();
		        // Dims the window to 0.1 on the 0-to-1 scale each time focus returns.
		        layout.screenBrightness = 0.1F;
		        getWindow().setAttributes(layout);
			} catch (Exception e) {
				analytics.exception(e);
			}
	        
		}
	}
	
	
	
} // End Leanback
