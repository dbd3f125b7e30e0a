package app.config3;

import com.google.android.gms.common.internal.n_2;

import java.util.Arrays;

public final class TokenHolder {

    public final String token;

    public TokenHolder(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof TokenHolder)) {
            return false;
        }
        TokenHolder that = (TokenHolder) other;
        return n_2.a(token, that.token);
    }

    @Override
    public int hashCode() {
        // Uses only token, matching equals; a null token hashes to 31 without error.
        return Arrays.hashCode(new Object[]{token});
    }

    @Override
    public String toString() {
        n_2.a_2 toStringHelper = new n_2.a_2(this);
        toStringHelper.a(token, "token");
        return toStringHelper.toString();
    }
}
