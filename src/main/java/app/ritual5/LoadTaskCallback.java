package app.ritual5;

import app.tortano.FeedViewAction;
import tasks.Continuation;
import tasks.Task;
import co.sylavik.shared.data.Ritual;

/**
 * Kind 0 passes the loaded Ritual to loadData and returns its result. Kind 1, like any other
 * kind, posts a view action and returns null.
 */
public final class LoadTaskCallback implements Continuation {

  public final int kind;

  public final DrariDorPresenter presenter;

  public LoadTaskCallback(final DrariDorPresenter drariDorPresenter, final int kind) {
    this.kind = kind;
    this.presenter = drariDorPresenter;
  }

  @Override
  public final Object then(final Task task) {
    final int n = this.kind;
    final DrariDorPresenter presenter = this.presenter;
    switch (n) {
      default: {
        presenter.runOnView(new FeedViewAction(7, task));
        return null;
      }
      case 1: {
        presenter.runOnView(view -> ((HomeView) view).close());
        return null;
      }
      case 0: {
        // For kind 0 the task result must be a Ritual.
        return presenter.loadData((Ritual) task.getResult());
      }
    }
  }
}
