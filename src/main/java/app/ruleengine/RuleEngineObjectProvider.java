/*
 * Loads rule-engine objects from an ObjectProvider and caches the result. getObjects loads once
 * under the instance lock. loadObjects starts from a copy of any cache, merges each loaded object
 * by id and skips completed ones, filters the list through PurchaseFilter with the id-to-key map,
 * then lets subclasses sort it. Creating an instance registers a ConfigUpdateListener with the
 * remote config store.
 */
package app.ruleengine;

import app.config4.RemoteConfigStore;

import app.purchase.PurchaseFilter;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.Identifiable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class RuleEngineObjectProvider<T extends Identifiable> {

    public final ObjectProvider<T> source;
    /**
     * Null until the first getObjects call; the methods here read and set it only while holding
     * the instance lock.
     */
    public ArrayList<T> cache;

    public RuleEngineObjectProvider(RemoteConfigStore preferences, ObjectProvider<T> source) {
        this.source = source;
        preferences.registerListener(new ConfigUpdateListener(this));
    }

    public abstract void removeIgnored(ArrayList<T> interactions);

    public abstract boolean isCompleted(T item);

    /**
     * Merges one loaded object into loadedObjects by id and records which config key it came from;
     * a null value is ignored.
     */
    public final void addObject(T value,
                                String key,
                                ArrayList<T> loadedObjects,
                                HashMap<String, String> duplicateObjectMap) {
        if (value == null) {
            return;
        }
        // The map keeps the first key each id was seen under. A second key for the same id is only
        // logged, and the object is still merged below.
        if (duplicateObjectMap.containsKey(value.getId())) {
            Ln.wtf(TAG, "Interaction/Campaign with id [%1s] is used in two configs: [%2s] and [%3s]",
                    value.getId(), key, duplicateObjectMap.get(value.getId()));
        } else {
            duplicateObjectMap.put(value.getId(), key);
        }

        boolean isInsteadOldObject = false;
        // A completed object is not added, but an entry with the same id already in the list, such
        // as one copied from the cache, is left in place.
        if (!isCompleted(value)) {
            // Every entry with a matching id is replaced, not just the first: the list [a1, b1]
            // merged with a2 becomes [a2, b1].
            for (int i = 0; i < loadedObjects.size(); i++) {
                if (loadedObjects.get(i).getId().equals(value.getId())) {
                    loadedObjects.set(i, value);
                    isInsteadOldObject = true;
                }
            }
            if (!isInsteadOldObject) {
                loadedObjects.add(value);
            }
        }
    }

    public final ArrayList<T> loadObjects() {
        ArrayList<T> loadedObjects;
        // Only the cache copy is taken under the lock. The lock is reentrant, so this also works
        // when called from getObjects, which already holds it.
        synchronized (this) {
            if (cache != null) {
                loadedObjects = new ArrayList<>(cache);
            } else {
                loadedObjects = new ArrayList<>();
            }
        }

        HashMap<String, String> duplicateObjectMap = new HashMap<>();
        for (String key : source.keySet()) {
            try {
                // A failing load is logged and skipped for that key only, so one bad entry does
                // not stop the rest.
                addObject(source.load(key), key, loadedObjects, duplicateObjectMap);
            } catch (Exception e) {
                Ln.wtf(TAG, e, "Failed to read object from remote config with key=[%1s] error=[%2s]",
                        key, e.getMessage());
            }
        }
        // Runs after every key is merged, so the filter sees the complete id-to-key map.
        loadedObjects.removeIf(new PurchaseFilter(duplicateObjectMap, 18));
        sortObjects(loadedObjects);
        return loadedObjects;
    }

    /**
     * Keeps load order by default; subclasses override this to sort.
     */
    public void sortObjects(ArrayList<T> objects) {
    }

    /**
     * Loads at most once while the cache is null. Later calls return the same list instance, not a
     * copy, so a caller that changes it changes the cache.
     */
    public final synchronized List<T> getObjects() {
        if (cache == null) {
            cache = loadObjects();
        }
        return cache;
    }

    private static final String TAG = "RuleEngineObjectProvider";
}
