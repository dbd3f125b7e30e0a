/*
 * Implements java.util.function.Predicate by testing an object against a fixed expected string. An
 * int kind, fixed at construction, selects both the object's type and the comparison. The
 * comparisons are id, title, content identifier or type equality on model classes; plain string
 * equality; prefix or substring tests; and, for kind 0, a static map-entry matcher on
 * InterceptingDeeplinkHandler.
 */
package co.sylavik.app.deeplink.handler;

import challenge.card.ChallengeCardState;
import co.sylavik.shared.data.OnboardingAction;
import co.sylavik.shared.data.superpower.SuperPower;
import co.sylavik.shared.feature.circles.config.data.model.CircleEntryBackendJson;
import co.sylavik.shared.ruleengine.Interaction;
import co.sylavik.shared.ruleengine.data.editorial.collection.EditorialCollectionContentType;
import app.discussion.model.TimedItemModel;
import app.editorial.EditorialCardItem;
import app.circles.model.Circle;
import app.today.model.TodayPlanItem;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

// Tests whether the item selected by kind matches the expected string.
public final class StringMatchPredicate implements Predicate {

    public final String expected;
    public final int kind;

    public StringMatchPredicate(String expected, int kind) {
        this.kind = kind;
        this.expected = expected;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.kind;
        String str = this.expected;
        switch (i) {
            case 0:
                return InterceptingDeeplinkHandler.matchesLegacyHandlerEntry(str, (Map.Entry) obj);
            case 1:
                // Kinds 1, 3, 4 and 10 return false for a null object. The other branches, apart
                // from kind 0, dereference the object and throw on null.
                return obj != null && ((Interaction) obj).getId().equals(str);
            case 2:
                // Kinds 2 and 3 both test a prefix and differ only in the null guard. For example,
                // with expected "sy", "sylavik" passes and "vik" fails.
                return ((String) obj).startsWith(str);
            case 3:
                return obj != null && ((String) obj).startsWith(str);
            case 4:
                return obj != null && ((Circle) obj).getId().equals(str);
            case 5:
                return ((CircleEntryBackendJson) obj).getId().equals(str);
            case 6:
                // A substring test, so with expected "lav" the string "sylavik" passes, but "lvk"
                // fails.
                return ((String) obj).contains(str);
            case 7:
                return ((TimedItemModel) obj).getId().equals(str);
            case 8:
                return ((String) obj).equals(str);
            case 9:
                return ((SuperPower) obj).getId().equals(str);
            case 10:
                // Compares the card's title field, not an id, with the expected string.
                return obj != null && ((ChallengeCardState) obj).title.equals(str);
            case 11:
                return ((EditorialCardItem) obj).getContentIdentifier().equals(str);
            case 12:
                return ((TodayPlanItem) obj).getUid().equals(str);
            // Every kind above 12, and any negative kind, compares an OnboardingAction's type.
            default:
                return ((OnboardingAction) obj).getType().equals(str);
        }
    }
}
