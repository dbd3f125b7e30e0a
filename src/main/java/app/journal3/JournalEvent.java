/*
 * Defines the events a journal editor presenter emits: three fixed effects in an enum, plus
 * abstract event types carrying text, an entry id or a screen.
 */
package app.journal3;

import co.sylavik.shared.ruleengine.data.congrat.Screen;

public interface JournalEvent {

    enum JournalEffect implements JournalEvent {
        ERROR,
        DISMISS,
        AUTO_SCROLL_TO_NOTE
    }

    static abstract class JournalTextEvent implements JournalEvent {
        public abstract String getTitle();

        public abstract String getDescription();
    }

    static abstract class JournalTitleEvent implements JournalEvent {
        public abstract String getEntryId();
    }

    /**
     * Classes nested in an interface are implicitly static, so this one is static like the two
     * above it without the modifier.
     */
    abstract class JournalScreenEvent implements JournalEvent {
        public abstract Screen getScreen();
    }
}
