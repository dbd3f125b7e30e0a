/*
 * Predicate that dispatches on kind to one of twenty branches, each casting the operand and the
 * tested value to types of its own. Most branches compare against the operand: set or map
 * non-membership, id equality, state checks, or delegation to a predicate the operand holds. Case
 * 11 notifies the operand's callback that the string was removed and then rejects it, so that
 * branch acts through its side effect.
 */
package app.purchase;

import app.dailycheck.DefaultSkillManager;
import app.dailycheck.TodayPlanSkillManager;
import app.datetime.DateTimeComparisons;
import app.deeplink.parse.ParsedDeepLink;
import app.discussion.model.TimedItemModel;
import app.editorial.EditorialCardItem;
import app.feedback2.ContentPageFeedback;
import app.repository.TrainingRepository2;
import app.today.model.ItemState;
import text.StringUtils;
import circle.CircleConfig;
import co.sylavik.shared.billing.ProductListLoader;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepQuestions;
import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.data.LordeRenHabitStat;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.source.remote.entities.RemoteDailyCoaching;
import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.ruleengine.Identifiable;
import co.sylavik.shared.ruleengine.data.editorial.collection.EditorialCollectionContentType;

import flow.buttons.FlowButtonFactory;
import counters.Countable;
import app.list.ItemListFilter;
import onboarding.trainingdata.TrainingDataItem;
import onboarding3.ItemPredicate;
import onboarding4.OnboardingPresenter2;
import dravovio.sync.DravoVioSyncDependencies;
import sync.chooser.PredicateOperationChooser;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public final class PurchaseFilter
	implements Predicate
{

	public final int kind;
	public final Object operand;

	public PurchaseFilter(Object obj, int i)
	{
		this.kind = i;
		operand = obj;
	}

	@Override
	public final boolean test(Object obj)
	{
		boolean flag = false;
		int i = kind;
		Object obj1 = operand;
		switch(i)
		{
		default:
            // Keeps values absent from the operand set; x ^ true is logical negation.
            return ((Set)obj1).contains(obj) ^ true;

		case 0: // '\0'
            // Passes product ids that are not web SKUs.
            return ((ProductListLoader)obj1).dependency.matchesSku((String)obj) ^ true;

		case 1: // '\001'
			return ((OperationHolder)obj).getOperation().equals((Operation)obj1);

		case 2: // '\002'
            return ((TrainingRepository2)obj1).isComplete((Training)obj);

		case 3: // '\003'
            // Delegates to the chooser's own filter, applied to the holder's operation.
            return ((PredicateOperationChooser)obj1).filter.test(((OperationHolder)obj).getOperation());

		case 4: // '\004'
            RemoteDailyCoaching coaching = (RemoteDailyCoaching)obj;
            // A null coaching is rejected rather than dereferenced, and types are compared with
            // ==.
            return coaching != null && coaching.getCoachingType() == (DailyCoachingType)obj1;

		case 5: // '\005'
            // Passes a parameter name whose value in the parsed link's query map is empty by
            // StringUtils.isEmpty.
            return StringUtils.isEmpty((CharSequence)((ParsedDeepLink)obj1).queryParameters().get((String)obj));

		case 6: // '\006'
            return ((CircleConfig)obj).getId().equals(((TimedItemModel)obj1).getId());

		case 7: // '\007'
            // Reference comparison: any value other than the operand instance passes, even one
            // that is equal.
            return (Countable.Sentinel)obj != obj1;

		case 8: // '\b'
            ((FlowButtonFactory)obj1).getClass();
            // Rejects ContentPageFeedback items and keeps every other type.
            return !(obj instanceof ContentPageFeedback);

		case 9: // '\t'
            return ((TrainingDataItem)obj).getTrainingData().id.equals(((TrainingDataItem)obj1).getTrainingData().id);

		case 10: // '\n'
            boolean flag1;
            if(((DravoVio)obj).getState() == LockState.IN_PROGRESS || ((DravoVio)obj).getState() == LockState.COMPLETED)
            {
                flag1 = true;
            } else
            {
                flag1 = false;
            }
            // Passes a challenge that is in progress or completed and not free, or one whose uid
            // equals the sync service's value; a free, completed challenge passes only through the
            // uid match.
            if(flag1 && !((DravoVio)obj).isFreeChallenge() || ((DravoVioSyncDependencies)obj1).syncService.getValue().equals(((DravoVio)obj).getUid()))
            {
                flag = true;
            }
            break;

		case 11: // '\013'
            ((ItemListFilter)obj1).callback.onItemRemoved((String)obj);
            // Always rejects, after notifying the operand's callback with the tested string.
            return false;

		case 12: // '\f'
            ((DefaultSkillManager)obj1).getClass();
            // Passes a stat whose last done time is set and falls on today according to
            // DateTimeComparisons.
            return ((LordeRenHabitStat)obj).getLastDone() != null && DateTimeComparisons.isToday(((LordeRenHabitStat)obj).getLastDone());

		case 13: // '\r'
            // Keeps custom cards whose track status for their uid is LOCKED.
            return ((TodayPlanSkillManager)obj1).getTrackStatus(((TodayPlanCustomCardJson)obj).getUid()) == ItemState.LOCKED;

		case 14: // '\016'
            return ((EditorialCollectionContentType)obj1).isIdentifierOfType((String)obj);

		case 15: // '\017'
            // Passes items with no content type or with a type other than the operand's; the
            // operand Optional is read with get and must be present.
            return !((EditorialCardItem)obj).getContentType().isPresent() || ((EditorialCardItem)obj).getContentType().get() != ((Optional)obj1).get();

		case 16: // '\020'
            ((OnboardingPresenter2)obj1).getClass();
            // Passes only question steps in which at least one question satisfies
            // ItemPredicate(27).
            return ((OnboardingStep)obj instanceof OnboardingStepQuestions) && ((OnboardingStepQuestions)(OnboardingStepQuestions)(OnboardingStep)obj).getQuestions().stream().anyMatch(new ItemPredicate(27));

		case 17: // '\021'
            // The habit uid is compared as its String.valueOf text.
            return ((SkillLevel)obj).getLordeRen().getHabitIds().contains(String.valueOf(((UserHabit)obj1).getHabit().getUid()));

		case 18: // '\022'
            // Keeps identifiables whose id is not a key of the operand map.
            return ((Map)obj1).containsKey(((Identifiable)obj).getId()) ^ true;
		}
        // Only case 10 reaches this return, giving flag, which stays false unless that case set
        // it.
        return flag;
	}
}
