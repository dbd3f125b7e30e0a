/*
 * Merges two journal options that collided on the same value by keeping the first one and logging
 * when the two differ.
 */
package app.journal.util;

import app.journal2.JournalOption;

import co.sylavik.shared.Ln;

import java.util.Objects;
import java.util.function.BinaryOperator;

public final class ButtonTagMerger implements BinaryOperator {
    @Override
    public final Object apply(Object obj, Object obj2) {
        JournalOption journalOption = (JournalOption) obj;
        JournalOption journalOption2 = (JournalOption) obj2;
        // Objects.equals treats two nulls as equal. The second option is always dropped, even
        // after a mismatch is logged.
        if (!Objects.equals(journalOption, journalOption2)) {
            Ln.wtf("JournalTabMviHost", "Different tags for button choices with same value in config_journal %s and %s", journalOption.getText(), journalOption2.getText());
        }
        return journalOption;
    }
}
