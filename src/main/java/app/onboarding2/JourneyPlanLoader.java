/*
 * Carries four values for two unrelated callbacks, and the constructor used decides which role
 * applies. Built with an onboarding activity, two lists and a flag, show() passes them to
 * showQuestions. Built with a journal-day view model, a date, a flag and a time, onChange() loads
 * that day's content into the MVI state. It marks the day as loading, then chains journal-state
 * observation, entry flags, an empty-title lookup and further async steps that fill one shared
 * JournalDayContentImpl builder. The outcome goes to two callbacks bound to the container and the
 * date.
 */
package app.onboarding2;

import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;

import app.agenda.JournalDayState;
import app.agenda.JournalDayViewModel;
import app.agenda.MultiActionHandler;
import app.callbacks2.ActionDispatcher;
import app.congrat.SwitchCallback;
import app.dashboard.JournalDependencies;
import app.dashboard.JournalEmptyTitleLoader;
import app.dashboard.JournalEntryFlagsMapper;
import org.joda.time.LocalDate;
import remoteconfig.DeferredTask;
import journal.model.JournalDayContentImpl;
import journal.model.JournalDayContentKind;
import app.loader.Dispatcher;
import mvi.MviContainer;
import mvi.StateObserver;
import org.joda.time.DateTime;
import tasks.ValueHolder;

import java.util.List;

public final class JourneyPlanLoader implements OnBoardingActivity.AnimationEndAction, StateObserver {
    /**
     * The fields are untyped so both constructors can share them. Each method casts them back to
     * the types its own constructor stores, so calling the other role's method throws
     * ClassCastException.
     */
    public final Object owner;
    public final Object primary;
    public final Object secondary;
    /**
     * In the activity role this is the third argument of showQuestions. In the view-model role it
     * forces a load even when the day already has content in the state.
     */
    public final boolean flag;

    public JourneyPlanLoader(OnBoardingActivity onBoardingActivity, List list, List list2, boolean z) {
        this.owner = onBoardingActivity;
        this.primary = list;
        this.secondary = list2;
        this.flag = z;
    }

    @Override
    public final void onChange(MviContainer mviContainer) {
        JournalDayViewModel journalDayViewModel = (JournalDayViewModel) this.owner;
        LocalDate localDate = (LocalDate) this.primary;
        boolean z = this.flag;
        DateTime dateTime = (DateTime) this.secondary;
        journalDayViewModel.getClass();
        // Null when no content kind is stored for the date yet.
        JournalDayContentKind journalDayContentKind = (JournalDayContentKind) ((JournalDayState) mviContainer.state).getJournalDays().get(localDate);
        // A stored entry of any kind, including the loading marker, is left alone unless the flag
        // forces a reload.
        if (z || journalDayContentKind == null) {
            LocalDate today = ((JournalDayState) mviContainer.state).getToday();
            // Days after today are not loaded.
            if (!today.isBefore(localDate)) {
                // The state is updated for this date before the asynchronous load is started: it
                // holds the SECOND kind (loading) until the load ends.
                mviContainer.updateState(new MultiActionHandler(localDate, JournalDayContentKind.SECOND, 2));
                JournalDependencies journalDependencies = journalDayViewModel.dataSource;
                journalDependencies.getClass();
                // The same builder is passed to every step of the chain, including the final map
                // step, so each step adds to one result.
                JournalDayContentImpl.JournalDayContentImplBuilder journalDayContentImplBuilder = new JournalDayContentImpl.JournalDayContentImplBuilder();
                // The chained steps use the date of dateTime, while localDate keys the state
                // entries and the today check.
                LocalDate localDate2 = dateTime.toLocalDate();
                // The two holders are shared by the entry-flag and empty-title steps; the first
                // also goes to the deferred step.
                ValueHolder taskCompletionSource2 = new ValueHolder<>();
                ValueHolder taskCompletionSource22 = new ValueHolder<>();
                journalDependencies.clock.observeJournalState().then(new JournalEntryFlagsMapper(journalDependencies, localDate2, today, journalDayContentImplBuilder, taskCompletionSource2, taskCompletionSource22, dateTime)).then(new JournalEmptyTitleLoader(journalDependencies, taskCompletionSource2, taskCompletionSource22, localDate2, today, journalDayContentImplBuilder)).then(new DeferredTask(journalDependencies, journalDayContentImplBuilder, taskCompletionSource2, dateTime, 2)).flatMap(new ActionDispatcher(12, journalDependencies, journalDayContentImplBuilder, dateTime)).map(new Dispatcher(journalDayContentImplBuilder, 18)).subscribe(new SwitchCallback(1, mviContainer, localDate), new MultiActionHandler(0, mviContainer, localDate));
            }
        }
    }

    @Override
    public final void show() {
        // Valid only in the activity role, where owner, primary and secondary hold the activity
        // and the two lists.
        OnBoardingActivity onBoardingActivity = (OnBoardingActivity) this.owner;
        List list = (List) this.primary;
        List list2 = (List) this.secondary;
        int i = OnBoardingActivity.DEFAULT_VALUE;
        onBoardingActivity.showQuestions(list, list2, this.flag);
    }

    /**
     * In the view-model role the DateTime is stored in secondary and the date in primary, matching
     * the casts in onChange.
     */
    public JourneyPlanLoader(JournalDayViewModel journalDayViewModel, LocalDate localDate, boolean z, DateTime dateTime) {
        this.owner = journalDayViewModel;
        this.primary = localDate;
        this.flag = z;
        this.secondary = dateTime;
    }
}
