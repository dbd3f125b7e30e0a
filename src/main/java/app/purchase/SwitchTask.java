/*
 * Single Continuation that serves many unrelated async steps, chosen by kind. Each case casts
 * owner, x and y to the types it expects, so a SwitchTask built with the wrong kind for its
 * arguments fails with a ClassCastException when then() runs. Some cases return a plain value,
 * some return a Task to chain, and some return null. Several cases also fill ValueHolder or
 * TaskCompletionSource arguments so that later steps can read values that are not carried in the
 * task result.
 */
package app.purchase;

import analytics.Analytics;
import auth.AuthProvider;
import auth.UserAuthManager;
import app.callbacks2.CallbackDispatcher;
import cancellation.CancellationToken;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingCatalog;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.Product;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserProfile;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.util.MiscUtils;
import app.coaching4.GarviDexPresenterImpl;
import app.coaching4.StartupCallable;
import app.solnezo.refs.RefPair;
import app.garvidex.sync.GarviDexSync;
import app.congrat.CongratBackgroundTask;
import app.today2.ActionConsumer;
import app.deeplink3.DeeplinkContext;
import app.discussion.model.PostModel;
import app.dispatch5.CallbackDispatcher2;
import app.tortano.FeedDispatcher;
import app.presenter.feature.SkillLevelGoalPresenter;
import app.callbacks4.MultiActionHandler;
import app.ritual6.AlneVel;
import app.results.ResultHandler;
import app.sydetor.SydeTorViewModel;
import login.LoginPresenter;
import mvi.MviBase;
import mvi.MviContainer;
import app.onboarding2.DispatchCallback;
import app.postaction.LikePresenter;
import app.postaction.PostActionTask;
import mvp.BasePresenter;
import app.purchase.usage.PlanUsage;
import pricing.PricingPlan;
import trial.TrialHandler;
import app.habit.create.ReminderPresenter;
import app.purchase.restore.PurchaseRestoreManager;
import app.purchase.restore.SubscriptionsResult;
import app.ritual2.CongratScreen;
import app.ritual2.RitualSyncHandler;
import app.ritual2.RitualView;
import app.share2.GenericSharePresenter;
import params.ShareParams;
import app.storage2.BaseStorage;
import app.storage2.UserStorage;
import app.transport.StorePrefetcher;
import sync.SyncMode;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;
import text.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class SwitchTask implements Continuation {
    public final int kind;
    public final Object owner;
    public final Object x;
    public final Object y;

    public SwitchTask(int kind, Object owner, Object x, Object y) {
        this.kind = kind;
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    /**
     * This constructor takes its arguments in a different order from the first one: the promise
     * goes into y and the value into x.
     */
    public SwitchTask(Object owner, ValueHolder promise, String value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.y = promise;
        this.x = value;
    }

    @Override
    public final Object then(Task task) throws Exception {
        Object result = null;
        switch (this.kind) {
            // Upgrade discount. x is the current sku and y is the sku whose price is divided by
            // 12. The result is null if the task failed, if its list is null or empty, or if
            // either product is missing from the list.
            case 0: {
                BillingClient billingClient = (BillingClient) this.owner;
                String str = (String) this.x;
                String str2 = (String) this.y;
                if (task.isFaulted()) {
                    Ln.w("PurchaseManager", new Exception(task.getError()), "Failed to get products for `getUpgradeDiscountPercentage`: %s", task.getError().getMessage());
                    billingClient.fetchReporter.reportFetchFailure(task.getError(), "PurchaseManager", "getUpgradeDiscountPercentage");
                }
                if (!task.isFaulted() && task.getResult() != null && !((List) task.getResult()).isEmpty()) {
                    Product product = (Product) MiscUtils.findFirst((List) task.getResult(), new ProductPredicate(str, 0));
                    Product product2 = (Product) MiscUtils.findFirst((List) task.getResult(), new ProductPredicate(str2, 0));
                    if (product != null && product2 != null) {
                        // Monthly price of the yearly product against the monthly price of the current one
                        double d = product2.price / 12.0d;
                        double d2 = product.price;
                        // The current price is turned into a monthly price: a weekly price becomes
                        // price / 7 * 30, a quarterly price is divided by 3 and a six-month price
                        // by 6. Any other sku is treated as already monthly.
                        if (billingClient.isWeekly(str)) {
                            d2 = (product.price / 7.0d) * 30.0d;
                        } else if (billingClient.isQuarterly(str)) {
                            d2 = product.price / 3.0d;
                        } else if (billingClient.isSixMonth(str)) {
                            d2 = product.price / 6.0d;
                        }
                        // Example: a monthly price of 10 and a yearly price of 81 give d = 6.75
                        // and d3 = 32.5. The truncated value 32 is not a multiple of 5, so
                        // (int)(36.5) / 5 * 5 = 35, and the result is the Double 35.0.
                        double d3 = ((d2 - d) / d2) * 100.0d;
                        int percent = (int) d3;
                        // Rounded up to a multiple of 5
                        result = (double) (percent % 5 != 0 ? (int) (d3 + 4) / 5 * 5 : percent);
                    }
                }
                return result;
            }
            case 1: {
                BillingClient billingClient2 = (BillingClient) this.owner;
                ValueHolder productPlan = (ValueHolder) this.x;
                ValueHolder productIdsPromise = (ValueHolder) this.y;
                // Assumes the task succeeded with a plan, because pricingPlan.products is
                // dereferenced right away.
                PricingPlan pricingPlan = (PricingPlan) task.getResult();
                productPlan.set(pricingPlan);
                ArrayList<String> productIds = BillingClient.productIdsOf(pricingPlan.products);
                productIdsPromise.set(productIds);
                // The plan's products are the page's placeholders; the next steps check, extend and
                // look up the product ids they name.
                return Task.forResult(billingClient2.mapToProductIds(productIds));
            }
            // The subscriptions result is stored in the promise before the restore runs, so later
            // steps can read it whatever the restore returns.
            case 2: {
                PurchaseRestoreManager purchaseRestoreManager = (PurchaseRestoreManager) this.owner;
                ValueHolder promise = (ValueHolder) this.y;
                String str3 = (String) this.x;
                promise.set((SubscriptionsResult) task.getResult());
                return purchaseRestoreManager.restoreSubscription((SubscriptionsResult) task.getResult(), str3, false);
            }
            // Trial usage of the secondary product. The lookup result is cached under the
            // secondary sku. True maps to USED and false to PRIMARY_USED, and both log messages
            // treat the primary trial as already used.
            case 3: {
                TrialHandler trialHandler = (TrialHandler) this.owner;
                String secondarySku = (String) this.x;
                String primarySku = (String) this.y;
                Boolean bool = (Boolean) task.getResult();
                trialHandler.usageCache.put(secondarySku, bool);
                if (bool) {
                    Ln.d("TrialHandler", "Primary (%s) and secondary (%s) products trials used", primarySku, secondarySku);
                    return PlanUsage.USED;
                }
                Ln.d("TrialHandler", "Primary product (%s) trial used but secondary product (%s) trial not used", primarySku, secondarySku);
                return PlanUsage.PRIMARY_USED;
            }
            // After sign-in: marks the login as in progress and stores the uid and email. The
            // display name is set from the provider's display name only when none is stored. A
            // non-empty full name is always saved and also fills an empty display name. Gender and
            // birthday are cleared.
            case 4: {
                UserAuthManager userAuthManager = (UserAuthManager) this.owner;
                TaskCompletionSource promise = (TaskCompletionSource) this.x;
                TaskCompletionSource isNewUserPromise = (TaskCompletionSource) this.y;
                AuthProvider.AuthUserInfo authUserInfo = (AuthProvider.AuthUserInfo) task.getResult();
                UserStorage userStorage = userAuthManager.userStore;
                userStorage.preferences.putBoolean("loginInProgress", true);
                Ln.d("UserAuthManager", "Sign in succeeded. Result: %s", authUserInfo);
                BaseStorage preferences = userStorage.preferences;
                preferences.putString("auth_Uid", authUserInfo.uid);
                preferences.putString("user_mail", authUserInfo.email);
                if (!StringUtils.isEmpty(authUserInfo.displayName) && StringUtils.isEmpty(userStorage.getDisplayNameOr(""))) {
                    userStorage.setDisplayName(authUserInfo.displayName);
                }
                if (!StringUtils.isEmpty(authUserInfo.fullName)) {
                    userStorage.setFullName(authUserInfo.fullName);
                    if (StringUtils.isEmpty(userStorage.getDisplayNameOr(""))) {
                        userStorage.setDisplayName(authUserInfo.fullName);
                    }
                }
                preferences.putString("gender", null);
                preferences.putString("birthday", null);
                String photoUrl = authUserInfo.photoUrl;
                // The local profile is read from the task of the promise held in x. A null
                // profile, or one with the same auth uid, takes the lookup by user id further
                // down.
                UserProfile profile = (UserProfile) promise.getTask().getResult();
                AccountBackupApi profileApi = userAuthManager.remote;
                Task profileTask;
                // A local profile that belongs to a different auth uid is looked up remotely by
                // that older auth uid so that the two can be merged.
                if (profile != null && !profile.getAuthUid().equals(authUserInfo.uid)) {
                    String authUid = profile.getAuthUid();
                    Optional optional = (Optional) MiscUtils.getResult(profileApi.findUserProfile(authUid));
                    Ln.d("UserAuthManager", "getOrMergeProfileWithAuthUid(%s) returned: %s", authUid, optional);
                    if (optional.isPresent()) {
                        userAuthManager.applyRemoteProfile(photoUrl, (UserProfile) optional.get());
                        isNewUserPromise.setResult(Boolean.FALSE);
                        UserProfile existingProfile = (UserProfile) optional.get();
                        UserProfile.UserProfileBuilder builder = new UserProfile.UserProfileBuilder();
                        builder.id = existingProfile.getId();
                        builder.authUid = authUserInfo.uid;
                        // The merged profile keeps the remote id and the earlier of the two
                        // creation times: 100 and 200 give 100.
                        builder.createdAt = profile.getCreatedAt().longValue() < existingProfile.getCreatedAt().longValue()
                                ? profile.getCreatedAt() : existingProfile.getCreatedAt();
                        builder.email = authUserInfo.email;
                        if (StringUtils.isNotEmpty(authUserInfo.fullName)) {
                            builder.fullName = authUserInfo.fullName;
                        }
                        // With a photo URL the profile is saved only after the upload, through
                        // the profile upload step. Without one it is saved directly.
                        profileTask = StringUtils.isNotEmpty(authUserInfo.photoUrl)
                                ? userAuthManager.uploadProfilePicture(userAuthManager.profilePicture.getPicturePath(), null).continueWithTask(new app.tasks2.TaskDispatcher(8, userAuthManager, builder, null))
                                : userAuthManager.updateProfileOnBackend(null, new UserProfile(builder));
                    } else {
                        // With no remote profile under the old auth uid, the user is reported as
                        // new and a fresh profile is created.
                        userAuthManager.tryDownloadProfilePicture(photoUrl);
                        isNewUserPromise.setResult(Boolean.TRUE);
                        profileTask = userAuthManager.createOrUpdateUserProfile2(null);
                    }
                } else {
                    // The lookup goes through findUserProfileByEmail, but it is given the stored
                    // user id. In both outcomes of this branch a profile is created or updated
                    // afterwards.
                    String userId = userStorage.getUserId();
                    Optional optional = (Optional) MiscUtils.getResult(profileApi.findUserProfileByEmail(userId));
                    Ln.d("UserAuthManager", "getOrMergeProfileWithUserId(%s) returned: %s", userId, optional);
                    if (optional.isPresent()) {
                        userAuthManager.applyRemoteProfile(photoUrl, (UserProfile) optional.get());
                        isNewUserPromise.setResult(Boolean.FALSE);
                    } else {
                        userAuthManager.tryDownloadProfilePicture(photoUrl);
                        isNewUserPromise.setResult(Boolean.TRUE);
                    }
                    profileTask = userAuthManager.createOrUpdateUserProfile2(null);
                }
                return profileTask;
            }
            // If the incoming task failed, it marks the holder true, starts the StartupCallable,
            // and fetches the item again by id using the source's language tag, then maps the
            // synced results. A successful task is returned unchanged, so its result passes
            // through.
            case 5: {
                GarviDexPresenterImpl garviDexPresenter2 = (GarviDexPresenterImpl) this.owner;
                ValueHolder isVideoTransformationGarviDexPromise = (ValueHolder) this.y;
                String garviDexId = (String) this.x;
                if (task.isFaulted()) {
                    isVideoTransformationGarviDexPromise.set(Boolean.TRUE);
                    Task.call(new StartupCallable(garviDexPresenter2, 2));
                    GarviDexSync garviDexSync = garviDexPresenter2.featureFlags;
                    RefPair repository = garviDexSync.dataSource;
                    String sourceId = repository.source.getLanguageTag();
                    task = repository.dataSource.getGarviDexById(sourceId, garviDexId)
                            .then(new MultiActionHandler(garviDexSync, 4))
                            .onSuccessTask(synced -> (Task) new CallbackDispatcher2(22, garviDexPresenter2, garviDexId).mapResults(synced.getResult()));
                }
                return task;
            }
            // Forces an update sync of the challenge, with cancellation tied to the container's
            // disposables token. The incoming task's result is not used.
            case 6: {
                SydeTorViewModel sydeTorViewModel = (SydeTorViewModel) this.owner;
                String challengeId = (String) this.x;
                MviBase mviBase = (MviBase) this.y;
                SyncMode syncMode = SyncMode.FORCE_UPDATE;
                CancellationToken token = ((MviContainer) mviBase).disposables.getToken();
                return sydeTorViewModel.tracker.syncDravoVio(challengeId, syncMode, token);
            }
            // Both outcomes are handed to the view through runOnView. The success path passes the
            // finished task on so the dispatcher can read its result.
            case 7: {
                BasePresenter presenter = (GenericSharePresenter) this.owner;
                ShareData shareData = (ShareData) this.x;
                DeeplinkContext deeplinkContext = (DeeplinkContext) this.y;
                if (task.isFaulted()) {
                    presenter.runOnView(new FeedDispatcher(29));
                } else {
                    presenter.runOnView(new CallbackDispatcher(20, shareData, task, deeplinkContext));
                }
                return null;
            }
            // The share data promise is completed before the URL is resolved, so it is set even if
            // resolving fails later.
            case 8: {
                GenericSharePresenter genericSharePresenter = (GenericSharePresenter) this.owner;
                TaskCompletionSource sharedDataPromise = (TaskCompletionSource) this.x;
                ShareParams shareParams = (ShareParams) this.y;
                ShareData shareData2 = (ShareData) task.getResult();
                sharedDataPromise.setResult(shareData2);
                Map<String, String> params = shareParams.getUri().getQueryParameters();
                return genericSharePresenter.shareOptionsCache.resolveShareUrlAsync(shareData2, params);
            }
            // On failure it runs the PostActionTask for x and logs using y's id. On success it
            // calls markUnliked on y.
            case 9: {
                LikePresenter likePresenter = (LikePresenter) this.owner;
                PostModel postModel = (PostModel) this.x;
                PostModel postModel2 = (PostModel) this.y;
                if (task.isFaulted()) {
                    Task.call(new PostActionTask(likePresenter, postModel, 0));
                    Ln.e("BaseFeedPresenterImpl", task.getError(), "Cannot add like for postId:" + postModel2.getId());
                } else {
                    likePresenter.markUnliked(postModel2);
                }
                return null;
            }
            // Shows the skill name together with the data store's display name. The incoming
            // task's result is ignored.
            case 10: {
                RitualSyncHandler ritualSyncHandler = (RitualSyncHandler) this.owner;
                RitualView ritualView = (CongratScreen) this.x;
                SkillLevel skillLevel = (SkillLevel) this.y;
                ritualView.showRitualName(skillLevel.getSkill(), ritualSyncHandler.dataStore.getDisplayName());
                return null;
            }
            // Collects each time of day whose ritual contains the habit, keeping the order of
            // TIMES_OF_DAY, and stores the list in the holder. The habit from the incoming task is
            // passed on.
            case 11: {
                ReminderPresenter reminderPresenter = (ReminderPresenter) this.owner;
                ValueHolder activeTimesOfDay = (ValueHolder) this.y;
                String habitUid = (String) this.x;
                ArrayList arrayList = new ArrayList<>();
                Iterator iterator = ReminderPresenter.TIMES_OF_DAY.iterator();
                while (iterator.hasNext()) {
                    RitualType ritualType = (RitualType) iterator.next();
                    Ritual ritual = reminderPresenter.reminderRepository.findByType(ritualType);
                    if (reminderPresenter.habitRepository.existsHabit(ritual.getId(), habitUid)) {
                        arrayList.add(ritualType);
                    }
                }
                activeTimesOfDay.set(arrayList);
                return (Habit) task.getResult();
            }
            // Builds a profile from the stored full name, with the task result as the photo URL.
            // The ActionConsumer is applied only when the lookup for x returns a value. The
            // profile is put in the promise before the update call starts.
            case 12: {
                LoginPresenter loginPresenter = (LoginPresenter) this.owner;
                String userId = (String) this.x;
                ValueHolder promise = (ValueHolder) this.y;
                UserProfile.UserProfileBuilder userProfileBuilder = new UserProfile.UserProfileBuilder();
                userProfileBuilder.fullName = loginPresenter.userPrefs.getFullName();
                userProfileBuilder.photoUrl = (String) task.getResult();
                loginPresenter.configStore.exists(userId).ifPresent(new ActionConsumer(userProfileBuilder, 10));
                UserProfile userProfile = new UserProfile(userProfileBuilder);
                promise.set(userProfile);
                return loginPresenter.remoteSource.updateUserProfile(userProfile);
            }
            // On failure only the error is logged, so null is returned and the holder is left
            // unset.
            case 13: {
                AlneVel alneVel = (AlneVel) this.owner;
                String ritualId = (String) this.x;
                ValueHolder dravoVioPromise = (ValueHolder) this.y;
                if (task.isFaulted()) {
                    Ln.e("MainPresenter", task.getError(), "Failed to fetch dravovio " + ritualId);
                } else {
                    DravoVio dravoVio = (DravoVio) task.getResult();
                    result = dravoVio;
                    String uid = dravoVio.getUid();
                    // The promise gets whether the track with the fetched uid is the selected one,
                    // while the fetched track itself is returned.
                    dravoVioPromise.set(alneVel.dravoVioManager.isTrackSelected(uid));
                }
                return result;
            }
            // Runs the background task with the two holders in the order y, x, which is the
            // reverse of how they are stored here. The incoming task is ignored.
            case 14: {
                SkillLevelGoalPresenter skillLevelGoalPresenter = (SkillLevelGoalPresenter) this.owner;
                ValueHolder promise = (ValueHolder) this.x;
                ValueHolder partnerExists = (ValueHolder) this.y;
                return Task.callInBackground(new CongratBackgroundTask(5, skillLevelGoalPresenter, partnerExists, promise));
            }
            // Default: the non-null results of the file tasks in x are appended to the list y,
            // which is changed in place. Failures are logged unless the error is an ApiException.
            default: {
                StorePrefetcher storePrefetcher = (StorePrefetcher) this.owner;
                List files = (List) this.x;
                List downloadedFiles = (List) this.y;
                for (Task fileTask : (List<Task>) files) {
                    if (fileTask.getResult() != null) {
                        downloadedFiles.add((String) fileTask.getResult());
                    }
                    if (fileTask.isFaulted() && !(fileTask.getError() instanceof ApiException)) {
                        Ln.e("StorePrefetcher", fileTask.getError(), "Cannot prefetch cache file");
                    }
                }
                Ln.d("StorePrefetcher", "Prefetched %d files ", Integer.valueOf(downloadedFiles.size()));
                BillingCatalog billingCatalog = storePrefetcher.billing;
                // htmlFiles is assigned before collectHtmlProductIds is called. Ids from the HTML
                // files, the dialogs and the billing core are merged into one set, so a duplicate
                // id is requested only once.
                billingCatalog.htmlFiles = downloadedFiles;
                try {
                    Set productIds = billingCatalog.collectHtmlProductIds();
                    productIds.addAll(billingCatalog.collectDialogProductIds());
                    productIds.addAll(billingCatalog.billingCore.getProductIds());
                    billingCatalog.planSource.getProducts(com.google.common.collect.ImmutableList.copyOf(productIds))
                            .subscribe(products -> Ln.d("StoreProductsPrefetcher", "Prefetched %d store products", ((List) products).size()), new DispatchCallback(billingCatalog, 5));
                } catch (Exception e) {
                    Ln.e("StoreProductsPrefetcher", e, "Failed to fetch Store products");
                }
                return null;
            }
        }
    }
}
