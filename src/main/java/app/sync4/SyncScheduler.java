/*
 * Base presenter for SyncView whose subclasses start a sync after a delay, returning a task that
 * completes without a value.
 */
package app.sync4;

import mvp.BasePresenter;

import tasks.Task;

public abstract class SyncScheduler extends BasePresenter<SyncView> {
  public abstract Task<Void> schedule(long delay);
}
