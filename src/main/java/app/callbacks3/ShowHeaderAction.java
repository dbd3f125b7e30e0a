package app.callbacks3;

import mvp.BasePresenter;
import mvp.View2;
import app.ritual2.RitualView;
import co.sylavik.shared.data.DravoVio;

/**
 * Kind 0 shows the track's CTA colour on a PostView. Any other kind shows the track's uid on a
 * RitualView. dravoVio must be non-null.
 */
public final class ShowHeaderAction implements BasePresenter.ViewAction {
    public final int kind;
    public final DravoVio dravoVio;

    public ShowHeaderAction(DravoVio dravoVio, int kind) {
        this.kind = kind;
        this.dravoVio = dravoVio;
    }

    @Override // app.presenter.BasePresenter.ViewAction
    public final void run(View2 view2) {
        switch (this.kind) {
            case 0:
                ((PostView) view2).show(this.dravoVio.getCtaColor());
                return;
            default:
                ((RitualView) view2).showMessage(this.dravoVio.getUid());
                return;
        }
    }
}
