/*
 * Keeps a ViewPager and the action bar's tabs in step, as one list of TabInfo entries, each giving
 * a page's fragment class and arguments. Selecting a tab moves the pager to that page, and a page
 * change selects the tab at the same index. The constructor attaches the adapter and listener to
 * the pager, so pages and tabs must be added only through addTab or createTabs to keep both sides
 * the same length.
 */
package in.qualerix.cricket.utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import in.qualerix.cricket.widget.TypefaceSpan;

import java.util.ArrayList;

/**
 * Pages of fragments joined both ways to the action bar's tabs: selecting a tab shows its page,
 * and a page change selects its tab.
 */
public class TabsAdapter extends FragmentStatePagerAdapter implements ActionBar.TabListener, ViewPager.OnPageChangeListener {

	private final Context context;
	private final ActionBar bar;
	private final ViewPager pager;
	/**
	 * The index in this list is both the page position and the tab position.
	 */
	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

	static final class TabInfo {
		final Class<?> clss;
		final Bundle args;

		TabInfo(Class<?> clss, Bundle args) {
			this.clss = clss;
			this.args = args;
		}
	}

	public TabsAdapter(SherlockFragmentActivity activity, ViewPager pager) {
		super(activity.getSupportFragmentManager());
		context = activity;
		bar = activity.getSupportActionBar();
		this.pager = pager;
		// The adapter wires itself into the pager at construction time, so the caller needs no
		// separate setAdapter or listener call.
		pager.setAdapter(this);
		pager.setOnPageChangeListener(this);
	}

	public void addTab(ActionBar.Tab tab, Class<?> clss, Bundle args) {
		TabInfo info = new TabInfo(clss, args);
		// The tab keeps its TabInfo as its tag, and onTabSelected finds the page by looking that
		// object up in tabs.
		tab.setTag(info);
		tab.setTabListener(this);
		tabs.add(info);
		// The page count is updated before the tab joins the bar, so the pager already has the
		// page if adding the tab selects it and onTabSelected moves the pager there.
		notifyDataSetChanged();
		bar.addTab(tab);
	}

	/**
	 * Entry i of each array makes tab i, so classes and args need at least labels.length entries.
	 */
	public void createTabs(String[] labels, Class<?>[] classes, Bundle[] args) {
		for (int i = 0; i < labels.length; i++)
			addTab(bar.newTab().setText(getLabel(labels[i])), classes[i], args[i]);
	}

	/** The label in the app's typeface, in bold. */
	public SpannableString getLabel(String text) {
		SpannableString label = new SpannableString(text);
		// Both spans run from 0 to the label's length, so the whole label gets the typeface and
		// bold style.
		label.setSpan(new TypefaceSpan(context), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		label.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return label;
	}

	public void setOffscreenPageLimit(int limit) {
		pager.setOffscreenPageLimit(limit);
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo info = tabs.get(position);
		// A new fragment is built from the class name and the stored arguments each time the pager
		// asks for one.
		return Fragment.instantiate(context, info.clss.getName(), info.args);
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the selected tab in step after a swipe.
		bar.setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// indexOf compares the stored TabInfo objects, and TabInfo does not override equals. A tab
		// whose tag was not added here gives -1 and leaves the pager where it is.
		int position = tabs.indexOf(tab.getTag());
		if (position >= 0)
			pager.setCurrentItem(position);
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
