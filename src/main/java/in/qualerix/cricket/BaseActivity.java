package in.qualerix.cricket;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import in.qualerix.cricket.appmenu.AppMenuFragment;
import in.qualerix.cricket.appmenu.MenuListFragment;
import in.qualerix.cricket.supports.Analytics;
import in.qualerix.cricket.utilities.Functions;

/**
 * Base of every screen: the app menu slides in from the left (the action bar's home button toggles
 * it), a screen's own context menu from the right, and the action bar shows a busy indicator.
 */
public class BaseActivity extends SlidingFragmentActivity {

	public Analytics analytics;
	/** The options menu, kept by screens that change its items later. */
	protected Menu menu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this stays ahead of
		// super.onCreate and of every setContentView in subclasses. Without it, the busy indicator
		// below has no window feature to show.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		analytics = new Analytics((Context) this);
		// The busy indicator starts hidden. setRefresh is what turns it on and off.
		setSupportProgressBarIndeterminateVisibility(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The app menu sits behind the content in its own frame, which AppMenuFragment fills. LEFT
		// mode keeps the right side closed until setContextMenu opens it.
		FrameLayout appMenuFrame = new FrameLayout(this);
		appMenuFrame.setId(R.id.menu_frame);
		setBehindContentView(appMenuFrame);
		getSlidingMenu().setMode(SlidingMenu.LEFT);
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new AppMenuFragment()).commit();
	}

	@Override
	public void onStart() {
		super.onStart();
		analytics = new Analytics(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		analytics.stopAnalytics(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button toggles the app menu rather than navigating up.
		if (item.getItemId() == android.R.id.home) {
			toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void setRefresh(boolean refreshState) {
		setSupportProgressBarIndeterminateVisibility(refreshState);
	}

	/** Puts a screen's context menu on the right, where it can later be found by its tag. */
	public void setContextMenu(int frameId, MenuListFragment contextMenu, String tag) {
		// Each call makes a new frame and replaces the secondary menu. frameId must not clash with
		// an id in the layout, because the fragment goes into the view with that id.
		FrameLayout frame = new FrameLayout(this);
		frame.setId(frameId);
		getSlidingMenu().setSecondaryMenu(frame);
		// LEFT_RIGHT lets the right-hand context menu open as well as the app menu.
		getSlidingMenu().setMode(SlidingMenu.LEFT_RIGHT);
		getSupportFragmentManager().beginTransaction().replace(frameId, contextMenu, tag).commit();
	}

	public void disableContextMenu() {
		// This only closes the right side. The context menu fragment stays in place.
		getSlidingMenu().setMode(SlidingMenu.LEFT);
	}

	/** Shows or hides the layout's TV_PageError. */
	public void setConnectionErrorState(boolean state) {
		// Layouts without TV_PageError are passed over.
		View errorText = findViewById(R.id.TV_PageError);
		if (errorText != null)
			errorText.setVisibility(state ? View.VISIBLE : View.GONE);
	}

	public void setNetworkError() {
		setConnectionErrorState(true);
	}

	public void showToast(String title, String text) {
		Functions.showColorfulToast(this, title, text);
	}
}
