package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as to
 * the user's scroll progress.
 * <p/>
 * To use the component, simply add it to your view hierarchy. Then in your
 * {@link android.app.Activity} or {@link androidx.fragment.app.Fragment} call
 * {@link #setViewPager(ViewPager)} providing it the ViewPager this layout is being used for.
 * <p/>
 * The colors can be customized in two ways. The first and simplest is to provide an array of colors
 * via {@link #setSelectedIndicatorColors(int...)}. The
 * alternative is via the {@link TabColorizer} interface.
 */
public class SlidingTabLayout extends HorizontalScrollView {
	
	public interface TabColorizer {
	}
	
	/**
	 * An adapter must implement this when the custom tab layout has an icon view, because
	 * setViewPager casts the adapter to it.
	 */
	public interface TabIconProvider {
		int getIconResId(int position);
	}
	
	private static final int TAB_VIEW_PADDING_DIPS = 16;
	
    // Distributes the tabs evenly.
	public boolean distributeEvenly;

	/**
	 * 24 dp in pixels, for example 72 at density 3.0. This is the gap kept to the left of the
	 * selected tab when scrolling.
	 */
	public final int titleOffset;
	
	/**
	 * The layout and view ids are 0 when unset, and every check treats 0 as "not configured".
	 */
	public int tabViewLayoutId;
	public int titleViewId;
	public int iconViewId;
	public int badgeViewId;

	public final SlidingTabStrip tabStrip;
	
	public ViewPager viewPager;
	public ViewPager.OnPageChangeListener pageChangeListener;

	/**
	 * Keyed by tab position. These are read only while setViewPager builds the tabs, so they must
	 * be set before that call.
	 */
	public final SparseArray<String> tabContentDescriptions = new SparseArray<>();

	public int selectedTextColor;

	public int unselectedTextColor;
	
	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		setHorizontalScrollBarEnabled(false);

		// fillViewport stretches the strip to the full width when the tabs are narrower, which the
		// even distribution weights depend on.
		setFillViewport(true);
		titleOffset = (int) (getResources().getDisplayMetrics().density * 24.0F);

		tabStrip = new SlidingTabStrip(context);
		addView(tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Set the custom {@link TabColorizer} to be used.
	 *
	 * If you only require simple customisation then you can use {@link #setSelectedIndicatorColors(int...)} to achieve
	 * similar effects.
	 */
	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		tabStrip.customTabColorizer = tabColorizer;
		tabStrip.invalidate();
	}
	
	/**
	 * Sets the tab selected text and icon color to the specified color.
	 */
	public void setSelectedCustomTabTextAndIconColor(int color) {
		selectedTextColor = color;
		
		// Needs a non-null pager, so this can only be called after setViewPager.
		int currentItem = viewPager.getCurrentItem();
		View currentTabView = tabStrip.getChildAt(currentItem);
		
		setTabColor(selectedTextColor, currentTabView);
	}
	
	/**
	 * Sets the color of the unselected tab text and icon to the provided color.
	 */
	public void setUnselectedTextAndIconColorForCustomTab(int color) {
		// Only stored here. It takes effect the next time updateTabSelection deselects a tab.
		unselectedTextColor = color;
	}
	
	/**
	 * Sets the colors to be used for indicating the selected tab.
	 */
	public void setSelectedIndicatorColors(int... colors) {
		// Drops any custom colorizer set earlier before the colors are stored on the default one.
		tabStrip.customTabColorizer = null;
		tabStrip.defaultTabColorizer.indicatorColors = colors;
		tabStrip.invalidate();
	}
	
	/**
	 * Set whether the tabs should be distributed evenly across the whole width of the layout.
	 *
	 * @param distributeEvenly true to make the views evenly share the space
	 */
	public void setDistributeEvenly(boolean distributeEvenly) {
		// Read only in setViewPager, so a change has no effect until the tabs are rebuilt.
		this.distributeEvenly = distributeEvenly;
	}
	
	/**
	 * Set the {@link ViewPager.OnPageChangeListener} listener for {@link ViewPager}
	 *
	 * @param listener Listener to set
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}
	
	/**
     * Hides the badge of the tab
     *
     * @param readTab position of the tab
     */
	public void setReadTab(int readTab) {
		// Badges exist only with a custom tab layout and a badge id, and out-of-range positions
		// are ignored. INVISIBLE keeps the badge's space, so the tab does not shift.
		if (tabViewLayoutId != 0 && badgeViewId != 0) {
			ViewGroup tabStrip = ((ViewGroup) this.tabStrip);
			final int tabCount = tabStrip.getChildCount();
			if (tabCount != 0 && readTab >= 0 && readTab < tabCount) {
				final View tabNotification = tabStrip.getChildAt(readTab).findViewById(badgeViewId);
				if (tabNotification != null) {
					tabNotification.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
	
	/**
     * Shows the badge of the tab
     *
     * @param unreadTab position of the tab
     */
	public void setUnreadTab(int unreadTab) {
		// Same guards as setReadTab.
		if (tabViewLayoutId != 0 && badgeViewId != 0) {
			ViewGroup tabStrip = ((ViewGroup) this.tabStrip);
			final int tabCount = tabStrip.getChildCount();
			if (tabCount != 0 && unreadTab >= 0 && unreadTab < tabCount) {
				final View tabNotification = tabStrip.getChildAt(unreadTab).findViewById(badgeViewId);
				if (tabNotification != null) {
					tabNotification.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Sets the associated view pager. Note that the assumption here is that the pager content
	 * (number of tabs and tab titles) does not change after this call has been made.
	 */
	public void setViewPager(ViewPager viewPager) {
		// Existing tabs are dropped even when the new pager is null.
		tabStrip.removeAllViews();
		
		this.viewPager = viewPager;
		if (viewPager != null) {
			// This replaces any listener already on the pager. Outside listeners belong in
			// setOnPageChangeListener, and the internal listener forwards to them.
			viewPager.setOnPageChangeListener(
					new InternalPageChangeListener());
			final PagerAdapter adapter = this.viewPager.getAdapter();
			final TabClickListener tabClickListener = new TabClickListener();
			
			for (int i = 0; i < adapter.getCount(); i++) {
				View tabView = null;
				
				if (tabViewLayoutId != 0) {
					tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
					
					TextView title = (TextView) tabView.findViewById(titleViewId);
					if (title != null) {
						title.setText(adapter.getPageTitle(i));
					}
					
					ImageView icon = (ImageView) tabView.findViewById(iconViewId);
					if (icon != null) {
						// The adapter must implement TabIconProvider whenever the tab layout has
						// an icon view.
						icon.setImageResource(((TabIconProvider) adapter).getIconResId(i));
					}
				} else {
					// Default tab view, used when no custom tab layout is set
					TextView textView = new TextView(getContext());
					textView.setGravity(Gravity.CENTER);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					textView.setTypeface(Typeface.DEFAULT_BOLD);
					textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					
					TypedValue outValue = new TypedValue();
					textView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
					textView.setBackgroundResource(outValue.resourceId);
					textView.setAllCaps(true);
					
					// 16 dp in pixels, for example 48 at density 3.0.
					int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
					textView.setPadding(padding, padding, padding, padding);
					textView.setText(adapter.getPageTitle(i));
					tabView = textView;
				}
				
				if (distributeEvenly) {
					// Width 0 with weight 1 splits the strip width equally. The tab must carry
					// LinearLayout.LayoutParams.
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
					lp.width = 0;
					lp.weight = 1;
				}
				
				tabView.setOnClickListener(tabClickListener);
				String desc = tabContentDescriptions.get(i, null);
				if (desc != null) {
					tabView.setContentDescription(desc);
				}
				
				// Tabs are added in adapter order, so a child's index equals its page position.
				// Click handling and selection rely on this.
				tabStrip.addView(tabView);
				// Starting state: the current page is selected and every other tab is dimmed to
				// 0.6 alpha.
				if (i == this.viewPager.getCurrentItem()) {
					tabView.setSelected(true);
				} else {
					dimTab(tabView);
				}
			}
		}
	}
	
	/**
	 * With a custom layout only the title and icon become opaque, leaving the tab background
	 * alone. A default text tab becomes opaque as a whole.
	 */
	private void setupSelectedTab(View currentView) {
		if (tabViewLayoutId != 0) {
			if (titleViewId != 0) {
				TextView textView = (TextView) currentView.findViewById(titleViewId);
				if (textView != null) {
					textView.setAlpha(1f);
				}
			}
			if (iconViewId != 0) {
				ImageView iconView = (ImageView) currentView.findViewById(iconViewId);
				if (iconView != null) {
					iconView.setAlpha(1f);
				}
			}
		} else {
			currentView.setAlpha(1f);
		}
		setTabColor(selectedTextColor, currentView);
	}
	
	public final void dimTab(View currentView) {
		if (tabViewLayoutId != 0) {
			if (titleViewId != 0) {
				TextView textView = (TextView) currentView.findViewById(titleViewId);
				if (textView != null) {
					textView.setAlpha((float) 0.6);
				}
			}
			if (iconViewId != 0) {
				ImageView iconView = (ImageView) currentView.findViewById(iconViewId);
				if (iconView != null) {
					iconView.setAlpha((float) 0.6);
				}
			}
		} else {
			currentView.setAlpha((float) 0.6);
		}
	}
	
	private void setupUnselectedTab(View currentView) {
		dimTab(currentView);
		setTabColor(unselectedTextColor, currentView);
	}
	
	/**
	 * An out-of-range position changes nothing. Otherwise exactly one tab is styled as selected.
	 */
	public final void updateTabSelection(final int position) {
		ViewGroup tabStrip = ((ViewGroup) this.tabStrip);
		final int tabCount = tabStrip.getChildCount();
		if (tabCount != 0 && position >= 0 && position < tabCount) {
			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				if (position == i) {
					setupSelectedTab(tabStrip.getChildAt(i));
				} else {
					setupUnselectedTab(tabStrip.getChildAt(i));
				}
			}
		}
	}
	
	/**
	 * Affects only custom tab layouts; default text tabs keep their color. The color is applied as
	 * given, whether the tab is selected or not.
	 */
	public final void setTabColor(int selectedTextColor, View currentTabView) {
		if (tabViewLayoutId != 0) {
			if (titleViewId != 0) {
				TextView title = (TextView) currentTabView.findViewById(titleViewId);
				if (title != null) {
					title.setTextColor(selectedTextColor);
				}
			}
			
			if (iconViewId != 0) {
				ImageView icon = (ImageView) currentTabView.findViewById(iconViewId);
				if (icon != null) {
					icon.setColorFilter(selectedTextColor);
				}
			}
		}
	}
	
	/**
	 * Scrolls so the tab's left edge plus the offset sits titleOffset pixels from the left. For
	 * example, tab left 300, offset 0 and titleOffset 72 give scrollX 228.
	 */
	public final void scrollToTab(int tabIndex, int positionOffset) {
		ViewGroup tabStrip = ((ViewGroup) this.tabStrip);
		final int tabCount = tabStrip.getChildCount();

		if (tabCount != 0 && tabIndex >= 0 && tabIndex < tabCount) {
			View selectedChild = tabStrip.getChildAt(tabIndex);
			if (selectedChild != null) {
				int targetScrollX = selectedChild.getLeft() + positionOffset;
				
				// The first tab at rest is not shifted, so the strip stays at 0.
				if (tabIndex > 0 || positionOffset > 0) {
					// If we're not at the first child and are mid-scroll, make sure we obey the offset
					targetScrollX -= titleOffset;
				}
				
				scrollTo(targetScrollX, 0);
			}
		}
	}
	
	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		if (viewPager != null) {
			// Brings the current tab into view once the layout is attached.
			scrollToTab(viewPager.getCurrentItem(), 0);
		}
	}
	
	/**
	 * Updates the strip first, then forwards every callback to pageChangeListener.
	 */
	public final class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
		public int scrollState;
		
		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			int tabStripChildCount = tabStrip.getChildCount();
			if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
				return;
			}
			
			tabStrip.selectedPosition = position;
			tabStrip.selectionOffset = positionOffset;
			tabStrip.invalidate();
			
			View selectedTitle = tabStrip.getChildAt(position);
			// Keeps the strip moving in step with the swipe. For example, offset 0.5 on a 200 px
			// tab gives 100 px.
			int extraOffset = (selectedTitle != null)
					? (int) (positionOffset * selectedTitle.getWidth())
					: 0;
			scrollToTab(position, extraOffset);
			
			ViewPager.OnPageChangeListener listener = pageChangeListener;
			if (listener != null) {
				listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}
		
		@Override
		public final void onPageScrollStateChanged(int state) {
			scrollState = state;

			ViewPager.OnPageChangeListener listener = pageChangeListener;
			if (listener != null) {
				listener.onPageScrollStateChanged(state);
			}
		}
		
		@Override
		public final void onPageSelected(int position) {
			// During a drag or settle, onPageScrolled already moves the indicator. Only an idle
			// selection, such as setCurrentItem, jumps it here.
			if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
				tabStrip.selectedPosition = position;
				tabStrip.selectionOffset = 0f;
				tabStrip.invalidate();
				scrollToTab(position, 0);
			}
			
			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				tabStrip.getChildAt(i).setSelected(position == i);
			}
			
			ViewPager.OnPageChangeListener listener = pageChangeListener;
			if (listener != null) {
				listener.onPageSelected(position);
			}
			
			// Runs after the outside listener, so the alpha and colors set here are applied last.
			updateTabSelection(position);
		}
	}
	
	public final class TabClickListener implements OnClickListener {
		@Override
		public final void onClick(View v) {
			// A child's index is its page index, as set up in setViewPager.
			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				if (v == tabStrip.getChildAt(i)) {
					viewPager.setCurrentItem(i);
					return;
				}
			}
		}
	}
}
