package support;

/**
 * Challenge resources handed to the deep link handler with its graph.
 */
public final class ChallengeResourceProvider {
}
