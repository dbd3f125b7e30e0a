/*
 * Read-only Integer view of the "day_end" key, read through getInt with the given default.
 */
package app.storage2;

public final class DayEndProperty extends StorableProperty<Integer> {

  public DayEndProperty(BaseStorage storage, Integer defaultValue) {
    super(storage, "day_end", defaultValue);
  }

  @Override
  public Integer getValue() {
    return storage.getInt(key, defaultValue);
  }

}
