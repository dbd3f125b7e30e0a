/*
 * Read-only String view of one key, read through getString with the given default.
 */
package app.storage2;

public final class StringProperty extends StorableProperty<String> {

  public StringProperty(BaseStorage storage, String key, String defaultValue) {
    super(storage, key, defaultValue);
  }

  @Override
  public String getValue() {
    return storage.getString(key, defaultValue);
  }

}
