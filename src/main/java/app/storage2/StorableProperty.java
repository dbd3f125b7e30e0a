/*
 * Base for a typed view of one storage key and for listeners that follow that key. observe stamps
 * the listener with the key and the property, then registers it with the storage. From then on the
 * listener turns each storage change on that key into a fresh getValue read passed to
 * onValueChanged.
 */
package app.storage2;

import app.shake.CommonUtils;

public abstract class StorableProperty<T> {

  public final BaseStorage storage;

  public final String key;

  public final T defaultValue;

  public StorableProperty(BaseStorage storage, String key, T defaultValue) {
    this.storage = storage;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public final void observe(PropertyListener<T> listener) {
    // The fields are set before registering so the first notification finds them; a listener
    // follows one property at a time, since observing again overwrites both.
    CommonUtils.checkNotNullMessage(key, "key==null");
    listener.key = key;
    listener.property = this;
    storage.addListener(listener);
  }

  public final void stopObserving(PropertyListener<T> listener) {
    storage.removeListener(listener);
    listener.key = null;
    listener.property = null;
  }

  public abstract T getValue();

  public static abstract class PropertyListener<T>
      implements BaseStorage.ChangeListener {

    public String key;

    public StorableProperty<T> property;

    public abstract void onValueChanged(T value);

    @Override
    public final void onChanged(BaseStorage storage, String key) {
      CommonUtils.checkNotNullMessage(this.key,
          "initialize(...) OnStorableObjectChanged before using it.");
      CommonUtils.checkNotNullMessage(property,
          "initialize(...) OnStorableObjectChanged before using it.");
      // Changes to other keys in the same storage are ignored, and the value passed on is read
      // anew rather than taken from the notification.
      if (key.equals(this.key)) {
        onValueChanged(property.getValue());
      }
    }

  }

}
