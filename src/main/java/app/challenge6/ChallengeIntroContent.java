/*
 * Abstract read-only shape of the intro screen's content: colors, texts, an image URL and a
 * LordeRen goal whose description is optional. ChallengeIntroView.showContent takes it whole.
 */
package app.challenge6;

import co.sylavik.shared.data.LordeRen;

import java.util.Optional;

public abstract class ChallengeIntroContent {
    public abstract String backgroundColor();

    public abstract String ctaColor();

    public abstract String description();

    public abstract LordeRen goal();

    public abstract Optional<String> goalDescription();

    public abstract String imageUrl();

    public abstract String title();

    public abstract String whyDescription();
}
