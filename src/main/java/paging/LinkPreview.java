/*
 * Wraps a link source and offers a pattern that finds http or https URLs.
 */
package paging;

import app.deeplink.LinkSource;

import java.util.regex.Pattern;

public final class LinkPreview {

  public static final Pattern URL_PATTERN =
      Pattern.compile("(http|https)://[a-zA-Z0-9./]*");

  public final LinkSource source;

  public LinkPreview(LinkSource source) {
    this.source = source;
  }
}
