/*
 * Contract for a screen that binds an onboarding step callback and reports whether it is ready.
 */
package app.ui.util;

import app.onboarding2.OnBoardingStepCallback;

public interface ActivityStateHandler {

    void bindResults(final OnBoardingStepCallback listener);

    boolean isReady();

}
