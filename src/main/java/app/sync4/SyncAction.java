/*
 * Runs after a task completes and hands the scheduler's view a CircleCallbacks object. That object
 * carries the ritual, the finished task, both holders and the number 7.
 */
package app.sync4;

import co.sylavik.shared.data.Ritual;

import app.circles2.CircleCallbacks;

import mvp.BasePresenter;

import tasks.Continuation;
import tasks.ValueHolder;
import tasks.Task;

/**
 * Continuation that forwards the finished task, the ritual and both value holders to the
 * scheduler.
 */
public final class SyncAction implements Continuation {
  public final RemoteSyncScheduler scheduler;

  public final Ritual userData;

  public final ValueHolder startTask;
  public final ValueHolder endTask;

  public SyncAction(RemoteSyncScheduler scheduler, Ritual userData,
      ValueHolder startTask, ValueHolder endTask) {
    this.scheduler = scheduler;
    this.userData = userData;
    this.startTask = startTask;
    this.endTask = endTask;
  }

  @Override
  public final Object then(Task task) {
    Ritual userData = this.userData;
    ValueHolder startTask = this.startTask;

    ValueHolder endTask = this.endTask;

    // The scheduler is used through its BasePresenter type, so the callback goes to whatever view
    // withView supplies.
    BasePresenter presenter = scheduler;
    presenter.withView(new CircleCallbacks( 
       userData, 
       task, 
       startTask, 
       endTask, 
       7));
    // The continuation always returns null.
    return null;
  }
}
