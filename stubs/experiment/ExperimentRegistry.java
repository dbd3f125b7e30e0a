/*
 * Keeps experiment maps in memory, unlike FirebaseABTesting, which validates them and may throw
 * AbtException.
 */
package experiment;

import com.google.firebase.abt.AbtException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for FirebaseABTesting: the experiments the active config runs.
 */
public class ExperimentRegistry {
    public final List<Map<String, String>> experiments = new ArrayList<>();

    public synchronized void replaceAll(List<Map<String, String>> replacement) throws AbtException {
        experiments.clear();
        experiments.addAll(replacement);
    }
}
