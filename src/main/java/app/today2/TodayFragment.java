package app.today2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.discussion.model.PostModel;
import app.home.HomeView;
import app.home.TodayPresenter;
import app.hometop.HomeTopImageState;
import app.today.adapter.TodayAdapter;
import app.today.model.JourneyItem;
import app.ui.completehabit.CompleteHabitView;
import app.today3.TodayAdapterDataUpdate;
import app.ui.model.CardType;

import camera.MultiTypeHandler;

import challenge.Challenge;

import co.sylavik.app.ui.screen.draridor.DrariDorActivity;
import co.sylavik.app.ui.screen.feed.postdetails.PostDetailsActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.tutorialstep.home.TutorialHomeStepController;
import co.sylavik.app.ui.tutorialstep.home.TutorialTargetViewProvider;
import co.sylavik.app.ui.tutorialstep.home.TutorialViewPositioner;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.ruleengine.data.MelviMexConfig;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.shared.Ln;

import databinding.FragmentTodayBinding;

import home.items.CardData;
import home.items.CurrentRitualItem;
import home.items.DailyCoachingItem;
import home.items.DailyPledgeItem;
import home.items.DataItem;
import home.items.EmptyTodayItem;
import home.items.HomeItem;
import home.items.LifecycleCardItem;
import home.items.MakeMeFabulousItem;
import home.items.RateItem;
import home.items.RitualSummary;
import home.items.SphereSubscribersItem;

import java.util.ArrayList;
import java.util.List;

import journey.JourneyInteractor;

import message.BubbleMessage;
import message.FullScreenMessage;
import message.OverlayMessage;
import message.PrimaryActionMessage;

import org.joda.time.DateTime;

import tasks.Task;

/**
 * The home tab: the today cards in a vertical list. The presenter and the cards adapter come from
 * whoever builds the screen; without them the list stays empty.
 */
public final class TodayFragment extends BaseFragment implements HomeView {
    public static final int DEFAULT_VALUE = 0;
    /** Request code of the screens this tab starts for a result. */
    public static final int REQUEST_CODE = 1701;

    public TodayPresenter presenter;
    public TodayAdapter cardsAdapter;
    public FragmentTodayBinding binding;
    public LinearLayoutManager layoutManager;
    /** The journey state behind the cards; unset until the screen's builder sets it. */
    public JourneyInteractor journeyInteractor;
    /** Set after a login; the next notification event shows the hint again. */
    public boolean loginCompleted;
    /** A refresh request is let through once, then this stays set. */
    public boolean refreshAllowed;
    /** A scroll waiting on the card list, removed with the view. */
    public Runnable scheduledRunnable;
    /** Height of what covers the top of the list, in px. */
    public int topOffset;
    private RecyclerView cardList;
    /** Completes the habits ticked on the cards (the habit completion presenter's view). */
    public CompleteHabitView completeHabitView;
    private app.di3.AppComponent app;

    @Override
    public String getLogTag() {
        return "TodayFragment";
    }

    /** The presenter and the cards adapter come from the activity's graph. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.di3.AppComponentImpl screen = ((ScreenInjector) ComponentLookup.getComponent(getActivity()))
                .createVideoComponent(new MultiTypeHandler(this)).appComponentImpl;
        presenter = screen.homePresenterProvider.get();
        cardsAdapter = screen.newTodayAdapter(presenter);
        app = screen.appComponent;
        completeHabitView = screen.completeHabitViewProvider.get();
        completeHabitView.fragment = this;
        // the tabs refresh the home tab through its presenter (MainTabsHost.refreshRoutines)
        ((MainActivity) getActivity()).navigationRouter.getTabsController().tabCallbacks = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTodayBinding.inflate(inflater, container, false);
        // The card list is the RecyclerView inside the top image wrapper of the layout.
        cardList = binding.topImageWrapper.getRecyclerView();
        layoutManager = new LinearLayoutManager(inflater.getContext());
        cardList.setLayoutManager(layoutManager);
        cardList.setAdapter(cardsAdapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifyActivity();
        presenter.attachView(this);
    }

    /** Each start loads the day's cards again. */
    @Override
    public void onStart() {
        super.onStart();
        presenter.started();
        presenter.showEmpty();
    }

    @Override
    public void onStop() {
        presenter.stopped();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        presenter.detachView(this);
        if (scheduledRunnable != null && cardList != null) {
            cardList.removeCallbacks(scheduledRunnable);
        }
        scheduledRunnable = null;
        cardList = null;
        layoutManager = null;
        binding = null;
        super.onDestroyView();
    }

    public RecyclerView getCardList() {
        return cardList;
    }

    public void requestRefresh() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    /** Looks again for a home tutorial step to show. */
    public void reloadTutorials() {
        if (presenter != null) {
            presenter.sectionPresenter.advanceTutorial(CardType.HOME_SECTION, null, presenter, null);
        }
    }

    /** The main screen's home tutorial controller (the tab host's), which shows the steps' overlays. */
    private TutorialHomeStepController homeTutorial() {
        return ((MainActivity) requireActivity()).navigationRouter.getTabsController().homeTutorialManager;
    }

    /**
     * Shows a tutorial bubble step over the home tab: it becomes the controller's current step (the
     * one its dismissal takes), touches elsewhere are blocked, and the controller's target provider
     * looks for the step's target card in the list; once found, the overlay shows the step's bubble
     * by it (TutorialViewPositioner).
     */
    private void showTutorialStep(BubbleMessage step) {
        TutorialHomeStepController tutorial = homeTutorial();
        tutorial.setCurrentStep(step);
        tutorial.addBlockView();
        RecyclerView list = cardList;
        TutorialTargetViewProvider targets = tutorial.getTargetViewProvider();
        targets.getListeners().add(target -> list.post(new TutorialViewPositioner(tutorial, target, step)));
        targets.attach(list, step);
    }

    /** Logs the keys of the cards now on screen. */
    public void trackVisibleCards() {
        if (layoutManager == null || cardsAdapter == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        StringBuilder keys = new StringBuilder();
        for (int i = first; i <= last; i++) {
            CardData item = cardsAdapter.getItem(i);
            if (item != null) {
                keys.append(keys.length() == 0 ? "" : ", ").append(item.getKey());
            }
        }
        Ln.d(getLogTag(), "Visible cards: %s", keys);
    }

    // ------- HomeView -------

    @Override
    public Task showCardList(ArrayList items, int position, HomeTopImageState homeTopImageState) {
        if (cardsAdapter != null) {
            cardsAdapter.adapterData = cardsAdapter.adapterData.applyUpdate(new TodayAdapterDataUpdate.NewItems(new ArrayList<CardData>(items)));
            cardsAdapter.notifyDataSetChanged();
        }
        if (cardList != null && position > 0) {
            cardList.scrollToPosition(position);
        }
        return Task.forResult(null);
    }

    /** Drops one card from the list. */
    private void removeCard(CardData item) {
        if (cardsAdapter != null) {
            List<CardData> items = new ArrayList<>(cardsAdapter.adapterData.getItems());
            if (items.remove(item)) {
                showCardList(new ArrayList(items), 0, null);
            }
        }
    }

    /** Puts a card in place of the one with its key. */
    private void replaceCard(CardData item) {
        if (cardsAdapter != null) {
            List<CardData> items = new ArrayList<>(cardsAdapter.adapterData.getItems());
            int index = items.indexOf(item);
            if (index >= 0) {
                items.set(index, item);
                showCardList(new ArrayList(items), 0, null);
            }
        }
    }

    private void toast(String text) {
        if (getContext() != null && text != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Completes the ritual's habit of that uid today through the habit completion presenter. */
    private void completeHabit(long ritualId, String habitId) {
        Ritual ritual = app.repositoryProvider.getEventRepository().findById(ritualId);
        for (UserHabit userHabit : app.repositoryProvider.getProgressRepository().findByRitual(ritualId)) {
            if (habitId.equals(userHabit.getHabitId())) {
                completeHabitView.presenter.loadRitual(ritual, userHabit, new ArrayList<>(), app.nowSource.now());
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        completeHabitView.handleActivityResult(requestCode, resultCode);
    }

    private void openSkillLevel(co.sylavik.shared.data.SkillLevel skillLevel) {
        if (getContext() != null) {
            startActivity(co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity.createIntent(getContext(), skillLevel));
        }
    }

    private void openRitual(long ritualId) {
        if (getContext() != null) {
            startActivity(DrariDorActivity.createIntent(getContext(), ritualId, false, false));
        }
    }

    @Override public void showName(String str) { toast(str); }
    @Override public void showCode(String str) { toast(str); }
    /** A primary-action tutorial step: the home tab has no view for it (showShapeTutorial hands it here). */
    @Override public void showFilter(PrimaryActionMessage message) { }
    @Override public void hideContent() { showCardList(new ArrayList(), 0, null); }
    @Override public void hideDialog() { presenter.dismissTutorial(); }
    @Override public void showDescription(String str) { toast(str); }
    @Override public void showSavedItem(EmptyTodayItem item) { replaceCard(item); }
    @Override public void hideEditor() { presenter.refresh(); }
    @Override public void showLink(String str) { presenter.deeplinkLauncher.launchDeeplink(str); }
    @Override public void hideIntro() { loginCompleted = false; }
    /** A reminder set from a card: the time it is set for. */
    @Override public void showDate(DateTime dateTime) {
        if (getContext() != null) {
            toast(android.text.format.DateUtils.formatDateTime(getContext(), dateTime.getMillis(),
                    android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_TIME));
        }
    }
    @Override public void showBack() { requestRefresh(); }
    /** A completed tutorial step (the handler's showStep): its overlay goes, if still shown. */
    @Override public void setAction(OverlayMessage message, boolean skipped) { homeTutorial().dismissStep(message); }
    // Nothing calls showCelebration, hideHeaderItem or showRetry, and the tab has no view for the
    // floating asset (showWelcome/hideWelcome), the rate card's back (hideBack), the rituals
    // section's ready state (showReady) or showDone: they show nothing.
    @Override public void showCelebration() { }
    /**
     * The rituals section's create button, a ritual may be created (openDetails): the host opens ritual
     * creation (MainView.closeDrawer, whose result refreshes the rituals).
     */
    @Override public void showClose() {
        if (getActivity() instanceof app.ui.callbacks2.MainView) {
            ((app.ui.callbacks2.MainView) getActivity()).closeDrawer();
        }
    }
    @Override public void showBannerItem(SphereSubscribersItem item) { replaceCard(item); }
    @Override public void showMessage(String str) { toast(str); }
    @Override public void showChoice(BubbleMessage message) { showTutorialStep(message); }
    @Override public void showIntro() { loginCompleted = true; }
    @Override public void showDialog() { presenter.openDetails(); }
    @Override public void showNote(String str) { toast(str); }
    /** The top card's positive action (hideMelviMex shows it when it has a deeplink): its deeplink opens. */
    @Override public void showCard(MelviMexConfig config) { presenter.deeplinkLauncher.launchDeeplink(config.getPositiveActionDeeplink()); }
    /** A journey item of the plan tapped (after onPlanItemClicked): its skill level opens. */
    @Override public void showHeaderItem(JourneyItem item) { openSkillLevel(item.journeyCard); }
    // Nothing calls showTrailer, setProgram or showTitle: they show nothing.
    @Override public void showTrailer(Challenge challenge) { }
    /** An editorial card's or section's deeplink (handleEditorialCard, showPlanItem): it opens. */
    @Override public void showSubject(String deeplink) { presenter.deeplinkLauncher.launchDeeplink(deeplink); }
    @Override public Task<Void> loadDetails(String str) { return presenter.deleteItem(str); }
    @Override public void showItem(DataItem item) { replaceCard(item); }
    @Override public void showDone() { }
    @Override public void showEditor() { presenter.openDetails(); }
    @Override public void showTag(String str) { toast(str); }
    @Override public void showList() { presenter.showEmpty(); }
    @Override public void showRemovedItem(DataItem item) { removeCard(item); }
    /** A full-screen tutorial message: the home tab has no view for it (showDialog hands it here). */
    @Override public void showOption(FullScreenMessage message) { }
    @Override public void showReminderItem(DailyCoachingItem item) { replaceCard(item); }
    @Override public void showOfferItem(RateItem item) { replaceCard(item); }
    /** A ritual summary's stats (after showStatsDetail's tutorial step): its ritual opens. */
    @Override public void showStatItem(RitualSummary summary) { openRitual(summary.getSource().getId()); }
    @Override public void showFabulousItem(MakeMeFabulousItem item) { removeCard(item); }
    @Override public void showProgram(Skill skill) { toast(skill.getTitle()); }
    @Override public void updateItem(DataItem item) { replaceCard(item); }
    /** A ritual card without habits opens its ritual, offering to add a to-do habit where the ritual allows it. */
    @Override public void updateTimestamp(Long ritualId, boolean showAddTodoHabit) {
        if (getContext() != null) {
            startActivity(DrariDorActivity.createIntent(getContext(), ritualId, showAddTodoHabit, false));
        }
    }
    @Override public void showSource(HomeTopImageState state) { topOffset = 0; }
    @Override public void hideHeaderItem(JourneyItem item) { }
    @Override public void showPlaceholder() { presenter.showEmpty(); }
    @Override public void showReady() { }
    /** A habit ticked on a ritual card (the ritual's id, the habit's uid, colour and place): it is done now. */
    @Override public void showEvent(Long id, String habitId, String color, int position) { completeHabit(id, habitId); }
    /** A congrat scene (a tutorial step's screen): the congrat screen shows it. */
    @Override public void showScreen(Screen screen) { completeHabitView.showScreen(screen); }
    @Override public void showTutorial() { reloadTutorials(); }
    /** A post whose details have loaded (hideSkill loads them): its details screen opens. */
    @Override public void showSkill(PostModel post) { startActivity(PostDetailsActivity.IntentFactory.createIntent(requireActivity(), post, false, false)); }
    @Override public void setProgram(Skill skill, boolean enabled) { }
    /** The top card's negative action (showMelviMex shows it when it has a deeplink): its deeplink opens. */
    @Override public void showFlatItem(MelviMexConfig config) { presenter.deeplinkLauncher.launchDeeplink(config.getNegativeActionDeeplink()); }
    @Override public void showSkillItem(PostModel post) { presenter.hideSkill(post); }
    @Override public void hideSkillItem(PostModel post) { presenter.hideSkill(post); }
    @Override public void showWelcome() { }
    /** A content card tapped (showSummary): its skill level opens. */
    @Override public void showSummaryItem(HomeItem item) { openSkillLevel(item.skillLevel); }
    @Override public void showResultItem(LifecycleCardItem item) { removeCard(item); }
    @Override public void hideWelcome() { }
    @Override public void showId(Long id) { openRitual(id); }
    @Override public void showEmpty() { showCardList(new ArrayList(), 0, null); }
    @Override public void reload() { presenter.showEmpty(); }
    @Override public void showPair(String first, String second) { toast(first + " " + second); }
    @Override public void showTitle(String str) { }
    @Override public void showGroup(DailyPledgeItem item) { replaceCard(item); }
    @Override public void showSubtitle(String str) { toast(str); }
    @Override public void openItem(CurrentRitualItem item) { openRitual(item.source.getId()); }
    @Override public void hideBack() { }
    @Override public void showRetry() { }
}
