/*
 * Abstract presenter for one step's buttons: it binds an OnboardingStep through bindStep and
 * receives top-left close, negative and positive clicks.
 */
package onboarding4;

import co.sylavik.shared.data.OnboardingStep;
import mvp.BasePresenter;

public abstract class OnboardingStepActionsPresenter extends BasePresenter<Object> {

    public abstract void onTopLeftCloseClicked();

    public abstract void bindStep(OnboardingStep step);

    public abstract void onNegativeClicked();

    public abstract void onPositiveClicked();

}
