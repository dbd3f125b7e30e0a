/*
 * Android fragment showing ritual statistics in three cards: a timeline for one day, a
 * success-rate list with a week, month or quarter spinner, and a monthly list. onCreate pulls a
 * presenter, Picasso and a clock from the activity's components and creates the backing lists.
 * onCreateView binds the views, attaches to the presenter, builds the adapters over those lists
 * and asks for stats for the current period. The presenter answers through the RitualStatsView
 * methods, which refill the shared lists in place, notify adapters or switch card visibility. The
 * emptyState flag lets onHiddenChanged reload when an empty screen becomes visible again.
 */
package co.sylavik.app.ui.screen.main.stat;

import app.ui.dialogs.ClickDispatcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.callbacks2.ToolbarView;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.views.TimelineView;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.PurchaseType;
import co.sylavik.shared.util.ImmutablePair;

import com.evernote.android.state.State;
import com.linearlistview.LinearListView;
import com.squareup.picasso.Picasso;

import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.dispatch5.CallbackDispatcher;
import app.dispatch5.TaggedDispatcher;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;
import app.di3.AppComponent;
import app.di3.ComponentLookup;
import app.ui.util.DimensionUtils;
import camera.MultiTypeHandler;
import ritual.BaseStatsPresenter;
import ritual.RitualStats;
import ritual.RitualStatsPresenter;
import ritual.RitualStatsView;
import timeformat.DateTimeFormatHelper;
import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class StatFragment extends BaseFragment implements RitualStatsView {

    public static final int viewType = 0;

    /**
     * Set true by showNavigation and false by showCreedUnlocked; onHiddenChanged reads it to
     * decide whether a reload is needed.
     */
    @State
    boolean emptyState = false;

    @BindView(R.id.timelineContainer)
    CardView timelineContainer;

    @BindView(R.id.todayTimelineView)
    TimelineView timelineView;

    @BindView(R.id.monthlyViewMonth)
    TextView monthlyViewMonth;

    @BindView(R.id.monthlyListView)
    LinearListView monthlyListView;

    @BindView(R.id.periodSpinner)
    Spinner successRatePeriodSpinner;

    @BindView(R.id.ritualsList)
    LinearListView ritualsSuccessRateList;

    @BindView(R.id.successRateContainer)
    CardView successRateContainer;

    @BindView(R.id.monthlyViewContainer)
    CardView monthlyViewContainer;

    @BindView(R.id.statContainer)
    LinearLayout statContainer;

    /**
     * Because this is a ViewStub, the first time it is made VISIBLE Android inflates its layout in
     * its place.
     */
    @BindView(R.id.statEmptyView)
    ViewStub statEmptyView;

    public Unbinder unbinder;
    /**
     * Created in onCreate and used in onCreateView to turn the clock's current time into a day.
     */
    public AppDateTime dateUtils;

    /**
     * Stat fragment will display stat from a particular period of time
     */
    public PurchaseType period = PurchaseType.WEEK;

    /**
     * Holds ImmutablePair<Ritual, Float> rows and is shared with successRateAdapter. Its contents
     * are replaced in place so the adapter keeps the same reference.
     */
    public ArrayList successRates;
    /**
     * Holds RitualStats rows and is shared with monthlyAdapter in the same way as successRates.
     */
    public ArrayList monthlyRituals;
    public RitualSuccessRateAdapter successRateAdapter;
    public RitualMonthViewAdapter monthlyAdapter;
    /**
     * Obtained in onCreate, attached in onCreateView and detached in onDestroyView.
     */
    public BaseStatsPresenter presenter;
    /**
     * Current-time source for the day passed to the monthly adapter and for the month label.
     */
    public NowSource clock;
    public Picasso picasso;

    //region RitualStatsView
    @Override
    public void showLoading() {
        Ln.i("StatFragment", "Not implemented for Android");
    }

    @Override
    public void hideLoading() {
        Ln.i("StatFragment", "hideCreedCard() not implemented for Android");
    }

    @Override
    public void showWeeklyProgress(List<ImmutablePair<Ritual, Float>> list) {
        // The list is cleared and refilled rather than reassigned, because successRateAdapter
        // holds this exact list; notifyDataSetChanged then redraws the rows.
        successRates.clear();
        successRates.addAll(list);
        successRateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNavigation() {
        // Records that the empty view is up, so a later unhide triggers a reload.
        emptyState = true;
        // tv stays null when the host activity is not a ToolbarView (instanceof is also false for
        // null), and the bottom-bar call is then skipped.
        ToolbarView tv = null;
        if (getActivity() instanceof ToolbarView) {
            tv = (ToolbarView) getActivity();
        }
        if(tv != null) {
            tv.showBottomBar();
        }
        // The empty stub replaces the stats container; showCreedUnlocked reverses both
        // visibilities.
        statEmptyView.setVisibility(View.VISIBLE);
        statContainer.setVisibility(View.GONE);
    }

    @Override
    public void showCreedUnlocked() {
        // Clearing the flag stops onHiddenChanged from reloading while stats are shown.
        emptyState = false;
        ToolbarView tv = null;
        if (getActivity() instanceof ToolbarView) {
            tv = (ToolbarView) getActivity();
        }
        if(tv != null) {
            tv.hideSearch();
        }
        statEmptyView.setVisibility(View.GONE);
        statContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoRituals() {
        Ln.i("StatFragment", "showCreedCard() not implemented for Android");
    }

    @Override
    public void showStats(List<RitualStatsPresenter.RitualProgressBase> items, DateTime day) {
        // The timeline keeps the caller's list itself, so the sorts below reorder that list in
        // place.
        timelineContainer.setVisibility(View.VISIBLE);
        timelineView.timelineItems = items;
        // The stored day is truncated to midnight, while the adapter below is given day unchanged.
        timelineView.day = day.withTimeAtStartOfDay();
        Collections.sort(timelineView.timelineItems, timelineView.timeComparator);
        if (items != null) {
            timelineView.adapter = new TimelineView.TimelineTodayAdapter(timelineView.picasso, timelineView.getContext(), items, day);
        }
        // The sort and rebuild run again after setDay, so the final children are built with the
        // day as setDay left it.
        timelineView.rebuildChildren();
        timelineView.setDay(day);
        Collections.sort(timelineView.timelineItems, timelineView.timeComparator);
        timelineView.rebuildChildren();
    }

    @Override
    public void showTodayProgress(List<ImmutablePair<Ritual, Float>> list) {
        // Same refill as showWeeklyProgress, but it also reveals the success-rate card, which
        // hideEmptyState may have hidden.
        successRates.clear();
        successRates.addAll(list);
        successRateContainer.setVisibility(View.VISIBLE);
        successRateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyState() {
        // The timeline card is hidden, and the success-rate card's top margin becomes 6 dp in
        // pixels. The cast requires that card's parent to be a LinearLayout.
        timelineContainer.setVisibility(View.GONE);
        ((LinearLayout.LayoutParams) successRateContainer.getLayoutParams()).topMargin = DimensionUtils.dpToPx(6.0F);
    }

    @Override
    public void hideEmptyState() {
        // Only the success-rate card is hidden; the timeline and monthly cards keep their
        // visibility.
        successRateContainer.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // Hides the monthly card; showRitualStats makes it visible again.
        monthlyViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void showGoldenTriangle2() {
        Ln.i("StatFragment", "showGoldenTriangle() not implemented for Android");
    }

    @Override
    public void showRitualStats(List<RitualStats> ritualStats, DateTime day) {
        // The list is refilled in place for monthlyAdapter. The date is set before
        // notifyDataSetChanged so the redrawn rows use the new day.
        monthlyRituals.clear();
        monthlyRituals.addAll(ritualStats);
        monthlyViewContainer.setVisibility(View.VISIBLE);
        monthlyAdapter.date = day;
        monthlyAdapter.notifyDataSetChanged();
    }
     //endregion

    //region BaseFragment Lifecycle methods
    @Override
    public String getScreenName() {
        return "StatFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component lookup result must be a ScreenInjector or the cast fails. The presenter,
        // Picasso and clock below are all taken from the created component.
        VideoPlayerComponent videoComponent = ((ScreenInjector) ComponentLookup.getComponent(getActivity())).createVideoComponent(new MultiTypeHandler(this));
        presenter = videoComponent.appComponentImpl.statsPresenterProvider.get();
        AppComponent appComponent = videoComponent.appComponent;
        picasso = (Picasso) appComponent.picassoProvider.get();
        clock = appComponent.nowSourceProvider.get();
        dateUtils = new AppDateTime();
        // Created once per fragment instance, before onCreateView hands them to the adapters, so
        // the view methods can always fill them.
        successRates = new ArrayList();
        monthlyRituals = new ArrayList();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false; the returned root is attached to container by the fragment
        // system.
        View root = inflater.inflate(R.layout.fragment_stat, container, false);

        // Binding must come before any @BindView field below is used.
        unbinder = ButterKnife.bind(this, root);

        presenter.attachView(this);

        // today is the clock's now, adjusted by dateUtils and truncated to midnight; it is handed
        // to the monthly adapter.
        DateTime today = dateUtils.adjustToDay(clock.now()).withTimeAtStartOfDay();


        timelineContainer.setOnClickListener(new ClickDispatcher(this, 19));

        // The adapter reads successRates directly, so later in-place refills show up after
        // notifyDataSetChanged.
        successRateAdapter = new RitualSuccessRateAdapter(getActivity(), successRates);
        ritualsSuccessRateList.setAdapter(successRateAdapter);
        ritualsSuccessRateList.setOnItemClickListener(new TaggedDispatcher(this, 23));


        // The entry order week, month, quarter must match switch positions 0, 1 and 2 in
        // onItemSelected.
        ArrayAdapter<CharSequence> successRatePeriodsAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item_stat, Arrays.asList(getString(R.string.stat_period_week), getString(R.string.stat_period_month), getString(R.string.stat_period_quarter)));
        successRatePeriodsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        successRatePeriodSpinner.setAdapter(successRatePeriodsAdapter);
        // Position 0 matches the initial WEEK period, so when the spinner reports position 0,
        // newType equals period and no refresh is sent.
        successRatePeriodSpinner.setSelection(0);
        successRatePeriodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // WEEK is the fallback for any position outside 0 to 2.
                PurchaseType newType = PurchaseType.WEEK;
                switch (position) {
                    case 0:
                        newType = PurchaseType.WEEK;
                        break;
                    case 1:
                        newType = PurchaseType.MONTH;
                        break;
                    case 2:
                        newType = PurchaseType.QUARTER;
                        break;
                }
                // Example: from WEEK, picking position 1 sets MONTH and calls
                // refreshPeriod(MONTH); picking the current entry again sends nothing.
                if (newType != period) {
                    period = newType;
                    presenter.refreshPeriod(period);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The pattern comes from a string resource. The label formats the clock's raw now, not the
        // adjusted today.
        DateTimeFormatter monthFormatter = DateTimeFormatHelper.forPattern(getString(R.string.month_format));
        monthlyViewMonth.setText(clock.now().toString(monthFormatter));
        monthlyAdapter = new RitualMonthViewAdapter(picasso, getActivity(), monthlyRituals, today);
        monthlyListView.setAdapter(monthlyAdapter);
        monthlyListView.setOnItemClickListener(new CallbackDispatcher(this, 21));
        // The first load runs last, after both adapters exist, so presenter callbacks can fill the
        // lists and notify them.
        presenter.loadStatsForPeriod(period);
        return root;
    }

    @Override
    public void onDestroyView() {
        // unbind nulls every bound view field, and the presenter is detached afterwards.
        unbinder.unbind();
        super.onDestroyView();
        presenter.detachView(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A reload happens only when the fragment becomes visible while the empty view is showing.
        // The null check covers calls before onCreate has set the presenter.
        if(!hidden && emptyState) {
            if (presenter != null) {
                presenter.loadStatsForPeriod(period);
            }
        }
    }

    @Override
    public String getLogTag() {
        return "StatFragment";
    }
//endregion
}
