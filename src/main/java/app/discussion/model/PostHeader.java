/*
 * Serializable label paired with a PostCounts value returned as its style.
 */
package app.discussion.model;

import java.io.Serializable;

public abstract class PostHeader implements Serializable {

    public abstract String getLabel();

    public abstract PostCounts getStyle();
}
