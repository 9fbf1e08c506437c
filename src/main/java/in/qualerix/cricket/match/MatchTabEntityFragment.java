package in.qualerix.cricket.match;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import in.qualerix.cricket.R;
import in.qualerix.cricket.scores.InningsEntity;
import in.qualerix.cricket.supports.TrackedFragment;

/**
 * Base for innings tabs; expects the layout to contain TV_MatchScore and TV_OverNRunrate.
 */
public abstract class MatchTabEntityFragment extends TrackedFragment
{
// -----------------------------------------------------------------------------
// MatchTabEntityFragment
//
// Holds the score and run rate views that all innings tabs share.
// Concrete subclasses set up their own layout elements in
// initLayoutElements().
// -----------------------------------------------------------------------------
	protected Handler mHandler;

	protected int innings_no;

	/* Common Elements */
	protected TextView inningsScore;
	protected TextView overNRunrate;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Created here so the Handler is bound to the main thread.
		mHandler = new Handler();

		/* GetViews */
		View mView = this.getView();
		inningsScore = (TextView) mView.findViewById(R.id.TV_MatchScore);
		overNRunrate = (TextView) mView.findViewById(R.id.TV_OverNRunrate);

		// Called after the shared views are found, so subclasses can use them.
		initLayoutElements();
	}

	/* frontend */
	protected abstract void initLayoutElements();

	/* initializing */
	protected void readBundle()
	{
		// Missing key yields 0.
		this.innings_no = this.getArguments().getInt("INNINGS_NO");
	}

	/* redraw parts of layout, abstraction */
	protected void setCommonElements(InningsEntity inn)
	{
		inningsScore.setText(inn.getInningsScore());
		// Needs inn.score non-null.
		overNRunrate.setText(inn.score.getOversRunRate());
	}
}
