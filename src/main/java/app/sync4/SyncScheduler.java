package app.sync4;

import mvp.BasePresenter;

import tasks.Task2;

/**
 * Presenter bound to SyncView; schedule takes a delay and returns a Void task.
 */
public abstract class SyncScheduler extends BasePresenter<SyncView> {
  public abstract Task2<Void> schedule(long delay);
}
