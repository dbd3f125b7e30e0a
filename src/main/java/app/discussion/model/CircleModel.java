/*
 * Abstract read-only contract for a circle's display data: title, user photo, user progress, a
 * boolean flag, host company and host user details, and members state.
 */
package app.discussion.model;

import members.MembersState;
import progress.UserProgressBase;

public abstract class CircleModel {
  public abstract String getTitle();
  public abstract String getUserPhoto();
  public abstract UserProgressBase getUserProgress();
  public abstract boolean isSolneZoOpen();
  public abstract PageHeader getHostCompanyData();
  public abstract Author getHostUserData();
  public abstract MembersState getMembersData();
}
