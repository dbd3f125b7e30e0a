/*
 * Immutable encoding step that writes one value as a fixed-width bit field; value and width are
 * both narrowed to short when stored.
 */
package app.encoding;

import app.bits.BitWriter;

/**
 * A sequence of bits inline in compressed data.
 */
public final class BitField extends EncodingStep {
    public final short value;
    public final short bitCount;

    public BitField(EncodingStep previous, int value, int bitCount) {
        super(previous);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public void writeTo(BitWriter writer, byte[] bytes) {
        writer.write(value, bitCount);
    }

    @Override
    public String toString() {
        // Setting bit bitCount keeps leading zeros, and substring(1) then drops that marker; value
        // 3 with bitCount 4 gives 10011, shown as <0011>.
        return "<" + Integer.toBinaryString((1 << bitCount) | (value & ((1 << bitCount) - 1)) | (1 << bitCount)).substring(1) + ">";
    }
}
