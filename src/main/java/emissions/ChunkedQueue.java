package emissions;

/**
 * A queue of linked chunks: each chunk holds 4 entries in slots 0 to 3 and links the next chunk
 * through slot 4. Callers append to lastChunk and read from firstChunk.
 */
public final class ChunkedQueue<T> {
    public final Object[] firstChunk;
    public Object[] lastChunk;
    public int lastChunkSize;

    public ChunkedQueue() {
        this.firstChunk = new Object[5];
        this.lastChunk = this.firstChunk;
    }
}
