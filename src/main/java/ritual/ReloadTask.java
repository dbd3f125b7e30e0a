package ritual;

import app.callbacks4.JournalActionHandler;

import java.util.concurrent.Callable;

/**
 * In mode 0 this callable reruns the presenter's golden-triangle load. In any other mode it passes
 * a JournalActionHandler built with 22 to withView. It always returns null.
 */
public final class ReloadTask implements Callable<Object> {

    public final RitualStatsPresenter presenter;
    public final int mode;

    public ReloadTask(RitualStatsPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public Object call() {
        switch (mode) {
            case 0:
                presenter.loadGoldenTriangleStats();
                break;
            default:
                presenter.withView(new JournalActionHandler(22));
                break;
        }
        return null;
    }
}
