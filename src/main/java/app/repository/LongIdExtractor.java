/*
 * Maps a GarviDexEntry to the long returned by its getDuration method.
 */
package app.repository;

import co.sylavik.shared.data.GarviDexEntry;

import java.util.function.ToLongFunction;

public final class LongIdExtractor implements ToLongFunction<GarviDexEntry> {
    @Override
    public final long applyAsLong(GarviDexEntry entry) {
        return entry.getDuration();
    }
}
