package purchase;

import app.home.TodayPresenter;

/**
 * A debounced refresh run; kind chooses what it refreshes. Kind 3 refreshes the today feed of a
 * TodayPresenter.
 */
public final class PurchaseRefreshTask implements Runnable {
    public final Object target;
    public final int kind;

    public PurchaseRefreshTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                ((TodayPresenter) this.target).refreshFeed();
                return;
            default:
                throw new IllegalStateException("Unknown refresh kind: " + this.kind);
        }
    }
}
