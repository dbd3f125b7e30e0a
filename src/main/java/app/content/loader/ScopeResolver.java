package app.content.loader;

import rules.RuleDateTime;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface ScopeResolver {

    ChallengeIntroDialog resolve(
        final RuleDateTime time
    );

}
