/*
 * Value implementation of SydeTorConfig holding three nullable strings, each compared and hashed
 * with a null-safe check.
 */
package challenge.model;

public final class SydeTorConfigModel extends SydeTorConfig {
  public final String text;
  public final String textColor;
  public final String image;

  public SydeTorConfigModel(String text, String textColor, String image) {
    this.text = text;
    this.textColor = textColor;
    this.image = image;
  }

  @Override
  public final String text() {
    return text;
  }

  @Override
  public final String textColor() {
    return textColor;
  }

  @Override
  public final String image() {
    return image;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SydeTorConfig) {
      SydeTorConfig that = (SydeTorConfig) o;
      return (text == null ? that.text() == null : text.equals(that.text()))
          && (textColor == null ? that.textColor() == null : textColor.equals(that.textColor()))
          && (image == null ? that.image() == null : image.equals(that.image()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each field folds in as h = (h ^ fieldHash) * 1000003, except the last, which is only XORed;
    // a null field contributes 0, and the field order changes the hash.
    int h = ((text == null ? 0 : text.hashCode()) ^ 1000003) * 1000003;
    h = (h ^ (textColor == null ? 0 : textColor.hashCode())) * 1000003;
    return h ^ (image == null ? 0 : image.hashCode());
  }

  @Override
  public final String toString() {
    // text and textColor are added with StringBuilder.append, which writes null as the text null;
    // image and the closing brace are handed to the helper.
    return androidx.activity.MergedHelpers.appendAndBuild(new StringBuilder("SydeTorConfigModel{text=").append(text)
        .append(", textColor=").append(textColor).append(", image="), image, "}");
  }
}
