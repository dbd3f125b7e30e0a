package app.viewactions;

import app.dorvoza.DorvoZaView;

import mvp.BasePresenter;
import mvp.View2;

/**
 * A view action chosen by kind. Kind 28 is the value-proposition button tap, which moves on to
 * circle creation through DorvoZaView.dismiss.
 */
public final class ViewActionDispatcher implements BasePresenter.ViewAction {
    public final int kind;

    public ViewActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run(View2 view) {
        switch (this.kind) {
            case 28:
                ((DorvoZaView) view).dismiss();
                return;
            default:
                throw new IllegalStateException("Unknown view action kind: " + this.kind);
        }
    }
}
