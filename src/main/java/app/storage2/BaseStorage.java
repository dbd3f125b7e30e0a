package app.storage2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.joda.time.DateTime;

/**
 * Key-value storage with change listeners. listeners is null whenever no listener is registered.
 */
public abstract class BaseStorage {

  public ArrayList<ChangeListener> listeners;

  public void addListener(ChangeListener listener) {
    if (listeners == null) {
      listeners = new ArrayList<>();
    }
    listeners.add(listener);
  }

  /**
   * Dispatches over a copy, so a listener may add or remove listeners during the callback without
   * disturbing this loop.
   */
  public final void notifyListeners(BaseStorage storage, String key) {
    ArrayList<ChangeListener> mListeners = listeners;
    if (mListeners != null) {
      ArrayList<ChangeListener> notifyListeners = (ArrayList<ChangeListener>) mListeners.clone();
      int notifyListenersSize = notifyListeners.size();
      for (int i = 0; i < notifyListenersSize; i++) {
        notifyListeners.get(i).onChanged(storage, key);
      }
    }
  }

  public abstract boolean containsKey(String key);

  public abstract HashMap toMap();

  public abstract boolean getBoolean(String key, boolean defaultValue);

  public abstract DateTime getDateTime(String key);

  public abstract float getSalesSuccessProbability();

  public abstract int getInt(String key, int defaultValue);

  public abstract long getLong(String key, long defaultValue);

  public abstract String getString(String key, String defaultValue);

  public abstract List<String> getStringList(String key, List<String> defaultValue);

  public abstract Set<String> getStringSet(String key, Set<String> defaultValue);

  public final SortedMap getByPrefix(String prefix) {
    // Keys must be Strings for TreeMap ordering. Prefix "a." matches "a.x" and "a.b.c" but not
    // "a".
    return new TreeMap<>(toMap()).subMap(prefix, prefix + Character.MAX_VALUE);
  }

  public final BooleanProperty getBooleanProperty(String key, boolean defaultValue) {
    return new BooleanProperty(this, key, defaultValue);
  }

  /**
   * Check and remove are separate calls, so another writer may act in between.
   */
  public final void removeIfExists(String key) {
    if (containsKey(key)) {
      remove(key);
    }
  }

  public abstract void putAll(Map<String, ?> values);

  public abstract void putBoolean(String key, boolean value);

  public abstract void putDateTime(String key, DateTime value);

  public abstract void putDouble(String key, double value);

  public abstract void putInt(String key, int value);

  public abstract void putLong(String key, long value);

  public abstract void putString(String key, String value);

  public abstract void putStringList(String key, List<String> value);

  public abstract void putStringSet(String key, Set<String> value);

  public void removeListener(ChangeListener listener) {
    if (listeners == null) {
      return;
    }

    listeners.remove(listener);
    // Resets to null so notifyListeners can skip work when nobody is registered.
    if (listeners.size() == 0) {
      listeners = null;
    }
  }

  public abstract void remove(String key);

  public interface ChangeListener {

    void onChanged(BaseStorage storage, String key);

  }

}
