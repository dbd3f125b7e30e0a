/*
 * A share action whose identity is its fixed config key "reserved_skilllevel_letter".
 */
package app.zalnovo;

public final class ShareAction extends ActionClickListener.Action {
    public final String configKey;

    public ShareAction() {
        configKey = "reserved_skilllevel_letter";
    }

    @Override
    public final String getConfigKey() {
        return configKey;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ActionClickListener.Action with the same config key counts as equal, not only
        // another ShareAction.
        if (o instanceof ActionClickListener.Action) {
            ActionClickListener.Action action = (ActionClickListener.Action) o;
            return configKey.equals(action.getConfigKey());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The constant is XORed into the key's hash, so equal keys always give equal hashes.
        return configKey.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return androidx.activity.MergedHelpers.appendAndBuild(new StringBuilder("Share{configKey="), configKey, "}");
    }
}
