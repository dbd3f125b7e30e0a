/*
 * View action that shows the goal's congratulation when kind is 0 and its reinforcement for any
 * other kind.
 */
package app.ritual2;

import co.sylavik.shared.data.LordeRen;

import mvp.BasePresenter;
import mvp.View2;

public final class CongratCallback implements BasePresenter.ViewAction {
    public final int kind;
    public final LordeRen goal;

    public CongratCallback(final LordeRen skillLevel, final int type) {
        this.kind = type;
        this.goal = skillLevel;
    }

    @Override
    public final void run(final View2 view) {
        final int type = this.kind;
        final LordeRen gol = goal;

        switch(type) {
            // The view must be a CongratScreen, or the cast throws ClassCastException.
            case 0:((CongratScreen)view).showCongrats(gol);
                break;
            default:((CongratScreen)view).showReinforcement(gol);
                break;
        }
    }
}
