/*
 * Writes a run of literal bytes from the source array, starting at offset start, behind a length
 * header.
 */
package app.encoding;

import app.bits.BitWriter;

public final class ByteRange extends EncodingStep {
    public final short start;
    public final short length;

    public ByteRange(EncodingStep previous, int start, int length) {
        super(previous);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public void writeTo(BitWriter writer, byte[] bytes) {
        for (int i = 0; i < length; i++) {
            // Runs up to 62 bytes get two short headers: 31 then min(length,31) before byte 0, and
            // 31 then length-31 before byte 31. Length 40 writes 31,31 and later 31,9. Longer runs
            // use one header with a 16-bit length-31.
            if (i == 0 || (i == 31 && length <= 62)) {
                writer.write(31, 5);
                if (length > 62) {
                    writer.write(length - 31, 16);
                } else {
                    if (i == 0) {
                        writer.write(Math.min(length, 31), 5);
                    } else {
                        writer.write(length - 31, 5);
                    }
                }
            }
            writer.write(bytes[start + i], 8);
        }
    }

    @Override
    public String toString() {
        // Shows the inclusive index span, so start 7 with length 3 prints <7::9>.
        return "<" + start + "::" + (start + length - 1) + ">";
    }
}
