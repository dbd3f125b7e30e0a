package statemachine;

/**
 * A state of a screen's flow: each flow's state is a subclass holding where the flow stands.
 */
public abstract class BaseState {
}
