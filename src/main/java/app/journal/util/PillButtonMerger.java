package app.journal.util;

import app.journal2.Option;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;

import com.google.common.collect.Range;
import com.google.common.collect.ImmutableRangeSet;

import reflect.FeatureFlags;

import java.util.ArrayList;
import java.util.Objects;
import java.util.function.BinaryOperator;

/**
 * Kind 0 keeps the first pill choice and logs a mismatch. Kind 1 keeps the second Ritual. Every
 * other kind appends the second range builder's ranges to the first.
 */
public final class PillButtonMerger implements BinaryOperator {
    public final int kind;

    public PillButtonMerger(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        int i = this.kind;
        Object result;
        boolean areEqual;
        Option journalOption;
        String str;
        if (i == 0) {
            journalOption = (Option) obj;
            Option journalOption2 = (Option) obj2;
            areEqual = Objects.equals(journalOption, journalOption2);
            str = "JournalTabMviHost";
            if (!areEqual) {
                Ln.wtf(str, "Different tags for pill button choices with same value in config_journal %s and %s", journalOption.getTag(), journalOption2.getTag());
            }
            // The first option always wins. A differing duplicate is only logged.
            result = journalOption;
        } else if (i != 1) {
            // Adds every range of the second builder to the first one, rejecting empty ranges
            ImmutableRangeSet.Builder builder = (ImmutableRangeSet.Builder) obj;
            ImmutableRangeSet.Builder other = (ImmutableRangeSet.Builder) obj2;
            for (Object item : other.build().asRanges()) {
                Range range = (Range) item;
                FeatureFlags.checkArgument(!range.isEmpty(), "range must not be empty, but was %s", range);
                builder.add(range);
            }
            return builder;
        } else {
            Ritual ritual = (Ritual) obj;
            // The later ritual replaces the earlier one.
            result = (Ritual) obj2;
        }
        return result;
    }
}
