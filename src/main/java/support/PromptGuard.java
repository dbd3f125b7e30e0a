package support;

import app.storage2.BooleanProperty;

/**
 * The support prompt together with the stored flag that says whether it may be shown.
 */
public final class PromptGuard {
    public final BooleanProperty enabled;
    public final SupportPrompt prompt;

    public PromptGuard(BooleanProperty enabled, SupportPrompt prompt) {
        this.enabled = enabled;
        this.prompt = prompt;
    }
}
