package app.presenter3;

import mvp.BasePresenter;

/**
 * Presenter bound to OnboardingView, driven by a single start call.
 */
public abstract class OnboardingPresenter extends BasePresenter<OnboardingView> {
    public abstract void start();
}
