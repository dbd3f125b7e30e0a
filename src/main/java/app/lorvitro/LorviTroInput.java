/*
 * Immutable input built from a Builder whose public fields are copied once; builder fields left
 * unset give null and false.
 */
package app.lorvitro;

import co.sylavik.shared.data.Note;

public final class LorviTroInput {
    public final Note habit;
    public final boolean enabled;
    public final String label;

    public LorviTroInput(Builder builder) {
        this.habit = builder.habit;
        this.enabled = builder.enabled;
        this.label = builder.label;
    }

    public static final class Builder {
        public Note habit;
        public boolean enabled;
        public String label;
    }
}
