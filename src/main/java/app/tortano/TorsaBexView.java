/*
 * View driven by AbstractTortaNoLoader: shows or hides the setup card and shows the circle name,
 * members, sorting menu and an onboarding prompt.
 */
package app.tortano;

import circle.CircleConfig;
import mvp.View2;
import onboarding.OnboardingStep2;

import java.util.List;

public interface TorsaBexView extends View2 {

    void hideSetupCard();
    void showSetupCard();

    void showCircleName(String circleName);

    void showMembers(List<CircleConfig> membersCount);
    void showSortingMenu();
    void showPrompt(OnboardingStep2 onboardingStep);

}
