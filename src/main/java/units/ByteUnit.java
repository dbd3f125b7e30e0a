package units;

/**
 * Binary byte sizes: one step is 1024 of the unit below.
 */
public enum ByteUnit {
    BYTES(1L),
    KIBIBYTES(1L << 10),
    MEBIBYTES(1L << 20),
    GIBIBYTES(1L << 30);

    private final long bytes;

    ByteUnit(long bytes) {
        this.bytes = bytes;
    }

    public long toBytes(long amount) {
        return amount * bytes;
    }
}
