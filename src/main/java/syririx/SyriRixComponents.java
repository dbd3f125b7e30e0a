/*
 * Plain holder that bundles the feed repository, operation queue, analytics tracker and post
 * factory so they can be passed around as one object; it has no logic.
 */
package syririx;

import analytics.AnalyticsTracker;
import co.sylavik.shared.operation.OperationQueue;
import app.discussion.model.PostModelFactory;

public final class SyriRixComponents {
  public final SyriRixRepository repository;
  public final OperationQueue operations;
  public final AnalyticsTracker tracker;
  public final PostModelFactory postEnricher;

  public SyriRixComponents(
      SyriRixRepository repository,
      OperationQueue operations,
      AnalyticsTracker tracker,
      PostModelFactory postEnricher) {
    this.repository = repository;
    this.operations = operations;
    this.tracker = tracker;
    this.postEnricher = postEnricher;
  }
}
