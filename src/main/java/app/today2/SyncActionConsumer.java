/*
 * Runs one of thirteen actions on a target fixed at construction, chosen by the kind code, and
 * casts the accepted value to what that action needs. Kinds 0 to 12 have cases; any other kind
 * throws IllegalArgumentException naming the kind. The actions enqueue an InitialSyncOperation,
 * delete the skill levels linked to a uid, record seen circles, merge web subscription fields into
 * a builder, set purchase and analytics values, and forward to MainView, presenters and a tutorial
 * listener.
 */
package app.today2;

import analytics.Analytics;

import app.ui.callbacks2.MainConsumer;
import app.ui.callbacks2.MainView;
import app.circles.CircleSyncer;
import app.circles.db.CachedCircle;
import app.home.ScreenActionHandler;
import app.home.TodayPresenter;
import app.journal.util.FieldExtractor;
import app.purchase.restore.SubscriptionsResult;
import app.repository.SkillLevelRepository;
import app.repository.SkillLinkRepository;
import app.support3.PredicateDispatcher;
import app.sync7.DravoVioSyncScheduler;
import app.tutorial.shape.TutorialStepHandler;
import app.tutorial.shape.TutorialStepListener;

import co.sylavik.shared.billing.Purchase;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.source.remote.model.functionapi.UpsellPurchaseJson;
import co.sylavik.shared.feature.today.sections.data.ZenraTorConfigJson;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.mvp.web.config.WebTabConfig;
import co.sylavik.shared.operation.InitialSyncOperation;
import co.sylavik.shared.operation.UpsellPurchaseTrackingOperation;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

import floating.asset.FloatingAssetEntry;

import home.items.HomeItem;
import home.items.RitualSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import mvp.BasePresenter;


import dravovio.sync.DravoVioSyncDependencies;

import sync.SyncUseCase;

import tabs2.TabTitles;

import tasks.ValueHolder;
import com.yahoo.squidb.sql.Criterion;

public final class SyncActionConsumer
implements Consumer {
    /**
     * Fixed at construction; selects the case in accept.
     */
    public final int kind;
    /**
     * Receiver of the action; its required type depends on kind, for example a CircleSyncer for
     * kind 5 and a Map for kind 11.
     */
    public final Object target;

    public SyncActionConsumer(Object object, int n11) {
        this.kind = n11;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        int n11 = this.kind;
        Object object2 = this.target;
        switch (n11) {
            default: {
                // No app kind lands here; the merged Guava flat-map step it held is package-private.
                throw new IllegalArgumentException("Unknown kind " + n11);
            }
            case 12: {
                ((UpsellPurchaseTrackingOperation)object2).trackPurchase((UpsellPurchaseJson)object);
                return;
            }
            case 11: {
                Map map = (Map)object2;
                WebTabConfig config = (WebTabConfig)object;
                HashMap titles = TabTitles.TAB_TITLE_KEYS;
                // Writes the config's title under Tab.WEB, replacing any earlier title for that
                // tab.
                map.put(Tab.WEB, config.getTitle());
                return;
            }
            case 10: {
                BasePresenter basePresenter = (TodayPresenter)object2;
                FloatingAssetEntry floatingAssetEntry = (FloatingAssetEntry)object;
                basePresenter.getClass();
                // The entry reaches the view through runOnView, wrapped in a ScreenActionHandler.
                basePresenter.runOnView(new ScreenActionHandler(4, basePresenter, floatingAssetEntry));
                return;
            }
            case 9: {
                ((ValueHolder)object2).set(((ZenraTorConfigJson)object).getVideoTrailerMode());
                return;
            }
            case 8: {
                TutorialStepListener tutorialStepListener = (TutorialStepListener)object2;
                Screen screen = (Screen)object;
                Integer initialStep = TutorialStepHandler.STEP_DELAY_MS;
                tutorialStepListener.showScreen(screen);
                return;
            }
            case 7: {
                DravoVioSyncScheduler dravoVioSyncScheduler = (DravoVioSyncScheduler)object2;
                SyncUseCase syncUseCase = (SyncUseCase)object;
                dravoVioSyncScheduler.getClass();
                InitialSyncOperation operation = new InitialSyncOperation(syncUseCase.getContentId());
                // Enqueues an InitialSyncOperation for the use case's content id; kinds 12 and 13
                // of DispatchConsumer enqueue onboarding and content update operations the same
                // way.
                dravoVioSyncScheduler.operationEngine.enqueue(operation);
                return;
            }
            case 6: {
                DravoVioSyncDependencies dependencies = (DravoVioSyncDependencies)object2;
                String string = (String)object;
                SkillLinkRepository skillLinkRepository = dependencies.skillStore;
                // The skills linked to the uid are fetched first, before any skill level is
                // deleted below.
                ArrayList list = skillLinkRepository.findAllByUid(string);
                SkillLevelRepository goalRepository = dependencies.skillLevelStore;
                // Skill levels found by this uid are filtered and mapped, and each result goes to
                // a MainConsumer bound to the dependencies, all before the per-skill deletes run.
                android.support.v4.media.session.FilterAndHoldoutHelpers.filter(19,
                        goalRepository.findByLordeRenId(string).stream().filter(new PredicateDispatcher(19)).map(new FieldExtractor(3))).forEach(new MainConsumer(dependencies, 11));
                // For each linked skill, every SkillLevel row whose skill id equals that skill's
                // uid is deleted, and then countByUid is called on the link store with the same
                // uid.
                for (Skill skill : (ArrayList<Skill>)list) {
                    String uid = skill.getUid();
                    Criterion condition = SkillLevel.SKILL_ID.eq(uid);
                    goalRepository.database.deleteWhere(SkillLevel.class, condition);
                    skillLinkRepository.countByUid(skill.getUid());
                }
                // An empty link list skips the loop and comes straight here, with the original uid
                // passed to the track store.
                dependencies.trackStore.countByUid(string);
                return;
            }
            case 5: {
                CircleSyncer circleSyncer = (CircleSyncer)object2;
                CachedCircle cachedCircle = (CachedCircle)object;
                // Keyed by circle id, so a later circle with the same id replaces the earlier one.
                circleSyncer.seen.put(cachedCircle.getCircleId(), cachedCircle);
                return;
            }
            case 4: {
                SubscriptionsResult.Builder builder = (SubscriptionsResult.Builder)object2;
                SubscriptionsResult subscriptionsResult = (SubscriptionsResult)object;
                // Copies only the web subscription and its state; DispatchConsumer kind 7 copies
                // the store pair.
                builder.webSubscription = subscriptionsResult.webSubscription;
                builder.state = subscriptionsResult.state;
                return;
            }
            case 3: {
                ((Purchase)object2).setFirebaseAppInstanceId((String)object);
                return;
            }
            case 2: {
                ((Analytics.EventProperties)object2).put("Name", (String)object);
                return;
            }
            case 1: {
                RitualSummary ritualSummary = (RitualSummary)object2;
                MainView mainView = (MainView)object;
                int n12 = TodayFragment.DEFAULT_VALUE;
                // Opens the card by the source's id, passing the summary's subtitle with it.
                mainView.openCard(ritualSummary.getSource().getId(), ritualSummary.getSubtitle());
                return;
            }
            case 0: {
                HomeItem homeItem = (HomeItem)object2;
                MainView mainView = (MainView)object;
                int n12 = TodayFragment.DEFAULT_VALUE;
                // Shows the skill level held on the home item.
                mainView.showSkillLevel(homeItem.skillLevel);
                return;
            }
        }
    }
}
