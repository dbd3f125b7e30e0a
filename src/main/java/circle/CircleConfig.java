package circle;

import co.sylavik.shared.domain.DomainValidationException;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Configuration of a circle.
 */
public abstract class CircleConfig {
  /**
   * The id of the circle
   *
   * @return the non null id
   */
  public abstract String getId();

  /**
   * The name of the circle
   *
   * @return the non null name
   */
  public abstract String getName();

  /**
   * The description of the circle
   *
   * @return a description of the circle
   */
  public abstract String getDescription();

  /**
   * The image of the circle
   *
   * @return the non null image
   */
  public abstract String getImage();

  /**
   * The background image of the circle
   *
   * @return the background image
   */
  public abstract String getBackgroundImage();

  /**
   * The background color of the circle
   *
   * @return a color
   */
  public abstract String getBackgroundColor();

  /**
   * The accent color of the circle
   *
   * @return a color
   */
  public abstract String getAccentColor();

  /**
   * If this circle is official
   *
   * @return true if the circle is official
   */
  public abstract boolean isOfficial();

  /**
   * If user can quit this circle
   *
   * @return true if the user can quit this circle
   */
  public abstract boolean canQuit();

  /**
   * If user can post in this circle
   *
   * @return true if the user can post in this circle
   */
  public abstract boolean canPost();

  /**
   * If user is joined by default
   *
   * @return true if user is joined by default
   */
  public abstract boolean isJoinedByDefault();

  /**
   * If user will receive notifications by default
   *
   * @return true if will receive notifications
   */
  public abstract boolean isNotificationsByDefault();

  /**
   * The priority of the circle
   *
   * @return the priority
   */
  public abstract int getPriority();

  /**
   * The admins of the circle
   *
   * @return the list of admins id
   */
  public abstract ImmutableList<String> getAdmins();

  /**
   * Create circle and assign default color if none is provided.
   *
   * @param backgroundColor color as hex, may be null
   * @param accentColor     color as hex, may be null
   * @return new circle configuration
   * @throws DomainValidationException if the configuration cannot be created
   */
  public static CircleConfigModel create(
      String id,
      String name,
      String description,
      String image,
      String backgroundImage,
      String backgroundColor,
      String accentColor,
      boolean isOfficial,
      boolean canQuit,
      boolean canPost,
      boolean joinedByDefault,
      boolean notificationsByDefault,
      int priority,
      List<String> admins) throws DomainValidationException {
    // Any RuntimeException raised while building is rethrown as DomainValidationException, tagged
    // with the class name and the id. This covers a null id, name or image, and a null admins list
    // or a null entry in it, which ImmutableList.copyOf rejects.
    try {
      // Null colors get fixed defaults here, so a model made through create always has both colors
      // set. Later changes to the caller's admins list are not seen, because only the
      // ImmutableList copy is stored.
      return new CircleConfigModel(
          id,
          name,
          description,
          image,
          backgroundImage,
          backgroundColor != null ? backgroundColor : "#b2002b",
          accentColor != null ? accentColor : "#880021",
          isOfficial,
          canQuit,
          canPost,
          joinedByDefault,
          notificationsByDefault,
          priority,
          ImmutableList.copyOf(admins)
      );
    } catch (RuntimeException e) {
      // id can itself be null here when it was the cause of the failure.
      throw DomainValidationException.create("CircleConfigModel", id, e);
    }
  }
}
