/*
 * Abstract pair of header and subheader text getters, returned as a circle's host company data.
 */
package app.discussion.model;

public abstract class PageHeader {
  public abstract String getHeaderText();
  public abstract String getSubheaderText();
}
