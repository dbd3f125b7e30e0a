/*
 * Saves and reloads a shuffled ordering of string values under a caller-supplied key. The ordering
 * is stored under a prefixed storage key. createPermutation shuffles the values, stores the list,
 * and records the creation time truncated to the start of the day. getPermutation reads the stored
 * list back as an array.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;
import app.datetime.NowSource;
import app.storage2.BaseStorage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PermutationStore {
    public final NowSource clock;
    public final BaseStorage store;
    public final Shuffler shuffler;

    public PermutationStore(BaseStorage baseStorage, NowSource nowSource, Shuffler shuffler) {
        this.store = baseStorage;
        this.clock = nowSource;
        this.shuffler = shuffler;
    }

    public final String[] getPermutation(String key) {
        // Returns an empty array when nothing has been stored under this key.
        return (String[]) this.store.getStringList(Intrinsics.stringPlus("DailyRandom_Permutation_", key), Collections.emptyList()).toArray(new String[0]);
    }

    public final String[] createPermutation(String key, String[] values) {
        // Shuffles the given array in place through its list view
        List list = Arrays.asList(values);
        Collections.shuffle(list);
        String[] shuffled = (String[]) list.toArray(new String[0]);
        List asList = Arrays.asList(shuffled);
        this.store.putStringList(Intrinsics.stringPlus("DailyRandom_Permutation_", key), asList);
        // Only the day is kept, since the time is cut to midnight, so two creations on the same
        // day store the same value.
        this.store.putDateTime("DailyRandom_CreatedAt_" + key, this.clock.now().withTimeAtStartOfDay());
        return shuffled;
    }
}
