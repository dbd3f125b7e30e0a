/*
 * Guava predicate over Map.Entry objects with String keys; it matches keys beginning with
 * "experiment_full_screen_alarm." and does not match the bare prefix without the dot.
 */
package app.storage2;

import com.google.common.base.Predicate;

import java.util.Map;

public final class ExperimentKeyPredicate implements Predicate {

  public final String prefix = "experiment_full_screen_alarm";

  @Override
  public boolean apply(Object entry) {
    return ((String) ((Map.Entry) entry).getKey()).startsWith(prefix + ".");
  }

}
