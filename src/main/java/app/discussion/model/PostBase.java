/*
 * Serializable abstract post contract exposing an id, author, text and a Joda DateTime creation
 * time, with every value supplied by subclasses.
 */
package app.discussion.model;

import java.io.Serializable;

import org.joda.time.DateTime;

public abstract class PostBase implements Serializable {
  public abstract String getId();
  public abstract Author getAuthor();
  public abstract String getText();
  public abstract DateTime getCreatedAt();
}
