/*
 * Bundles many unrelated filters into one raw Predicate. The constructor fixes an int, and test
 * switches on it, casts the argument to the class that case expects and checks one property.
 * Indices 0 to 28 each have their own case, and every other value, negatives included, falls to
 * the default DatedItem check. Passing an object of the wrong class to a casting case throws
 * ClassCastException, while the plain instanceof cases just return false.
 */
package app.injection;

import app.circles.db.CachedCircle;
import app.circles4.DiscoverCircle;
import app.contentpage.ContentPageQuestionBase;
import app.contentpage.QuestionChoiceBase;
import app.contentpage.AutoValueBase;
import app.discussion.model.PostModel;
import app.editorial.EditorialSection;
import app.editorial.EditorialTab;
import app.solderex.SoldeRexGroup;
import app.solderex.SoldeRexItem;
import app.journal2.Choice;
import app.journal2.ScaleQuestion;
import app.purchase.restore.SubscriptionsResult;
import app.ui.lambdas.TabViewHolder;

import app.circles.model.Circle;
import app.circles.model.CircleOrigin;

import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageJson;
import co.sylavik.shared.operation.InitialSyncOperation;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;

import home.items.CardData;
import app.today.model.TodayPlanItem;
import home.items.DatedItem;

import onboarding.trainingdata.TrainingDataItem;

import sync.SyncUseCase;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * Predicates selected by the index given to the constructor.
 */
public final class OperationFilter implements Predicate {
    /**
     * Final, so an instance keeps the same filter for its whole life.
     */
    public final int type;

    public OperationFilter(int type) {
        this.type = type;
    }

    @Override
    public final boolean test(Object o) {
        // Cases 1 and 24 are identical and accept any non-null String, including ""; case 11 also
        // rejects "", so "" passes 1 and 24 but fails 11. A null argument gets past the cast in
        // every case. It then either returns false, in the instanceof and null-check cases, or
        // throws a NullPointerException on the first method or field access.
        switch (type) {
            case 0: {
                Operation operation = (Operation) o;
                return operation.getPriority() == OperationPriority.HIGH;
            }
            case 1: {
                String s = (String) o;
                return Objects.nonNull(s);
            }
            case 2: {
                EditorialTab tab = (EditorialTab) o;
                return !tab.headless;
            }
            case 3: {
                TabViewHolder tabViewHolder = (TabViewHolder) o;
                return tabViewHolder.tab != null;
            }
            case 4: {
                SubscriptionsResult results = (SubscriptionsResult) o;
                // False only when state equals 3; every other state passes.
                return results.state != 3;
            }
            case 5: {
                OperationHolder op = (OperationHolder) o;
                return op.getOperation() instanceof InitialSyncOperation;
            }
            case 6: {
                String productId = (String) o;
                // contains is case-sensitive, so "monthly_payWeb" passes and "monthly_payweb"
                // fails; a null id throws.
                return productId.contains("payWeb");
            }
            case 7: {
                CachedCircle cachedCircle = (CachedCircle) o;
                return (cachedCircle.get(CachedCircle.TYPE) != null);
            }
            case 8: {
                Circle circle = (Circle) o;
                return circle.getOrigin() != CircleOrigin.JOINED_WHILE_ADDING_POST;
            }
            case 9:
                return o instanceof PostModel;
            case 10: {
                DiscoverCircle circleItem = (DiscoverCircle) o;
                // A circle passes only if it is neither joined by default nor joined by the user.
                return !circleItem.getCircle().isJoinedByDefault() && !circleItem.isJoined();
            }
            case 11: {
                String string = (String) o;
                return !com.google.common.base.Strings.isNullOrEmpty(string);
            }
            case 12:
                return o instanceof SoldeRexItem;
            case 13: {
                SoldeRexGroup group = (SoldeRexGroup) o;
                return !group.getEntries().isEmpty();
            }
            case 14:
                return o instanceof ScaleQuestion;
            case 15:
                return Objects.nonNull(((Choice) o).getImage());
            case 16: {
                SkillLevel skillLevel = (SkillLevel) o;
                return skillLevel.getLordeRenStartDate() != null;
            }
            case 17: {
                Optional optional = (Optional) o;
                return optional.isPresent();
            }
            case 18:
                return o instanceof ContentPageQuestionBase;
            case 19:
                return ((QuestionChoiceBase) o).isSelected();
            case 20: {
                TrainingDataItem skill = (TrainingDataItem) o;
                return skill.isDownloaded();
            }
            case 21: {
                ContentPageJson contentPage = (ContentPageJson) o;
                // type is the receiver of equals, so a page with a null type throws rather than
                // returning false.
                return contentPage.type.equals("textAndMedia");
            }
            case 22:
                return ((SyncUseCase) o).isOnboardingRequired();
            case 23:
                return o instanceof AutoValueBase;
            case 24: {
                String s = (String) o;
                return Objects.nonNull(s);
            }
            case 25: {
                SkillLevel skillLevel = (SkillLevel) o;
                // Opposite null test to case 16, on a different getter: a level passes when
                // getLordeRen() is null.
                return skillLevel.getLordeRen() == null;
            }
            case 26: {
                Skill skill = (Skill) o;
                // Only these two LockState values pass; any other state, including null, fails.
                return skill.getState() == LockState.UNLOCKED ||
                        skill.getState() == LockState.IN_PROGRESS;
            }
            case 27: {
                EditorialSection section = (EditorialSection) o;
                return section.cardType == EditorialCardType.STACKED_CARD_BUTTONS;
            }
            case 28: {
                CardData cardData = (CardData) o;
                return cardData instanceof TodayPlanItem;
            }
            // Covers 29 and above and every negative index; a non-CardData argument throws
            // ClassCastException before the instanceof is reached.
            default: {
                CardData cardData = (CardData) o;
                return cardData instanceof DatedItem;
            }
        }
    }
}
