/*
 * A Guava Predicate whose test depends on caseId: 0 keeps analytics listeners that are not
 * synchronous, 1 keeps absolute or relative text size spans, and any other id keeps map entries
 * with a non-null key.
 */
package analytics;

import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import com.google.common.base.Predicate;

import java.util.Map;

public final class PredicateFilter implements Predicate {
    public final int caseId;

    public PredicateFilter(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.caseId) {
            case 0:
                // Each case casts without checking, so an id must only be applied to its matching
                // element type or a ClassCastException follows.
                return !((Analytics.AnalyticsListener) obj).isSynchronous();
            case 1:
                return (obj instanceof AbsoluteSizeSpan) || (obj instanceof RelativeSizeSpan);
            default:
                return ((Map.Entry) obj).getKey() != null;
        }
    }
}
