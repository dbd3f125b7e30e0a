/*
 * Names three content types: QUIZ, COACHING_SERIES_ENTRY and TRAINING.
 */
package content.type;

public enum ContentType {
    QUIZ, COACHING_SERIES_ENTRY, TRAINING
}
