/*
 * Shows one ritual's calendar as a list. onCreate takes the scheduler, image loader and clock from
 * an injected component and reads the ritual id. onCreateView attaches this view to the scheduler
 * and asks it for that ritual. The scheduler answers through showItems or showEmptyState.
 * showItems sets the activity toolbar's title and subtitle and fills the list from the returned
 * profiles.
 */
package app.ritual.stats;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import text.StringUtils;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.ritualcalendar.UserHabitCalendarAdapter;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;

import com.squareup.picasso.Picasso;

import app.animation2.MonthNames;

import java.util.List;

import app.sync4.SyncView;
import app.sync4.SyncScheduler;

import org.joda.time.DateTime;

import app.ui.util.SpannableBuilder;

import app.spans.CustomTypefaceSpan;

import profile.ProfileHolder;

import camera.MultiTypeHandler;

import app.di3.VideoPlayerComponent;
import app.di3.ScreenInjector;
import app.di3.ComponentLookup;
import app.di3.AppComponent;

import app.datetime.AppDateTime;
import app.datetime.NowSource;

public class RitualCalendarFragment extends BaseFragment implements SyncView {

    private static final String TAG = "RitualCalendarFragment";
    public static final int DEFAULT_INDEX = 0;

    /**
     * These fields are set in onCreate, so onCreateView and showItems depend on onCreate having
     * run first.
     */
    public SyncScheduler presenter;
    public Picasso picasso;
    public NowSource clock;
    public AppDateTime calendarHelper;

    public long ritualId;
    public ListView listView;


    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scheduler comes from the new component's appComponentImpl, while Picasso and the
        // clock come from its appComponent.
        VideoPlayerComponent component = ((ScreenInjector) ComponentLookup.getComponent(getActivity())).createVideoComponent(new MultiTypeHandler(this));
        presenter = component.appComponentImpl.syncSchedulerProvider.get();
        AppComponent appComponent = component.appComponent;
        picasso = (Picasso) appComponent.picassoProvider.get();
        clock = appComponent.nowSourceProvider.get();
        calendarHelper = new AppDateTime();
        // With no arguments, ritualId stays 0 and that id is still passed to schedule.
        if (getArguments() != null) {
            // Bundle.getLong returns 0 when the key is absent, so a bundle without ritualId ends
            // up like having no arguments.
            ritualId = getArguments().getLong("ritualId");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.fragment_ritual_stat_calendar, container, false);
        // Attach comes before schedule (the ritual's load) so a result can be delivered to this view. It is paired
        // with detachView in onDestroyView because listView is recreated with each view, not once
        // per fragment.
        presenter.attachView(this);
        presenter.schedule(ritualId);
        return listView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView(this);
    }

    @Override
    public void showItems(Ritual ritual, List<ProfileHolder> amers) {
        DateTime now = clock.now();
        // The subtitle's month and year and the adapter both use this one adjusted date, so the
        // two always agree.
        DateTime beginningOfMonth = calendarHelper.adjustToDay(now);

        // TITLE
        String dateString = MonthNames.getMonthName(getResources(), beginningOfMonth.getMonthOfYear()) + " " + beginningOfMonth.getYear();
        // The toolbar belongs to the host activity, and requireActivity throws if a result arrives
        // after the fragment has been detached.
        Toolbar mainToolbar = (Toolbar) requireActivity().findViewById(R.id.toolbar);

        SpannableBuilder ritualTitleBuilder = new SpannableBuilder();
        ritualTitleBuilder.openSpan(new CustomTypefaceSpan(StringUtils.getTypeface()));
        ritualTitleBuilder.openSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.white)));
        // Two spans are opened before the name is appended, so exactly two closeLastSpan calls
        // follow. The subtitle below opens three spans and closes three.
        ritualTitleBuilder.text.append(ritual.getName());
        ritualTitleBuilder.closeLastSpan();
        ritualTitleBuilder.closeLastSpan();
        mainToolbar.setTitle(ritualTitleBuilder.build());

        //SUBTITLE

        SpannableBuilder dateTitleBuilder = new SpannableBuilder();
        dateTitleBuilder.openSpan(new CustomTypefaceSpan(Typeface.SANS_SERIF));
        dateTitleBuilder.openSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.white_70pc)));
        // The second argument makes the size 12 density-independent pixels rather than raw pixels.
        dateTitleBuilder.openSpan(new AbsoluteSizeSpan(12, true));
        dateTitleBuilder.text.append(dateString);
        dateTitleBuilder.closeLastSpan();
        dateTitleBuilder.closeLastSpan();
        dateTitleBuilder.closeLastSpan();
        mainToolbar.setSubtitle(dateTitleBuilder.build());

        // A new adapter is built on each call and replaces the previous one, so repeated results
        // redraw the whole list.
        UserHabitCalendarAdapter userHabitCalendarAdapter = new UserHabitCalendarAdapter(picasso, getActivity(), amers, beginningOfMonth);
        listView.setAdapter(userHabitCalendarAdapter);
    }

    @Override
    public void showEmptyState() {
        // Nothing on screen changes here, so the list keeps whatever adapter it already had.
        Ln.i(TAG, "Not implemented for Android");

    }
}
