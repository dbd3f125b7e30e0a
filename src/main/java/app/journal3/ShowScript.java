/*
 * Event carrying a Screen to show, where the screen may be null. Equality and hashing handle null
 * and compare with any JournalScreenEvent through getScreen.
 */
package app.journal3;

import co.sylavik.shared.ruleengine.data.congrat.Screen;

public final class ShowScript extends JournalEvent.JournalScreenEvent {
    public final Screen screen;

    public ShowScript(Screen screen) {
        this.screen = screen;
    }

    @Override
    public final Screen getScreen() {
        return screen;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof JournalEvent.JournalScreenEvent) {
            JournalEvent.JournalScreenEvent other = (JournalEvent.JournalScreenEvent) o;
            Screen otherScreen = other.getScreen();
            // Two null screens are equal, and a null screen never equals a non-null one.
            if (screen == null) {
                return otherScreen == null;
            }
            return screen.equals(otherScreen);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null screen hashes to 0 ^ 1000003, which is 1000003.
        return (screen == null ? 0 : screen.hashCode()) ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return "ShowScript{screen=" + screen + "}";
    }
}
