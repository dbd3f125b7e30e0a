/*
 * Single-argument counterpart of FilterPredicate: the int given at construction picks one of 29
 * numbered tests, 0 to 28, or a default, and each test casts the tested object to the class it
 * expects. The tests are null checks, instanceof checks, selection flags and type comparisons on
 * onboarding steps and questions, subscriptions, training steps, challenges, editorial content,
 * discussion posts, journals, profiles, sync use cases, skills and rituals. Any other type value
 * falls to the default, which matches a query parameter named upsellSessionId.
 */
package onboarding3;

import app.config4.StepType;

import challenge.model.ChallengeGroup;

import co.sylavik.shared.data.OnboardingQuestion;
import co.sylavik.shared.data.OnboardingQuestionEmail;
import co.sylavik.shared.data.OnboardingQuestionName;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.feature.challenge.list.data.ChallengeListConfigJson;
import co.sylavik.shared.feature.profile.data.model.ProfileScreenItem;
import co.sylavik.shared.feature.profile.data.model.ProfileSectionType;
import co.sylavik.shared.feature.today.sections.data.TodaySectionConfigJson;

import com.google.common.collect.ImmutableList;

import paged.PagedStep;
import query.QueryParam;
import app.editorial.EditorialCardItem;
import app.editorial.EditorialTab;
import editorial.EditorialDataProvider;
import app.discussion.model.Attachment;
import app.discussion.model.Keyed;
import app.discussion.model.PostModel;
import goal.GoalChoice;
import app.solderex.SoldeRexBase;
import app.solderex.SoldeRexEntry;
import journal.JournalEntry;
import app.journal2.JournalEntryModel;
import app.contentpage.QuestionChoiceBase;
import app.purchase.restore.SubscriptionsResult;
import sync.SyncUseCase;
import homecards.CardType;

import java.util.EnumSet;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import org.joda.time.DateTime;

import onboarding4.OnboardingPresenter2;

public final class ItemPredicate implements Predicate {
    public final int type;

    public ItemPredicate(int type) {
        this.type = type;
    }

    @Override
    public final boolean test(Object obj) {
        boolean result = false;
        switch (type) {
            case 0:
                StepType step = (StepType) obj;
                // A null step fails before the set lookup; a non-null step passes when it is not
                // one of the fixed onboarding steps.
                result = step != null && !EnergyOnboardingManager.ONBOARDING_STEPS.contains(step);
                break;
            case 1:
                // Cases 1, 12, 17 and 18 share this plain non-null test on a string.
                result = Objects.nonNull((String) obj);
                break;
            case 2:
                result = ((SubscriptionsResult) obj).storeState != 3;
                break;
            case 3:
                result = ((TrainingStep) obj).hasNoDuration();
                break;
            case 4:
                // A challenge group passes when it has at least one entry.
                result = !((ChallengeGroup) obj).entries().isEmpty();
                break;
            case 5:
                result = ((ChallengeListConfigJson) obj).getSydeTorConfig() != null;
                break;
            case 6:
                // Only a present Optional passes; an empty one fails.
                result = ((Optional<?>) obj).isPresent();
                break;
            case 7:
                result = Objects.nonNull((DateTime) obj);
                break;
            case 8:
                // Casting null succeeds, so this is just a non-null test on the attachment.
                result = ((Attachment) obj) != null;
                break;
            case 9:
                // Cases 9 and 10 apply the same test: only Keyed items that are post models pass.
                result = ((Keyed) obj) instanceof PostModel;
                break;
            case 10:
                result = ((Keyed) obj) instanceof PostModel;
                break;
            case 11:
                result = ((SoldeRexEntry) obj) instanceof SoldeRexBase;
                break;
            case 12:
                result = Objects.nonNull((String) obj);
                break;
            case 13:
                result = ((JournalEntryModel) obj) instanceof JournalEntry;
                break;
            case 14:
                // Cases 14 and 15 keep the choices the user picked: checked goal choices here,
                // selected question choices next.
                result = ((GoalChoice) obj).isChecked();
                break;
            case 15:
                result = ((QuestionChoiceBase) obj).isSelected();
                break;
            case 16:
                result = ((ProfileScreenItem) obj).getType() == ProfileSectionType.ALL_JOURNEYS;
                break;
            case 17:
                result = Objects.nonNull((String) obj);
                break;
            case 18:
                result = Objects.nonNull((String) obj);
                break;
            case 19:
                // Keeps sync use cases that report onboarding is still required.
                result = ((SyncUseCase) obj).isOnboardingRequired();
                break;
            case 20:
                result = ((PagedStep) obj).getType() == 3;
                break;
            case 21:
                result = ((SkillLevel) obj).getType() == SkillLevelType.GOAL;
                break;
            case 22:
                result = ((Skill) obj).isCompleted();
                break;
            case 23:
                result = ((Ritual) obj).getType() == RitualType.CUSTOM;
                break;
            case 24:
                EditorialTab editorialTab = (EditorialTab) obj;
                EnumSet bigAndSmallTypes = EditorialDataProvider.bigAndSmallTypes;
                // A tab passes when its section list is not empty.
                result = !editorialTab.sections.isEmpty();
                break;
            case 25:
                // Passes editorial cards flagged as automated.
                result = ((EditorialCardItem) obj).isAutomated;
                break;
            case 26:
                // Matches today sections whose type is the daily pledge card.
                result = ((TodaySectionConfigJson) obj).getType() == CardType.DAILY_PLEDGE;
                break;
            case 27: {
                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                // Cases 27 and 28 pick questions by subclass: the name question here and the email
                // question in case 28.
                result = ((OnboardingQuestion) obj) instanceof OnboardingQuestionName;
                break;
            }
            case 28: {
                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                result = ((OnboardingQuestion) obj) instanceof OnboardingQuestionEmail;
                break;
            }
            default:
                // Puts the constant first in equals, so a parameter with a null name fails instead
                // of throwing.
                result = "upsellSessionId".equals(((QueryParam) obj).getName());
        }
        return result;
    }
}
