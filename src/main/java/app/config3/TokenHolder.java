/*
 * Wraps a single token string as a value object whose equality, hash and text form all depend only
 * on that token.
 */
package app.config3;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class TokenHolder {

    public final String token;

    public TokenHolder(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TokenHolder)) {
            return false;
        }
        TokenHolder that = (TokenHolder) other;
        return Objects.equal(token, that.token);
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array, so a null token gives 31, and two holders that are equal
        // under equals always share a hash.
        return Arrays.hashCode(new Object[]{token});
    }

    @Override
    public String toString() {
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("token", token);
        return toStringHelper.toString();
    }
}
