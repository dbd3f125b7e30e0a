/*
 * Carries one rule-engine Screen to a view in either style: as an MVP view action or as an MVI
 * side effect.
 */
package congrat;

import app.callbacks4.ShowScript;

import co.sylavik.shared.ruleengine.data.congrat.Screen;

import mvi.MviContainer;
import mvi.StateObserver;

import mvp.View2;
import mvp.BasePresenter;

/**
 * This class helps to handle show screen with MVI
 */
public final class ScreenAction implements BasePresenter.ViewAction, StateObserver {
    public final Screen screen;

    public ScreenAction(Screen screen) {
        this.screen = screen;
    }

    /**
     * The view must be a CongratView, or the cast throws ClassCastException.
     */
    @Override
    public final void run(View2 view) {
        ((CongratView) view).showScreen(screen);
    }

    /**
     * Wraps the same screen in a ShowScript side effect.
     */
    @Override
    public final void onChange(MviContainer container) {
        container.postSideEffect(
                new ShowScript(screen)
        );
    }

}
