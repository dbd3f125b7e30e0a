package congrat;

import app.callbacks4.ShowScript;

import co.sylavik.shared.ruleengine.data.congrat.Screen;

import mvi.MviContainer;
import mvi.StateObserver;

/**
 * Asks the screen's host to show a screen, as a side effect of its container.
 */
public final class ShowScreenIntent implements StateObserver {
    public final Screen screen;

    public ShowScreenIntent(Screen screen) {
        this.screen = screen;
    }

    @Override
    public final void onChange(MviContainer container) {
        container.postSideEffect(new ShowScript(screen));
    }
}
