/*
 * Consumer that runs one of fifteen actions on the value it receives, picked by the kind code and
 * applied to the target given at construction. Kinds 0 and 3 track deep-link query parameters in
 * the background and route the link. Other kinds forward to a view, record analytics properties,
 * update caches and database rows, retune post scoring or start a card. Target and value are cast
 * per kind, so a mismatched pairing throws ClassCastException.
 */
package app.ui.callbacks2;

import android.net.Uri;

import app.callback.CallbackDispatcher;
import app.campaign.install.CampaignInstallTracker;
import app.circles.CircleSyncer;
import app.circles.db.CachedCircle;
import app.coaching5.TaskCallable;
import app.dailycheck.TodayPlanSkillManager;
import app.feed4.PostScorer;
import home.items.DailyCoachingItem;
import app.repository.CallbackRegistry;
import app.repository.OperationHolderRepository;
import app.snapshot.HabitSnapshot;
import app.garvolix.GarvoLixFragment;
import app.garvolix.GarvoLixFragmentParams;
import app.tabs.navigation.TabsPresenter;

import analytics.Analytics;

import co.sylavik.app.deeplink.MainDeeplinkIntent;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.feature.circles.mvp.feed.TortaNoSortingConfig;
import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;
import co.sylavik.shared.mvp.tabs.domain.model.TabTooltip;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import mvp.BasePresenter;

import dravovio.sync.DravoVioSyncDependencies;

import tasks.Task;

import reflect.FeatureFlags;

// Consumer whose action on the accepted value is chosen by kind.
public final class MainConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public MainConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        int type = this.kind;

        switch (type) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                Uri uri = (Uri) value;
                CampaignInstallTracker tracker = activity.mmfHelper;
                LinkedHashMap linkedHashMap = FeatureFlags.getQueryParameters(uri);
                // getClass() is called only for its null check: a null tracker throws
                // NullPointerException here, before the background task is queued.
                tracker.getClass();
                // Parameter tracking runs in the background through TaskCallable kind 16 and is
                // not awaited, so link handling goes ahead at once.
                Task.callInBackground(new TaskCallable(16, tracker, linkedHashMap));
                activity.deepLinkIntentHandler.handleLink(activity, uri);
                // Consuming comes after handleLink, so if handleLink throws, the link stays
                // unconsumed.
                activity.deepLinkProvider.consumeDeepLink();
                break;
            }
            case 1: {
                DailyCoachingItem item = (DailyCoachingItem) this.target;
                MainView view = (MainView) value;
                // Kind 1 pushes the coaching item's id and state to the view passed in as the
                // value.
                view.updateSyncState(item.id, item.state);
                break;
            }
            case 2: {
                Skill skill = (Skill) this.target;
                MainView view = (MainView) value;
                // Kind 2 has the view load the user whose id is the skill's uid.
                view.loadUser(skill.getUid());
                break;
            }
            case 3: {
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) this.target;
                Uri deepLink = (Uri) value;
                onBoardingActivity.getClass();
                // A null link, or one with no query parameters, is ignored: nothing is read,
                // tracked or consumed. For example, a link ending in "?a=1" goes on, while one
                // with no query stops here.
                if (deepLink != null && !deepLink.getQueryParameterNames().isEmpty()) {
                    MainDeeplinkIntent intent = MainDeeplinkIntent.Companion.from(deepLink);
                    onBoardingActivity.readDeeplink(intent);
                    CampaignInstallTracker installTracker = onBoardingActivity.campaignInstallTracker;
                    LinkedHashMap parameters = FeatureFlags.getQueryParameters(deepLink);
                    installTracker.getClass();
                    Task.callInBackground(new TaskCallable(16, installTracker, parameters));
                    // Only a valid deferred link loads onboarding with argument 3000 and is
                    // consumed. Any other link is left unconsumed and launch goes on as normal.
                    if (intent.isValidDeferred()) {
                        Ln.i("OnBoardingActivity", "Onboarding deferred DeepLink validated = [%s]. Loading the new onboarding...");
                        onBoardingActivity.loadOnboarding(3000);
                        onBoardingActivity.deepLinkProvider.consumeDeepLink();
                    } else {
                        Ln.i("OnBoardingActivity", "Deferred DeepLink  = [%s] will not load a new onboarding. Continue with standard app launch");
                    }
                }
                break;
            }
            case 4: {
                kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) this.target;
                // Kind 4 adapts a Kotlin Function1 to Consumer, and the function's return value is
                // discarded.
                function.invoke(value);
                break;
            }
            case 5: {
                GarvoLixFragment fragment = (GarvoLixFragment) this.target;
                String productId = (String) value;
                BillingClient billingManager = fragment.billingManager;
                GarvoLixFragmentParams params = fragment.params;
                // Records a pay click with source "payWeb", the chosen product id, and the module
                // and url taken from the fragment's params.
                billingManager.trackPayClicked("payWeb", productId, params.module, params.url);
                break;
            }
            case 6: {
                Analytics.EventProperties properties = (Analytics.EventProperties) this.target;
                String eventType = (String) value;
                // Kind 6 stores the value under the key "EventType" in the target properties.
                properties.put("EventType", eventType);
                break;
            }
            case 7: {
                Map userProperties = (Map) this.target;
                String instanceId = (String) value;
                Object[] args = new Object[]{value};
                Ln.v("UserPropertyProvider", "FirebaseAppInstance ID: %s", args);
                // Map.put replaces any earlier instance id stored under this key.
                userProperties.put("firebaseAppInstanceId", instanceId);
                break;
            }
            case 8: {
                OperationHolderRepository repository = (OperationHolderRepository) this.target;
                OperationHolder operationHolder = (OperationHolder) value;
                // The holder is dropped from the in-memory cache first. The matching row is then
                // deleted while holding the registry's lock, so other code locking the same
                // registry cannot interleave with the delete.
                repository.cache.remove(operationHolder);
                CallbackRegistry registry = repository.holder;
                synchronized (registry) {
                    registry.database.deleteWhere(OperationHolder.class, OperationHolder.idField.eq(operationHolder.getId()));
                }
                break;
            }
            case 9: {
                CircleSyncer syncer = (CircleSyncer) this.target;
                CachedCircle circle = (CachedCircle) value;
                // The circle is recorded in the seen map by its id. It is then persisted with
                // REPLACE, so a row with a conflicting key is overwritten rather than causing a
                // failure.
                syncer.seen.put(circle.getCircleId(), circle);
                syncer.logger.persistWithOnConflict(circle, com.yahoo.squidb.sql.TableStatement.ConflictAlgorithm.REPLACE);
                break;
            }
            case 10: {
                PostScorer scorer = (PostScorer) this.target;
                TortaNoSortingConfig config = (TortaNoSortingConfig) value;
                // Null check only: a null scorer fails here, before the config is read.
                scorer.getClass();
                TortaNoSortingConfig.RankValues rankValues = config.getRankValues();

                // Null rank values leave every scorer field and both caches untouched.
                if (rankValues != null) {
                    // changed is set by the first comparison, and each later one can only set it
                    // to true. For example, if only the likes weight differs, changed becomes true
                    // through that step alone.
                    boolean changed;
                    if (PostScorer.isDifferent(scorer.ageScale, rankValues.getFreshBonus())) {
                        scorer.ageScale = rankValues.getFreshBonus();
                        changed = true;
                    } else {
                        changed = false;
                    }

                    if (PostScorer.isDifferent(scorer.shortDecayHours, rankValues.getFreshDecay())) {
                        scorer.shortDecayHours = rankValues.getFreshDecay();
                        changed = true;
                    }

                    if (PostScorer.isDifferent(scorer.longDecayHours, rankValues.getTimeDecay())) {
                        scorer.longDecayHours = rankValues.getTimeDecay();
                        changed = true;
                    }

                    if (PostScorer.isDifferent(scorer.replyWeight, rankValues.getCommentsWeight())) {
                        scorer.replyWeight = rankValues.getCommentsWeight();
                        changed = true;
                    }

                    if (PostScorer.isDifferent(scorer.likeWeight, rankValues.getLikesWeight())) {
                        scorer.likeWeight = rankValues.getLikesWeight();
                        changed = true;
                    }

                    if (PostScorer.isDifferent(scorer.shareWeight, rankValues.getPledgesWeight())) {
                        scorer.shareWeight = rankValues.getPledgesWeight();
                        changed = true;
                    }

                    if (PostScorer.isDifferent(scorer.expertBoost, rankValues.getModeratorBonusMultiplier())) {
                        scorer.expertBoost = rankValues.getModeratorBonusMultiplier();
                        changed = true;
                    }

                    if (PostScorer.isDifferent(scorer.featuredBoost, rankValues.getPledgeBonusMultiplier())) {
                        scorer.featuredBoost = rankValues.getPledgeBonusMultiplier();
                        changed = true;
                    }

                    // Any changed rank value invalidates both post caches.
                    if (changed) {
                        scorer.ageCache.evictAll();
                        scorer.labelCache.evictAll();
                    }
                }
                break;
            }
            case 11: {
                DravoVioSyncDependencies dependencies = (DravoVioSyncDependencies) this.target;
                String goal = (String) value;
                dependencies.lordeRenStore.countByUid(goal);
                break;
            }
            case 12: {
                TodayPlanSkillManager skillManager = (TodayPlanSkillManager) this.target;
                TodayPlanCustomCardJson customCard = (TodayPlanCustomCardJson) value;
                // Kind 12 starts the custom card on the skill manager.
                skillManager.startCustomCard(customCard);
                break;
            }
            case 13: {
                HabitSnapshot.Builder builder = (HabitSnapshot.Builder) this.target;
                UserHabit userHabit = (UserHabit) value;
                // Kind 13 sets the builder's habit, replacing any earlier one.
                builder.habit = userHabit;
                break;
            }
            // Any kind outside 0 to 13 lands here. The tooltip reaches the view through runOnView
            // with a CallbackDispatcher of kind 11, after a null check on the presenter.
            default: {
                BasePresenter tabsPresenter = (TabsPresenter) this.target;
                TabTooltip tooltip = (TabTooltip) value;
                tabsPresenter.getClass();
                tabsPresenter.runOnView(new CallbackDispatcher(tooltip, 11));
            }
        }

    }
}
