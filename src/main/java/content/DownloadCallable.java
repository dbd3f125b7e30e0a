package content;

import app.onboarding3.OnboardingPresenterImpl;

import java.util.concurrent.Callable;

/**
 * Background step of OnboardingPresenterImpl.downloadContent: tells whether the loaded ritual
 * (userData) may take one more habit.
 */
public final class DownloadCallable implements Callable<Boolean> {
    public final OnboardingPresenterImpl presenter;
    public final int kind;

    public DownloadCallable(OnboardingPresenterImpl presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override // java.util.concurrent.Callable
    public final Boolean call() {
        OnboardingPresenterImpl presenter = this.presenter;
        return presenter.sessionStore.canAddHabit(presenter.userData);
    }
}
