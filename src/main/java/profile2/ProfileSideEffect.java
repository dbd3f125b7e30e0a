package profile2;

/**
 * The profile side effect that carries no data; FeedDispatcher posts it for its unlisted kinds.
 * Every instance equals every other.
 */
public final class ProfileSideEffect implements ProfileAction {

    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof ProfileSideEffect;
    }

    @Override
    public int hashCode() {
        return ProfileSideEffect.class.hashCode();
    }

    @Override
    public String toString() {
        return "ProfileSideEffect{}";
    }
}
