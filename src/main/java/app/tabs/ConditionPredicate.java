/*
 * Packs many unrelated one-argument tests into a single Predicate class. id chooses the test, and
 * target holds the value that test compares against or queries. Each case casts target and the
 * tested object to the types it expects, so pairing an id with a target of another type fails with
 * ClassCastException when test runs. Every id not matched by cases 0 to 14 falls to the onboarding
 * action check.
 */
package app.tabs;

import app.dailycheck.TodayPlanSkillManager;
import app.discussion.model.Keyed;
import app.discussion.model.PostModel;
import app.discussion.model.TimedItemModel;
import app.download.GarviDexEntryDownloadManager;
import app.events.rules.EditorialTabRule;
import app.feed4.ModeratorPostPinner;
import app.onboarding.challenge.OnboardingStepFinder;
import app.today.model.ItemState;
import app.training.TrainingConfig;
import app.ui.lambdas.TabItem;
import app.circles.model.Circle;
import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;
import co.sylavik.shared.billing.WebPlanRepository;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.OnboardingAction;
import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.feature.challenge.list.domain.usecase.GetChallengeListUseCase;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteDravoVio;
import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.collection.AutomatedCollectionSortStrategy;
import editorial.stacked.EditorialStackButtonInfo;
import kotlin.jvm.functions.Function1;
import live.model.SolneZo;
import live.model.SolneZoModel;
import skilltracksync.DravoVioSyncer;
import text.StringUtils;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import org.joda.time.DateTime;

public final class ConditionPredicate implements Predicate {
    public final int id;
    public final Object target;

    public ConditionPredicate(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Object target = this.target;
        // Starts as true. Cases that clear it, or return false directly, reject the object.
        boolean result = true;
        switch (this.id) {
            case 0:
                Function1 function = (Function1) target;
                // Case 0 unboxes the function's Boolean result, so a null result throws
                // NullPointerException.
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 1:
                Tab tab = (Tab) target;
                TabItem tabItem = (TabItem) obj;
                int i = BottomNavigationView.INITIAL_INDEX;
                // Case 1 matches a TabItem showing the target tab; identity comparison suffices
                // for enum constants.
                if (tabItem.tab != tab) {
                    result = false;
                }
                return result;
            case 2:
                DateTime dateTime = (DateTime) target;
                DateTime dateTime2 = (DateTime) obj;
                // Case 2 passes any time at or after the target, and up to 60000 ms before it. For
                // example, target 100000 and object 30000 give 70000, which is above 60000, so the
                // test fails.
                if (dateTime.getMillis() - dateTime2.getMillis() > 60000) {
                    result = false;
                }
                return result;
            case 3:
                EditorialCardCollectionConfig editorialCardCollectionConfig = (EditorialCardCollectionConfig) obj;
                // Case 3 passes only for an automated collection that has pick content with the
                // RANDOM_DAILY strategy.
                if (!(!editorialCardCollectionConfig.isAutomatedCollection() || editorialCardCollectionConfig.getPickContent() == null || editorialCardCollectionConfig.getPickContent().getStrategy() != AutomatedCollectionSortStrategy.RANDOM_DAILY)) {
                    return result;
                }
                return false;
            case 4:
                return ((WebPlanRepository) target).planSink.matchesSku((String) obj);
            case 5:
                Operation operation = (Operation) target;
                return ((OperationHolder) obj).getOperation().equals(operation);
            case 6:
                GetChallengeListUseCase getChallengeListUseCase = (GetChallengeListUseCase) target;
                DravoVio dravoVio = (DravoVio) obj;
                return getChallengeListUseCase.scheduler.isChallengeActive(dravoVio.getUid());
            case 7:
                TimedItemModel timedItemModel = (TimedItemModel) target;
                // Case 7 matches the circle whose id equals the target item's id.
                return ((Circle) obj).getId().equals(timedItemModel.getId());
            case 8:
                Keyed keyed = (Keyed) obj;
                // Case 8 passes only for a PostModel that is marked deleted; any other Keyed
                // fails.
                if (!(keyed instanceof PostModel) || !((PostModel) keyed).isDeleted()) {
                    return false;
                }
                return result;
            case 9:
                Optional optional = (Optional) target;
                // Case 9 requires the target Optional to hold a list of uids, and checks the
                // button's uid against that list.
                return ((List) optional.get()).contains(((EditorialStackButtonInfo) obj).getUid());
            case 10:
                TrainingConfig trainingConfig = (TrainingConfig) target;
                GarviDex garviDex = (GarviDex) obj;
                // Case 10 rejects a hidden GarviDex or one for which the training settings have no
                // entries.
                if (garviDex.get(GarviDex.isHiddenColumn).booleanValue() || !trainingConfig.trainingSettings.hasEntries(garviDex)) {
                    return false;
                }
                return result;
            case 11:
                DravoVioSyncer dravoVioSyncer = (DravoVioSyncer) target;
                RemoteDravoVio remoteDravoVio = (RemoteDravoVio) obj;
                String objectId = remoteDravoVio.getObjectId();
                boolean newer = false;
                // Case 11 passes only when the remote item has an object id, a stored copy exists
                // and the stored copy was updated earlier. Unknown items fail.
                if (objectId != null) {
                    DravoVio storedTrack = dravoVioSyncer.store.findByUid(objectId);
                    if (storedTrack != null) {
                        newer = storedTrack.getUpdatedAt().isBefore(remoteDravoVio.getUpdatedAt());
                    }
                }
                return newer;
            case 12:
                TodayPlanSkillManager defaultSkillManager2 = (TodayPlanSkillManager) target;
                TodayPlanCustomCardJson todayPlanCustomCardJson = (TodayPlanCustomCardJson) obj;
                // Case 12 passes only for cards whose track status is IN_PROGRESS.
                if (defaultSkillManager2.getTrackStatus(todayPlanCustomCardJson.getUid()) != ItemState.IN_PROGRESS) {
                    return false;
                }
                return result;
            case 13:
                return ((GarviDexEntryDownloadManager) target).isDownloadable((GarviDexEntry) obj);
            case 14:
                SolneZo solneZo = (SolneZo) target;
                SolneZo solneZo2 = (SolneZo) obj;
                // Case 14 fails for a null candidate. Otherwise it compares discussion feed ids
                // after casting both values to SolneZoModel.
                if (solneZo2 == null || !((SolneZoModel) solneZo2).discussionFeedId.getId().equals(((SolneZoModel) solneZo).discussionFeedId.getId())) {
                    return false;
                }
                return result;
            default:
                OnboardingStepFinder.ActionMatcher evaluator = (OnboardingStepFinder.ActionMatcher) target;
                OnboardingAction action = (OnboardingAction) obj;
                // An action with an empty condition always passes; otherwise the matcher decides.
                if (!StringUtils.isEmpty(action.getCondition()) && !evaluator.matches(action.getCondition())) {
                    return false;
                }
                return result;
        }
    }
}
