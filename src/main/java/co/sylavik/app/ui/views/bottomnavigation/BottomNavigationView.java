/*
 * Inflates a bottom bar with six fixed tab slots and binds a list of tab items to them, keeping
 * the central tab in the middle position. setTabs reorders the incoming list, compares it with the
 * current one and rebinds slots only when it differs. selectTab checks the tab is present, updates
 * selectedTab and the slot views, and notifies the registered listeners. Touches on the touch area
 * go through a GestureDetector to listener objects that receive this view, and getTabIndexAt maps
 * an x coordinate to a tab index.
 */
package co.sylavik.app.ui.views.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.TabItemLookup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import co.sylavik.app.R;
import co.sylavik.shared.Ln;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import com.google.common.collect.ImmutableList;

import app.ui.lambdas.ValueExtractor;
import app.ui.lambdas.NavigationTouchListener;
import app.ui.lambdas.NavigationItemConsumer;
import app.ui.lambdas.ConfigValueExtractor;
import app.ui.lambdas.NavigationTapListener;
import app.ui.lambdas.TabItem;
import app.ui.lambdas.TabViewHolder;
import app.ui.lambdas.TabCollector;
import app.ui.lambdas.NavigationItemView;

import app.tabs.ConditionPredicate;

import app.today.adapter.ItemPredicate;

import app.today2.TabActionConsumer;
import today.TabSelectionConsumer;

import app.capture.ConverterUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import databinding.LayoutSimpleBottomNavigationBinding;

public class BottomNavigationView extends ConstraintLayout {

    private static final String TAG = "SimpleBottomNavigationView";

    public static final int INITIAL_INDEX = 0;

    /**
     * A HashSet, so a listener added twice is notified once, in no set order.
     */
    public final HashSet<TabListener> listeners  = new HashSet<>();
    public final TabItemLookup        sorter     = new TabItemLookup();

    public LayoutSimpleBottomNavigationBinding binding;

    public List<TabViewHolder> viewTabs;
    /**
     * Starts empty, so the first setTabs with a non-empty list always counts as a change; an empty
     * list never does and binds nothing.
     */
    public List<TabItem>        tabs        = ImmutableList.of();
    public Tab                  selectedTab;
    public      boolean         hasCentralTab;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    /**
     * Slot order matters: setTabs addresses these holders by position.
     */
    private List<TabViewHolder> getAllTabs() {
        return Arrays.asList(new TabViewHolder(binding.tab1),
                new TabViewHolder(binding.tab2),
                new TabViewHolder(binding.tab3),
                new TabViewHolder(binding.tab4),
                new TabViewHolder(binding.tab5),
                new TabViewHolder(binding.tab6));
    }

    private void setupView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.layout_simple_bottom_navigation,
                this,
                true,
                null);

        // Must follow the inflate, since each holder wraps a view from the binding.
        viewTabs = getAllTabs();

        GestureDetector gestureDetector = new GestureDetector(getContext(), new NavigationTapListener(this));
        binding.touchArea.setOnTouchListener(new NavigationTouchListener(this, gestureDetector));
    }

    public final Optional<NavigationItemView> findTabView(Tab currentSelected) {
        return viewTabs.stream()
                .filter(new ItemPredicate(currentSelected, 1))
                .map(new ConfigValueExtractor(1))
                .findFirst();
    }

    public final boolean hasTab(Tab tab) {
        return tabs.stream()
                .filter(new ConditionPredicate(tab, 1))
                .map(new ValueExtractor(0))
                .findFirst()
                .isPresent();
    }

    public final void selectTab(Tab tab, boolean userDriven) {
        Ln.i(TAG, "setSelected called for Tab: %s. Current tab: %s, available: %s", tab,
                selectedTab, tabs.stream()
                        .map(new ConfigValueExtractor(0))
                        .collect(Collectors.toList()));
        // An absent tab is logged and ignored; no listener is notified and selectedTab stays
        // unchanged.
        if (!hasTab(tab)) {
            Ln.wtf(TAG, "Trying to open [ %s ] Tab while it's not present. Make sure that this tab appears earlier", tab.name());
            return;
        }
        // A new non-switchable tab still reaches the listeners but leaves selectedTab and the slot
        // views as they were; choosing the already selected tab takes the else branch.
        if (selectedTab != tab) {
            if (tab.isSwitchable()) {
                selectedTab = tab;
                ConverterUtils.filterByType(3, viewTabs.stream())
                        .forEach(new TabSelectionConsumer(1, this, true));
            }
            listeners.forEach(new TabActionConsumer(tab, userDriven));
        } else {
            listeners.forEach(new NavigationItemConsumer(this, userDriven));
        }
    }

    public void setTabs(List<TabItem> tabs) {
        // More than five tabs is only logged; the method carries on.
        Ln.ifTrue(tabs.size() > 5)
                .wtf(TAG, "Current implementation is only prepared to work with 5 tabs at max.");

        // Moves the central tab to size/2 in the caller's list, so that list must be mutable.
        // Example: five tabs with central at 0 gives middleIndex 2; removing index 0 and inserting
        // at 2 leaves central third.
        int centralIndex = sorter.indexOfTab(tabs, Tab.CENTRAL);
        int middleIndex = tabs.size() / 2;

        if (centralIndex >= 0 && centralIndex != middleIndex) {
            TabItem centralItem = tabs.get(centralIndex);
            tabs.remove(centralIndex);
            tabs.add(middleIndex, centralItem);
        }

        boolean changed = false;
        // Change is detected by size first, then by equals on each position.
        if (this.tabs.size() != tabs.size()) {
            changed = true;
        } else {

            for (int i = 0; i < this.tabs.size(); i++) {
                TabItem tab = this.tabs.get(i);
                if (!tab.equals(tabs.get(i))) {
                    changed = true;
                    break;
                }
            }
        }
        if (changed) {
            this.tabs = tabs;
            // Computed after this.tabs is assigned, because hasTab reads that field.
            this.hasCentralTab = hasTab(Tab.CENTRAL);

            // Bind the current tabs to the tab views, skipping a view whose central/regular kind
            // does not match the tab, and collect the indices of the views that stay unused.
            List<TabItem> currentTabs = this.tabs;
            List<TabViewHolder> allViewTabs = this.viewTabs;
            ArrayList<Integer> hiddenIndices = new ArrayList<>();
            int size = currentTabs.size();
            int offset = 0;
            // offset counts slots skipped so far; each mismatch between a tab's central kind and
            // its slot's kind skips exactly one slot and binds the tab to the next one without
            // checking that slot's kind.
            for (int i = 0; i < size; i++) {
                TabItem tabItem = currentTabs.get(i);
                TabViewHolder holder = allViewTabs.get(i + offset);
                boolean isCentral = tabItem.tab == Tab.CENTRAL;
                boolean isCentralView = holder.view.isCentralTab();
                Tab tab = tabItem.tab;
                if (isCentral == isCentralView) {
                    holder.tab = tab;
                    NavigationItemView view = holder.view;
                    view.bind(tabItem);
                    view.setVisibility(View.VISIBLE);
                } else {
                    // Adds i, not i + offset, to the indices passed on below.
                    hiddenIndices.add(i);
                    offset++;
                    TabViewHolder nextHolder = allViewTabs.get(i + offset);
                    nextHolder.tab = tab;
                    NavigationItemView view = nextHolder.view;
                    view.bind(tabItem);
                    view.setVisibility(View.VISIBLE);
                }
                // After the last tab, every slot after the last one used is added. Example: four
                // tabs with one skip end at slot 4, so slot 5 is added.
                if (currentTabs.size() - 1 == i) {
                    int viewCount = allViewTabs.size();
                    for (int j = i + offset + 1; j < viewCount; j++) {
                        hiddenIndices.add(j);
                    }
                }
            }
            // Each collected index is handed to TabCollector along with the slot list.
            hiddenIndices.forEach(new TabCollector(allViewTabs, 0));
        }
    }

    /**
     * Splits this view's width into equal bands, one per tab. Example: width 500 and five tabs
     * give bounds 100, 200, 300, 400; x = 250 first falls below 300 at i = 3, so index 2 is
     * returned. Touches past the last bound return the last index, and with no tabs the result is
     * -1.
     */
    public final int getTabIndexAt(MotionEvent touchEvent) {
        float touchAreaWidth = getWidth();

        for (int i = 1, n = tabs.size(); i < n; i++) {
            if (touchEvent.getX() < (float) i / n * touchAreaWidth) {
                return i - 1;
            }
        }

        return tabs.size() - 1;
    }

    public interface TabListener {
        void onTabSelected(Tab tab, boolean fromUserInteraction);

        void onTabReselected(Tab tab);
    }

}
