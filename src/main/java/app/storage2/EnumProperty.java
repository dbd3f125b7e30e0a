/*
 * Read-only view of the "tts_mode" key, which holds an enum constant's name; enumClass is always
 * SpeechType whatever T is, and a missing key yields TEXT_TO_SPEECH.
 */
package app.storage2;

import app.speech.SpeechType;

public final class EnumProperty<T extends Enum<T>> extends StorableProperty {

  public final Class<T> enumClass = (Class<T>) (Class) SpeechType.class;

  public EnumProperty(BaseStorage storage) {
    super(storage, "tts_mode", SpeechType.TEXT_TO_SPEECH);
  }

  @Override
  public Object getValue() {
    String value = storage.getString(key, null);
    if (value != null) {
      // A stored name that is not a SpeechType constant makes Enum.valueOf throw
      // IllegalArgumentException.
      return Enum.valueOf(enumClass, value);
    }
    return defaultValue;
  }

}
