package app.journal.util;

import app.callbacks.Strings;
import app.journal2.Choice;

import co.sylavik.shared.Ln;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.Objects;
import java.util.function.BinaryOperator;

/**
 * Each instance merges two values by the branch chosen by kind. Kind 0 keeps the first
 * picture choice, 1 adds two Integers, 2 joins two strings with "_", 3 appends one builder's
 * contents to another, and any other kind calls f on the first argument.
 */
public final class MergeOperator implements BinaryOperator {
    public final int kind;

    public MergeOperator(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        int i = this.kind;
        Object combine;
        boolean areEqual;
        Choice journalOption;
        String str;
        if (i == 0) {
            journalOption = (Choice) obj;
            Choice journalOption2 = (Choice) obj2;
            areEqual = Objects.equals(journalOption, journalOption2);
            str = "JournalTabMviHost";
            if (!areEqual) {
                Ln.wtf(str, "Different tags for picture button choices with same value in config_journal %s and %s", journalOption.getTag(), journalOption2.getTag());
            }
            // The first option always wins. A mismatch between the two is only logged, never
            // thrown.
            combine = journalOption;
        } else if (i == 1) {
            // Null inputs throw on unboxing, and a sum past Integer.MAX_VALUE wraps to a negative
            // value.
            return Integer.valueOf(((Integer) obj).intValue() + ((Integer) obj2).intValue());
        } else {
            if (i != 2) {
                if (i != 3) {
                    return ((ImmutableSet.Builder) obj).addAll(((ImmutableSet.Builder) obj2).build());
                }
                // Appends the elements of the second builder to the first one
                ImmutableList.Builder builder = (ImmutableList.Builder) obj;
                ImmutableList.Builder other = (ImmutableList.Builder) obj2;
                builder.addAll(other.build());
                return builder;
            }
            String left = (String) obj;
            combine = Strings.join(left, "_", (String) obj2);
        }
        return combine;
    }
}
