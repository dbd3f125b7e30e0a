/*
 * Empty abstract base for live entries that carry a discussion feed id.
 */
package live.model;

public abstract class LiveEntry implements HasDiscussionFeed {
}
