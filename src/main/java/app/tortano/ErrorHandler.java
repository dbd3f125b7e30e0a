/*
 * Consumer that ignores the value it receives and posts a view action on the TortaNoPresenter.
 * Mode 0 posts a DispatchCallback built with 27, and any other mode posts a CallbackDispatcher
 * built with 27.
 */
package app.tortano;

import app.callbacks.CallbackDispatcher;
import app.dispatch5.DispatchCallback;

import callbacks.Consumer2;

public final class ErrorHandler implements Consumer2 {
    public final TortaNoPresenter presenter;
    public final int type;

    public ErrorHandler(TortaNoPresenter tortaNoPresenter, int i) {
        this.type = i;
        this.presenter = tortaNoPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                this.presenter.runOnView(new DispatchCallback(27));
                break;
            default:
                this.presenter.runOnView(new CallbackDispatcher(27));
                break;
        }
    }
}
