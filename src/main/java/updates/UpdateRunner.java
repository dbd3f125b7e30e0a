/*
 * Runs version migrations. applyUpdates compares the stored version with the current one and logs
 * an analytics event. It then runs each registered UpdateTask whose key lies above the stored
 * version and at or below the current one, in ascending key order, and finally stores the current
 * version. UpdateChain groups several tasks under a single key.
 */
package updates;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import co.sylavik.shared.Ln;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.TreeMap;

public final class UpdateRunner {

    public final VersionStore store;
    public final AnalyticsTracker analytics;

    public UpdateRunner(VersionStore versionStore, AnalyticsTracker analyticsTracker) {
        store = versionStore;
        analytics = analyticsTracker;
    }

    public static final class UpdateChain implements UpdateTask {

        public final List<UpdateTask> updates;

        public UpdateChain(ArrayList arrayList) {
            updates = arrayList;
        }

        @Override
        public final void execute() throws Exception {
            // Runs the tasks in list order; the first one that throws stops the rest, and the
            // exception reaches the caller, which in applyUpdates logs it.
            for (int i = 0; i < updates.size(); i++) {
                updates.get(i).execute();
            }
        }
    }

    /**
     * Copies the varargs into a new list and throws NullPointerException for a null task before
     * any chain is built.
     */
    public static UpdateChain chain(UpdateTask... updateTaskArr) {
        Iterable<UpdateTask> arrayList = Arrays.asList(updateTaskArr);
        ArrayList arrayList2 = new ArrayList();
        for (UpdateTask updateTask : arrayList) {
            Objects.requireNonNull(updateTask);
            arrayList2.add(updateTask);
        }
        return new UpdateChain(arrayList2);
    }

    public final void applyUpdates(int i, Map<Integer, UpdateTask> map) {
        TreeMap<Integer, UpdateTask> treeMap;
        int intValue;
        Optional read = store.read();
        // With no stored version, the current version is saved and no update runs. When the stored
        // version is equal or higher, nothing runs and nothing is saved.
        if (!read.isPresent()) {
            store.save(i);
            return;
        }
        int intValue2 = ((Integer) read.get()).intValue();
        double d = intValue2;
        double d2 = (double) i;
        boolean z2 = true;
        if (d >= d2) {
            z2 = false;
        }
        if (z2) {
            // Versions are encoded as major * 10000 + minor * 100 + patch
            int i2 = i / 10000;
            int i3 = (i % 10000) / 100;
            int i4 = intValue2 / 10000;
            int i5 = (intValue2 % 10000) / 100;
            // UpdateIsHotFix stays true only when the major and minor parts match: 20301 to 20305
            // gives true, and 20301 to 20400 gives false.
            if (d > d2 || i2 != i4 || i3 != i5) {
                z2 = false;
            }
            Analytics.EventProperties properties = new Analytics.EventProperties("UpdateIsHotFix", Boolean.valueOf(z2), "versionFrom", Integer.valueOf(intValue2), "versionTo", Integer.valueOf(i));
            analytics.trackEvent("App Update", properties, false);
            Ln.d("Updates", "Updating from: " + intValue2 + ", to ver: " + i);
            // A key is kept when stored < key <= current, and TreeMap sorts the kept keys. Going
            // from 100 to 300 with keys 100, 200, 300 and 400 runs 200, then 300.
            treeMap = new TreeMap<>(Maps.filterKeys(map, new UpdateVersionPredicate(this, intValue2, i)::apply));
            for (Map.Entry<Integer, UpdateTask> entry : treeMap.entrySet()) {
                intValue = entry.getKey().intValue();
                Ln.d("Updates", "Applying update: %s", new Object[]{Integer.valueOf(intValue)});
                try {
                    entry.getValue().execute();
                } catch (Exception e) {
                    Exception exception = e;
                    StringBuilder stringBuilder = new StringBuilder("Failed to execute update ");
                    stringBuilder.append(intValue);
                    Ln.e("Updates", exception, stringBuilder.toString());
                }
            }
            store.save(i);
        }
    }
}
