package app.discussion.model;

import members.MembersState;
import progress.UserProgressBase;

/**
 * Abstract accessors only; nullness and validity are left to each implementation.
 */
public abstract class CircleModel {
  public abstract String getDescription();
  public abstract String getName();
  public abstract UserProgressBase getImage();
  public abstract boolean isJoined();
  public abstract PageHeader getHeader();
  public abstract Author getAuthor();
  public abstract MembersState getPrivacy();
}
