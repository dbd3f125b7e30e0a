/*
 * Immutable AutoPlayNextConfig with three required texts and a fixed countdown of 5 seconds.
 * Equality, hashing and the string form all cover the same four values.
 */
package app.videocontent;

public final class DefaultAutoPlayNextConfig extends AutoPlayNextConfig {
    public final String positiveCta;
    public final String negativeCta;
    public final int countdownSeconds;
    public final String title;

    public DefaultAutoPlayNextConfig(String positiveCta, String negativeCta, String title) {
        // Nulls are rejected here, so equals and hashCode can call methods on the texts without
        // checks.
        if (positiveCta == null) {
            throw new NullPointerException("Null positiveCta");
        }
        this.positiveCta = positiveCta;
        if (negativeCta == null) {
            throw new NullPointerException("Null negativeCta");
        }
        this.negativeCta = negativeCta;
        // The countdown is not a parameter; every instance uses 5, so two instances are equal
        // exactly when their three texts match.
        this.countdownSeconds = 5;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
    }

    @Override
    public final int getCountdownSeconds() {
        return countdownSeconds;
    }

    @Override
    public final String getNegativeCta() {
        return negativeCta;
    }

    @Override
    public final String getPositiveCta() {
        return positiveCta;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the getters against any AutoPlayNextConfig, so a different
        // implementation with the same four values is equal too.
        if (o instanceof AutoPlayNextConfig) {
            AutoPlayNextConfig that = (AutoPlayNextConfig) o;
            return positiveCta.equals(that.getPositiveCta())
                    && negativeCta.equals(that.getNegativeCta())
                    && countdownSeconds == that.getCountdownSeconds()
                    && title.equals(that.getTitle());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and, for each field in turn, multiplies by 1000003 and XORs in that field's
        // hash; int overflow simply wraps. The countdown contributes its raw value, 5.
        int h = 1;
        h *= 1000003;
        h ^= positiveCta.hashCode();
        h *= 1000003;
        h ^= negativeCta.hashCode();
        h *= 1000003;
        h ^= countdownSeconds;
        h *= 1000003;
        h ^= title.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "AutoPlayNextConfig{positiveCta=" + positiveCta
                + ", negativeCta=" + negativeCta
                + ", countdownSeconds=" + countdownSeconds
                + ", title=" + title
                + "}";
    }
}
