/*
 * Fluent builder that collects an ordered list of speak and silence steps; each call appends one
 * step and returns the same builder for chaining.
 */
package co.sylavik.shared.feature.tts;

import co.sylavik.shared.data.Habit;

import speech.SilenceStep;
import speech.SpeakStep;
import speech.TtsStep;

import java.util.ArrayList;
import java.util.List;

public class TtsFlowBuilder {
    private ArrayList<TtsStep> flow = new ArrayList<>();

    public TtsFlowBuilder speak(Habit habit) {
        flow.add(new SpeakStep(habit.getName()));
        return this;
    }

    public TtsFlowBuilder speak(String text) {
        flow.add(new SpeakStep(text));
        return this;
    }

    public TtsFlowBuilder silence(Long millis) {
        flow.add(new SilenceStep(millis));
        return  this;
    }

    /**
     * Returns the internal list itself, so steps added to this builder afterwards also appear in
     * it.
     */
    public List<TtsStep> build() {
        return flow;
    }
}
