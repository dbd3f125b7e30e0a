/*
 * Schedules a sync by observing the event repository with the given delay as its argument. It then
 * continues with an OnboardingTask that holds this scheduler and the number 10.
 */
package app.sync4;

import app.onboarding3.OnboardingTask;
import app.repository.RepositoryProvider;

import tasks.Task;

public final class RemoteSyncScheduler extends SyncScheduler {
  public final RepositoryProvider dataSource;

  public RemoteSyncScheduler(RepositoryProvider dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  public final Task<Void> schedule(long delay) {
    return dataSource.getEventRepository().observeById(delay).continueWith(new OnboardingTask( this, 10));
  }
}
