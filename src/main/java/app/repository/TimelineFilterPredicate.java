/*
 * java.util.function predicate used for list filtering, with four tests chosen by kind. Kind 0
 * keeps habits created on the same shifted day as a given time or before it. Kind 1 decides, per
 * item type, whether a today-screen item counts as done or dismissed, using repository records,
 * stored preferences or a matching plan item. Kind 2 keeps tabs found in a list, or default tabs
 * when a feature flag is on. Kind 3 joins a Guava predicate with a Java predicate. Any other kind
 * throws.
 */
package app.repository;

import co.sylavik.app.deeplink.handler.StringMatchPredicate;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.mvp.tabs.domain.model.TabMapper;
import com.google.common.collect.Lists;
import editorial3.EditorialMapper;
import app.home.TodayPresenter;
import home.items.CardItem;
import home.items.HomeItem;
import home.items.CardData;
import home.items.ProgressItem;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import org.joda.time.DateTime;
import reflect.FeatureFlags;
import app.storage2.UiStorage;
import tabs2.TabGroupConfig;
import app.today.model.ItemState;
import app.today.model.TodayPlanItem;

/**
 * Predicate whose test is selected by {@code kind}; the two operands are the objects that test needs.
 */
public final class TimelineFilterPredicate implements Predicate {
    public final int kind;
    public final Object operand;
    public final Object otherOperand;

    public TimelineFilterPredicate(int kind, Object operand, Object otherOperand) {
        this.kind = kind;
        this.operand = operand;
        this.otherOperand = otherOperand;
    }

    @Override
    public final boolean test(Object item) {
        int kind = this.kind;
        boolean matches = false;
        Object otherOperand = this.otherOperand;
        Object operand = this.operand;

        switch (kind) {
            case 0: {
                DateTime now = (DateTime)otherOperand;
                UserHabitRepository userHabitRepository = (UserHabitRepository)operand;
                UserHabit myCashyHabit = (UserHabit)item;

                DateTime habitCreatedAt = myCashyHabit.getCreatedAt();

                // Example: a habit created on the same shifted day as now passes straight away.
                // Otherwise it passes only if it was created before now, so habits created after
                // now are dropped.
                if (!userHabitRepository.dayHelper.isSameShiftedDay(habitCreatedAt, now)) {
                    DateTime habitCreatedAt2 = myCashyHabit.getCreatedAt();
                    return habitCreatedAt2.isBefore(now);
                }
                return true;
            }
            case 1: {
                TodayPresenter presenter = (TodayPresenter) operand;
                Collection collection = (List) otherOperand;
                CardData homeItem = (CardData) item;
                // Skill level items are HomeItems; their stored level must be completed.
                boolean isProgressItem = homeItem instanceof HomeItem;
                RepositoryProvider repositories = presenter.dataManager;
                if (isProgressItem) {
                    String uid = ((HomeItem) homeItem).skillLevel.getUid();
                    // A HomeItem passes only when its review record is COMPLETED, and then control
                    // reaches the final return true.
                    if (repositories.getReviewRepository().findByUid(uid).getState() != LockState.COMPLETED) {
                        return matches;
                    }
                } else {
                    if (homeItem instanceof CardItem) {
                        long cardId = ((CardItem) homeItem).card.getRowId();
                        SettingsRepository cardRepository = repositories.getCourseRepository();
                        // A card item passes when its stored card row is marked dismissed. A
                        // missing row counts as not dismissed.
                        Card card = (Card) cardRepository.database.fetch(Card.class, cardId, Card.properties);
                        if (card != null) {
                            matches = card.get(Card.isDismissedColumn).booleanValue();
                        }
                        return matches;
                    }
                    // The live challenge card: its id is the challenge's feed id.
                    if (homeItem instanceof ProgressItem) {
                        String challengeId = ((ProgressItem) homeItem).id;
                        UiStorage uiStorage = presenter.clockSource;
                        String key = "solneZoCardDismissed_" + challengeId;
                        // The dismissal flag is read from UI storage under a key built from the
                        // challenge id, and defaults to false when it was never written.
                        return uiStorage.storage.getBoolean(key, false);
                    }
                    if (!(homeItem instanceof TodayPlanItem)) {
                        return matches;
                    }
                    TodayPlanItem planItem = (TodayPlanItem) homeItem;
                    String planItemId = planItem.getId();
                    // Yields the first element of the list, after the helper filter and
                    // EditorialMapper, that passes the StringMatchPredicate built from this item's
                    // id, or null.
                    TodayPlanItem matchingItem = (TodayPlanItem) android.support.v4.media.session.FilterAndHoldoutHelpers.filter(26, collection.stream())
                            .map(new EditorialMapper(26)).filter(new StringMatchPredicate(planItemId, 12))
                            .findFirst().orElse(null);
                    if (matchingItem == null) {
                        return matches;
                    }
                    // A plan item passes only when it is IN_PROGRESS and its counterpart in the
                    // list is COMPLETED; item types not handled above never pass.
                    if (planItem.state != ItemState.IN_PROGRESS) {
                        return matches;
                    }
                    if (matchingItem.state != ItemState.COMPLETED) {
                        return matches;
                    }
                }
                return true;
            }
            case 2: {
                List list = (List)otherOperand;
                TabGroupConfig tabGroupConfig = (TabGroupConfig)operand;
                Tab tab = (Tab)item;

                List<Tab> list2 = TabGroupConfig.DEFAULT_TABS;

                if (!list.contains(tab)) {

                    // A tab missing from the list is still kept when FeatureFlags.isEnabled() is
                    // true and the tab is one of TabMapper.defaultTabs.
                    if (FeatureFlags.isEnabled() && TabMapper.defaultTabs.contains(tab)) {
                        return true;
                    }

                    return false;
                }
                return true;
            }
            case 3: {
                // Guava's filtered collection removeIf step: its own predicate (package-private in
                // Collections2, so handed in as the predicate itself) and the removeIf filter.
                com.google.common.base.Predicate filtered = (com.google.common.base.Predicate)operand;
                Predicate predicate = (Predicate)otherOperand;
                // The && short-circuits, so the removeIf filter is not called for items the Guava
                // predicate already rejects.
                return filtered.apply(item) && predicate.test(item);
            }
            default: {
                operand.getClass();
                // Any other kind ends in a NullPointerException: getClass() throws it when operand
                // is null, and throw null throws it otherwise.
                throw null;
            }
        }
    }
}
