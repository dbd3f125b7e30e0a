/*
 * Defers a presenter update as a Callable whose behavior is chosen by kind. Kind 0 treats the
 * target as a TodayPresenter and the payload as an OverlayMessage, queues a PresenterCallback on
 * its view and returns NotificationEvent.INSTANCE. Any other kind treats them as an
 * OnboardingPresenter2 and an OnboardingStep, queues an OnboardingStepAction and returns null. The
 * flag goes unchanged to whichever action is queued.
 */
package app.home;

import co.sylavik.shared.data.OnboardingStep;

import java.util.concurrent.Callable;

import app.callbacks3.PresenterCallback;
import message.OverlayMessage;
import mvp.BasePresenter;
import events.NotificationEvent;
import onboarding4.OnboardingPresenter2;
import app.onboarding2.OnboardingStepAction;

public final class ScheduledAction implements Callable {
    public final int kind;
    public final BasePresenter target;
    public final Object payload;
    public final boolean flag;

    /**
     * The argument order differs from the field order, because kind comes last here.
     */
    public ScheduledAction(BasePresenter presenter, Object notification, boolean pushed, int kind) {
        this.kind = kind;
        this.target = presenter;
        this.payload = notification;
        this.flag = pushed;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object payload = this.payload;
        BasePresenter target = this.target;
        switch (kind) {
            case 0: {
                // These casts throw ClassCastException unless target and payload match the kind
                // chosen at construction.
                BasePresenter presenter = (TodayPresenter) target;
                OverlayMessage message = (OverlayMessage) payload;
                presenter.runOnView(new PresenterCallback(presenter, message, flag, 6));
                return NotificationEvent.INSTANCE;
            }
            // Every nonzero kind, negative ones included, takes this branch.
            default: {
                BasePresenter presenter = (OnboardingPresenter2) target;
                OnboardingStep step = (OnboardingStep) payload;
                presenter.runOnView(new OnboardingStepAction(presenter, step, flag));
                return null;
            }
        }
    }
}
