/*
 * Wraps one LoginActivity step as a state object for the state machine.
 */
package co.sylavik.app.ui.screen.login;

import statemachine.BaseState;

public final class LoginState extends BaseState {
    public final LoginActivity.Step state;

    public LoginState(LoginActivity.Step state) {
        this.state = state;
    }
}
