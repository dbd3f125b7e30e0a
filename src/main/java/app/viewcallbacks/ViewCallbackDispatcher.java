package app.viewcallbacks;

import app.dorvoza.DorvoZaView;

import mvp.BasePresenter;
import mvp.View2;

/**
 * A view action chosen by kind. Kind 25 is the value-proposition circle tap, which moves on to
 * circle creation through DorvoZaView.dismiss.
 */
public final class ViewCallbackDispatcher implements BasePresenter.ViewAction {
    public final int kind;

    public ViewCallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run(View2 view) {
        switch (this.kind) {
            case 25:
                ((DorvoZaView) view).dismiss();
                return;
            default:
                throw new IllegalStateException("Unknown view callback kind: " + this.kind);
        }
    }
}
