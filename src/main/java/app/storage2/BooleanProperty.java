/*
 * Binds one storage key to a Boolean, reading through getBoolean with the default and writing
 * through putBoolean, which takes a primitive, so value must not be null.
 */
package app.storage2;

public final class BooleanProperty extends StorableProperty<Boolean> {

  public BooleanProperty(BaseStorage storage, String key, Boolean defaultValue) {
    super(storage, key, defaultValue);
  }

  @Override
  public Boolean getValue() {
    return storage.getBoolean(key, defaultValue);
  }

  public void setValue(Boolean value) {
    storage.putBoolean(key, value);
  }

}
