/*
 * Bundles many small callbacks into one class. Target holds the single captured object, and kind
 * picks the branch in accept, run and transform, while apply ignores kind. Callers must pair a
 * kind with the interface they call through, since an unlisted kind falls into that method's
 * default branch and casts target to its type. GenericSharePresenter uses kind 0 as a view action
 * to show ShareData on a ShareView. Most accept branches react to a result or an error by calling
 * Ln or posting a view action. Run branches update a view, and transform branches map or validate
 * a value and may start further tasks.
 */
package app.share2;

import actions.SkillTrackSyncFunction;
import app.callbacks4.JournalActionHandler;

import analytics.Analytics;

import backup.BackupResult;

import app.ritual.bubble.RitualBubbleCallback;
import app.ritual.bubble.RitualBubblePresenterImpl;
import app.ritual.bubble.RitualBubbleView;

import callbacks.Consumer2;
import callbacks.ResultListener;
import kotlin.Unit;

import app.today.model.CustomCardItem;
import app.today.model.JourneyItem;

import app.challenge5.ChallengeListPresenter;

import app.challenge6.AlnoTraPresenter;
import app.challenge6.ContinueOnboardingCallback;

import challenge.model.ChallengeList;

import co.sylavik.shared.Hints;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.manager.ScriptException;
import co.sylavik.shared.util.RuntimeAssert;

import app.config4.RemoteConfigStore;

import app.today2.DispatchConsumer;

import app.sync7.DravoVioSyncScheduler;
import app.sync7.SyncAllContentUseCase;
import app.sync7.SyncConfig;

import app.habit.create.CreateHabitPresenter;

import app.deeplink.share.DeepLinkHandlerPresenter;

import app.cyvonia.ActionDispatcher;

import app.editorial.EditorialCardItem;
import app.editorial.EditorialSection;


import home.items.DailyPledgeItem;

import filestore.FileStore;

import java.util.function.Function;

import app.habit.presenter.HabitPresenter;

import app.agenda.MultiActionHandler;

import app.home.HomeView;

import app.screen.ContentView;
import app.screen.InterstitialPresenter;

import home.items.ItemFactory;

import journey.progress.JourneyProgressPresenter;

import logging.LazyUtils;

import loaders.CircleLoader;

import app.dailycheck.BackupManagerImpl;

import app.alnotra.ResultMapper;

import mvp.BasePresenter;
import mvp.View2;

import app.dispatch2.LorviTroPresenter;
import app.dispatch2.LorviTroView;

import pledge.DailyPledgeInfo;

import app.tabs.ConditionPredicate;

import backup.restore.RestoreTarget;

import ritualitems.HabitStepState;

import ritual2.AlneVelImpl;
import ritual2.RitualView;

import skilltracks.DravoVioUpdater;

import text.StringUtils;
import app.callbacks.Strings;

import app.tabs4.MultiTaskHandler;
import app.tabs4.SettingsHandler;
import app.tabs4.TabsCallbacks;
import app.tabs4.TopBarPresenterImpl;
import app.tabs4.TopBarView;

import tasks.Task;

import app.today5.RitualBubbleBundle;
import app.today5.RitualBubbleLoader;

import app.shake.CommonUtils;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

public final class ShareTaskCallback implements BasePresenter.ViewAction, Consumer2, ResultListener, Function {
    public final int kind;
    public final Object target;

    public ShareTaskCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object exc) {
        int i = this.kind;
        Object obj = this.target;
        // In accept, the parameter holds an error or a result depending on kind.
        switch (i) {
            case 2:
                // The argument is ignored; a registered progress listener is told of the
                // cancellation, and with no listener nothing happens.
                SyncAllContentUseCase syncAllContentUseCase = (SyncAllContentUseCase) obj;
                SyncAllContentUseCase.ProgressListener progressListener = syncAllContentUseCase.listener;
                if (progressListener != null) {
                    progressListener.onCancelled();
                    return;
                }
                return;
            case 3:
                DravoVioSyncScheduler dravoVioSyncScheduler = (DravoVioSyncScheduler) obj;
                Boolean bool = (Boolean) exc;
                dravoVioSyncScheduler.getClass();
                // On true every content use case gets a content update and the current track a
                // full sync. A false result does nothing, and a null one throws when unboxed.
                if (bool.booleanValue()) {
                    SyncConfig syncConfig = dravoVioSyncScheduler.syncConfig;
                    syncConfig.contentRepository.useCases.forEach(new DispatchConsumer(syncConfig, 13));
                    dravoVioSyncScheduler.scheduleFullDravoVioSync2(dravoVioSyncScheduler.superPowerStore.getCurrentDravoVioId());
                    return;
                }
                return;
            case 4:
                SkillLevel skillLevel = (SkillLevel) obj;
                // The argument must be an Exception, which is passed to Ln.e with the skill
                // level's uid in the message.
                Ln.e("VideoStreamPreloader", (Exception) exc, "Cannot get signed stream urls for skillLevel id: " + skillLevel.getUid());
                return;
            case 7:
                // The error goes to RuntimeAssert.crashInDebug, with the target appended to the
                // message.
                RuntimeAssert.crashInDebug((Exception) exc, Strings.concat("Error posting side effect: ", obj));
                return;
            case 10:
                ChallengeListPresenter challengeListPresenter = (ChallengeListPresenter) obj;
                // Despite the parameter name, this branch receives the loaded ChallengeList and
                // passes it to the view through ActionDispatcher kind 15.
                ChallengeList challengeList = (ChallengeList) exc;
                challengeListPresenter.getClass();
                challengeListPresenter.runOnView(new ActionDispatcher(challengeList, 15));
                return;
            case 11:
                AlnoTraPresenter alnoTraPresenter = (AlnoTraPresenter) obj;
                alnoTraPresenter.getClass();
                // The argument is ignored, and the view is told to continue onboarding.
                alnoTraPresenter.runOnView(new ContinueOnboardingCallback(alnoTraPresenter));
                return;
            case 13:
                DeepLinkHandlerPresenter deepLinkHandlerPresenter = (DeepLinkHandlerPresenter) obj;
                deepLinkHandlerPresenter.getClass();
                // The argument is ignored, and the view runs JournalActionHandler kind 14.
                deepLinkHandlerPresenter.runOnView(new JournalActionHandler(14));
                return;
            case 15:
                JourneyProgressPresenter journeyProgressPresenter = (JourneyProgressPresenter) obj;
                Exception exc5 = (Exception) exc;
                journeyProgressPresenter.getClass();
                // Only the exception's toString reaches Ln.e, and then the view runs
                // JournalActionHandler kind 22.
                Ln.e("DravoVioContentPresenter", "Loading data failed. Exception: " + exc5.toString());
                journeyProgressPresenter.runOnView(new JournalActionHandler(22));
                return;
            case 25:
                TopBarPresenterImpl topBarPresenter2 = (TopBarPresenterImpl) obj;
                Optional optional = (Optional) exc;
                topBarPresenter2.getClass();
                // A present tab posts TabsCallbacks for the presenter; an empty Optional posts
                // MultiTaskHandler kind 0 instead.
                if (optional.isPresent()) {
                    Tab tab = (Tab) optional.get();
                    topBarPresenter2.getClass();
                    topBarPresenter2.runOnView(new TabsCallbacks(topBarPresenter2));
                    return;
                }
                topBarPresenter2.getClass();
                topBarPresenter2.runOnView(new MultiTaskHandler(0));
                return;
            default:
                // Any kind not listed above lands here and casts target to HabitPresenter.
                HabitPresenter habitPresenter = (HabitPresenter) obj;
                habitPresenter.getClass();
                habitPresenter.runOnView(new SettingsHandler(1));
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // The target must be a RemoteConfigStore.ScriptName, and the argument a Throwable.
        RemoteConfigStore.ScriptName scriptName = (RemoteConfigStore.ScriptName) this.target;
        Throwable th2 = (Throwable) obj;
        String format = String.format("Failed to execute scriptName=[%1s], error=[%2s]", scriptName.scriptName, th2.getMessage());
        Ln.wtf("WelcomeHeaderScriptExecutor", th2, format);
        // Always throws, wrapping the error in ScriptException with the same message, so apply
        // never returns a value.
        throw new ScriptException(format, th2);
    }

    @Override
    public final void run(View2 obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // Kind 0 is what GenericSharePresenter posts when the chosen option has deep link
                // support.
                ShareData shareData = (ShareData) obj2;
                ((ShareView) obj).showShareData(shareData);
                return;
            case 8:
                // The ritual is shown first, and RITUAL_START is then tracked against the screen
                // name and the ritual.
                AlneVelImpl alneVelImpl = (AlneVelImpl) obj2;
                ((RitualView) obj).showRitualWithTitle(alneVelImpl.ritual, alneVelImpl.ritualUid);
                Analytics.trackAction(alneVelImpl.getScreenName(), null, alneVelImpl.ritual, ActionType.RITUAL_START);
                return;
            case 9:
                // Shows the current item with the cached items, then tracks RITUAL_START for the
                // current item.
                InterstitialPresenter interstitialPresenter = (InterstitialPresenter) obj2;
                ((ContentView) obj).showItemDetail(interstitialPresenter.currentItem, interstitialPresenter.cachedItems);
                Analytics.trackAction(interstitialPresenter.getScreenName(), null, interstitialPresenter.currentItem, ActionType.RITUAL_START);
                return;
            case 14:
                RitualBubblePresenterImpl ritualBubblePresenterImpl = (RitualBubblePresenterImpl) obj2;
                RitualBubbleView view = (RitualBubbleView) obj;
                // A timed offer hint wins: the tap is tracked and loading starts in the background
                // through CircleLoader kind 22, whose outcome goes to RitualBubbleCallback kind 2.
                // Otherwise the ritual_bubble_show_details_on_tap flag hides the bubble, and
                // without that flag the ritual screen opens. Each path tracks its own event first.
                if (ritualBubblePresenterImpl.hints.hasHint(Hints.Type.TIMED_OFFER)) {
                    ritualBubblePresenterImpl.analytics.trackNamedEvent("Offer Bubble Tap");
                    Task.callInBackground(new CircleLoader(ritualBubblePresenterImpl, 22)).handle(new RitualBubbleCallback(ritualBubblePresenterImpl, 2));
                    return;
                } else if (ritualBubblePresenterImpl.feature.evaluateFlag("ritual_bubble_show_details_on_tap")) {
                    ritualBubblePresenterImpl.analytics.trackEventLogged("Ritual Bubble Tap", new Analytics.EventProperties("Type", "Ritual Details"));
                    view.hideBubble();
                    return;
                } else {
                    ritualBubblePresenterImpl.analytics.trackEventLogged("Ritual Bubble Tap", new Analytics.EventProperties("Type", "Play Ritual"));
                    view.openRitualScreen();
                    return;
                }
            case 16:
                CustomCardItem customCardItem = (CustomCardItem) obj2;
                HomeView homeView = (HomeView) obj;
                String uid = customCardItem.getUid();
                // The card's deeplink is validated before the view shows the uid.
                LazyUtils.validate(customCardItem.customCard.deeplink);
                homeView.showName(uid);
                return;
            case 17:
                EditorialSection editorialSection = (EditorialSection) obj2;
                ((HomeView) obj).showSubject(editorialSection.ctaColor);
                return;
            case 18:
                ((HomeView) obj).showPlaceholder();
                return;
            case 19:
                Boolean bool = (Boolean) obj2;
                HomeView homeView2 = (HomeView) obj;
                // True shows a close control and false a back control; a null Boolean throws on
                // unboxing.
                if (bool.booleanValue()) {
                    homeView2.showClose();
                    return;
                } else {
                    homeView2.showBack();
                    return;
                }
            case 20:
                JourneyItem journeyItem = (JourneyItem) obj2;
                ((HomeView) obj).showHeaderItem(journeyItem);
                return;
            case 21:
                EditorialCardItem editorialCardItem = (EditorialCardItem) obj2;
                ((HomeView) obj).showLink(editorialCardItem.dravoVioId);
                return;
            case 26:
                ((TopBarView) obj).showProfileIcon();
                return;
            case 28:
                LorviTroPresenter lorviTroPresenter = (LorviTroPresenter) obj2;
                LorviTroView lorviTroView = (LorviTroView) obj;
                // currentIndex must lie within habits, or get throws IndexOutOfBoundsException.
                // For example, index 2 with 5 habits gives HabitStepState(2, 5, habit, ritual).
                Habit habit = lorviTroPresenter.habits.get(lorviTroPresenter.currentIndex).getHabit();
                Ritual ritual = lorviTroPresenter.user;
                int i2 = lorviTroPresenter.currentIndex;
                int size = lorviTroPresenter.habits.size();
                HabitStepState habitPositionInfo = new HabitStepState(i2, size, habit, ritual);
                // The position info is mapped through habitProgress and shown with false as the
                // second argument.
                lorviTroView.showRitualItems(lorviTroPresenter.habitProgress.map(habitPositionInfo), false);
                return;
            default:
                // Any other kind expects a LorviTroState target and a LorviTroView.
                LorviTroState ritualState = (LorviTroState) obj2;
                ((LorviTroView) obj).showStepInfo(ritualState.getRitualIdentifier());
                return;
        }
    }

    @Override
    public final Object transform(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 1:
                DravoVioUpdater dravoVioUpdater = (DravoVioUpdater) obj2;
                Collection collection = (List) obj;
                // Only a null check on the updater.
                dravoVioUpdater.getClass();
                // Only skill tracks stored older than the remote copy (ConditionPredicate kind 11)
                // are synced. All of them are then started together through Task.whenAll.
                List list2 = (List) android.support.v4.media.SharedHelpers.extractFields(6, collection.stream().filter(new ConditionPredicate(dravoVioUpdater.syncer, 11)))
                        .collect(Collectors.toList());
                Ln.d("SyncSkillTracksAfterContentUpdateUseCase", "Found Skill Tracks to update: %s", list2);
                // The returned task combines one sync task per selected track through
                // Task.whenAll.
                return Task.whenAll((List<Task>) list2.stream().map(new SkillTrackSyncFunction(dravoVioUpdater, 5)).collect(Collectors.toList()));
            case 5:
                BackupManagerImpl backupManagerImpl = (BackupManagerImpl) obj2;
                // The target supplies the preferences and file store; the argument is the finished
                // BackupResult whose date is recorded.
                BackupResult backupResult = (BackupResult) obj;
                RestoreTarget backupPreferences = backupManagerImpl.preferences;
                FileStore fileStore = backupManagerImpl.storage;
                try {
                    // Local backup files are moved first, and only then are lastBackupDate and
                    // firstBackupPerformed stored and the event tracked.
                    Ln.i("AbstractBackupManager", "cleanLocally");
                    CommonUtils.transferFiles(fileStore, "backup");
                    DateTime backupDate = backupResult.getDate();
                    backupPreferences.backupState.putDateTime("lastBackupDate", backupDate);
                    backupPreferences.backupState.putBoolean("firstBackupPerformed", true);
                    Analytics.track("Backup Performed");
                } catch (Exception e) {
                    // On any failure the transfer is attempted once more before the exception is
                    // rethrown to the caller.
                    CommonUtils.transferFiles(fileStore, "backup");
                    throw e;
                }
                // Returns Kotlin's Unit, as this step yields no value.
                return Unit.INSTANCE;
            case 6:
                // Ignores its input and returns the captured BackupResult.
                return (BackupResult) obj2;
            case 12:
                CreateHabitPresenter createHabitPresenter = (CreateHabitPresenter) obj2;
                Boolean isConnected = (Boolean) obj;
                createHabitPresenter.getClass();
                // The connection state and the presenter go to MultiActionHandler kind 28, run on
                // the view.
                createHabitPresenter.runOnView(new MultiActionHandler(isConnected, createHabitPresenter, 28));
                return null;
            case 23:
                RitualBubbleLoader ritualBubbleLoader = (RitualBubbleLoader) obj2;
                Optional optional = (Optional) obj;
                ritualBubbleLoader.getClass();
                // An empty Optional passes through. A present pledge item must have non-null media
                // that is an active pledge, or the chain fails with IllegalStateException.
                if (optional.isPresent()) {
                    DailyPledgeInfo dailyPledgeInfo = ((DailyPledgeItem) optional.get()).pledge.getMedia();
                    if (dailyPledgeInfo == null) {
                        throw new IllegalStateException("Daily pledge info model is null");
                    }
                    if (!dailyPledgeInfo.isActivePledge()) {
                        throw new IllegalStateException("Daily pledge is not in the open state");
                    }
                }
                return optional;
            default:
                RitualBubbleBundle ritualBubbleBundle = (RitualBubbleBundle) obj2;
                Optional optional2 = (Optional) obj;
                ItemFactory itemFactory = ritualBubbleBundle.bubbleView;
                // Fails fast if the bundle has no bubbleView, before the Optional is mapped
                // through ResultMapper kind 16; an empty Optional stays empty.
                Objects.requireNonNull(itemFactory);
                return optional2.map(new ResultMapper(itemFactory, 16));
        }
    }
}
