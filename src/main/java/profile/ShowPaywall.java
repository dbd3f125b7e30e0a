package profile;

import profile2.ProfileAction;

/**
 * Profile side effect that opens the paywall; it carries no data, so every instance equals every
 * other.
 */
public final class ShowPaywall implements ProfileAction {

    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof ShowPaywall;
    }

    @Override
    public int hashCode() {
        return ShowPaywall.class.hashCode();
    }

    @Override
    public String toString() {
        return "ShowPaywall{}";
    }
}
