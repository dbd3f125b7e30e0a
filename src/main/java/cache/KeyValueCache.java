package cache;

/** A cache of values by key; get answers null for a key it does not hold (or no longer holds). */
public interface KeyValueCache<K, V> {
    V get(K key);

    void put(K key, V value);
}
