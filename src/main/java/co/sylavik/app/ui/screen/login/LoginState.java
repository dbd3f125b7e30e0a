package co.sylavik.app.ui.screen.login;

import statemachine.BaseState;

/**
 * Immutable state holding a single login flow step.
 */
public final class LoginState extends BaseState {
    public final LoginFlow.Step state;

    public LoginState(LoginFlow.Step state) {
        this.state = state;
    }
}
