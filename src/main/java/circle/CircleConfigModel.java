/*
 * Immutable value that holds one circle's configuration and answers every getter of CircleConfig
 * from its own final fields. CircleConfig.create fills in default colors and builds it; any
 * RuntimeException thrown here, including the NullPointerExceptions below, is rethrown there as a
 * DomainValidationException. id, name, image and admins must be non-null, while description,
 * background image and both colors may be null. equals accepts any CircleConfig and compares
 * through its getters, and hashCode mixes the same fourteen fields, so two equal configs always
 * hash the same.
 */
package circle;

import com.google.common.collect.ImmutableList;

public final class CircleConfigModel extends CircleConfig {
  public final String id;
  public final String name;
  public final String description;
  public final String image;
  public final String backgroundImage;
  public final String backgroundColor;
  public final String accentColor;
  public final boolean isOfficial;
  public final boolean canQuit;
  public final boolean canPost;
  public final boolean joinedByDefault;
  public final boolean notificationsByDefault;
  public final int priority;
  /**
   * When built through CircleConfig.create, this is an ImmutableList.copyOf of the caller's list,
   * so later changes to that list do not reach this config.
   */
  public final ImmutableList<String> admins;

  public CircleConfigModel(String id, String name, String description,
      String image, String backgroundImage,
      String backgroundColor, String accentColor,
      boolean isOfficial, boolean canQuit, boolean canPost, boolean joinedByDefault,
      boolean notificationsByDefault, int priority, ImmutableList<String> admins) {
    // Checks run in field order, so only the first missing value is reported: with both id and
    // name null the message is "Null id".
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    // Stored without a check; equals and hashCode compare and hash it null-safely, with null
    // hashing as 0.
    this.description = description;
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
    // backgroundImage, backgroundColor and accentColor are also stored unchecked;
    // CircleConfig.create replaces null colors with its defaults, but this constructor does not.
    this.backgroundImage = backgroundImage;
    this.backgroundColor = backgroundColor;
    this.accentColor = accentColor;
    this.isOfficial = isOfficial;
    this.canQuit = canQuit;
    this.canPost = canPost;
    this.joinedByDefault = joinedByDefault;
    this.notificationsByDefault = notificationsByDefault;
    this.priority = priority;
    if (admins == null) {
      throw new NullPointerException("Null admins");
    }
    this.admins = admins;
  }

  @Override
  public final String getId() {
    return id;
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final String getDescription() {
    return description;
  }

  @Override
  public final String getImage() {
    return image;
  }

  @Override
  public final String getBackgroundImage() {
    return backgroundImage;
  }

  @Override
  public final String getBackgroundColor() {
    return backgroundColor;
  }

  @Override
  public final String getAccentColor() {
    return accentColor;
  }

  @Override
  public final boolean isOfficial() {
    return isOfficial;
  }

  @Override
  public final boolean canQuit() {
    return canQuit;
  }

  @Override
  public final boolean canPost() {
    return canPost;
  }

  @Override
  public final boolean isJoinedByDefault() {
    return joinedByDefault;
  }

  @Override
  public final boolean isNotificationsByDefault() {
    return notificationsByDefault;
  }

  @Override
  public final int getPriority() {
    return priority;
  }

  @Override
  public final ImmutableList<String> getAdmins() {
    return admins;
  }

  @Override
  public final String toString() {
    return "CircleConfigModel{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "image=" + image + ", "
        + "backgroundImage=" + backgroundImage + ", "
        + "backgroundColor=" + backgroundColor + ", "
        + "accentColor=" + accentColor + ", "
        + "isOfficial=" + isOfficial + ", "
        + "canQuit=" + canQuit + ", "
        + "canPost=" + canPost + ", "
        + "joinedByDefault=" + joinedByDefault + ", "
        + "notificationsByDefault=" + notificationsByDefault + ", "
        + "priority=" + priority + ", "
        + "admins=" + admins
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CircleConfig) {
      CircleConfig that = (CircleConfig) o;
      // Comparing through the other object's getters lets a different CircleConfig subclass with
      // the same values be equal; the four nullable strings use a null-aware comparison, so null
      // equals only null.
      return (this.id.equals(that.getId()))
           && (this.name.equals(that.getName()))
           && ((this.description == null) ? (that.getDescription() == null) : this.description.equals(that.getDescription()))
           && (this.image.equals(that.getImage()))
           && ((this.backgroundImage == null) ? (that.getBackgroundImage() == null) : this.backgroundImage.equals(that.getBackgroundImage()))
           && ((this.backgroundColor == null) ? (that.getBackgroundColor() == null) : this.backgroundColor.equals(that.getBackgroundColor()))
           && ((this.accentColor == null) ? (that.getAccentColor() == null) : this.accentColor.equals(that.getAccentColor()))
           && (this.isOfficial == that.isOfficial())
           && (this.canQuit == that.canQuit())
           && (this.canPost == that.canPost())
           && (this.joinedByDefault == that.isJoinedByDefault())
           && (this.notificationsByDefault == that.isNotificationsByDefault())
           && (this.priority == that.getPriority())
           && (this.admins.equals(that.getAdmins()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in that field's hash;
    // int overflow simply wraps. After the first step h is 1000003 ^ id.hashCode(). Field order
    // matters, since swapping two fields changes the result.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= (this.description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= this.image.hashCode();
    h *= 1000003;
    h ^= (this.backgroundImage == null) ? 0 : this.backgroundImage.hashCode();
    h *= 1000003;
    h ^= (this.backgroundColor == null) ? 0 : this.backgroundColor.hashCode();
    h *= 1000003;
    h ^= (this.accentColor == null) ? 0 : this.accentColor.hashCode();
    h *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= this.isOfficial ? 1231 : 1237;
    h *= 1000003;
    h ^= this.canQuit ? 1231 : 1237;
    h *= 1000003;
    h ^= this.canPost ? 1231 : 1237;
    h *= 1000003;
    h ^= this.joinedByDefault ? 1231 : 1237;
    h *= 1000003;
    h ^= this.notificationsByDefault ? 1231 : 1237;
    h *= 1000003;
    // priority is XORed in directly, as it is its own int hash.
    h ^= this.priority;
    h *= 1000003;
    h ^= this.admins.hashCode();
    return h;
  }
}
