/*
 * Screen for one series that copies the ID_SERIES and SERIES_FILE extras from the starting intent
 * into the arguments of a SeriesIndividualFragment, which builds the tabs. Of the callbacks, only
 * setConnectionErrorState does anything, and it just defers to BaseActivity.
 */
package in.qualerix.cricket.series;

import android.content.Intent;
import android.os.Bundle;

import in.qualerix.cricket.BaseActivity;
import in.qualerix.cricket.R;
import in.qualerix.cricket.match.BaseMatchFragment;
import in.qualerix.cricket.widget.CustomListFragment;

public class SeriesIndividual extends BaseActivity implements BaseMatchFragment.Callbacks, CustomListFragment.Callbacks {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tournament_series);
		
		Intent i = getIntent();
		Bundle args = new Bundle();
		// A missing extra is stored as null, and the fragment then treats a null SERIES_FILE as
		// "live".
		args.putString("ID_SERIES", i.getStringExtra("ID_SERIES"));
		args.putString("SERIES_FILE", i.getStringExtra("SERIES_FILE"));
		SeriesIndividualFragment fragment = new SeriesIndividualFragment();
		fragment.setArguments(args);
		
		// Adds the fragment into series_frame and commits; a recreated screen keeps the retained one.
		if (savedInstanceState == null)
			getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.series_frame, fragment)
			.commit();
	}
	
	@Override
	public void onItemSelected(String id, String tag) {
		//Do Nothing
	}
	
	@Override
	public void setConnectionErrorState(boolean internet) {
		super.setConnectionErrorState(internet);
	}
	
	@Override
	public void setPageText(int page) {
		//Do Nothing
	}

	@Override
	public void refreshMenu() {
		//Do Nothing
	}

}
