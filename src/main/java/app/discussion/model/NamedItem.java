/*
 * Abstract serializable item exposing only an id and a photo URL; it is the element type of a
 * post's attachments list.
 */
package app.discussion.model;

import java.io.Serializable;

public abstract class NamedItem implements Serializable {

    public abstract String getId();

    public abstract String getPhotoUrl();

}
