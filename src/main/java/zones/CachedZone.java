package zones;

import org.joda.time.DateTimeZone;

/**
 * Wraps a zone and caches its offset, savings and name for each 2^32 ms period (about 49.7 days).
 * Transition lookups are passed straight through to the wrapped zone.
 */
public final class CachedZone extends DateTimeZone {

    /** Serialization version. */
    private static final long serialVersionUID = 5472298452022250685L;

    /** Mask that picks a cache slot; one less than the cache size. */
    public static final int CACHE_MASK;

    static {
        // The property may be absent or unreadable. In both cases the default of 512 slots is
        // used.
        Integer size = null;
        try {
            size = Integer.getInteger("org.joda.time.tz.CachedDateTimeZone.size");
        } catch (SecurityException e) {
        }
        int cacheSize;
        if (size == null) {
            cacheSize = 512;
        } else {
            // Round up to the next power of two.
            int remaining = size.intValue() - 1;
            int bits = 0;
            for (; remaining > 0; remaining >>= 1) {
                bits++;
            }
            cacheSize = 1 << bits;
        }

        // The mask works only because cacheSize is a power of two. For example, 512 gives a mask
        // of 511.
        CACHE_MASK = cacheSize - 1;
    }

    /**
     * The cache of zone offsets
     */
    public transient final CachedZone.ZoneCacheEntry cache[] = new CachedZone.ZoneCacheEntry[CACHE_MASK + 1];

    public final DateTimeZone zone;

    /**
     * @param zone  the time zone to wrap
     */
    public CachedZone(DateTimeZone zone) {
        super(zone.getID());
        this.zone = zone;
    }

    @Override
    public long nextTransition(long instant) {
        return zone.nextTransition(instant);
    }

    @Override
    public long previousTransition(long instant) {
        return zone.previousTransition(instant);
    }

    @Override
    public int getOffset(long instant) {
        return getInfo(instant).getOffset(instant);
    }

    @Override
    public int getStandardOffset(long instant) {
        return getInfo(instant).getSavings(instant);
    }

    @Override
    public String getNameKey(long instant) {
        return getInfo(instant).getName(instant);
    }

    @Override
    public boolean isFixed() {
        return zone.isFixed();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CachedZone) {
            return zone.equals(((CachedZone) obj).zone);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return zone.hashCode();
    }

    public CachedZone.ZoneCacheEntry getInfo(long millis) {
        // The key is the high 32 bits of millis, which identify the period. The slot index uses
        // only the low bits of the key, so periods can collide.
        int key = (int) (millis >> 32);
        CachedZone.ZoneCacheEntry[] cache = this.cache;
        int index = key & CACHE_MASK;
        CachedZone.ZoneCacheEntry zc = cache[index];
        // The first entry always starts at periodStart, so comparing its high bits with the key
        // detects an empty slot or one held by another period.
        if (zc == null || (int) (zc.startMillis >> 32) != key) {
            // Chain one entry per transition within the 2^32 ms period holding millis.
            long periodStart = millis & ~0xffffffffL;
            DateTimeZone zone = this.zone;
            zc = new CachedZone.ZoneCacheEntry(periodStart, zone);
            long periodEnd = periodStart | 0xffffffffL;
            CachedZone.ZoneCacheEntry chain = zc;
            while (true) {
                long next = zone.nextTransition(periodStart);
                // When next equals periodStart, the zone has no later transition. When next is
                // past periodEnd, the transition belongs to another period.
                if (next == periodStart || next > periodEnd) {
                    break;
                }
                chain = chain.next = new CachedZone.ZoneCacheEntry(next, zone);
                periodStart = next;
            }
            // The chain is stored only once it is complete, and it replaces whatever entry held
            // the slot.
            cache[index] = zc;
        }
        return zc;
    }


    public static final class ZoneCacheEntry {
        public final long startMillis;
        public final DateTimeZone zone;
        /**
         * MIN_VALUE marks a value not yet computed.
         */
        public int cachedOffset = Integer.MIN_VALUE;
        public int cachedSavings = Integer.MIN_VALUE;
        public CachedZone.ZoneCacheEntry next;
        public String cachedName;

        public ZoneCacheEntry(long startMillis, DateTimeZone zone) {
            this.startMillis = startMillis;
            this.zone = zone;
        }


        /**
         * Gets the name for this cache entry.
         *
         * @param millis  the millis to calculate the name for
         * @return the name
         */
        public final String getName(long millis) {
            CachedZone.ZoneCacheEntry next = this.next;
            // A later entry that has started takes over. Recursion depth equals the number of
            // transitions left in the period.
            if (next != null && millis >= next.startMillis) {
                return next.getName(millis);
            } else {
                if (cachedName == null) {
                    // The name is computed at startMillis. It holds until the next transition, so
                    // one lookup serves the whole span.
                    cachedName = zone.getNameKey(startMillis);
                }
                return cachedName;
            }
        }

        /**
         * Gets the offset for this cache entry.
         *
         * @param millis  the millis to calculate the offset for
         * @return the offset
         */
        public final int getOffset(long millis) {
            CachedZone.ZoneCacheEntry next = this.next;
            if (next != null && millis >= next.startMillis) {
                return next.getOffset(millis);
            } else {
                if (cachedOffset == Integer.MIN_VALUE) {
                    cachedOffset = zone.getOffset(startMillis);
                }
                return cachedOffset;
            }
        }

        /**
         * Gets the savings for this cache entry.
         *
         * @param millis  the millis to calculate the savings for
         * @return the savings
         */
        public final int getSavings(long millis) {
            CachedZone.ZoneCacheEntry next = this.next;
            if (next != null && millis >= next.startMillis) {
                return next.getSavings(millis);
            } else {
                if (cachedSavings == Integer.MIN_VALUE) {
                    cachedSavings = zone.getStandardOffset(startMillis);
                }
                return cachedSavings;
            }
        }
    }

}
