package profile2;

/**
 * The profile side effect that sends the user on from the profile screen. It carries no data, so
 * every instance equals every other.
 */
public final class ProfileRedirect implements ProfileAction {

    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof ProfileRedirect;
    }

    @Override
    public int hashCode() {
        return ProfileRedirect.class.hashCode();
    }

    @Override
    public String toString() {
        return "ProfileRedirect{}";
    }
}
