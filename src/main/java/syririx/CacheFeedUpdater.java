/*
 * Adapter with two uses: accept replaces the repository's memory cache with a post list, and
 * onResult returns, as an Optional, the first post of a list that passes DispatchPredicate(7).
 */
package syririx;

import callbacks.Consumer2;
import callbacks.ResultListener;
import app.discussion.model.PostModel;
import onboarding3.DispatchPredicate;

import java.util.List;

public final class CacheFeedUpdater implements Consumer2, ResultListener {
  public final SyriRixRepositoryImpl repository;

  public CacheFeedUpdater(SyriRixRepositoryImpl repository) {
    this.repository = repository;
  }

  @Override
  public final void accept(Object t) {
    this.repository.updateMemoryCache((List<PostModel>) t);
  }

  @Override
  public final Object onResult(Object t) {
    return ((List<PostModel>) t)
        .stream()
        .filter(new DispatchPredicate(7))
        .findFirst();
  }
}
