/*
 * An immutable pair of a non-null PendingIntent and a no-op flag, with value equality, a matching
 * hash and a readable text form.
 */
package review;

import android.app.PendingIntent;

/**
 * Value type for a review request. Equality compares through c() and d(). The library's own
 * ReviewInfo has package-private members, so it is made by ReviewInfo.zzc, not by subclassing.
 */
public final class ReviewInfoImpl {
    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewInfoImpl(PendingIntent pendingIntent, boolean isNoOp) {
        // Null is rejected up front, so equals, hashCode and toString can dereference
        // pendingIntent without checks.
        if (pendingIntent != null) {
            this.pendingIntent = pendingIntent;
            this.isNoOp = isNoOp;
            return;
        }
        throw new NullPointerException("Null pendingIntent");
    }

    public final PendingIntent c() {
        return this.pendingIntent;
    }

    public final boolean d() {
        return this.isNoOp;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ReviewInfoImpl) {
            ReviewInfoImpl reviewInfo = (ReviewInfoImpl) object;
            if (!this.pendingIntent.equals(reviewInfo.c()) || this.isNoOp != reviewInfo.d()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.pendingIntent.hashCode();
        // 1231 and 1237 are the hashes Boolean gives for true and false. This initial 1231 is
        // always overwritten below.
        int noOpHash = 1231;
        // For example, an intent hash of 0 gives (0 ^ 1000003) * 1000003, with int overflow
        // wrapping silently, and that is then XORed with the flag's hash.
        int result = (hashCode ^ 1000003) * 1000003;
        if (this.isNoOp) {
            noOpHash = 1231;
        } else {
            noOpHash = 1237;
        }
        return result ^ noOpHash;
    }

    @Override
    public final String toString() {
        String intentString = this.pendingIntent.toString();
        boolean noOp = this.isNoOp;
        // The fixed text plus the longer flag value, "false", comes to exactly 40 characters, so
        // the buffer never has to grow.
        StringBuilder builder = new StringBuilder(intentString.length() + 40);
        builder.append("ReviewInfo{pendingIntent=");
        builder.append(intentString);
        builder.append(", isNoOp=");
        builder.append(noOp);
        builder.append("}");
        return builder.toString();
    }
}
