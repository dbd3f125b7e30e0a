/*
 * Accumulates paged results: addPage appends a page's items and remembers that page and the next
 * cursor, hasMore decides whether another page may be fetched, and clear resets everything.
 */
package paging;

import app.callbacks.PageResult;

import co.sylavik.shared.util.RuntimeAssert;

import java.util.ArrayList;
import java.util.List;

public final class PagedResults {
  public String nextCursor;
  public PageResult lastPage;
  public int pageCount;
  public ArrayList items;
  public int maxPages;

  public PagedResults(int maxPages) {
    this.maxPages = maxPages;
    items = new ArrayList();
    pageCount = 0;
  }

  public final boolean hasMore() {
    PageResult lastPage = this.lastPage;
    // With maxPages 3 the cap is 40 × 3 = 120 items; position 0 or maxPages 0 or below lifts the
    // cap.
    return lastPage != null && lastPage.results != null
        && (lastPage.position == 0 || maxPages <= 0 || items.size() < 40 * maxPages);
  }

  public final void clear() {
    items = new ArrayList();
    pageCount = 0;
    nextCursor = null;
    lastPage = new PageResult(null, 0);
  }

  public final void addPage(int position, String nextCursor, List items) {
    // pages hold at most 40 results
    if (items.size() > 40) {
      // After this assert call returns, the oversized page is still stored.
      RuntimeAssert.crashInDebug("Attempt to save page results with size: " + items.size() + " while page size is set to: 40");
    }
    lastPage = new PageResult(items, position);
    this.nextCursor = nextCursor;
    this.items.addAll(items);
    pageCount += 1;
  }
}
