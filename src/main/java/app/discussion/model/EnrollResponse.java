/*
 * Wraps one string, possibly null, exposed as the Labeled label, with value equality and hashing
 * on that string.
 */
package app.discussion.model;

public final class EnrollResponse extends Labeled {
    public final String topicToRegister;

    public EnrollResponse(String str) {
        this.topicToRegister = str;
    }

    @Override
    public final String getLabel() {
        return this.topicToRegister;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against any Labeled through getLabel, so another Labeled type with the same
        // label counts as equal; a null label matches only a null label.
        if (!(obj instanceof Labeled)) {
            return false;
        }
        String str = this.topicToRegister;
        String label = ((Labeled) obj).getLabel();
        if (str == null) {
            if (label != null) {
                return false;
            }
            return true;
        } else if (!str.equals(label)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int hashCode;
        String str = this.topicToRegister;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        // A null string hashes as 0, so new EnrollResponse(null) has hashCode 1000003.
        return hashCode ^ 1000003;
    }

    @Override
    public final String toString() {
        return "EnrollResponse{topicToRegister=" + this.topicToRegister + "}";
    }
}
