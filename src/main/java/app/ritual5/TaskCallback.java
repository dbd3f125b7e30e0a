package app.ritual5;

import events.NotificationEvent;
import tasks.Continuation;
import tasks.Task;
import co.sylavik.shared.data.Ritual;

/**
 * Kind 0 posts a RitualTutorialAction of kind 1, which shows the reminder details, and returns
 * NotificationEvent.INSTANCE. Every other kind forwards the Ritual result to loadData.
 */
public final class TaskCallback implements Continuation {

  public final int kind;

  public final DrariDorPresenter presenter;

  public TaskCallback(final DrariDorPresenter drariDorPresenter, final int kind) {
    this.kind = kind;
    this.presenter = drariDorPresenter;
  }

  @Override
  public final Object then(final Task task) {
    switch (this.kind) {
      default: {
        return this.presenter.loadData((Ritual) task.getResult());
      }
      case 0: {
        this.presenter.runOnView(new RitualTutorialAction(presenter, 1));
        return NotificationEvent.INSTANCE;
      }
    }
  }
}
