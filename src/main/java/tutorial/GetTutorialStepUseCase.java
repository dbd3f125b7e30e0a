package tutorial;

/**
 * Tutorial step lookup handed to the deep link handler with its graph.
 */
public final class GetTutorialStepUseCase {
}
