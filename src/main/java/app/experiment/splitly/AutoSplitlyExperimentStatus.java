/*
 * Immutable holder for a Splitly experiment's variant and finished flag, and the concrete form of
 * SplitlyExperimentStatus. equals accepts any SplitlyExperimentStatus and compares it through its
 * accessors, while hashCode mixes the same two fields.
 */
package app.experiment.splitly;

public final class AutoSplitlyExperimentStatus extends SplitlyExperimentStatus {

    public final String variant;
    public final boolean isFinished;

    public AutoSplitlyExperimentStatus(String variant, boolean isFinished) {
        // A null variant is rejected here, so equals and hashCode can dereference it without
        // checking.
        if (variant == null) {
            throw new NullPointerException("Null variant");
        }
        this.variant = variant;
        this.isFinished = isFinished;
    }

    @Override
    public final boolean isFinished() {
        return isFinished;
    }

    @Override
    public final String variant() {
        return variant;
    }

    @Override
    public final String toString() {
        return "SplitlyExperimentStatus{"
                + "variant=" + variant + ", "
                + "isFinished=" + isFinished
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SplitlyExperimentStatus) {
            SplitlyExperimentStatus that = (SplitlyExperimentStatus) o;
            return (this.variant.equals(that.variant()))
                    && (this.isFinished == that.isFinished());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        // Multiplying by 1000003 before each XOR makes the hash depend on field order as well as
        // on the values.
        h *= 1000003;
        h ^= this.variant.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h ^= this.isFinished ? 1231 : 1237;
        return h;
    }
}
