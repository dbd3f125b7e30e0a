package app.ebml;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorInput;

/**
 * VarintReader is a utility class for reading variable-length numbers
 * from an input according to EBML (Extensible Binary Meta Language) encoding rules.
 * <p>
 * It reads integers encoded using a variable-length encoding scheme, where
 * the number of leading zeros before the first 1-bit determines the integer's length.
 * </p>
 * <p>
 * Example formats:
 * <ul>
 *   <li><code>1XXXXXXX</code> - 1 byte, 7 value bits</li>
 *   <li><code>01XXXXXX XXXXXXXX</code> - 2 bytes, 14 value bits</li>
 *   <li><code>001XXXXX XXXXXXXX XXXXXXXX</code> - 3 bytes, 21 value bits</li>
 *   <li>...and so on up to 8 bytes</li>
 * </ul>
 */
public final class VarintReader {

    /**
     * Marker bit per length: index i is the bit that is set when the value takes i + 1 bytes.
     */
    public static final long[] LENGTH_MASKS = {
        0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01
    };

    public final byte[] scratch;

    public int length;
    public int state;

    public VarintReader() {
        scratch = new byte[8];
    }

    /**
     * Assembles the varint number from the given byte array.
     *
     * @param buffer         the byte array containing the encoded varint
     * @param length         the actual number of bytes used to encode the number
     * @param removeLenMask  whether the length descriptor bits should be removed
     * @return the decoded long value
     */
    public static long assembleVarint(byte[] buffer, int length, boolean removeLenMask) {
        // Masking with 0xFFL keeps each byte unsigned, so high bytes do not sign-extend into the
        // result.
        long result = buffer[0] & 0xFFL;

        if (removeLenMask) {
            // Clears only the marker bit; length must be 1 to 8. Example: 0x41 0x02 with length 2
            // gives 0x01, then 0x0102 = 258.
            result &= ~LENGTH_MASKS[length - 1];
        }

        for (int i = 1; i < length; i++) {
            result = (result << 8) | (buffer[i] & 0xFFL);
        }

        return result;
    }

    /**
     * Reads a variable-length integer (varint) from the given input.
     *
     * @param inExt            the input to read from
     * @param allowEndOfInput  whether to allow end-of-input when reading the first byte. On finding
     *                         the end-of-input without reading any data, -1 is returned.
     * @param removeLenMask    whether the length descriptor bits should be removed
     * @param maxLengthType    the largest accepted length in bytes
     * @return the parsed unsigned value, -1 if the end of input is reached before reading any data,
     *     or -2 if the encoded length is larger than {@code maxLengthType}
     * @throws IOException if an IO error occurs
     * @throws IllegalStateException if the first byte has no length marker
     */
    public final long readVarint(ExtractorInput inExt,
            boolean allowEndOfInput,
            boolean removeLenMask,
                    int maxLengthType) throws IOException {
        int buff;

        // In state 1 the first byte and length are already known. A call retried after a failed
        // read of the remaining bytes resumes with them.
        if (state == 0) {
            if (!inExt.readFully(scratch, 0, 1, allowEndOfInput)) {
                return -1;
            }

            int firstByte = scratch[0] & 0xFF;
            this.length = -1;

            for (int i = 0, len=LENGTH_MASKS.length; i < len; i++) {
                if ((firstByte & LENGTH_MASKS[i]) != 0) {
                    this.length = i + 1;
                    break;
                }
            }

            // A zero first byte sets none of the marker bits.
            if (length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }

            state = 1;
        }

        buff = length;
        // On an over-long length the state resets, so the next call starts on a new first byte.
        // The rest of this varint is left unread.
        if (buff > maxLengthType) {
            state = 0;
            return -2;
        }
        // A one-byte varint needs no further read.
        if (buff != 1) {
            inExt.readFully(scratch, 1, buff-1, false);
        }

        state = 0;

        return assembleVarint(scratch, length, removeLenMask);
    }
}
