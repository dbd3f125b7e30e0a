package app.bits;

/**
 * A growable run of bits that encoding steps append to, most significant bit first.
 */
public final class BitWriter {
    private int[] words = new int[4];
    private int size;

    /** Appends the low bitCount bits of value (0..32), highest of them first. */
    public void write(int value, int bitCount) {
        if (bitCount < 0 || bitCount > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        for (int left = bitCount; left > 0; left--) {
            if (size == words.length * 32) {
                int[] bigger = new int[words.length * 2];
                System.arraycopy(words, 0, bigger, 0, words.length);
                words = bigger;
            }
            if (((value >> (left - 1)) & 1) == 1) {
                words[size / 32] |= 1 << (size & 31);
            }
            size++;
        }
    }

    public int size() {
        return size;
    }

    public boolean get(int index) {
        return (words[index / 32] & (1 << (index & 31))) != 0;
    }
}
