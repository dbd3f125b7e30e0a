package datetime;

import org.joda.time.DateTimeZone;
import org.joda.time.tz.DateTimeZoneBuilder;
import org.joda.time.tz.Provider;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import timezone.AssetZoneInfoSource;

/**
 * Joda's zone provider over the compiled zone files that AssetZoneInfoSource opens. The
 * "ZoneInfoMap" index is read at construction (id to file id, aliases to their target); each zone
 * is read on first request and kept.
 */
public final class ZoneInfoProvider implements Provider {
    private final AssetZoneInfoSource source;
    /** Zone id to the id whose file holds it (itself, or the alias's target); read-only after construction. */
    private final Map<String, String> zoneInfoMap;
    private final Set<String> ids;
    private final Map<String, DateTimeZone> loaded = new ConcurrentHashMap<>();

    public ZoneInfoProvider(AssetZoneInfoSource source) throws IOException {
        this.source = source;
        this.zoneInfoMap = readZoneInfoMap(source);
        this.ids = Collections.unmodifiableSortedSet(new TreeSet<>(zoneInfoMap.keySet()));
    }

    private static Map<String, String> readZoneInfoMap(AssetZoneInfoSource source) throws IOException {
        // The map's format is joda's: a string pool, then (id index, target index) pairs.
        Map<String, String> map = new HashMap<>();
        try (DataInputStream in = new DataInputStream(source.open("ZoneInfoMap"))) {
            int poolSize = in.readUnsignedShort();
            String[] pool = new String[poolSize];
            for (int i = 0; i < poolSize; i++) {
                pool[i] = in.readUTF().intern();
            }
            int size = in.readUnsignedShort();
            for (int i = 0; i < size; i++) {
                map.put(pool[in.readUnsignedShort()], pool[in.readUnsignedShort()]);
            }
        }
        map.put("UTC", "UTC");
        return map;
    }

    @Override
    public DateTimeZone getZone(String id) {
        if (id == null) {
            return null;
        }
        String target = zoneInfoMap.get(id);
        if (target == null) {
            return null;
        }
        if ("UTC".equals(target)) {
            return DateTimeZone.UTC;
        }
        if (!target.equals(id)) {
            // An alias: the target's zone.
            return getZone(target);
        }
        DateTimeZone zone = loaded.get(id);
        if (zone != null) {
            return zone;
        }
        try (InputStream in = source.open(id)) {
            zone = DateTimeZoneBuilder.readFrom(in, id);
        } catch (IOException e) {
            return null;
        }
        loaded.put(id, zone);
        return zone;
    }

    @Override
    public Set<String> getAvailableIDs() {
        return ids;
    }
}
