/*
 * Abstract presenter bound to DorvoZaView, declaring the three screen events that subclasses must
 * handle.
 */
package app.dorvoza;

import mvp.BasePresenter;

public abstract class DorvoZaPresenterBase extends BasePresenter<DorvoZaView> {
    public abstract void onButtonClicked();

    public abstract void onCircleClicked(String str);

    public abstract void onScreenShown();
}
