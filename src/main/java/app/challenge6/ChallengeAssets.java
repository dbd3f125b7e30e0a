/*
 * Immutable holder that bundles a UserAuthManager, a ChallengePictureProvider and a
 * SuperPowerConfigProvider so they travel as one value. Each field is set once by the constructor
 * and exposed directly.
 */
package app.challenge6;

import app.superpower.SuperPowerConfigProvider;
import auth.UserAuthManager;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;

public final class ChallengeAssets {
    public final UserAuthManager challengeData;
    public final ChallengePictureProvider picture;
    public final SuperPowerConfigProvider dravoVio;

    public ChallengeAssets(UserAuthManager challengeData, ChallengePictureProvider picture, SuperPowerConfigProvider dravoVio) {
        this.challengeData = challengeData;
        this.picture = picture;
        this.dravoVio = dravoVio;
    }
}
