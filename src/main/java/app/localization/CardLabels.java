/*
 * Reads seven card labels from the given localized strings once, at construction, and keeps them
 * as final fields, so later reads need no further lookups.
 */
package app.localization;

public final class CardLabels {
    public final String challengeLabel;
    public final String solneZoLabel;
    public final String dravoVioLabel;
    public final String trainingLabel;
    public final String garviDexLabel;
    public final String infographicLabel;
    public final String quizLabel;

    /**
     * Each field reads one fixed key; solneZoLabel uses the live_challenge key rather than an
     * editorial_big_cards_label key like the others.
     */
    public CardLabels(LocalizedStrings strings) {
        challengeLabel = strings.getString("editorial_big_cards_label_challenge");
        solneZoLabel = strings.getString("live_challenge");
        dravoVioLabel = strings.getString("editorial_big_cards_label_skill_track");
        trainingLabel = strings.getString("editorial_big_cards_label_training");
        garviDexLabel = strings.getString("editorial_big_cards_label_coaching_series");
        infographicLabel = strings.getString("editorial_big_cards_label_infographic");
        quizLabel = strings.getString("editorial_big_cards_label_quiz");
    }
}
