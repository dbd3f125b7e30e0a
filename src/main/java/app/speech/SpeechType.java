/*
 * Lists the two text-to-speech variants that code can select between.
 */
package app.speech;

public enum SpeechType {
    TEXT_TO_SPEECH_HD,
    TEXT_TO_SPEECH
}
