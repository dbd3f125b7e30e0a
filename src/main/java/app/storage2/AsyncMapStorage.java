/*
 * Keeps a named key-value map in memory and fills it with a load task run on a shared executor.
 * Each write or removal is also sent to the AppDatabase backend through a task on that executor.
 * The typed getters, putValue, containsKey, toMap and remove all hold lock and call awaitLoaded
 * before touching the map. Writes change the map and notify listeners under the lock, then queue
 * the backend task after leaving it. Values keep their boxed Java type, so a key must be read with
 * the getter that matches the put that wrote it.
 */
package app.storage2;

import app.analytics3.DispatchCallable;
import app.database.AppDatabase;
import app.inappmessage.ContentTaskCallable;
import app.support3.DispatchingCallback;
import tasks.Task;
import app.tasks3.TaskCallable;
import text.StringUtils;
import co.sylavik.shared.data.KeyValueType;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import org.joda.time.DateTime;

public final class AsyncMapStorage extends BaseStorage {

  public final AppDatabase backend;

  public final Executor executor;

  /**
   * Monitor guarding values, loaded and the listener list. awaitLoaded waits on it, so callers of
   * awaitLoaded must already hold it.
   */
  public final Object lock = new Object();

  /**
   * awaitLoaded loops until this is true; within this class it is only ever set, to false, by
   * load.
   */
  public boolean loaded;

  public final String name;

  public Map<String, Object> values;

  public AsyncMapStorage(String name, AppDatabase backend, ThreadPoolExecutor executor) {
    this.name = name;
    this.backend = backend;
    this.executor = executor;
    // Loading starts as soon as the object is built, so the first read may block until the load
    // task has run.
    load();
  }

  /**
   * Must be called while holding lock, as Object.wait requires; wait releases the lock while
   * blocked. An interrupt is swallowed and the loop waits again, so a caller cannot be interrupted
   * out of it.
   */
  public void awaitLoaded() {
    while (!loaded) {
      try {
        lock.wait();
      } catch (InterruptedException ignored) {
        // ignored
      }
    }
  }

  /**
   * Reads values without locking or waiting; the typed getters call it only after awaitLoaded
   * under lock. The cast is unchecked: a key written by putLong holds a Long, so reading it
   * through getInt fails with ClassCastException when the result is unboxed.
   */
  public <T> T valueOr(T defaultValue, String key) {
    Object valueObject = values.get(key);
    if (valueObject == null) {
      return defaultValue;
    }
    return (T) valueObject;
  }

  public <T> void putValue(KeyValueType type, T value, String key) {
    synchronized (lock) {
      awaitLoaded();
      Object oldValue = values.get(key);
      // Listeners hear only of real changes, compared with equals, so putting an equal value again
      // is silent. They run while lock is held, and since Java monitors are reentrant a listener
      // may call back into this storage.
      if (oldValue == null || !oldValue.equals(value)) {
        values.put(key, value);
        notifyListeners(this, key);
      }
    }

    // Queued after the lock is released and whether or not the value changed, so even an unchanged
    // put reaches the backend.
    Task.call(new ContentTaskCallable(this, value, key, type, 2),
        executor, null);
  }

  /**
   * Clearing loaded under the lock makes later readers wait; the dispatch task and its
   * continuation then run on executor.
   */
  public void load() {
    synchronized (lock) {
      loaded = false;
    }
    Task.call(new DispatchCallable(this, 15),
        executor, null)
        .continueWith(new DispatchingCallback(this, 24));
  }

  @Override
  public void addListener(ChangeListener listener) {
    synchronized (lock) {
      super.addListener(listener);
    }
  }

  @Override
  public boolean containsKey(String key) {
    synchronized (lock) {
      awaitLoaded();
      return values.containsKey(key);
    }
  }

  @Override
  public HashMap toMap() {
    synchronized (lock) {
      awaitLoaded();
      return new HashMap<>(values);
    }
  }

  @Override
  public boolean getBoolean(String key, boolean defaultValue) {
    synchronized (lock) {
      awaitLoaded();
      return valueOr(defaultValue, key);
    }
  }

  @Override
  public DateTime getDateTime(String key) {
    synchronized (lock) {
      awaitLoaded();
      // -1 marks "absent", so a stored value of -1 also reads as null.
      long value = valueOr(-1L, key);
      if (value == -1L) {
        return null;
      }
      return new DateTime(value);
    }
  }

  @Override
  public float getSalesSuccessProbability() {
    synchronized (lock) {
      awaitLoaded();
      return valueOr(-1f, "salesSuccessProbability");
    }
  }

  @Override
  public int getInt(String key, int defaultValue) {
    synchronized (lock) {
      awaitLoaded();
      return valueOr(defaultValue, key);
    }
  }

  @Override
  public long getLong(String key, long defaultValue) {
    synchronized (lock) {
      awaitLoaded();
      return valueOr(defaultValue, key);
    }
  }

  @Override
  public String getString(String key, String defaultValue) {
    synchronized (lock) {
      awaitLoaded();
      return valueOr(defaultValue, key);
    }
  }

  @Override
  public List<String> getStringList(String key, List<String> defaultValue) {
    synchronized (lock) {
      awaitLoaded();
      String value = valueOr(null, key);
      // An empty stored string gives an empty list, while a missing key gives defaultValue. For
      // example "a,b" yields [a, b]; String.split drops trailing empty parts, so "a,," yields [a].
      // The returned list is fixed-size.
      if ("".equals(value)) {
        return Collections.emptyList();
      }
      if (value != null) {
        return Arrays.asList(value.split(","));
      }
      return defaultValue;
    }
  }

  @Override
  public Set<String> getStringSet(String key, Set<String> defaultValue) {
    synchronized (lock) {
      awaitLoaded();
      String value = valueOr(null, key);
      if ("".equals(value)) {
        return Collections.emptySet();
      }
      if (value != null) {
        return new HashSet<>(Arrays.asList(value.split(",")));
      }
      return defaultValue;
    }
  }

  /**
   * Each value goes to the put method for its runtime type, and Float goes straight to putValue
   * because there is no putFloat. Values of any other type, such as Double, List or null, are
   * skipped.
   */
  @Override
  public void putAll(Map<String, ?> values) {
    for (Map.Entry<String, ?> entry : values.entrySet()) {
      Object value = entry.getValue();
      if (value instanceof String) {
        putString(entry.getKey(), (String) value);
      } else if (value instanceof Boolean) {
        putBoolean(entry.getKey(), (Boolean) value);
      } else if (value instanceof Long) {
        putLong(entry.getKey(), (Long) value);
      } else if (value instanceof Integer) {
        putInt(entry.getKey(), (Integer) value);
      } else if (value instanceof Float) {
        putValue(KeyValueType.FLOAT, ((Float) value), entry.getKey());
      } else if (value instanceof Set) {
        putStringSet(entry.getKey(), (Set<String>) value);
      }
    }
  }

  @Override
  public void putBoolean(String key, boolean value) {
    putValue(KeyValueType.BOOLEAN, value, key);
  }

  @Override
  public void putDateTime(String key, DateTime value) {
    // A null DateTime is stored as 0, which getDateTime reads back as the epoch rather than null,
    // since only -1 maps to null.
    putValue(KeyValueType.LONG, value != null ? value.getMillis() : 0L, key);
  }

  @Override
  public void putDouble(String key, double value) {
    // The double is kept as its raw IEEE bits in a long; for example 1.0 is stored as
    // 4607182418800017408, and reading it needs getLong followed by Double.longBitsToDouble.
    putLong(key, Double.doubleToLongBits(value));
  }

  @Override
  public void putInt(String key, int value) {
    putValue(KeyValueType.INTEGER, value, key);
  }

  @Override
  public void putLong(String key, long value) {
    putValue(KeyValueType.LONG, value, key);
  }

  @Override
  public void putString(String key, String value) {
    putValue(KeyValueType.STRING, value, key);
  }

  @Override
  public void putStringList(String key, List<String> value) {
    // A null list is stored as a null value, which getStringList then reports as defaultValue.
    putString(key, value == null ? null : StringUtils.join(value, ","));
  }

  @Override
  public void putStringSet(String key, Set<String> value) {
    putString(key, StringUtils.join(value, ","));
  }

  @Override
  public void removeListener(ChangeListener listener) {
    synchronized (lock) {
      super.removeListener(listener);
    }
  }

  @Override
  public void remove(String key) {
    synchronized (lock) {
      awaitLoaded();
      values.remove(key);
      notifyListeners(this, key);
    }
    // Removal notifies listeners and queues the backend task even when the key was absent.
    Task.call(new TaskCallable(12, this, key),
        executor, null);
  }

}
