/*
 * Runs one of many unrelated follow-up steps after a task finishes, chosen by the integer kind
 * given with a target object. then() switches on kind, casts target to the type that branch needs,
 * and reads the finished task's result or error. A branch may return a plain value, a follow-up
 * Task or null, and many write into the target's fields, preferences or view instead of returning.
 * Kind 0 filters and maps its list through PredicateDispatcher and FunctionDispatcher. Every
 * Throwable raised in a branch leaves then() unchanged through rethrow, and a kind paired with a
 * target of the wrong type fails with ClassCastException on its first call.
 */
package app.support3;

import app.storage2.UiStorage;
import android.app.Dialog;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.TextView;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.addhabit.AddHabitActivity;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.screen.spherebenefits.SphereBenefitsActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.Product;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.TrainingStepRemoteSource;
import co.sylavik.shared.data.source.remote.model.functionapi.FacebookAttributionInformationJson;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.json.JSONException;

import app.capture.MultiActionCallback;
import analytics.Analytics;
import app.ui.lottie2.CompositionConsumer;
import app.ui.lottie2.LottiePreloadRequest;
import app.ui.lottie2.ErrorForwardingConsumer;
import datasource.RemoteStore;
import auth.AuthDependencies;
import auth.SignOutWork;
import app.tasks2.DispatchCallback;
import app.tasks2.InventoryManager;
import app.tasks2.PrematureCancelWatcher;
import app.ui.callbacks2.MainConsumer;
import challenge.Challenge;
import circle.CircleConfig;
import app.circles.model.CircleOrigin;
import app.circles.sync.SwitchingCircleSource;
import app.coaching.DailyCoachingPresenter;
import coachingactions.CoachingViewAction;
import app.callbacks.CircleComparator;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import app.config4.StepType;
import app.ui.dialogs.AsyncDialog;
import editorial.stacked.EditorialStackedButtonsDataSource;
import events.NotificationEvent;
import app.tortano.CardPresenterHolder;
import app.tortano.AggregatedFeedPresenter;
import app.tortano.TortaNoPresenter;
import app.dispatch.CallbackDispatcher;
import app.inappmessage.BackgroundTask;
import app.circles2.JoinCircleInputFactory;
import app.circles2.JoinCircleUseCase;
import app.circles2.JoinCircleWithOrigin;
import onboarding3.EnergyOnboardingManager;
import app.order.OrderComparator;
import app.post.PostDetailsPresenterImpl;
import profile2.ProfilePresenter;
import habitsource.RemoteHabitSource;
import app.repository.SortComparator;
import results.TaskResultHandler;
import app.ritual4.RitualCallTask;
import app.ritual6.AlneVel;
import app.settings2.DebugSettingsFragment;
import app.dailycheck.SkillManager;
import nortevo.DravoVioComponent;
import app.ui.util.SnackbarUtils;
import app.storage2.AsyncMapStorage;
import app.storage2.AsyncMapStorage;
import app.storage2.BaseStorage;
import app.storage2.UserStorage;
import text.StringUtils;
import app.superpower2.SuperPowerListPresenter;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;

public final class DispatchingCallback implements Continuation {
    /**
     * Final and public, so the branch an instance runs is fixed for its lifetime and cannot be
     * switched after the callback is attached.
     */
    public final int kind;
    /**
     * The object the branch acts on, and its required type depends on kind: kind 12 needs an
     * ArrayList that it appends to and returns, kind 15 a Task whose result it returns, and kind
     * 28 a ValueHolder it sets.
     */
    public final Object target;

    /**
     * kind selects the branch in then(). Any value not listed, including a negative one, falls to
     * the default branch, which treats target as a AlneVel.
     */
    public DispatchingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object then(Task task2) {
        // The single try covers every branch, so checked exceptions thrown directly by kinds 10
        // and 14 (throw task2.getError()) and any runtime failure such as a bad cast leave through
        // rethrow as the same object.
        try {
            switch (this.kind) {
                case 0:
                    {
                        AppDeepLinkProvider deepLinkProvider = (AppDeepLinkProvider) this.target;
                        // The getClass() calls whose result is dropped, here and in later
                        // branches, throw NullPointerException at once when target is null, before
                        // any work is done.
                        deepLinkProvider.getClass();
                        // The result is a List of Optionals: PredicateDispatcher(0) keeps the
                        // present ones and FunctionDispatcher(0) returns each Optional as is, so
                        // flatMap unwraps the first present Uri. Example: [empty, Optional(a),
                        // Optional(b)] gives Optional(a), and a list with no present entry gives
                        // Optional.empty().
                        Optional findFirst = ((List) task2.getResult()).stream().filter(new PredicateDispatcher(0)).findFirst().flatMap(new FunctionDispatcher(0));
                        if (findFirst.isPresent()) {
                            Uri uri = (Uri) findFirst.get();
                            Analytics.EventProperties eventProperties = new Analytics.EventProperties("DeferredDeeplink", uri.toString());
                            // Only a found link is tracked and stored; an empty result returns
                            // without touching analytics or preferences.
                            deepLinkProvider.linkSource.track("Deferred Deeplink Fetched", eventProperties);
                            String deeplink = ((Uri) findFirst.get()).toString();
                            // Stored under the key "deferred" with apply(), which commits to
                            // SharedPreferences asynchronously, so a reader on the next line could
                            // still see the old value.
                            deepLinkProvider.deferredStore.preferences.edit().putString("deferred", deeplink).apply();
                        }
                        return findFirst;
                    }
                case 1:
                    {
                        InventoryManager inventoryManager = (InventoryManager) this.target;
                        // Ignores both result and error of the finished task, so refresh() runs
                        // and its return value continues the chain even after a failure.
                        return inventoryManager.refresh();
                    }
                case 2:
                    {
                        PrematureCancelWatcher prematureCancelWatcher = (PrematureCancelWatcher) this.target;
                        prematureCancelWatcher.getClass();
                        // On failure the error is logged, reported and handed on as a new faulted
                        // Task, so the chain stays faulted without then() itself throwing.
                        if (task2.isFaulted()) {
                            Ln.w("PrematurelyCanceledSubscriptionWatcher", new Exception(task2.getError()), "Failed to get product for `getProductDetails`: %s", task2.getError().getMessage());
                            prematureCancelWatcher.ritualStore.reportFetchFailure(task2.getError(), "PrematurelyCanceledSubscriptionWatcher", "getProductDetails");
                            return Task.forError(task2.getError());
                        }
                        List list = (List) task2.getResult();
                        // An empty list becomes a faulted Task; otherwise only the first Product
                        // is kept and any further entries are dropped, e.g. [p1, p2] gives p1.
                        if (list.isEmpty()) {
                            return Task.forError(new IllegalArgumentException("Cannot get product details, got empty list"));
                        }
                        return Task.forResult((Product) list.get(0));
                    }
                case 3:
                    {
                        AsyncDialog asyncDialog = (AsyncDialog) this.target;
                        Dialog dialog = asyncDialog.loadingDialog;
                        // The loading dialog is dismissed and its field cleared first, so the
                        // field never holds a dismissed dialog; the null check covers a dialog
                        // that was never shown or is already gone.
                        if (dialog != null) {
                            dialog.dismiss();
                            asyncDialog.loadingDialog = null;
                        }
                        asyncDialog.cancel();
                        asyncDialog.dismiss();
                        // The callback receives exactly one of onError or onSuccess, and on the
                        // error path the task's result is not passed on; callback is used without
                        // a null check.
                        boolean faulted = task2.isFaulted();
                        AsyncDialog.Callback callback = asyncDialog.callback;
                        if (faulted) {
                            Ln.e("DownloadDialog", task2.getError(), "Error when downloading");
                            callback.onError();
                        } else {
                            callback.onSuccess(task2.getResult());
                        }
                        return null;
                    }
                case 4:
                    {
                        EnergyOnboardingManager energyOnboardingManager = (EnergyOnboardingManager) this.target;
                        ImmutableList<StepType> stepTypes = EnergyOnboardingManager.ONBOARDING_STEPS;
                        energyOnboardingManager.getClass();
                        Ritual ritual = (Ritual) task2.getResult();
                        // Each reminder listed for the ritual is enabled and then rescheduled; an
                        // empty list changes nothing. listForOwner must return an ArrayList or the
                        // cast fails.
                        for (Reminder reminder : (ArrayList<Reminder>) energyOnboardingManager.journeyRepository.getPreferences()
                                .listForOwner(ritual)) {
                            reminder.setEnabled(Boolean.TRUE);
                            energyOnboardingManager.eventTracker.rescheduleReminder(reminder, ritual);
                        }
                        return null;
                    }
                case 5:
                    {
                        AddHabitActivity addHabitActivity = (AddHabitActivity) this.target;
                        int marker = AddHabitActivity.INIT_MARKER;
                        // -1 equals Activity.RESULT_OK; the task's result is not read.
                        addHabitActivity.setResult(-1);
                        return null;
                    }
                case 6:
                    {
                        OnBoardingActivity onBoardingActivity = (OnBoardingActivity) this.target;
                        int marker = OnBoardingActivity.DEFAULT_VALUE;
                        onBoardingActivity.getClass();
                        ((Optional) task2.getResult()).ifPresent(new MainConsumer(onBoardingActivity, 3));
                        return null;
                    }
                case 7:
                    {
                        DebugSettingsFragment debugSettingsFragment = (DebugSettingsFragment) this.target;
                        int initialValue = DebugSettingsFragment.INITIAL_VALUE;
                        debugSettingsFragment.getClass();
                        // A failure only shows the failure snackbar. On success, every SkillLevel
                        // of every Skill of the returned track is scheduled, then RESULT_OK is set
                        // and the success snackbar shown; e.g. two skills with 3 and 0 levels give
                        // 3 schedule calls.
                        if (task2.isFaulted()) {
                            Ln.e("QaSettingsFragment", task2.getError(), "send all cards failed");
                            SnackbarUtils.showShortSnackbar(debugSettingsFragment.requireActivity(), debugSettingsFragment.getString(R.string.staging_settings_notify_failed));
                        } else {
                            for (Skill skill : (ArrayList<Skill>) debugSettingsFragment.repositoryProvider.getLogger()
                                    .findAllByUid(((DravoVio) task2.getResult()).getUid())) {
                                for (SkillLevel skillLevel : (ArrayList<SkillLevel>) debugSettingsFragment.repositoryProvider.getReviewRepository()
                                        .findAllByHabitId(skill.getUid())) {
                                    debugSettingsFragment.notificationScheduler.scheduleSkillLevel(skillLevel);
                                }
                            }
                            debugSettingsFragment.requireActivity().setResult(-1);
                            SnackbarUtils.showShortSnackbar(debugSettingsFragment.requireActivity(), debugSettingsFragment.getString(R.string.staging_settings_notify_complete));
                        }
                        return null;
                    }
                case 8:
                    {
                        SphereBenefitsActivity.SphereBenefitsFragment sphereBenefitsFragment = (SphereBenefitsActivity.SphereBenefitsFragment) this.target;
                        int zero = SphereBenefitsActivity.SphereBenefitsFragment.DEFAULT_VALUE;
                        sphereBenefitsFragment.getClass();
                        Object[] descriptionArgs = new Object[1];
                        Object[] titleArgs = new Object[1];
                        // The same price string fills the single format argument of both the title
                        // and the description strings, each through its own one-element array.
                        String price = (String) task2.getResult();
                        titleArgs[0] = price;
                        TextView textView = sphereBenefitsFragment.binding.card.upgradeCardTitle;
                        Resources resources = sphereBenefitsFragment.getResources();
                        descriptionArgs[0] = price;
                        textView.setText(resources.getString(R.string.upgrade_to_annual_title, titleArgs));
                        sphereBenefitsFragment.binding.card.upgradeCardDescription.setText(sphereBenefitsFragment.getResources().getString(R.string.upgrade_to_annual_description, descriptionArgs));
                        return null;
                    }
                case 9:
                    {
                        LottiePreloadRequest loader = (LottiePreloadRequest) this.target;
                        loader.getClass();
                        // Outcome goes only to loader.completion, and the branch returns null: a
                        // failed task forwards its error, empty JSON sets an error, and anything
                        // else is parsed.
                        boolean faulted = task2.isFaulted();
                        TaskCompletionSource<LottieComposition> compositionSource = loader.completion;
                        if (faulted) {
                            compositionSource.setError(task2.getError());
                        } else if (StringUtils.isEmpty((CharSequence) task2.getResult())) {
                            compositionSource.setError(new Exception("Lottie json is empty"));
                        } else {
                            String json = (String) task2.getResult();
                            // The loader's url is used as the Lottie cache key, so repeated loads
                            // of one url can share a cached composition.
                            String cacheKey = loader.url;
                            LottieTask<LottieComposition> compositionTask = LottieCompositionFactory.fromJsonString(json, cacheKey);
                            // Fails fast with NullPointerException if completion is null, before
                            // any listener is registered that would write to it.
                            Objects.requireNonNull(compositionSource);
                            // Parse failures are passed to ErrorForwardingConsumer and successful
                            // compositions to CompositionConsumer, which feeds the completion
                            // source.
                            compositionTask.addFailureListener(new ErrorForwardingConsumer(loader, 0));
                            compositionTask.addListener(new CompositionConsumer(compositionSource, 0));
                        }
                        return null;
                    }
                case 10:
                    {
                        RemoteStore remoteStore = (RemoteStore) this.target;
                        remoteStore.getClass();
                        // Only the success path stores anything; every path except a rethrown
                        // error returns NotificationEvent.INSTANCE, so the caller sees the same
                        // value whether attribution was saved or skipped.
                        if (!task2.isFaulted()) {
                            FacebookAttributionInformationJson facebookAttributionInformationJson = (FacebookAttributionInformationJson) task2.getResult();
                            Long adId = facebookAttributionInformationJson.getAdId();
                            UserStorage userStorage = remoteStore.store;
                            userStorage.getClass();
                            // The Long ad id is unboxed here, so a null id throws
                            // NullPointerException and, through the catch, fails the continuation
                            // before any key is written.
                            long longValue = adId;
                            BaseStorage baseStorage = userStorage.preferences;
                            baseStorage.putLong("facebookReferrerAdId", longValue);
                            baseStorage.putString("facebookReferrerObjectiveName", facebookAttributionInformationJson.getAdObjectiveName());
                            baseStorage.putLong("facebookReferrerAdgroupId", Long.valueOf(facebookAttributionInformationJson.getAdgroupId()));
                            baseStorage.putString("facebookReferrerAdgroupName", facebookAttributionInformationJson.getAdgroupName());
                            baseStorage.putLong("facebookReferrerCampaignId", Long.valueOf(facebookAttributionInformationJson.getCampaignId()));
                            baseStorage.putString("facebookReferrerCampaignName", facebookAttributionInformationJson.getCampaignName());
                            baseStorage.putLong("facebookReferrerCampaignGroupId", Long.valueOf(facebookAttributionInformationJson.getCampaignGroupId()));
                            baseStorage.putString("facebookReferrerCampaignGroupName", facebookAttributionInformationJson.getCampaignGroupName());
                            baseStorage.putLong("facebookReferrerAccountId", Long.valueOf(facebookAttributionInformationJson.getAccountId()));
                            baseStorage.putBoolean("facebookReferrerIsInstagram", facebookAttributionInformationJson.isInstagram());
                            baseStorage.putString("facebookReferrerPublisherPlatform", facebookAttributionInformationJson.getPublisherPlatform());
                            // User properties are refreshed only after all eleven keys are
                            // written, so they read the complete set.
                            Analytics.updateUserProperties();
                            return NotificationEvent.INSTANCE;
                        } else if (task2.getError() instanceof JSONException) {
                            Ln.e("DecryptFacebookAttributionUseCase", "Facebook Referrer Data malformed.");
                            return NotificationEvent.INSTANCE;
                        } else if (ApiException.shouldRethrow(task2.getError())) {
                            throw task2.getError();
                        } else {
                            return NotificationEvent.INSTANCE;
                        }
                    }
                case 11:
                    {
                        SwitchingCircleSource switchingCircleSource = (SwitchingCircleSource) this.target;
                        // The source is picked from isRemoteMode() when this runs, not when the
                        // callback was built; the finished task is not read.
                        if (switchingCircleSource.isRemoteMode()) {
                            return switchingCircleSource.remoteSource.fetchAsync();
                        }
                        return switchingCircleSource.localSource.fetchAsync();
                    }
                case 12:
                    {
                        // Appends the result to the target list and returns that same instance.
                        // Example: [a] plus a result [b, c] gives [a, b, c]; an error is logged
                        // and a null result skipped, both leaving the list unchanged.
                        ArrayList results = (ArrayList) this.target;
                        List list = (List) task2.getResult();
                        Exception error = task2.getError();
                        if (error != null) {
                            Ln.e("PendingNotificationRepositoryImpl", "Failed to get local pending notifications with exclusion condition, error: " + error);
                        } else if (list != null) {
                            results.addAll(list);
                        }
                        return results;
                    }
                case 13:
                    {
                        ((TrainingStepRemoteSource) this.target).getClass();
                        // Map values are copied into a new list before sorting, so the map is not
                        // reordered; an empty map gives an empty list.
                        ArrayList arrayList = new ArrayList(((Map) task2.getResult()).values());
                        Collections.sort(arrayList, new SortComparator(5));
                        return arrayList;
                    }
                case 14:
                    {
                        AuthDependencies authDependencies = (AuthDependencies) this.target;
                        authDependencies.getClass();
                        if (task2.isFaulted()) {
                            Exception error = task2.getError();
                            boolean affected = true;
                            // Only an ApiException with status 401 counts as affected. Example:
                            // 401 returns the sign-out task; status 500 or any other exception
                            // type is logged and rethrown.
                            if (!(error instanceof ApiException) || ((ApiException) error).statusCode != 401) {
                                affected = false;
                            }
                            if (affected) {
                                Ln.w("ForceSignOutUserIfNeededUseCase", "User is affected, signing out user");
                                return authDependencies.manager.signOutUser(true);
                            }
                            Ln.w("ForceSignOutUserIfNeededUseCase", error, "Getting user profile failed");
                            throw error;
                        }
                        Ln.i("ForceSignOutUserIfNeededUseCase", "User is NOT affected, finishing");
                        // The success path wraps its value in a completed Task, so every path
                        // either returns a Task or throws.
                        return Task.forResult(NotificationEvent.INSTANCE);
                    }
                case 15:
                    // Ignores the finished task and returns the result of the Task held as target;
                    // a non-String result fails the cast.
                    return (String) ((Task) this.target).getResult();
                case 16:
                    {
                        AggregatedFeedPresenter aggregatedFeedPresenter = (AggregatedFeedPresenter) this.target;
                        aggregatedFeedPresenter.getClass();
                        // On failure the CallbackDispatcher(29) action is handed to runOnView
                        // first; the MultiActionCallback with the task is handed over on both
                        // paths.
                        if (task2.isFaulted()) {
                            Ln.d("AggregatedFeedPresenter", "Cannot get aggregated feed from cache.");
                            aggregatedFeedPresenter.runOnView(new CallbackDispatcher(29));
                        }
                        aggregatedFeedPresenter.runOnView(new MultiActionCallback(17, aggregatedFeedPresenter, task2));
                        // Cleared after both view actions are handed over, so pendingLoad is null
                        // once this continuation finishes.
                        aggregatedFeedPresenter.pendingLoad = null;
                        return null;
                    }
                case 17:
                    {
                        TortaNoPresenter tortaNoPresenter = (TortaNoPresenter) this.target;
                        tortaNoPresenter.getClass();
                        String circleId = ((CircleConfig) task2.getResult()).getId();
                        CircleOrigin origin = CircleOrigin.UNKNOWN;
                        // The circle id from the result is wrapped with origin UNKNOWN and
                        // unpacked again, so join receives that id and UNKNOWN as its origin.
                        JoinCircleWithOrigin joinCircleWithOrigin = new JoinCircleWithOrigin(circleId, origin);
                        JoinCircleInputFactory joinCircleInputFactory = tortaNoPresenter.joinInputFactory;
                        joinCircleInputFactory.getClass();
                        String str = joinCircleWithOrigin.circleId;
                        CircleOrigin joinOrigin = joinCircleWithOrigin.origin;
                        JoinCircleUseCase joinCircleUseCase = joinCircleInputFactory.joinUseCase;
                        joinCircleUseCase.getClass();
                        // The join call's return value becomes this continuation's result.
                        return joinCircleUseCase.join(str, Optional.empty(), false, joinOrigin, true);
                    }
                case 18:
                    {
                        PostDetailsPresenterImpl.SolneZoLoadingStrategy solneZoLoadingStrategy = (PostDetailsPresenterImpl.SolneZoLoadingStrategy) this.target;
                        solneZoLoadingStrategy.getClass();
                        String feedId = (String) task2.getResult();
                        // An empty feed id, or one different from the strategy's own feedId,
                        // starts SignOutWork(2, …) on the background executor; only a match loads
                        // the strategy data. Example: stored "f1" with result "f2" takes the
                        // background path; its returned Task is not kept.
                        if (StringUtils.isEmpty(feedId) || !feedId.equals(solneZoLoadingStrategy.feedId)) {
                            PostDetailsPresenterImpl postDetailsPresenter2 = solneZoLoadingStrategy.presenter;
                            postDetailsPresenter2.getClass();
                            Task.call(new SignOutWork(2, postDetailsPresenter2, true), Task.BACKGROUND_EXECUTOR, null);
                        } else {
                            solneZoLoadingStrategy.loadStrategyData();
                        }
                        return null;
                    }
                case 19:
                    {
                        EditorialStackedButtonsDataSource editorialStackedButtonsDataSource = (EditorialStackedButtonsDataSource) this.target;
                        editorialStackedButtonsDataSource.getClass();
                        // items is assigned before the lock is taken; loaded is set and notifyAll
                        // called while holding lock, as notifyAll requires, so waiters on lock
                        // wake and find loaded true.
                        editorialStackedButtonsDataSource.items = (List) task2.getResult();
                        synchronized (editorialStackedButtonsDataSource.lock) {
                            editorialStackedButtonsDataSource.loaded = true;
                            editorialStackedButtonsDataSource.lock.notifyAll();
                            return null;
                        }
                    }
                case 20:
                    {
                        Challenge challenge = (Challenge) this.target;
                        ImmutableList members;
                        // A failure is logged and yields an empty immutable list, so the caller
                        // gets no members rather than a faulted task.
                        if (task2.isFaulted()) {
                            Ln.i("LoadMembersUseCase", task2.getError(), "Cannot load members from remote for feed: %s", challenge.getId());
                            members = ImmutableList.of();
                        } else {
                            // The result is the page of members (FeedRepository.mapRepresentatives): its avatars.
                            members = ((dorrero.MembersPage) task2.getResult()).getData().getAvatars();
                        }
                        return members;
                    }
                case 21:
                    {
                        ProfilePresenter profilePresenter = (ProfilePresenter) this.target;
                        profilePresenter.getClass();
                        DravoVio dravoVio = (DravoVio) task2.getResult();
                        SkillManager skillManager = profilePresenter.eventBus;
                        // With no current skill track id FALSE is passed on; otherwise whether the
                        // current track (this task's dravoVio) is a challenge still going on.
                        // Either way, this task's dravoVio goes to the next continuation.
                        return (skillManager.getCurrentDravoVioId() != null
                                ? Task.forResult(dravoVio != null && dravoVio.isChallenge() && !dravoVio.isCompleted())
                                : Task.forResult(Boolean.FALSE)).continueWith(new DispatchCallback(17, profilePresenter, dravoVio));
                    }
                case 22:
                    {
                        ((RemoteHabitSource) this.target).getClass();
                        ArrayList arrayList = new ArrayList(((Map) task2.getResult()).values());
                        Collections.sort(arrayList, new CircleComparator(9));
                        return arrayList;
                    }
                case 23:
                    {
                        ((DravoVioComponent) this.target).getClass();
                        ArrayList arrayList = new ArrayList(((Map) task2.getResult()).values());
                        Collections.sort(arrayList, new OrderComparator(5));
                        return arrayList;
                    }
                case 24:
                    {
                        // Same pattern as kind 19: values is stored first, then loaded is set and
                        // waiters on lock are woken while holding it.
                        AsyncMapStorage asyncMapStorage = (AsyncMapStorage) this.target;
                        asyncMapStorage.getClass();
                        asyncMapStorage.values = (Map) task2.getResult();
                        synchronized (asyncMapStorage.lock) {
                            asyncMapStorage.loaded = true;
                            asyncMapStorage.lock.notifyAll();
                            return null;
                        }
                    }
                case 25:
                    {
                        SuperPowerListPresenter superPowerListPresenter = (SuperPowerListPresenter) this.target;
                        superPowerListPresenter.getClass();
                        // The finished task is handed to the view action unread, so its result or
                        // error is handled there.
                        superPowerListPresenter.runOnView(new app.callbacks3.DispatchCallback(23, superPowerListPresenter, task2));
                        return null;
                    }
                case 26:
                    {
                        DailyCoachingPresenter dailyCoachingPresenter = (DailyCoachingPresenter) this.target;
                        dailyCoachingPresenter.getClass();
                        // Only a successful task triggers CoachingViewAction(7); a failure is
                        // dropped without logging.
                        if (!task2.isFaulted()) {
                            dailyCoachingPresenter.runOnView(new CoachingViewAction(7));
                        }
                        return null;
                    }
                case 27:
                    ((TaskResultHandler) this.target).handleResult(task2);
                    return null;
                case 28:
                    {
                        ValueHolder taskCompletionSource2 = (ValueHolder) this.target;
                        DravoVio dravoVio = (DravoVio) task2.getResult();
                        // A started track publishes its subtitle, any other track its plain
                        // title. The track itself is returned so the chain continues with it.
                        if (dravoVio.isStarted()) {
                            taskCompletionSource2.set(dravoVio.getSubtitle());
                        } else {
                            taskCompletionSource2.set(dravoVio.getTitle());
                        }
                        return dravoVio;
                    }
                default:
                    {
                        // Reached by every kind not listed above, negative ones included.
                        AlneVel alneVel = (AlneVel) this.target;
                        alneVel.getClass();
                        alneVel.runOnView(new CardPresenterHolder(2, task2));
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw on its call only ends the catch block so
            // the method needs no return there.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the task bodies without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets any
        // Throwable, checked or not, propagate as the same object.
        throw (T) thrown;
    }
}
