/*
 * Guava predicate that runs one of four type-specific tests on its input, chosen by the kind code
 * given at construction. Each test casts its input first, so an object of the wrong type throws
 * ClassCastException instead of returning false.
 */
package app.ui.callbacks2;

import co.sylavik.shared.util.MiscUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import app.analytics2.EventTracker;
import home.items.CardData;
import home.items.ChallengeCardItem;
import home.items.RitualItem;
import analytics.Analytics;
import content2.BehaviourManager;


import com.google.common.base.Predicate;

// Predicate whose test is chosen by kind.
public final class FilterPredicate implements Predicate {
    public final int kind;

    public FilterPredicate(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean apply(final Object o) {
        final int classID = this.kind;
        // b is a constant false, so each "|| b" and "b2 = b" adds nothing; each branch's result is
        // just its own test.
        final boolean b = false;
        boolean b2 = false;
        // Kind 0 accepts a non-empty string. Kind 1 accepts only ChallengeCardItem. Kind 2 accepts only
        // BehaviourManager or EventTracker listeners.
        switch (classID) {
            // The default branch covers every kind other than 0, 1 and 2. A RitualItem passes only
            // when it is not hidden and its title passes isNotEmpty.
            default: {
                final RitualItem ritualItem = (RitualItem) o;
                b2 = b;
                if (!ritualItem.hidden) {
                    b2 = b;
                    if (text.StringUtils.isNotEmpty(ritualItem.title)) {
                        b2 = true;
                    }
                }
                break;
            }
            case 2: {
                final Analytics.AnalyticsListener analyticsListener = (Analytics.AnalyticsListener) o;
                final CopyOnWriteArrayList listeners = Analytics.listeners;
                // Only these two listener types pass; any other AnalyticsListener implementation
                // yields false.
                b2 = (analyticsListener instanceof BehaviourManager || analyticsListener instanceof EventTracker || b);
                break;
            }
            case 1: {
                final CardData cardData = (CardData) o;
                b2 = (cardData instanceof ChallengeCardItem || b);
                break;
            }
            case 0: {
                // Guava's isNullOrEmpty makes null fail as well as "". For example, "a" passes.
                b2 = (!com.google.common.base.Strings.isNullOrEmpty((String) o) || b);
                break;
            }
        }
        return b2;
    }
}
