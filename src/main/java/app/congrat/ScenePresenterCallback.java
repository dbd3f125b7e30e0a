/*
 * Handles a Boolean result for one scene of a list by showing the scene, finishing, or scheduling
 * the next auto-advance, using a completion flag read from the shared holder each time the
 * callback fires.
 */
package app.congrat;

import co.sylavik.shared.ruleengine.data.congrat.Scene;

import java.util.List;

import app.tortano.TortaNoViewAction;

import app.onboarding2.OnBoardingSceneCallback;

import callbacks.Consumer2;

import tasks.ValueHolder;

public final class ScenePresenterCallback implements Consumer2 {
    public final CongratScreenPresenter presenter;
    public final ValueHolder completion;
    public final List scenes;
    public final int index;
    public final Scene scene;
    public final boolean skipAutoAdvance;

    public ScenePresenterCallback(CongratScreenPresenter congratScreenPresenter, ValueHolder taskCompletionSource2, List list, int index, Scene scene, boolean skipAutoAdvance) {
        this.presenter = congratScreenPresenter;
        this.completion = taskCompletionSource2;
        this.scenes = list;
        this.index = index;
        this.scene = scene;
        this.skipAutoAdvance = skipAutoAdvance;
    }

    @Override
    public final void accept(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        CongratScreenPresenter congratScreenPresenter = this.presenter;
        congratScreenPresenter.getClass();
        // The holder must contain a non-null Boolean when the callback fires, or unboxing throws
        // NullPointerException.
        boolean booleanValue2 = ((Boolean) this.completion.get()).booleanValue();
        List list = this.scenes;
        int index = this.index;
        Scene scene = this.scene;
        if (booleanValue) {
            congratScreenPresenter.runOnView(new OnBoardingSceneCallback(congratScreenPresenter, scene, booleanValue2, 3));
            // After showing, advance only when not complete, not suppressed and not on the last
            // scene; e.g. with 3 scenes, index 2 gives 2 < 2, so nothing is scheduled.
            if (!booleanValue2 && !this.skipAutoAdvance && index < list.size() - 1) {
                congratScreenPresenter.scheduleAutoAdvance(list, index, scene);
                return;
            }
            return;
        }
        // A false result advances even from the last scene and ignores skipAutoAdvance, unless the
        // holder says the flow is already complete.
        if (booleanValue2) {
            congratScreenPresenter.runOnView(new TortaNoViewAction(22));
        } else {
            congratScreenPresenter.scheduleAutoAdvance(list, index, scene);
        }
    }
}
