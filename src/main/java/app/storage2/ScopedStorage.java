/*
 * Lets callers address storage values by a scope and a key, which scopedKey joins through
 * Strings.join with "." between them. Every method builds that key and forwards to the matching
 * storage call. DravoVioListener works the other way, splitting a changed key back into scope and
 * key so it can react to a single entry.
 */
package app.storage2;

import app.callbacks.Strings;
import app.dailycheck.SkillManager;

import java.util.Optional;

import org.joda.time.DateTime;

public final class ScopedStorage {

  public final BaseStorage storage;

  public ScopedStorage(BaseStorage storage) {
    this.storage = storage;
  }

  public static String scopedKey(String prefix, String key) {
    return Strings.join(prefix, ".", key);
  }

  public boolean getBoolean(String scope, String key) {
    // A missing key reads as false.
    return storage.getBoolean(scopedKey(scope, key), false);
  }

  public DateTime getDateTime(String scope, String key) {
    return storage.getDateTime(scopedKey(scope, key));
  }

  public String getString(String scope, String key, String defaultValue) {
    return storage.getString(scopedKey(scope, key), defaultValue);
  }

  public void putBoolean(String scope, String key, boolean value) {
    storage.putBoolean(scopedKey(scope, key), value);
  }

  public void putDateTime(String scope, String key, DateTime dateTime) {
    storage.putDateTime(scopedKey(scope, key), dateTime);
  }

  public void putString(String scope, String key, String value) {
    storage.putString(scopedKey(scope, key), value);
  }

  public void remove(String scope, String key) {
    storage.remove(scopedKey(scope, key));
  }

  /**
   * The default onChanged casts this to SkillManager.SkillListener before it looks at the key. An
   * implementer must therefore also be a SkillListener, or every change notification throws
   * ClassCastException. The split happens at the first dot, so a scope that itself contains a dot
   * is not recovered.
   */
  public interface DravoVioListener extends BaseStorage.ChangeListener {

    @Override
    default void onChanged(BaseStorage sender, String key) {
      // Example: "SkillManager.currentDravoVio" has scope "SkillManager" and key
      // "currentDravoVio", which triggers onChange. "a.b.c" has scope "a" and key "b.c". A key
      // without a dot never triggers.
      int firstDot = key.indexOf(".");
      Optional<String> scope;
      if (firstDot != -1) {
        scope = Optional.of(key.substring(0, firstDot));
      } else {
        scope = Optional.empty();
      }
      String newKey = key;
      if (scope.isPresent()) {
        newKey = key.substring(scope.get().length() + 1);
      }
      SkillManager.SkillListener skillListener = (SkillManager.SkillListener) this;
      if (scope.isPresent()
          && scope.get().equals("SkillManager")
          && newKey.equals("currentDravoVio")) {
        skillListener.onChange();
      }
    }

  }

}
