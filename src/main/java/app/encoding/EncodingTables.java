package app.encoding;

import java.util.Arrays;

/**
 * The code tables of the five character types (0 upper, 1 lower, 2 digit, 3 mixed, 4 punctuation).
 */
public final class EncodingTables {

    public static final String[] typeNames = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    /**
     * Latch from one type to another: the high 16 bits give the bit count and the low 16 bits the
     * code words written, in that many bits.
     */
    public static final int[][] transitionCosts = {
            {0, (5 << 16) + 28, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(9 << 16) + (30 << 4) + 14, 0, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(4 << 16) + 14, (9 << 16) + (14 << 5) + 28, 0, (9 << 16) + (14 << 5) + 29,
                    (14 << 16) + (14 << 10) + (29 << 5) + 30},
            {(5 << 16) + 29, (5 << 16) + 28, (10 << 16) + (29 << 5) + 30, 0, (5 << 16) + 30},
            {(5 << 16) + 31, (10 << 16) + (31 << 5) + 28, (10 << 16) + (31 << 5) + 30, (10 << 16) + (31 << 5) + 29, 0},
    };

    /** Shift code for one character of another type; -1 where no shift exists. */
    public static final int[][] lengthOpCodes = new int[6][6];

    static {
        for (int[] row : lengthOpCodes) {
            Arrays.fill(row, -1);
        }
        lengthOpCodes[0][4] = 0;
        lengthOpCodes[1][4] = 0;
        lengthOpCodes[1][0] = 28;
        lengthOpCodes[3][4] = 0;
        lengthOpCodes[2][4] = 0;
        lengthOpCodes[2][0] = 15;
    }

    private EncodingTables() {
    }
}
