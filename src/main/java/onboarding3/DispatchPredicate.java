/*
 * One Predicate class whose integer kind, fixed at construction, picks one of many unrelated
 * tests: kinds 0 through 28 each have a case, and any other value falls through to a non-null
 * check on a SettingsItem. Every case casts its argument to the type it expects, so an object of
 * another type throws ClassCastException instead of returning false. Several kinds share a test,
 * such as the non-null string checks or the LockState comparisons.
 */
package onboarding3;

import android.os.Build;

import app.discussion.model.PostModel;
import app.discussion.model.ResolutionModel;
import app.feedback2.FeedbackOutcome;
import app.solderex.SoldeRexBase;
import app.solderex.SoldeRexEntry;
import app.journal2.JournalEntryModel;
import app.journal2.TypeOfEntryQuestion;
import app.journal2.InfoQuestion;
import app.journal2.Option;
import app.settings.items.SettingsItem;
import app.today.model.ItemState;
import app.today.model.TodayPlanItem;
import co.sylavik.app.ui.views.TrainingStepView;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.TopBarConfig;
import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.MediaType;
import co.sylavik.shared.data.inappmessage.InAppMessage;
import co.sylavik.shared.data.inappmessage.InAppMessageBody;
import co.sylavik.shared.feature.common.feed.data.model.json.FeedJoiningResponseJson;
import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;
import co.sylavik.shared.feature.today.sections.data.TodaySectionConfigJson;
import co.sylavik.shared.util.ImmutablePair;
import home.items.CardData;
import homecards.CardType;
import pledge.DailyPledgeInfo;
import text.StringUtils;
import tasks.Task;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

public final class DispatchPredicate implements Predicate {

    public final int kind;

    public DispatchPredicate(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int kind = this.kind;
        boolean matches = false;
        // kind selects which of the merged predicates is evaluated
        switch (kind) {
            case 0:
                Task task = (Task) obj;
                // Passes only when the task completed without fault and its result is Boolean
                // true; the result is unboxed, so it must be a non-null Boolean whenever the task
                // did not fault.
                if (task.isFaulted() || !((Boolean) task.getResult()).booleanValue()) {
                    return false;
                }
                return true;
            case 1:
                // Exact, case-sensitive match against the brand reported by android.os.Build; a
                // null argument throws NullPointerException because equals is called on it.
                return ((String) obj).equals(Build.BRAND);
            case 2:
                TrainingStep trainingStep = (TrainingStep) obj;
                int initialState = TrainingStepView.INITIAL_STATE;
                // Comparing through Boolean.TRUE.equals treats a missing or null isStep value as
                // false instead of failing.
                if (Boolean.TRUE.equals((Boolean) trainingStep.get(TrainingStep.isStep))) {
                    return true;
                }
                return false;
            case 3:
                // Strictly positive only: 0 and negative values fail.
                return ((Long) obj).longValue() > 0;
            case 4:
                return InAppMessage.isKnownBody((InAppMessageBody) obj);
            case 5:
                // XOR with true inverts the flag, so a response passes only when joining is not
                // blocked.
                return true ^ ((FeedJoiningResponseJson) obj).isJoiningBlocked();
            case 6:
                return ((Optional) obj).isPresent();
            case 7:
                PostModel postModel = (PostModel) obj;
                DailyPledgeInfo dailyPledgeInfo = postModel.getMedia();
                // A post fails when it has no media or its pledge is not active, and each such
                // post is logged at debug level before false is returned.
                if (dailyPledgeInfo != null && dailyPledgeInfo.isActivePledge()) {
                    matches = true;
                }
                if (!matches) {
                    Ln.d("SyriRixRepositoryImpl", "Found not active Daily Pledge post: %s", postModel);
                }
                return matches;
            case 8:
                String value = (String) obj;
                ResolutionModel photoSize = PostDataMapper.PHOTO_SIZE;
                return value != null;
            case 9:
                ResolutionModel resolutionModel = PostDataMapper.PHOTO_SIZE;
                return ((Optional) obj).isPresent();
            case 10:
                return Objects.nonNull((String) obj);
            case 11:
                return Objects.nonNull((String) obj);
            case 12:
                // instanceof is false for null, so null entries are rejected here and in the other
                // instanceof kinds 13, 14, 16 and 26.
                return (SoldeRexEntry) obj instanceof SoldeRexBase;
            case 13:
                return (JournalEntryModel) obj instanceof TypeOfEntryQuestion;
            case 14:
                return (JournalEntryModel) obj instanceof TypeOfEntryQuestion;
            case 15:
                // Only options with a tag reach the journal's tag map (a toMap of their tags).
                return Objects.nonNull(((Option) obj).getTag());
            case 16:
                return (JournalEntryModel) obj instanceof InfoQuestion;
            case 17:
                return Objects.nonNull((FeedbackOutcome) obj);
            case 18:
                return StringUtils.isNotEmpty((String) obj);
            case 19:
                return ((String) obj) != null;
            case 20:
                return ((GarviDexEntry) obj).getMediaType() == MediaType.VIDEO;
            case 21:
                return Objects.nonNull((String) obj);
            case 22:
                // Kinds 22 and 25 are complements for a non-null skill: 22 keeps locked skills and
                // 25 keeps every other state.
                return ((Skill) obj).getState() == LockState.LOCKED;
            case 23:
                return ((ItemState) obj) == ItemState.COMPLETED;
            case 24:
                return ((TodaySectionConfigJson) obj).getType() == CardType.TODAY_PLAN;
            case 25:
                return ((Skill) obj).getState() != LockState.LOCKED;
            case 26:
                return ((CardData) obj) instanceof TodayPlanItem;
            case 27:
                if (((TopBarConfig.ButtonConfig) obj).getButtonType() == TopBarConfig.ButtonType.NOTIFICATION_FEED) {
                    return true;
                }
                return false;
            case 28:
                // Passes when the pair's second element is Boolean false; that element must be a
                // non-null Boolean.
                return true ^ ((Boolean) ((ImmutablePair) obj).second).booleanValue();
            default:
                return Objects.nonNull((SettingsItem) obj);
        }
    }
}
