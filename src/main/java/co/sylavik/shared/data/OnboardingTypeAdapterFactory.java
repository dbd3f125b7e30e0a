/*
 * Keeps one map per base type (onboarding step, logic action, question, tutorial step) from the
 * "type" label to a concrete class, and makes Gson read and write fields declared as those base
 * types polymorphically. On read, LabeledAdapter buffers the whole JSON object as a tree, looks up
 * its "type" in the matching map and binds the tree with the concrete class's delegate adapter. On
 * write, the delegate serializes the value and the label is put back under "type". The maps are
 * filled once in the static initializer and only read afterwards.
 */
package co.sylavik.shared.data;

import co.sylavik.shared.data.onboarding.multichoice.OnboardingStepMultiChoiceGoal;
import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex;
import co.sylavik.shared.feature.tutorial.data.model.BubbleTutorialStepConfigJson;
import co.sylavik.shared.feature.tutorial.data.model.FullScreenTutorialStepConfigJson;
import co.sylavik.shared.feature.tutorial.data.model.PrimaryActionTutorialStepConfigJson;
import co.sylavik.shared.feature.tutorial.data.model.ScriptTutorialStepConfigJson;
import co.sylavik.shared.feature.tutorial.data.model.TutorialStepConfigJson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the steps, questions and logic actions of onboarding and survey JSON, and the tutorial's
 * steps: each object names its kind in "type" (the class's LABEL), which picks the class it is read
 * as. Written objects carry their type again.
 */
public final class OnboardingTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Key of the discriminator property, used both to pick the class on read and to stamp the
     * label on write.
     */
    private static final String TYPE = "type";

    /**
     * There is one label-to-class table per base type. A label only has to be unique within its
     * own table, so "end" names both OnboardingStepEnd and OnboardingActionEnd. A second put with
     * the same label would keep only the last class.
     */
    private static final Map<String, Class<? extends OnboardingStep>> STEPS = new HashMap<>();
    private static final Map<String, Class<? extends OnboardingAction>> ACTIONS = new HashMap<>();
    private static final Map<String, Class<? extends OnboardingQuestion>> QUESTIONS = new HashMap<>();
    private static final Map<String, Class<? extends TutorialStepConfigJson>> TUTORIAL_STEPS = new HashMap<>();

    static {
        // A new step kind must have its LABEL registered here, or reading its JSON fails with the
        // unknown-type error.
        STEPS.put(OnboardingStepQuestions.LABEL, OnboardingStepQuestions.class);
        STEPS.put(OnboardingStepNotificationAlert.LABEL, OnboardingStepNotificationAlert.class);
        STEPS.put(OnboardingStepScript.LABEL, OnboardingStepScript.class);
        STEPS.put(OnboardingStepSolviVex.LABEL, OnboardingStepSolviVex.class);
        STEPS.put(OnboardingStepEnd.LABEL, OnboardingStepEnd.class);
        STEPS.put(OnboardingStepAllJourneys.LABEL, OnboardingStepAllJourneys.class);
        STEPS.put(OnboardingStepCreateProfile.LABEL, OnboardingStepCreateProfile.class);
        STEPS.put(OnboardingStepBodyMeasurement.LABEL, OnboardingStepBodyMeasurement.class);
        STEPS.put(OnboardingStepChallenge.LABEL, OnboardingStepChallenge.class);
        STEPS.put(OnboardingStepSignContract.LABEL, OnboardingStepSignContract.class);
        STEPS.put(OnboardingStepGoalStart.LABEL, OnboardingStepGoalStart.class);
        STEPS.put(OnboardingStepWriting.LABEL, OnboardingStepWriting.class);
        STEPS.put(OnboardingStepJourneyPlan.LABEL, OnboardingStepJourneyPlan.class);
        STEPS.put(OnboardingStepWebView.LABEL, OnboardingStepWebView.class);
        STEPS.put(OnboardingStepSuperPowers.LABEL, OnboardingStepSuperPowers.class);
        STEPS.put(OnboardingStepInterstitial.LABEL, OnboardingStepInterstitial.class);
        STEPS.put(OnboardingStepGoalChoice.LABEL, OnboardingStepGoalChoice.class);
        STEPS.put(OnboardingStepMultiChoiceGoal.LABEL, OnboardingStepMultiChoiceGoal.class);
        STEPS.put(OnboardingStepDownload.LABEL, OnboardingStepDownload.class);
        STEPS.put(OnboardingStepVideo.LABEL, OnboardingStepVideo.class);

        ACTIONS.put(OnboardingActionSaveProgress.LABEL, OnboardingActionSaveProgress.class);
        ACTIONS.put(OnboardingActionDeeplink.LABEL, OnboardingActionDeeplink.class);
        ACTIONS.put(OnboardingActionEnd.LABEL, OnboardingActionEnd.class);
        ACTIONS.put(OnboardingActionJump.LABEL, OnboardingActionJump.class);
        ACTIONS.put(SurveyActionFinalDeeplink.LABEL, SurveyActionFinalDeeplink.class);
        ACTIONS.put(OnboardingActionScript.LABEL, OnboardingActionScript.class);

        QUESTIONS.put(OnboardingQuestionName.LABEL, OnboardingQuestionName.class);
        QUESTIONS.put(OnboardingQuestionEmail.LABEL, OnboardingQuestionEmail.class);
        QUESTIONS.put(OnboardingQuestionHour.LABEL, OnboardingQuestionHour.class);
        QUESTIONS.put(OnboardingQuestionAge.LABEL, OnboardingQuestionAge.class);
        QUESTIONS.put(OnboardingQuestionBirthday.LABEL, OnboardingQuestionBirthday.class);
        QUESTIONS.put(OnboardingQuestionIcon.LABEL, OnboardingQuestionIcon.class);

        TUTORIAL_STEPS.put(BubbleTutorialStepConfigJson.LABEL, BubbleTutorialStepConfigJson.class);
        TUTORIAL_STEPS.put(FullScreenTutorialStepConfigJson.LABEL, FullScreenTutorialStepConfigJson.class);
        TUTORIAL_STEPS.put(ScriptTutorialStepConfigJson.LABEL, ScriptTutorialStepConfigJson.class);
        TUTORIAL_STEPS.put(PrimaryActionTutorialStepConfigJson.LABEL, PrimaryActionTutorialStepConfigJson.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only the exact base classes match. A field declared as a concrete subclass such as
        // OnboardingStepQuestions is handled by Gson's ordinary adapter instead.
        if (type.getRawType() == OnboardingStep.class) {
            return (TypeAdapter<T>) new LabeledAdapter<>(gson, this, STEPS);
        }
        if (type.getRawType() == OnboardingAction.class) {
            return (TypeAdapter<T>) new LabeledAdapter<>(gson, this, ACTIONS);
        }
        if (type.getRawType() == OnboardingQuestion.class) {
            return (TypeAdapter<T>) new LabeledAdapter<>(gson, this, QUESTIONS);
        }
        if (type.getRawType() == TutorialStepConfigJson.class) {
            return (TypeAdapter<T>) new LabeledAdapter<>(gson, this, TUTORIAL_STEPS);
        }
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to the
        // next factory.
        return null;
    }

    /** Reads and writes one base type through the adapter of the class its label names. */
    private static final class LabeledAdapter<B> extends TypeAdapter<B> {
        private final Gson gson;
        /**
         * This factory is passed to getDelegateAdapter, so the concrete class gets the adapter
         * Gson would pick after this factory rather than this one again.
         */
        private final TypeAdapterFactory skipPast;
        private final Map<String, Class<? extends B>> classes;
        /**
         * Tree adapter that buffers each whole object before its label is inspected, and writes
         * the rebuilt object on write.
         */
        private final TypeAdapter<JsonElement> elements;

        LabeledAdapter(Gson gson, TypeAdapterFactory skipPast, Map<String, Class<? extends B>> classes) {
            this.gson = gson;
            this.skipPast = skipPast;
            this.classes = classes;
            this.elements = gson.getAdapter(JsonElement.class);
        }

        @Override
        public B read(JsonReader in) throws IOException {
            // The object is read fully into a tree first because "type" may come after the other
            // fields, and the class must be known before any field is bound.
            JsonElement element = elements.read(in);
            // A JSON null, such as a null entry in a step list, comes back as null rather than an
            // error.
            if (element == null || element.isJsonNull()) {
                return null;
            }
            JsonElement label = element.getAsJsonObject().get(TYPE);
            // A missing or null "type" leaves target null, the same as a label absent from the
            // map. For example, {"type":"quiz"} in a step list finds no STEPS entry.
            Class<? extends B> target = label == null || label.isJsonNull() ? null : classes.get(label.getAsString());
            if (target == null) {
                // Unknown kinds are rejected, not skipped, so one bad entry fails the enclosing
                // parse.
                throw new JsonParseException("Unknown type " + label + " of " + element);
            }
            // Binds the buffered tree with the concrete class's adapter. validate() is not called
            // here.
            return gson.getDelegateAdapter(skipPast, TypeToken.get(target)).fromJsonTree(element);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter out, B value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            // The runtime class, not B, picks the delegate, so the subclass's own fields are
            // written.
            TypeAdapter<B> delegate = (TypeAdapter<B>) gson.getDelegateAdapter(skipPast, TypeToken.get(value.getClass()));
            JsonObject object = delegate.toJsonTree(value).getAsJsonObject();
            // Steps and actions report their label through getType(). Anything else falls back to
            // the reverse lookup in the map.
            String label = value instanceof OnboardingStep ? ((OnboardingStep) value).getType()
                    : value instanceof OnboardingAction ? ((OnboardingAction) value).getType() : labelOf(value.getClass());
            // The label is set after serialization, replacing any "type" the delegate emitted.
            object.addProperty(TYPE, label);
            elements.write(out, object);
        }

        /** A question or tutorial step has no type label of its own: its label is the one its class is read under. */
        private String labelOf(Class<?> valueClass) {
            // This is a linear scan comparing classes by identity. A subclass of a registered
            // class is not found, and an unregistered class yields null.
            for (Map.Entry<String, Class<? extends B>> entry : classes.entrySet()) {
                if (entry.getValue() == valueClass) {
                    return entry.getKey();
                }
            }
            return null;
        }
    }
}
