/*
 * A single-method contract that turns a RuleDateTime into a ChallengeIntroDialog.
 */
package app.content.loader;

import co.sylavik.app.ui.dialogs.ChallengeIntroDialog;
import co.sylavik.app.ui.dialogs.RuleDateTime;

public interface ScopeResolver {

    ChallengeIntroDialog resolve(
        final RuleDateTime time
    );

}
