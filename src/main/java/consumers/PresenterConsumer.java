package consumers;

import java.util.function.Consumer;

import co.sylavik.shared.Ln;

/**
 * Hands each value to the captured presenter. Kind 7: the daily coaching screen logs the habit
 * the shown coaching belongs to.
 */
public final class PresenterConsumer implements Consumer {
    public final Object presenter;
    public final int kind;

    public PresenterConsumer(Object presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 7:
                Ln.d("DailyCoachingPresenter", "Daily coaching habit: %s", value);
                return;
            default:
                throw new IllegalStateException("PresenterConsumer kind " + kind + " is not written");
        }
    }
}
