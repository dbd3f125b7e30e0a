package app.ebml;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

public final class VarintSizeReader {

    public final ParsableByteArray scratchBuffer;
    public int bytesRead;

    public VarintSizeReader() {
        scratchBuffer = new ParsableByteArray(8);
    }

    /**
     * Reads a variable-length integer with its length marker removed and adds the number of
     * bytes it took to {@code bytesRead}.
     *
     * @return the decoded value, or {@link Long#MIN_VALUE} if the first byte is zero
     */
    public final long readSize(ExtractorInput input) throws IOException {
        // Peeks rather than reads, so the input position stays put and only bytesRead records the
        // consumed length.
        input.peekFully(scratchBuffer.getData(), 0, 1, false);

        long firstByte = scratchBuffer.getData()[0] & 0xFF;

        // A zero first byte has no length marker, which is signalled by Long.MIN_VALUE.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }

        int extraBytes = 0;
        int mask = 0x80;

        // Find number of leading zeros
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }

        // Clears the marker bit. Example: 0x41 0x02 has one extra byte and gives (0x01 << 8) +
        // 0x02 = 258.
        firstByte &= ~mask;

        input.peekFully(scratchBuffer.getData(), 1, extraBytes, false);

        for (int i = 0; i < extraBytes; i++) {
            int b = scratchBuffer.getData()[i+1] & 0xFF;
            firstByte = (firstByte << 8) + b;
        }

        // Accumulates across calls; nothing here resets it.
        bytesRead = extraBytes + 1 + bytesRead;
        return firstByte;
    }

}
