/*
 * Tests one value against a captured operand, with the integer kind picking which of fifteen
 * checks runs: class membership, tab identity, premium web view steps, subscription id prefixes,
 * id or uid matches, journal question type, post creation time, premium training access, journey
 * tracks, stored skill levels, known challenges, downloadable entries, or a Today section's show
 * condition. Each case casts operand and value to the types it expects, so a predicate built with
 * one kind must only be given values of that case's type.
 */
package app.today.adapter;

import app.discussion.model.Author;
import app.discussion.model.PostModel;
import app.random.JsonParams;
import app.repository.SkillLevelRepository;
import app.sync.notify.NewContentNotifier;
import app.today5.TodayItemsUseCase;
import app.training.TrainingConfig;

import circle.CircleConfig;

import app.circles.model.Circle;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.feature.journal.config.data.model.JournalConfigJson;
import co.sylavik.shared.feature.journal.config.data.model.JournalQuestionJson;
import co.sylavik.shared.feature.journal.config.data.model.QuestionType;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteDravoVio;
import co.sylavik.shared.feature.today.sections.data.TodaySectionConfigJson;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import text.StringUtils;

import app.download.GarviDexEntryDownloadManager;

import feed.member.MemberListPresenterImpl;

import app.ui.lambdas.TabViewHolder;

import home.items.CardData;

import app.purchase.SubscriptionKeys;

import java.util.Collections;
import java.util.function.Predicate;

import app.subscription2.SubscriptionHolder;

import editorial.stacked.EditorialStackButtonInfo;

import com.yahoo.squidb.sql.Criterion;

import org.joda.time.DateTime;

import reflect.ReminderRepeatUtil;

import dravovio.DravoVioSyncHelper;

/**
 * Predicate shared by several filters; {@code kind} selects the check applied to the tested value.
 */
public final class ItemPredicate implements Predicate {

    /**
     * Values 0 to 13 each have their own case; any other value falls through to the Today section
     * check in the default branch.
     */
    public final int kind;
    /**
     * Its type depends on kind; cases 2 and 10 never read it.
     */
    public final Object operand;

    public ItemPredicate(final Object operand, final int kind) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public final boolean test(final Object value) {
        switch (this.kind) {
            case 0:
                // The value is cast to CardData before the class test, so a non-CardData value
                // throws instead of returning false, while a null value passes the cast and fails
                // isInstance.
                return ((Class) this.operand).isInstance((CardData) value);
            case 1:
                final Tab tab = (Tab) operand;
                TabViewHolder holder = (TabViewHolder) value;
                // Compares references, so only the very same Tab instance matches, not an equal
                // copy.
                return tab == holder.tab;
            case 2:
                // Premium web view steps whose floating button links to "payWeb"
                OnboardingStep step = (OnboardingStep) value;
                // The type string is checked first because the cast below assumes steps typed as
                // web views are OnboardingStepWebView instances.
                if (!"webview".equals(step.getType())) {
                    return false;
                }
                OnboardingStepWebView webView = (OnboardingStepWebView) step;
                if (webView.getWebEngine() != OnboardingStepWebView.WebEngine.PREMIUM) {
                    return false;
                }
                String floatingButtonDeepLink = webView.getFloatingButtonDeepLink();
                // The emptiness check comes first so a null deep link returns false rather than
                // throwing in contains.
                return StringUtils.isNotEmpty(floatingButtonDeepLink) && floatingButtonDeepLink.contains("payWeb");
            case 3:
                SubscriptionHolder wrapper = (SubscriptionHolder) operand;
                String id = (String) value;
                SubscriptionKeys keys = wrapper.subscriptionStore;
                final boolean isMonthly = id.startsWith(keys.getSubsAltKey());
                // An id passes when it starts with either the alternate subscription key or the
                // app key for the source position followed by "-item".
                final boolean isYearly = id.startsWith(ReminderRepeatUtil.appKey(keys.source.getPosition()).concat("-item"));
                return isMonthly || isYearly;
            case 4:
                Circle circle = (Circle) operand;
                CircleConfig config = (CircleConfig) value;
                return circle.getId().equals(config.getId());
            case 5:
                MemberListPresenterImpl presenter = (MemberListPresenterImpl) operand;
                Author author = (Author) value;
                // Drops the author whose id equals the user id from the presenter's analytics,
                // keeping every other member.
                return !author.getId().equals(presenter.analytics.getUserId());
            case 6:
                final EditorialStackButtonInfo info = (EditorialStackButtonInfo) operand;
                return ((EditorialStackButtonInfo) value).getUid().equals(info.getUid());
            case 7:
                QuestionType questionType = (QuestionType) operand;
                JournalQuestionJson question = (JournalQuestionJson) value;
                return JournalConfigJson.isQuestionOfType(questionType, question);
            case 8:
                DateTime dateTime = (DateTime) operand;
                PostModel post = (PostModel) value;
                // A null post is rejected; a null date means no lower bound, and a post created
                // exactly at the date passes because the comparison allows zero.
                return post != null && (dateTime == null || post.getCreatedAt().compareTo(dateTime) >= 0);
            case 9:
                TrainingConfig config2 = (TrainingConfig) operand;
                Training training = (Training) value;
                // Free trainings always pass; premium ones pass only while the flag is on.
                return !training.getIsPremium() || config2.feature.evaluateFlag("sphere_features");
            case 10:
                RemoteDravoVio track = (RemoteDravoVio) value;
                DravoVioType type = track.getType();
                // Tracks without a type are rejected instead of throwing.
                return type != null && type.isJourney();
            case 11:
                DravoVioSyncHelper helper = (DravoVioSyncHelper) operand;
                Skill skill = (Skill) value;
                String uid = skill.getUid();
                SkillLevelRepository repository = helper.goalRepository;
                Criterion condition = SkillLevel.SKILL_ID.eq(uid);
                // True when at least one SkillLevel row has this skill id; each test runs a
                // database count.
                return repository.database.count(SkillLevel.class, condition) > 0;
            case 12:
                NewContentNotifier notifier = (NewContentNotifier) operand;
                String id2 = (String) value;
                // True only when the challenge store finds a record for this uid.
                return notifier.challengeStore.findByUid(id2) != null;
            case 13:
                GarviDexEntryDownloadManager manager = (GarviDexEntryDownloadManager) operand;
                GarviDexEntry garviDexEntry = (GarviDexEntry) value;
                return manager.isDownloadable(garviDexEntry);
            default:
                // Hides the section when its show condition evaluates to false
                final TodayItemsUseCase usecase = (TodayItemsUseCase) operand;
                final TodaySectionConfigJson item = (TodaySectionConfigJson) value;
                // Starting false means an empty condition, or one whose evaluation throws, keeps
                // the section.
                boolean conditionMet = false;
                if (!StringUtils.isEmpty(item.getShowSectionCondition())) {
                    try {
                        // The negation makes conditionMet true when the rule evaluates false; for
                        // example a rule that evaluates true leaves it false, so the method
                        // returns true and the section stays. The rule sees an empty parameter
                        // map.
                        conditionMet = !usecase.ruleEngine.evaluate(item.getShowSectionCondition(), new JsonParams(Collections.emptyMap()));
                    } catch (Exception e) {
                        // The failure is logged with the section type and condition, and the
                        // section is kept.
                        Ln.wtf("GetTodayItemsUseCase", e, "Failed to evaluate condition for home section - type: [" + item.getType() + "], condition: [" + item.getShowSectionCondition() + "], error: " + e.getMessage());
                    }
                }
                return !conditionMet;
        }
    }
}
