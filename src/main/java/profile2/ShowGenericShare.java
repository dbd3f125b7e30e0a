/*
 * Share action whose config key is fixed at reserved_profile by its no-argument constructor.
 */
package profile2;

import profile2.ProfileAction.GenericShareAction;

public final class ShowGenericShare extends GenericShareAction {
    public final String configKey;

    public ShowGenericShare() {
        this.configKey = "reserved_profile";
    }

    @Override
    public String getConfigKey() {
        return this.configKey;
    }

    /**
     * Compares only the key, so all instances are equal to each other and to any
     * GenericShareAction that reports the same key.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GenericShareAction)) {
            return false;
        }
        return this.configKey.equals(((GenericShareAction) obj).getConfigKey());
    }

    @Override
    public int hashCode() {
        // The key is never null here, because the constructor sets a literal.
        return this.configKey.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShowGenericShare{configKey=");
        sb.append(this.configKey);
        sb.append("}");
        return sb.toString();
    }
}
