/*
 * Tests one input value against a condition chosen by an integer kind fixed at construction. Each
 * case casts the input to a single type and returns a presence, type, enum, string or null check,
 * or hands the value to a static test. DispatchingCallback uses kind 0 to keep only present
 * Optionals before mapping them with FunctionDispatcher. An input of the wrong type for the kind
 * throws ClassCastException, and any kind not listed runs the Card lifecycle test.
 */
package app.support3;

import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.source.remote.entities.RemoteFile;
import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;
import co.sylavik.shared.feature.common.feed.data.model.json.PostJson;
import co.sylavik.shared.feature.today.sections.data.TodaySectionConfigJson;
import co.sylavik.shared.operation.OnboardingSyncOperation;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.ruleengine.context.RitualContext;
import co.sylavik.shared.ruleengine.data.editorial.collection.EditorialCollectionContentType;
import co.sylavik.shared.ruleengine.namespaces.DefaultNamespaceImpl;
import co.sylavik.shared.util.ImmutablePair;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import circle.CircleConfig;
import app.circles4.DiscoverCircle;
import model.Countable;
import app.contentpage.AutoValueBase;
import app.contentpage.ContentPageQuestionBase;
import app.editorial.EditorialCardItem;
import editorial.EditorialDataProvider;
import app.solderex.SoldeRexEntry;
import app.solderex.SoldeRexItem;
import app.journal2.JournalEntryModel;
import app.journal2.MultiChoiceQuestion;
import app.journal2.SingleChoiceQuestion;
import app.discussion.model.PostModel;
import text.StringUtils;
import sync.chooser.NextOperationChooser;
import app.today.model.ItemState;
import home.items.TodaySectionType;

public final class PredicateDispatcher implements Predicate {
    /**
     * Selects the test in test(); final, so an instance never changes which condition it applies.
     */
    public final int kind;

    public PredicateDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0, 8 and 9 run the same presence test.
                return ((Optional) obj).isPresent();
            case 1:
                // Keeps every operation whose priority is anything other than SYNC.
                return ((Operation) obj).getPriority() != OperationPriority.SYNC;
            case 2:
                return StringUtils.isNotEmpty((String) obj);
            case 3:
                return ((Map.Entry) obj).getValue() != null;
            case 4:
                // Zero passes: 0 and 5 give true, -1 gives false; a null input fails when unboxed.
                return ((Long) obj).longValue() >= 0;
            case 5:
                return ((JournalEntryModel) obj) instanceof SingleChoiceQuestion;
            case 6:
                {
                    OperationHolder operationHolder = (OperationHolder) obj;
                    List choosers = NextOperationChooser.syncOperationTypes;
                    // True only when the held operation is an OnboardingSyncOperation instance; a
                    // null operation gives false.
                    return operationHolder.getOperation() instanceof OnboardingSyncOperation;
                }
            case 7:
                // Matches either substring anywhere in the string, e.g. "x/pay/y" gives true and
                // "payment" gives false.
                return ((String) obj).contains("pay/") || ((String) obj).contains("pay%");
            case 8:
                return ((Optional) obj).isPresent();
            case 9:
                return ((Optional) obj).isPresent();
            case 10:
                return ((DiscoverCircle) obj).isJoined();
            case 11:
                return ((CircleConfig) obj).isJoinedByDefault();
            case 12:
                {
                    Countable.Step type = (Countable.Step) obj;
                    // True for every step except SETUP_CIRCLE and JOURNEY_INVITATION.
                    return (type == Countable.Step.SETUP_CIRCLE || type == Countable.Step.JOURNEY_INVITATION) ? false : true;
                }
            case 13:
                {
                    PostJson postJson = (PostJson) obj;
                    return postJson.getFeedId() != null;
                }
            case 14:
                return ((SoldeRexEntry) obj) instanceof SoldeRexItem;
            case 15:
                return ((JournalEntryModel) obj) instanceof MultiChoiceQuestion;
            case 16:
                {
                    PostModel postModel = (PostModel) obj;
                    // A null post gives false rather than an exception.
                    return postModel != null && postModel.isDeleted();
                }
            case 17:
                return ((AutoValueBase) obj) instanceof ContentPageQuestionBase;
            case 18:
                {
                    RemoteFile remoteFile = (RemoteFile) obj;
                    // A null file or a file with a null url gives false; any non-null url passes,
                    // even an empty one.
                    return (remoteFile == null || remoteFile.getUrl() == null) ? false : true;
                }
            case 19:
                return ((SkillLevel) obj).getType() == SkillLevelType.GOAL;
            case 20:
                return ((ItemState) obj) == ItemState.COMPLETED;
            case 21:
                // The && makes the cast to OnboardingStepWebView run only after instanceof has
                // passed, so other step types give false without an exception.
                return (((OnboardingStep) obj) instanceof OnboardingStepWebView) && ((OnboardingStepWebView) obj).getWebEngine() == OnboardingStepWebView.WebEngine.ONBOARDING;
            case 22:
                return ((Ritual) obj).getType() == RitualType.CUSTOM;
            case 23:
                {
                    EditorialCardItem editorialCardItem = (EditorialCardItem) obj;
                    EnumSet enumSet = EditorialDataProvider.bigAndSmallTypes;
                    // Keeps every item except those whose content type is present and equal to
                    // COACHING_CLIP; an item with no content type is kept.
                    return !(editorialCardItem.getContentType().isPresent() && editorialCardItem.getContentType().get() == EditorialCollectionContentType.COACHING_CLIP);
                }
            case 24:
                // Unboxes the hidden flag, so the habit must hold a non-null value for
                // Habit.isHidden.
                return ((UserHabit) obj).getHabit().get(Habit.isHidden).booleanValue();
            case 25:
                // Uses equals, so a null type throws NullPointerException instead of giving false.
                return ((TodaySectionConfigJson) obj).getType().equals(TodaySectionType.CURRENT_RITUAL);
            case 26:
                {
                    UserHabit userHabit = (UserHabit) obj;
                    // Same hidden test as kind 24, but a null UserHabit gives false.
                    return userHabit != null && userHabit.getHabit().get(Habit.isHidden).booleanValue();
                }
            case 27:
                return ((TrainingStep) obj).hasNoDuration();
            case 28:
                // Delegates the whole test to RitualContext.isHabitNotDone with the pair as given.
                return RitualContext.isHabitNotDone((ImmutablePair) obj);
            default:
                // Any kind not listed above, negative ones included, runs the lifecycle card test
                // on a Card.
                return DefaultNamespaceImpl.isLifecycleCard((Card) obj);
        }
    }
}
