/*
 * Serializable pair of integer bounds, a minimum and a maximum count.
 */
package app.discussion.model;

import java.io.Serializable;

public abstract class PostCounts implements Serializable {

    public abstract int getMinCount();

    public abstract int getMaxCount();
}
