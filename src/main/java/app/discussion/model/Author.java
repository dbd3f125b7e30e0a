/*
 * Abstract read-only shape of an author: id, moderator flag, full name and photo URL.
 */
package app.discussion.model;

import java.io.Serializable;

public abstract class Author implements Serializable {

    public abstract String getId();

    public abstract boolean isModerator();

    public abstract String getFullName();

    public abstract String getPhotoUrl();

}
