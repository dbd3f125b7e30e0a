package model;

import java.util.List;

/**
 * The ordered steps of the circle setup wizard.
 */
public interface Countable {

    enum Step {
        SETUP_CIRCLE,
        COVER,
        DESCRIPTION,
        WELCOME_POST,
        JOURNEY_INVITATION
    }

    List<Step> getSteps();
}
