/*
 * Stand-in for the sliding menu library, which no registry here serves: a small sliding menu with
 * a content view, a left menu and a right ("secondary") menu. Only the members the app calls.
 */
package com.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SlidingMenu extends ViewGroup {

	public static final int LEFT = 0;
	public static final int LEFT_RIGHT = 2;

	/** Width of the content edge left visible beside an open menu. */
	private static final int BEHIND_OFFSET_DP = 60;

	private int mode = LEFT;
	/** -1 left menu open, 1 right menu open, 0 content shown. */
	private int open = 0;
	private View content, menu, secondaryMenu;
	private float downX, downY;
	private boolean dragging;
	private final int touchSlop;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Any int is accepted here, unlike the library, which throws for a mode other than LEFT, RIGHT
	 * or LEFT_RIGHT.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		if (open > 0 && mode == LEFT)
			showContent(false);
	}

	public int getMode() {
		return mode;
	}

	public void setContent(View view) {
		content = replace(content, view);
	}

	public void setMenu(View view) {
		menu = replace(menu, view);
		update();
	}

	public void setSecondaryMenu(View view) {
		secondaryMenu = replace(secondaryMenu, view);
		update();
	}

	private View replace(View old, View view) {
		if (old != null)
			removeView(old);
		if (view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
		addView(view);
		// The content is drawn last, so it lies over the menus.
		if (content != null)
			bringChildToFront(content);
		return view;
	}

	/**
	 * animate is ignored, so a menu jumps open or shut where the library slides it.
	 */
	public void showMenu(boolean animate) {
		if (menu != null)
			setOpen(-1);
	}

	public void showSecondaryMenu(boolean animate) {
		if (mode != LEFT && secondaryMenu != null)
			setOpen(1);
	}

	public void showContent(boolean animate) {
		setOpen(0);
	}

	public void toggle(boolean animate) {
		if (open != 0)
			showContent(animate);
		else
			showMenu(animate);
	}

	public boolean isMenuShowing() {
		return open != 0;
	}

	private void setOpen(int side) {
		open = side;
		update();
		requestLayout();
	}

	private void update() {
		if (menu != null)
			menu.setVisibility(open < 0 ? VISIBLE : GONE);
		if (secondaryMenu != null)
			secondaryMenu.setVisibility(open > 0 ? VISIBLE : GONE);
	}

	private int menuWidth(int width) {
		return Math.max(0, width - (int) (BEHIND_OFFSET_DP * getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child == content ? width : menuWidth(width);
			child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l, height = b - t, mw = menuWidth(width);
		if (menu != null)
			menu.layout(0, 0, mw, height);
		if (secondaryMenu != null)
			secondaryMenu.layout(width - mw, 0, width, height);
		if (content != null) {
			int x = open < 0 ? mw : open > 0 ? -mw : 0;
			content.layout(x, 0, x + width, height);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			dragging = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The content moves only on release, not with the finger as in the library.
		if (ev.getActionMasked() == MotionEvent.ACTION_UP && dragging) {
			dragging = false;
			float dx = ev.getX() - downX;
			// A swipe to the right opens the left menu or closes the right one, and the other way.
			if (dx > touchSlop)
				swipe(-1);
			else if (dx < -touchSlop)
				swipe(1);
		}
		return true;
	}

	private void swipe(int towards) {
		if (open == -towards)
			showContent(true);
		else if (open == 0 && towards < 0)
			showMenu(true);
		else if (open == 0)
			showSecondaryMenu(true);
	}
}
