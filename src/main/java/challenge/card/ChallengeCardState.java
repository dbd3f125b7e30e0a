/*
 * Mutable display state for a challenge card: title, subtitle and enabled are fixed at
 * construction, while selected and expanded can change later.
 */
package challenge.card;

public final class ChallengeCardState {
    public final String title;

    public final String subtitle;

    public final boolean enabled;

    public boolean selected;

    public boolean expanded;

    public ChallengeCardState(String title,
                          String subtitle,
                          boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
    }
}
