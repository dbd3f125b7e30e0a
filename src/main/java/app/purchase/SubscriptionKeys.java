package app.purchase;

import app.language.LanguageSettingsScreen;

public final class SubscriptionKeys {
    public final LanguageSettingsScreen source;

    public SubscriptionKeys(LanguageSettingsScreen source) {
        this.source = source;
    }

    /**
     * Both keys share the same position-based prefix and differ only in the separator before
     * "subs".
     */
    public final String getSubsKey() {
        return ae0.l_2.e(this.source.getPosition()).concat(".subs");
    }

    public final String getSubsAltKey() {
        return ae0.l_2.e(this.source.getPosition()).concat("-subs");
    }
}
