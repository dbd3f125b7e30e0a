package app.rules;

/** Source of the rules to evaluate. */
public final class RuleSource {
}
