package app.ebml;

import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor;

import java.util.ArrayDeque;

/**
 * Holds the state of a reader for an EBML stream.
 */
public final class EbmlReader implements ElementReader {

    /** Scratch space (maximum size of any integer). */
    public final byte[] scratch = new byte[8];
    /**
     * Stack of element headers. ArrayDeque rejects null entries.
     */
    public final ArrayDeque<ElementHeader> elementStack = new ArrayDeque<>();
    public final VarintReader varintReader = new VarintReader();
    public EbmlProcessor output;
    public int state;
    public long elementStart;
    public int depth;

    public EbmlReader() {}

    /**
     * Id and declared size of one element, both fixed once built.
     */
    public static final class ElementHeader {
        public final int elementId;
        public final long elementSize;

        public ElementHeader(int elementId, long elementSize) {
            this.elementId = elementId;
            this.elementSize = elementSize;
        }
    }

}
