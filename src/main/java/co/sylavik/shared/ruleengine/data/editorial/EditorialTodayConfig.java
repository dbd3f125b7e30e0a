package co.sylavik.shared.ruleengine.data.editorial;

import java.util.Objects;

/**
 * The editorial collections of a today section, with how the cards built from them show: subtitles
 * and labels on inferred cards, a button on big challenge cards, and the full bleed cards' action
 * style.
 */
public class EditorialTodayConfig extends EditorialCollectionsConfig {
    private boolean showSubtitlesInInferredCards;
    private boolean showButtonInBigChallengeCards;
    private boolean showLabelsInInferredCards;
    private EditorialFullBleedActionStyle fullBleedActionStyle;

    public boolean shouldShowSubtitlesInInferredCards() {
        return showSubtitlesInInferredCards;
    }

    public boolean shouldShowButtonInBigChallengeCards() {
        return showButtonInBigChallengeCards;
    }

    public boolean shouldShowLabelsInInferredCards() {
        return showLabelsInInferredCards;
    }

    public EditorialFullBleedActionStyle getFullBleedActionStyle() {
        return fullBleedActionStyle;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        EditorialTodayConfig that = (EditorialTodayConfig) o;
        return showSubtitlesInInferredCards == that.showSubtitlesInInferredCards
                && showButtonInBigChallengeCards == that.showButtonInBigChallengeCards
                && showLabelsInInferredCards == that.showLabelsInInferredCards
                && fullBleedActionStyle == that.fullBleedActionStyle;
    }

    @Override
    public int hashCode() {
        return Objects.hash(showSubtitlesInInferredCards, showButtonInBigChallengeCards, showLabelsInInferredCards,
                fullBleedActionStyle) * 31 + super.hashCode();
    }
}
