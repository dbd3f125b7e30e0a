/*
 * Bundles many small callbacks into one class: an integer kind picks a branch, and the target and
 * argument objects are cast to whatever that branch needs. Each interface method (view action,
 * consumer, mapper, result listener, player-listener event, synchronization critical section and
 * retry stop strategy) handles its own set of kinds and sends every unlisted kind to its default
 * branch. shouldStop, execute and onResult ignore kind. The fields are set once in the
 * constructor, so an instance behaves the same on every call. A kind paired with objects of the
 * wrong types fails with ClassCastException at the first cast.
 */
package app.home;

import android.database.sqlite.SQLiteDatabase;

import analytics.Analytics;
import app.pending.PendingState;
import app.dispatch2.LorviTroPresenter;
import app.dispatch2.LorviTroView;
import app.lorvitro.LorviTroInput;
import app.lorvitro.LorviTroItem;
import app.post.PostDetailsEvents;
import app.presenter.feature.SkillLevelPresenterImpl;
import app.presenter.feature.SkillLevelView2;
import app.repository.RepositoryProvider;
import app.settings4.TwoStringViewAction;
import app.settings4.SettingsScreenPresenterImpl;
import app.settings4.ScreenPresenter;
import app.settings4.ScreenView;
import app.syvalix.DravoVioPresenter;
import app.syvalix.DravoVioView;
import app.storage2.BaseStorage;
import app.storage2.UiStorage;
import app.tabs.navigation.TabsPresenter;
import app.tabs.navigation.TabsView;
import sphere.dialog.FullSphereDialogFragment;
import callbacks.Consumer2;
import events.NotificationEvent;
import callbacks.ResultListener;
import app.onboarding.challenge.AlnoTraDependencies;
import feed.FeedId;
import co.sylavik.app.deeplink.TaggedCallback;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Note;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepInterstitial;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.Interaction;
import co.sylavik.shared.ruleengine.manager.InteractionManager;
import app.functional2.Mapper;
import mvp.BasePresenter;
import mvp.View2;
import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;
import com.google.android.exoplayer2.Player;
import com.github.rholder.retry.Attempt;
import com.github.rholder.retry.StopStrategy;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import app.settings3.RemoteSettingsPresenterImpl;
import app.settings3.SettingsView;
import text.StringUtils;
import tasks.Task;
import tasks.ValueHolder;
import timeline.DefaultTimelineSource;
import timeline.TimelineView2;
import app.signup.SignUpPresenter;
import app.signup.SignUpView;

import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.an_2;
import com.google.android.exoplayer2.PlaybackException;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import com.yahoo.squidb.data.AbstractModel;

public final class HomeActions
implements BasePresenter.ViewAction, Consumer2, Mapper, ResultListener, com.applovin.exoplayer2.l.p_2.a_2, SynchronizationGuard.CriticalSection, StopStrategy {
    /**
     * Branch selector shared by every interface method. For example, 0 in run updates the today
     * screen, while 0 in accept falls through to the default purchase branch.
     */
    public final int kind;
    /**
     * The object acted on: a presenter, store or listener in most branches, but the antecedent
     * Task in run kinds 3 and 14.
     */
    public final Object target;
    /**
     * Value captured when the action was built, such as a post-details event, a Task, a
     * ValueHolder or a playback error; execute reads it as an Iterable and onResult as a List.
     */
    public final Object argument;

    public HomeActions(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Retry stop strategy: stops once the download timer's snapshot is done, or once the source's
     * Integer result exceeds 10. For example, 11 meets it and 10 does not. The source must already
     * hold a non-null Integer.
     */
    @Override
    public final boolean shouldStop(Attempt failedAttempt) {
        OnboardingPresenter2 presenter = (OnboardingPresenter2) this.target;
        ValueHolder source = (ValueHolder) this.argument;
        // The || short-circuits, so the holder is not read at all once cancellation has been
        // requested.
        return presenter.downloadTimer.getEventBuffer().isCancellationRequested() || ((Integer) source.get()).intValue() > 10;
    }

    @Override
    public final Object apply(Object input) {
        // Kind 16 only logs and returns its Boolean unchanged; every other kind loads a batch from
        // the event store and ignores the input.
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 16: {
                InteractionManager manager = (InteractionManager) target;
                Interaction interaction = (Interaction) argument;
                Boolean result = (Boolean) input;
                manager.getClass();
                // getClass on the manager acts only as a null check; the log tag comes from the
                // interaction, and the input Boolean passes through as the mapped value.
                Ln.d(InteractionManager.interactionTag(interaction), "Interaction executed");
                return result;
            }
            default: {
                // Loads the context's batch of stored events with their metadata, as the event
                // store's own batch query does.
                SQLiteEventStore eventDatabase = (SQLiteEventStore) target;
                TransportContext context = (TransportContext) argument;
                return eventDatabase.loadBatch(context);
            }
        }
    }

    @Override
    public final void run(View2 view) {
        // The view is cast to the interface each kind expects, so the action must be run on a
        // presenter whose view has that type.
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0: {
                TodayPresenter presenter = (TodayPresenter) target;
                PostDetailsEvents.DetailsEvent event = (PostDetailsEvents.DetailsEvent) argument;
                HomeView homeView = (HomeView) view;
                presenter.getClass();
                // A Loaded event shows the post. A Deleted event stores the post on the presenter
                // before reload is requested. Any other event subtype does nothing.
                if (event instanceof PostDetailsEvents.DetailsEvent.Loaded) {
                    homeView.showSkill(((PostDetailsEvents.DetailsEvent.Loaded) event).post);
                } else if (event instanceof PostDetailsEvents.DetailsEvent.Deleted) {
                    presenter.lastDeletedPost = ((PostDetailsEvents.DetailsEvent.Deleted) event).post;
                    homeView.reload();
                }
                return;
            }
            case 2: {
                RemoteSettingsPresenterImpl presenter = (RemoteSettingsPresenterImpl) target;
                Task task = (Task) argument;
                SettingsView profileView = (SettingsView) view;
                presenter.getClass();
                // The task must have completed with the synced habit (LoginChainFunction kind 3
                // sends the uid lookup); it is shown with the current settings.
                profileView.showUserData((Habit) task.getResult(), presenter.localStore.getUserId());
                return;
            }
            case 3: {
                // Here the target is the finished challenge lookup Task and the argument holds the
                // stored fallback track; the task result must be non-null.
                Task task = (Task) target;
                ValueHolder source = (ValueHolder) argument;
                OnboardingView onboardingView = (OnboardingView) view;
                ImmutableList steps = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                AlnoTraDependencies.AlnoTraInput result = (AlnoTraDependencies.AlnoTraInput) task.getResult();
                // A live challenge feed wins over everything else. Next comes the fallback track
                // when it is stored and not completed. Otherwise no challenge can be shown.
                if (result.getFeedId() != null) {
                    FeedId link = result.getFeedId();
                    Objects.requireNonNull(link);
                    onboardingView.showDialog3(link);
                } else if ((source.get() != null) && !((DravoVio) source.get()).isCompleted()) {
                    onboardingView.showSubtitle(((DravoVio) source.get()).getUid());
                } else {
                    onboardingView.showError();
                }
                return;
            }
            case 5: {
                OnboardingPresenter2 presenter = (OnboardingPresenter2) target;
                OnboardingStep step = (OnboardingStep) argument;
                OnboardingView onboardingView = (OnboardingView) view;
                ImmutableList steps = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                presenter.getClass();
                // The step must be an interstitial or the cast fails; the analytics event is
                // tracked only after the view call returns.
                onboardingView.showInterstitial((OnboardingStepInterstitial) step);
                presenter.trackIdEvent("Show Interstitial Onboarding", step.getStepId());
                return;
            }
            case 6: {
                LorviTroPresenter presenter = (LorviTroPresenter) target;
                LorviTroItem ritualInput = (LorviTroItem) argument;
                LorviTroView lorviTroView = (LorviTroView) view;
                UiStorage preferences = presenter.preferences;
                // Hints appear only after the play-ritual info tutorial count reaches 1 and the
                // item carries a note prompt. At most one hint is shown per call, checked in this order:
                // initial note, subsequent note, note list. Each also needs the
                // show_play_ritual_tutorial_hints flag.
                if (preferences.storage.getInt("lorviTroInfoTutorial", 0) >= 1 && ritualInput.ritualInput != null) {
                    RepositoryProvider dataSource = presenter.dataSource;
                    // A null criterion counts every Note row, not only those of this habit.
                    int noteCount = dataSource.getClock().database.count(Note.class, null);
                    BaseStorage storage = preferences.storage;
                    Feature features = presenter.features;
                    if (noteCount == 0 && !storage.getBoolean("initialNoteTutorial", false)
                            && features.evaluateFlag("show_play_ritual_tutorial_hints")) {
                        lorviTroView.showInitialNoteHint(ritualInput.habit.getHabit().getUid());
                    } else if (dataSource.getClock().database.count(Note.class, null) == 0
                            && storage.getInt("subsequentNoteTutorialCount", 0) < 1
                            && features.evaluateFlag("show_play_ritual_tutorial_hints")) {
                        lorviTroView.showSubsequentNoteHint();
                    } else {
                        // The note-list hint needs notes of this habit (the prompt's answered flag).
                        if (ritualInput.ritualInput.enabled && !storage.getBoolean("noteListTutorial", false)
                                && features.evaluateFlag("show_play_ritual_tutorial_hints")) {
                            lorviTroView.showNoteListHint();
                        }
                    }
                }
                return;
            }
            case 8: {
                DefaultTimelineSource presenter = (DefaultTimelineSource) target;
                Task task = (Task) argument;
                TimelineView2 timelineView = (TimelineView2) view;
                presenter.getClass();
                // The result must be a LinkedHashMap, which keeps insertion order for the
                // timeline; presenter.today is passed alongside it.
                timelineView.showTimeline((LinkedHashMap) task.getResult(), presenter.today);
                return;
            }
            case 9: {
                SignUpPresenter presenter = (SignUpPresenter) target;
                String value = (String) argument;
                SignUpView welcomeView = (SignUpView) view;
                presenter.getClass();
                // A blank value fails before the email check runs; both failures lead to the same
                // error display.
                if (StringUtils.isNotBlank(value) && StringUtils.isValidEmail(value)) {
                    welcomeView.showWelcome();
                } else {
                    welcomeView.showError();
                }
                return;
            }
            case 11: {
                ScreenPresenter presenter = (ScreenPresenter) target;
                Task task = (Task) argument;
                ScreenView sphereView = (ScreenView) view;
                // Cleared before the outcome check, so the flag resets on failure as well as on
                // success.
                presenter.refreshing = false;
                // A faulted task logs its error and shows the error view; otherwise its List
                // result is shown with the network client's user id.
                if (!task.isFaulted()) {
                    List list = (List) task.getResult();
                    sphereView.showOptions(presenter.networkClient.getUserId(), list);
                } else {
                    Ln.e("SettingsSpherePresenter", task.getError(), "GetCompatibleBackups Failed");
                    sphereView.showError();
                }
                return;
            }
            case 12: {
                SkillLevelPresenterImpl presenter = (SkillLevelPresenterImpl) target;
                Task task = (Task) argument;
                SkillLevelView2 skillLevelView = (SkillLevelView2) view;
                presenter.getClass();
                // Result handling lives in a static helper that takes the view and the finished
                // task.
                SkillLevelPresenterImpl.showResult(skillLevelView, task);
                return;
            }
            case 13: {
                DravoVioPresenter presenter = (DravoVioPresenter) target;
                Task task = (Task) argument;
                DravoVioView trackView = (DravoVioView) view;
                presenter.getClass();
                // switchOn picks the dialog; otherwise only the loading indicator is hidden. The
                // skill details below are filled in either way.
                if (((DravoVioPresenter.SkillState) task.getResult()).switchOn) {
                    trackView.showDialog();
                } else {
                    trackView.hideLoading();
                }
                AbstractModel model = presenter.skill;
                if (model != null) {
                    String description = model.get(DravoVio.DESCRIPTION);
                    // The raw description is resolved through the skill store before display,
                    // while title, image, big image and colour come straight from the model.
                    String text = presenter.skillStore.resolve(description);
                    trackView.navigateTo(presenter.skill.getTitle());
                    trackView.openUrl(presenter.skill.getImage());
                    trackView.showMessage(text);
                    trackView.showTitledDialog(presenter.skill.getBigImage(), presenter.skill.getColor());
                }
                return;
            }
            case 14: {
                Task task = (Task) target;
                Tab tab = (Tab) argument;
                TabsView tabsView = (TabsView) view;
                // A true result clears the tab's badge and false leaves it; a null result throws
                // on unboxing.
                if ((Boolean) task.getResult()) {
                    tabsView.setTabBadge(tab, false);
                }
                return;
            }
            default: {
                TabsPresenter presenter = (TabsPresenter) target;
                Task task = (Task) argument;
                TabsView tabsView = (TabsView) view;
                List<Tab> tabs = presenter.tabs;
                Map map = (Map) task.getResult();
                tabsView.showTabs(tabs);
                // Tabs are shown first and the bar is then hidden when there is at most one. For
                // example, a single tab is set and then hidden.
                if (presenter.tabs.size() <= 1) {
                    tabsView.hideTabs();
                }
                return;
            }
        }
    }

    @Override
    public final Object execute() {
        EventStore eventStore = (EventStore) this.target;
        Iterable events = (Iterable) this.argument;
        eventStore.recordSuccess(events);
        return null;
    }

    /**
     * Kind 7 ignores the notification and dispatches a deeplink action for the item. Kind 10
     * compares the stored and new optionals. Any other kind hands the purchase string (a product
     * id) to the plan listener.
     */
    @Override
    public final void accept(Object input) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 7: {
                BasePresenter presenter = (LorviTroPresenter) target;
                LorviTroItem item = (LorviTroItem) argument;
                NotificationEvent event = (NotificationEvent) input;
                presenter.getClass();
                // The notification is ignored; a TaggedCallback with tag 2 wrapping the item is
                // dispatched through the presenter.
                presenter.dispatch(new TaggedCallback(item, 2));
                return;
            }
            case 10: {
                SettingsScreenPresenterImpl presenter = (SettingsScreenPresenterImpl) target;
                ValueHolder source = (ValueHolder) argument;
                Optional optional = (Optional) input;
                presenter.getClass();
                Optional current = (Optional) source.get();
                // Acts only when the stored and new optionals are both present. A null or empty
                // stored value, or an empty new one, does nothing, and the new optional itself
                // must be non-null.
                if (current != null && current.isPresent() && optional.isPresent()) {
                    Analytics.EventProperties properties = new Analytics.EventProperties("Id", "Facebook");
                    // The click is tracked with fixed properties before the view action carrying
                    // both optionals is dispatched.
                    presenter.analytics.track("Setting Clicked", properties);
                    presenter.dispatch(new TwoStringViewAction(current, optional, 1));
                }
                return;
            }
            default: {
                FullSphereDialogFragment.PurchaseListener purchaseListener = (FullSphereDialogFragment.PurchaseListener) target;
                String value = (String) input;
                // The consumed String goes straight to onPlanSelected; the argument field is not
                // read here.
                purchaseListener.onPlanSelected(value);
                return;
            }
        }
    }

    /**
     * Kinds 18 to 22 hand target, argument and listener to static handlers. Kind 26 reports the
     * playback error. Kinds 25, 27, 28 and any other kind only require the listener to be a
     * non-null Player.Listener.
     */
    @Override
    public final void invoke(Object listener) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 18:
                com.applovin.exoplayer2.a.a_2.K((com.applovin.exoplayer2.a.b_2.a_2) target, (Exception) argument,
                        (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 19:
                com.applovin.exoplayer2.a.a_2.d0((com.applovin.exoplayer2.a.b_2.a_2) target,
                        (com.applovin.exoplayer2.g.a_2) argument, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 20:
                com.applovin.exoplayer2.a.a_2.k((com.applovin.exoplayer2.a.b_2.a_2) target, (am_2) argument,
                        (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 21:
                com.applovin.exoplayer2.a.a_2.u((com.applovin.exoplayer2.a.b_2.a_2) target, (an_2.a_2) argument,
                        (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 22:
                com.applovin.exoplayer2.a.a_2.h0((com.applovin.exoplayer2.a.b_2.a_2) target,
                        (com.applovin.exoplayer2.h.m_2) argument, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 25: {
                ((Player.Listener) listener).getClass();
                return;
            }
            case 26: {
                PlaybackException error = (PlaybackException) argument;
                ((Player.Listener) listener).onPlayerError(error);
                return;
            }
            case 27: {
                ((Player.Listener) listener).getClass();
                return;
            }
            case 28: {
                ((Player.Listener) listener).getClass();
                return;
            }
            default: {
                ((Player.Listener) listener).getClass();
                return;
            }
        }
    }

    @Override
    public final Object onResult(Object input) {
        // The consumed event is discarded, and the two captured lists become a PendingItems value:
        // first the ArrayList target, then the List argument.
        ArrayList first = (ArrayList) this.target;
        List second = (List) this.argument;
        NotificationEvent event = (NotificationEvent) input;
        return new PendingState.PendingItems(first, second);
    }
}
