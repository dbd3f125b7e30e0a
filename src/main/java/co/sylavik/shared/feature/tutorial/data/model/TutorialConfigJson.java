/*
 * Holds the ordered steps of one tutorial. Validating it validates each step in list order, so the
 * first failing step throws and later steps are not checked.
 */
package co.sylavik.shared.feature.tutorial.data.model;

import co.sylavik.shared.data.Validatable;

import java.util.List;

/**
 * Holds all settings for a Tutorial.
 */
public class TutorialConfigJson implements Validatable {
    public List<TutorialStepConfigJson> steps;

    @Override
    public void validate() throws RuntimeException {
        // A null steps list throws NullPointerException here; an empty list passes.
        steps.forEach(TutorialStepConfigJson::validate);
    }
}
