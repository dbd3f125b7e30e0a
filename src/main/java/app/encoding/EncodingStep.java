/*
 * Base of a backward-linked chain of output steps, where each step holds the one emitted before
 * it; NONE, a zero-width field with no predecessor, is the root of EncodingState.EMPTY.
 */
package app.encoding;

import app.bits.BitWriter;

public abstract class EncodingStep {
    public static final BitField NONE = new BitField(null, 0, 0);

    public final EncodingStep previous;

    public EncodingStep(EncodingStep previous) {
        this.previous = previous;
    }

    public abstract void writeTo(BitWriter writer, byte[] bytes);
}
