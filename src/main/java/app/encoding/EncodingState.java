/*
 * Immutable search state for choosing an encoding: the steps emitted so far, the current type, the
 * length of an open literal run and the total bits spent. Each append method returns a new state
 * and leaves the receiver usable as a branch point. An open run becomes a ByteRange only through
 * flushRun.
 */
package app.encoding;

public final class EncodingState {
    public static final EncodingState EMPTY = new EncodingState(EncodingStep.NONE, 0, 0, 0);

    public final EncodingStep step;
    public final int type;
    public final int count;
    public final int cost;

    public EncodingState(EncodingStep step, int type, int count, int cost) {
        this.step = step;
        this.type = type;
        this.count = count;
        this.cost = cost;
    }

    /**
     * Adds the byte at position to the open literal run. Types 4 and 2 first switch to type 0
     * using the packed transitionCosts entry, whose high 16 bits are the bit count and whose low
     * 16 bits are the bits written.
     */
    public EncodingState addLengthSymbol(int position) {
        EncodingStep step = this.step;
        int type = this.type;
        int cost = this.cost;
        if (type == 4 || type == 2) {
            int transitionCostAndValue = EncodingTables.transitionCosts[type][0];
            int transitionCost = transitionCostAndValue >> 16;
            int transitionValue = transitionCostAndValue & 0xFFFF;
            step = new BitField(step, transitionValue, transitionCost);
            cost += transitionCost;
            type = 0;
        }
        int n = this.count;
        // These costs match what ByteRange writes: bytes 1 and 32 pay 18 (two 5-bit header fields
        // plus 8), byte 63 pays 9 for the wider 16-bit length, and all others pay 8. So 62 bytes
        // total 516 bits and 63 bytes total 525.
        cost += (n == 0 || n == 31) ? 18 : (n == 62 ? 9 : 8);
        n += 1;
        // A run that reaches 2078 bytes is closed at once, ending just after position.
        if (n == 2078) {
            return new EncodingState(step, type, n, cost).flushRun(position + 1);
        }
        return new EncodingState(step, type, n, cost);
    }

    public EncodingState flushRun(int position) {
        if (this.count == 0) {
            return this;
        }
        // The run ends just before position, so count 3 at position 10 covers bytes 7 to 9.
        EncodingStep step = new ByteRange(this.step, position - this.count, this.count);
        return new EncodingState(step, this.type, 0, cost);
    }

    public boolean isCheaperThan(EncodingState that) {
        // Adds the cost of switching to that's type, plus 10 bits when that has an open run and
        // this has none or a longer one; ties count as cheaper.
        int totalCost = this.cost + (EncodingTables.transitionCosts[this.type][that.type] >> 16);
        if (that.count > 0 && (this.count == 0 || this.count > that.count)) {
            totalCost += 10;
        }
        return totalCost <= that.cost;
    }

    /**
     * Writes value in 4 bits for type 2 and 5 bits otherwise, preceded by the packed transition
     * bits when the type changes. The count becomes 0 without adding a ByteRange, so an open run
     * must be flushed first.
     */
    public EncodingState appendValue(int type, int value) {
        int cost = this.cost;
        EncodingStep step = this.step;
        if (type != this.type) {
            int transitionCostAndValue = EncodingTables.transitionCosts[this.type][type];
            int transitionCost = transitionCostAndValue >> 16;
            int transitionValue = transitionCostAndValue & 0xFFFF;
            step = new BitField(step, transitionValue, transitionCost);
            cost += transitionCost;
        }
        int requiredBits = type == 2 ? 4 : 5;
        step = new BitField(step, value, requiredBits);
        cost += requiredBits;
        return new EncodingState(step, type, 0, cost);
    }

    /**
     * Writes the code looked up for distance under the current type, then lengthCode in 5 bits.
     * The type is kept and the run count is reset, as in appendValue.
     */
    public EncodingState appendDistance(int distance, int lengthCode) {
        int requiredBits = this.type == 2 ? 4 : 5;
        int dist = EncodingTables.lengthOpCodes[this.type][distance];
        EncodingStep step = new BitField(this.step, dist, requiredBits);
        step = new BitField(step, lengthCode, 5);
        return new EncodingState(step, this.type, 0, cost + requiredBits + 5);
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", EncodingTables.typeNames[type], cost, count);
    }
}
