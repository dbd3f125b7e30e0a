/*
 * Callable that posts one view action for the create-post presenter and returns null. The action
 * is fixed by the kind passed to the constructor.
 */
package app.callbacks3;

import app.tortano.TortaNoViewAction;

import java.util.concurrent.Callable;

/**
 * Dispatches a TortaNoViewAction chosen by kind: 0 gives 13, and any other value gives 15.
 */
public final class CreatePostTask implements Callable {
  public final int kind;

  public final CreatePostPresenter presenter;

  public CreatePostTask(CreatePostPresenter createPostPresenter, int i) {
    this.kind = i;
    this.presenter = createPostPresenter;
  }

  @Override // java.util.concurrent.Callable
  public final Object call() {
    int i = this.kind;
    CreatePostPresenter createPostPresenter = this.presenter;
    switch (i) {
      case 0:
        createPostPresenter.getClass();
        createPostPresenter.runOnView(new TortaNoViewAction(13));
        // The null result leaves any task built on this callable with a null value; only the view
        // side effect matters.
        return null;
      default:
        createPostPresenter.getClass();
        createPostPresenter.runOnView(new TortaNoViewAction(15));
        return null;
    }
  }
}
