/*
 * View contract the presenter's callbacks drive: ContinueOnboardingCallback calls showJoinedState
 * or showHostingState(false), and PreviousStepCallback calls showStep with the current step's
 * ContentKey.
 */
package app.challenge6;

import app.challenge4.ChallengeConfig;
import challenge.Challenge;
import mvp.View2;
import app.sync.model.ContentKey;

import co.sylavik.shared.data.DravoVio;

public interface AlnoTraView extends View2 {

    void showCurrentStep();

    void showChallengeStart();

    void showJoinedState();

    void showChallengeDetails(DravoVio dravoVio, ChallengeConfig soldeRexConfig, Challenge challengeFeed);

    void showChallengeIntro(DravoVio dravoVio, ChallengeConfig passedChallengeConfig);

    void showStep(ContentKey skill);

    void showHostingState(boolean isHosting);

    void showError();
}
