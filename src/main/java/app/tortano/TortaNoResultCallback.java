/*
 * Consumer for the circle feed presenter. Type 0 stores a loaded MembersPage as the cached circle.
 * Any other type treats the result as an exception: it logs it, shows the view's error, and
 * requests a feed page again with both flags true.
 */
package app.tortano;

import dorrero.MembersPage;
import co.sylavik.shared.Ln;
import callbacks.Consumer2;

public final class TortaNoResultCallback implements Consumer2 {

    public TortaNoResultCallback(TortaNoPresenter presenter, int type) {

        this.type = type;
        this.presenter = presenter;
    }
    @Override
    public void accept(Object result) {
        TortaNoPresenter presenter = this.presenter;
        switch (type) {
            case 0:
                presenter.cachedCircle = (MembersPage) result;
                break;

            default: {
                Exception exception = (Exception) result;
                Ln.d("TortaNoPresenter", exception, "load feed error");
                presenter.runOnView(new TortaNoViewAction(1));
                presenter.fetchFeedPage(true, true);
                break;
            }
        }
    }

    public final int type;
    public final TortaNoPresenter presenter;
}
