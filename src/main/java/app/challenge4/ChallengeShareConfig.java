package app.challenge4;

/**
 * The texts, image and deep link of a challenge's share step.
 */
public abstract class ChallengeShareConfig {

    public abstract String getText();

    public abstract String getDeeplink();

    public abstract String getImagePath();

    public abstract boolean isBeforeSuperPowers();

    public abstract String getNegativeButtonText();

    public abstract String getPositiveButtonText();

    public abstract String getSubtitle();

    public abstract String getTitle();
}
