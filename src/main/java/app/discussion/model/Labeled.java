/*
 * Abstract base whose single member returns a string label that subclasses supply.
 */
package app.discussion.model;

public abstract class Labeled {
  public abstract String getLabel();
}
