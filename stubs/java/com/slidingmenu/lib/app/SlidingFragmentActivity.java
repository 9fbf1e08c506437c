/*
 * Stand-in for the sliding menu library's activity base (not served here): a
 * SherlockFragmentActivity whose content sits in a SlidingMenu.
 */
package com.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends SherlockFragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		slidingMenu.setContent(view);
		super.setContentView(slidingMenu);
	}

	/**
	 * Nothing here checks that this is called, while the library throws when onCreate leaves it
	 * out.
	 */
	public void setBehindContentView(View view) {
		slidingMenu.setMenu(view);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.toggle(true);
	}
}
