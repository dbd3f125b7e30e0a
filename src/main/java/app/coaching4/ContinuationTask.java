/*
 * Bundles several unrelated callbacks into one class that stores five untyped slots, and each
 * interface method casts those slots to its own layout. The constructor used therefore has to
 * match the method that will be called: the mode-4 constructor fits apply, the mode-1 constructor
 * fits accept, and the general constructor fits run and then. apply runs a rule script that fills
 * a congratulation Screen. run updates a coaching or ritual view. accept decides whether a
 * tutorial overlay step is scheduled. then turns installation ID and token tasks into a
 * remote-config fetch result. Only run reads mode; the other methods ignore it.
 */
package app.coaching4;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.context.RitualActionContext;
import co.sylavik.shared.ruleengine.context.RitualCongratBuilderContext;
import co.sylavik.shared.ruleengine.context.RitualContext;
import co.sylavik.shared.ruleengine.data.congrat.DynamicScene;
import co.sylavik.shared.ruleengine.data.congrat.Scene;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.ruleengine.data.congrat.ShareQuoteScene;
import co.sylavik.shared.util.Action;
import co.sylavik.shared.util.ImmutablePair;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.b_2;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Executor;

import org.joda.time.DateTime;

import campaign.CampaignTask;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import content2.RitualCongratContentManager;
import coaching.CoachingPresenterBase;
import callbacks.Consumer2;
import com.google.firebase.installations.InstallationTokenResult;
import message.OverlayMessage;
import app.ui.model.TutorialScreen;
import app.random.JsonParams;
import app.lorvitro.LorviTroSnapshot;
import mvp.BasePresenter;
import mvp.View2;
import app.ritual6.AlneVel;
import app.ritual6.RitualView;
import tasks.ValueHolder;
import text.StringUtils;
import timing.DateTimeOverride;
import app.tutorial.shape.TutorialStepHandler;
import app.tutorial.shape.TutorialStepListener;
import app.videocontent.BaseVideoContent;

public final class ContinuationTask implements BasePresenter.ViewAction, Consumer2, CampaignTask, Continuation {
    // selects which behaviour handleResult runs
    public final int mode;
    /**
     * The slots have no fixed meaning; each method casts them to its own types, and a mismatch
     * fails with ClassCastException.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object fifth;
    public final Object fourth;

    /**
     * Arguments map in order to primary, secondary, tertiary, fourth and fifth, with the mode
     * passed last; run and then read this layout.
     */
    public ContinuationTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.mode = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    /**
     * Builds a Screen for the snapshot's habit, runs the script held in tertiary against it,
     * replaces the challenge-picture placeholder in the scenes the script added, and returns the
     * screen, or null if it has no scenes.
     */
    @Override
    public final Object apply() {
        RitualCongratContentManager ritualCongratContentManager = (RitualCongratContentManager) this.primary;
        LorviTroSnapshot lorviTroSnapshot = (LorviTroSnapshot) this.secondary;
        Ritual ritual = (Ritual) this.fourth;
        DateTime dateTime = (DateTime) this.fifth;
        Object obj = this.tertiary;
        List list = RitualCongratContentManager.HIDDEN_ASSET_IDS;
        // Throws a NullPointerException here if primary holds no manager.
        ritualCongratContentManager.getClass();
        Screen screen = new Screen(lorviTroSnapshot.habitId);
        RitualActionContext ritualActionContext = new RitualActionContext(lorviTroSnapshot);
        RitualContext create = RitualContext.create(ritual, dateTime, ritualCongratContentManager.ritualRepository, ritualCongratContentManager.ritualStore, ritualCongratContentManager.tabStore, ritualCongratContentManager.eventSource, ritualCongratContentManager.clock);
        RitualCongratBuilderContext ritualCongratBuilderContext = new RitualCongratBuilderContext(create, ritualCongratContentManager.ritualRepository.getReviewRepository());
        String str = (String) obj;
        TriggeredEvent triggeredEvent = TriggeredEvent.BLANK;
        // These five objects reach the script under these keys; triggeredEvent is always BLANK on
        // this path.
        HashMap hashMap = new HashMap();
        hashMap.put("triggeredEvent", triggeredEvent);
        hashMap.put("screen", screen);
        hashMap.put("action", ritualActionContext);
        hashMap.put("ritual", create);
        hashMap.put("builder", ritualCongratBuilderContext);
        JsonParams jsonParams = new JsonParams(hashMap);
        // The rule context is pinned to the dateTime in fifth, so the script sees that time rather
        // than the current one.
        RuleContext ruleContext = ritualCongratContentManager.triggerSource.withDateTime(new DateTimeOverride(dateTime));
        ritualCongratContentManager.ruleEngine.executeScript(str, jsonParams, ruleContext);
        // Only DynamicScene icon paths and ShareQuoteScene image paths are rewritten; other scene
        // types pass through unchanged.
        for (Scene scene : screen.getScenes()) {
            boolean contains;
            ChallengePictureProvider challengePictureProvider = ritualCongratContentManager.pictureConfig;
            if (scene instanceof DynamicScene) {
                DynamicScene dynamicScene = (DynamicScene) scene;
                String iconPath = dynamicScene.getIconPath();
                contains = iconPath.contains("{{CHALLENGE_PICTURE}}");
                if (contains) {
                    // replace swaps every occurrence; for example "img/{{CHALLENGE_PICTURE}}"
                    // becomes "img/" followed by the provider's current URL.
                    iconPath = iconPath.replace("{{CHALLENGE_PICTURE}}", challengePictureProvider.getCurrentUrl());
                }
                dynamicScene.setIconPath(iconPath);
            } else if (scene instanceof ShareQuoteScene) {
                ShareQuoteScene shareQuoteScene = (ShareQuoteScene) scene;
                String imagePath = shareQuoteScene.getImagePath();
                contains = imagePath.contains("{{CHALLENGE_PICTURE}}");
                if (contains) {
                    imagePath = imagePath.replace("{{CHALLENGE_PICTURE}}", challengePictureProvider.getCurrentUrl());
                }
                shareQuoteScene.setImagePath(imagePath);
            }
        }
        // An empty screen is logged and turned into null, so callers of apply must handle a null
        // result; validate runs only on screens that have scenes.
        if (screen.getScenes().size() == 0) {
            Ln.wtf("RitualCongratContentManager", "Screen contains no scene");
            screen = null;
        } else {
            screen.validate();
        }
        return screen;
    }

    @Override
    public final void run(View2 view) {
        Object obj = this.fifth;
        Object obj2 = this.fourth;
        Object obj3 = this.tertiary;
        Object obj4 = this.secondary;
        Object obj5 = this.primary;
        // Mode 0 shows coaching entry details, and every other mode value takes the ritual branch
        // below.
        switch (this.mode) {
            case 0:
                CoachingPresenterImpl coachingPresenter2 = (CoachingPresenterImpl) obj5;
                ImmutablePair immutablePair = (ImmutablePair) obj4;
                String str = (String) obj3;
                CoachingPresenterBase.CoachingTrigger coachingTrigger = (CoachingPresenterBase.CoachingTrigger) obj2;
                CoachingContext coachingContext = (CoachingContext) obj;
                CoachingView coachingView = (CoachingView) view;
                coachingPresenter2.getClass();
                // The pair's first value is the entry and its second is the video content; the
                // has-URL flag is true only when the entry's content URL is non-empty.
                GarviDexEntry garviDexEntry = (GarviDexEntry) immutablePair.first;
                coachingView.showEntryDetails((BaseVideoContent) immutablePair.second, StringUtils.isNotEmpty(garviDexEntry.getContentUrl()), str, coachingTrigger);
                // The completion is logged as a SERIES type with the trigger's label and the
                // context from fifth.
                coachingPresenter2.eventLogger.trackCompletion(1, garviDexEntry.getUid(), garviDexEntry.getSubtitle(), DailyCoachingType.SERIES, coachingTrigger.label, coachingContext);
                return;
            default:
                AlneVel alneVel = (AlneVel) obj5;
                ValueHolder taskCompletionSource2 = (ValueHolder) obj4;
                ValueHolder taskCompletionSource22 = (ValueHolder) obj3;
                ValueHolder taskCompletionSource23 = (ValueHolder) obj2;
                ValueHolder taskCompletionSource24 = (ValueHolder) obj;
                RitualView ritualView = (RitualView) view;
                alneVel.getClass();
                // The holders are checked in priority order: a track id in secondary wins, and
                // only when it is null is the goal in tertiary considered.
                if (taskCompletionSource2.get() != null) {
                    // The completed-track flag is cleared for that id before the view shows it.
                    alneVel.weeklyChallengeStore.clearShouldShowCompletedTrack((String) taskCompletionSource2.get());
                    ritualView.showDravoVio((String) taskCompletionSource2.get());
                } else if (taskCompletionSource22.get() != null) {
                    // This branch needs fourth to hold a SkillLevel; if it is null, a
                    // NullPointerException follows.
                    String title = ((SkillLevel) taskCompletionSource23.get()).getSkill().getColor();
                    String description = ((SkillLevel) taskCompletionSource23.get()).getSkill().getIcon();
                    // The stored completedGoalId entry is removed whichever message follows.
                    alneVel.weeklyChallengeStore.storage.remove("completedGoalId");
                    if (taskCompletionSource24.get() != null) {
                        LordeRen lordeRen;
                        // A goal value of exactly 1 shows the goal message, and any other value,
                        // such as 3, opens the confirm view with the SkillLevel from fifth.
                        if (((LordeRen) taskCompletionSource22.get()).getValue().intValue() == 1) {
                            lordeRen = (LordeRen) taskCompletionSource22.get();
                            alneVel.notifications.showGoalMessage(lordeRen, alneVel.getScreenName());
                        } else {
                            ritualView.showRitualConfirm((SkillLevel) taskCompletionSource24.get(), description, title);
                        }
                    } else {
                        // If fifth is empty, the error view gets the same two strings that the
                        // confirm view would have received.
                        ritualView.showRitualError(description, title);
                    }
                }
                return;
        }
    }

    /**
     * Schedules the overlay step only when a message is present and its trackingName equals the
     * expected name in tertiary. Objects.equals also matches two nulls. Otherwise the completion
     * runs at once. For example, an empty Optional with a non-null completion invokes it
     * immediately.
     */
    @Override
    public final void accept(Object obj) {
        TutorialStepHandler tutorialStepHandler = (TutorialStepHandler) this.primary;
        String str = (String) this.tertiary;
        Action completion = (Action) this.secondary;
        TutorialScreen screen2 = (TutorialScreen) this.fourth;
        TutorialStepListener tutorialStepListener = (TutorialStepListener) this.fifth;
        Optional optional = (Optional) obj;
        Integer num = TutorialStepHandler.STEP_DELAY_MS;
        tutorialStepHandler.getClass();
        if (optional.isPresent() && Objects.equals(((OverlayMessage) optional.get()).trackingName, str)) {
            if (completion != null) {
                // The completion is held under this screen instead of being run now, so it waits
                // on the scheduled step.
                tutorialStepHandler.pendingTriggers.put(screen2, completion);
            }
            tutorialStepHandler.scheduleStep((OverlayMessage) optional.get(), tutorialStepListener, screen2);
        } else if (completion != null) {
            completion.invoke();
        }
    }

    /**
     * Fails with a client exception if the installation-ID task failed, then does the same for the
     * token task, so an ID failure is the one reported when both fail; only if both succeed does
     * it call the fetch handler.
     */
    @Override
    public final Object then(Task task) {
        b_2 fetchHandler = (b_2) this.primary;
        Task installationIdTask = (Task) this.secondary;
        Task installationTokenTask = (Task) this.tertiary;
        Date date = (Date) this.fourth;
        Map headers = (Map) this.fifth;
        int[] backoffDurations = b_2.j;
        fetchHandler.getClass();
        Task result;
        if (!installationIdTask.isSuccessful()) {
            result = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.",
                    installationIdTask.getException()));
        } else if (!installationTokenTask.isSuccessful()) {
            result = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.",
                    installationTokenTask.getException()));
        } else {
            String installationId = (String) installationIdTask.getResult();
            String token = ((InstallationTokenResult) installationTokenTask.getResult()).getToken();
            try {
                // When the response's a field is non-zero, the response is returned as it stands;
                // when it is zero, its b field is put into the ConfigCacheClient first.
                b_2.a_2 response = fetchHandler.a(installationId, token, date, headers);
                if (response.a != 0) {
                    result = Tasks.forResult(response);
                } else {
                    // writes the fetched payload to the store before completing
                    ConfigCacheClient store = fetchHandler.e;
                    ConfigContainer payload = response.b;
                    store.getClass();
                    // The response completes the task once the store holds the payload; that last
                    // step runs on fetchHandler.c.
                    result = store.put(payload).onSuccessTask(fetchHandler.c, stored -> Tasks.forResult(response));
                }
            } catch (FirebaseRemoteConfigException e) {
                // A FirebaseRemoteConfigException from the call becomes a failed task instead of
                // being thrown out of then.
                result = Tasks.forException(e);
            }
        }
        return result;
    }

    /**
     * Mode 1: the name goes in tertiary and the completion in secondary, matching the casts in
     * accept.
     */
    public ContinuationTask(TutorialStepHandler tutorialStepHandler, String str, Action completion, TutorialScreen screen2, TutorialStepListener tutorialStepListener) {
        this.mode = 1;
        this.primary = tutorialStepHandler;
        this.tertiary = str;
        this.secondary = completion;
        this.fourth = screen2;
        this.fifth = tutorialStepListener;
    }

    /**
     * Mode 4: the script name goes in tertiary, the ritual in fourth and the time in fifth,
     * matching the casts in apply.
     */
    public ContinuationTask(RitualCongratContentManager ritualCongratContentManager, LorviTroSnapshot lorviTroSnapshot, Ritual ritual, DateTime dateTime, String str) {
        this.mode = 4;
        this.primary = ritualCongratContentManager;
        this.secondary = lorviTroSnapshot;
        this.fourth = ritual;
        this.fifth = dateTime;
        this.tertiary = str;
    }
}
