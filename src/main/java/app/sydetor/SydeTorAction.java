/*
 * Actions the SydeTor screen can emit: a single close-screen constant, or an open-challenge action
 * that carries a challenge.
 */
package app.sydetor;

import app.solderex.SoldeRexBase;

public interface SydeTorAction {
    enum CloseScreenAction implements SydeTorAction {
        CLOSE_SCREEN
    }

    abstract class OpenChallengeAction implements SydeTorAction {
        public abstract SoldeRexBase getChallenge();
    }
}
