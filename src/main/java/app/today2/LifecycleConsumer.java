/*
 * Calls one no-argument method on the accepted value itself, chosen by the kind code; no target is
 * stored. Kinds 0 and 1 drive a MainView (paywall and tab refresh), 2 validates a ContentReelJson,
 * 3 resets an OperationHolder, and any other kind reports cancellation to a sync progress
 * listener.
 */
package app.today2;

import app.ui.callbacks2.MainView;
import app.sync7.SyncAllContentUseCase;

import co.sylavik.shared.feature.contentreel.config.model.ContentReelJson;
import co.sylavik.shared.operation.OperationHolder;

import java.util.function.Consumer;

public final class LifecycleConsumer
implements Consumer {
    public final int kind;

    public LifecycleConsumer(int n11) {
        this.kind = n11;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            // Reached for any kind other than 0 to 3.
            default: {
                ((SyncAllContentUseCase.ProgressListener)object).onCancelled();
                return;
            }
            case 3: {
                ((OperationHolder)object).reset();
                return;
            }
            case 2: {
                ((ContentReelJson)object).validate();
                return;
            }
            case 1: {
                MainView mainView = (MainView)object;
                int n11 = TodayFragment.DEFAULT_VALUE;
                mainView.refreshTabs();
                return;
            }
            case 0: {
                MainView mainView = (MainView)object;
                int n11 = TodayFragment.DEFAULT_VALUE;
                mainView.showPaywall();
                return;
            }
        }
    }
}
