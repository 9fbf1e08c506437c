package in.qualerix.cricket.scores;

import com.actionbarsherlock.app.SherlockFragment;

import in.qualerix.cricket.R;
import in.qualerix.cricket.match.InfoCompletedFragment;
import in.qualerix.cricket.match.InfoPrestartFragment;
import in.qualerix.cricket.match.InfoTossFragment;
import in.qualerix.cricket.match.LiveFragment;

/**
 * Each state pairs a layout with one fragment instance. Each instance is created once when the
 * enum loads and shared by every use of that state.
 */
public enum MatchEntity$E_States {
    UPCOMING(R.layout.match_prestart, new InfoPrestartFragment()),
    TOSS_COMPLETE(R.layout.match_prestart, new InfoTossFragment()),
    LIVE(R.layout.match_live, new LiveFragment()),
    COMPLETED(R.layout.match_complete, new InfoCompletedFragment());
    public int layout;
    public SherlockFragment fragment;

    private MatchEntity$E_States(int layout, SherlockFragment fragment) {
        this.layout = layout;
        this.fragment = fragment;
    }

}
