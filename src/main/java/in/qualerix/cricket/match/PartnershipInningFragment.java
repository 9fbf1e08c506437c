package in.qualerix.cricket.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import in.qualerix.cricket.R;

/**
 * 
 * This class handles the behavior of partnership data obtained for each
 * innings.
 * 
 */
public class PartnershipInningFragment extends MatchTabEntityFragment {
	ListView partnershipDetails;

	/**
	 * Posted on resume so the list is filled each time the fragment returns to the foreground.
	 */
	protected Runnable displayContents = new PartnershipInningFragment$1(this);

	@Override
	protected void initLayoutElements() {
		partnershipDetails = (ListView) getView().findViewById(R.id.LV_PartnershipDetails);
		// A zero cache colour hint avoids a solid background flash while scrolling over a custom
		// background.
		partnershipDetails.setCacheColorHint(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		readBundle();
		// Inflated with a null parent, so layout parameters of the root come from defaults rather
		// than the container.
		View v = inflater.inflate(R.layout.match_pship, null);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		mHandler.post(displayContents);
	}
}
