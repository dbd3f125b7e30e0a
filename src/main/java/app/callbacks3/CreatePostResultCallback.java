/*
 * Consumer callbacks for the create-post presenter, one branch per kind fixed at construction.
 * Kind 0 receives a CircleConfig, builds a keyword resolver that fills {{CIRCLE_NAME}} with the
 * circle's name, then starts a journal task on the main executor and a background task for the
 * config. Kind 1 forwards an Optional to the view, kind 2 handles a failed link unfurl, and any
 * other kind dispatches an Availability.
 */
package app.callbacks3;

import circle.CircleConfig;
import app.tortano.TortaNoViewAction;
import app.coaching5.TaskCallable;
import g90.SharedCallback;
import callbacks.Consumer2;
import app.feed2.ComposerDataLoader;
import app.keyword.MapKeywordResolver;
import app.store.MultiCaseCallable;
import tasks.Task;
import tasks.Continuation;
import co.sylavik.shared.Ln;
import co.sylavik.shared.task.TaskCancelledException;
import interstitial.OptionalDispatcher;

import java.util.Optional;

public final class CreatePostResultCallback implements Consumer2 {
  public final int kind;

  public final CreatePostPresenter presenter;

  public CreatePostResultCallback(CreatePostPresenter createPostPresenter, int i) {
    this.kind = i;
    this.presenter = createPostPresenter;
  }

  @Override // callbacks.Consumer2
  public final void accept(Object obj) {
    int i = this.kind;
    CreatePostPresenter createPostPresenter = this.presenter;
    switch (i) {
      case 0:
        CircleConfig circleConfig = (CircleConfig) obj;
        createPostPresenter.getClass();
        // The resolver is built before either task starts, so the journal error callback already
        // holds the substituted circle name.
        MapKeywordResolver withKeyword = createPostPresenter.scheduler.withKeyword("{{CIRCLE_NAME}}", circleConfig.getName());
        Boolean enabled = Boolean.TRUE;
        ComposerDataLoader journalStore = createPostPresenter.journalStore;
        // The journal task runs on Task.mainExecutor. PresenterCallback kind 0, with callback
        // true, is attached through onError.
        Task.call(new MultiCaseCallable(10, journalStore, enabled), Task.mainExecutor, null).doOnError(new PresenterCallback(createPostPresenter, true, withKeyword, 0));
        // A faulted background task hands its error to PostFlowCallback kind 1. A successful one
        // is ignored here, and the continuation always returns null.
        Task.callInBackground(new MultiCaseCallable(9, createPostPresenter, circleConfig)).continueWith((Continuation) completed -> { if (completed.isFaulted()) new PostFlowCallback(createPostPresenter, 1).accept(completed.getError()); return null; });
        return;
      case 1:
        Optional optional = (Optional) obj;
        createPostPresenter.getClass();
        createPostPresenter.runOnView(new OptionalDispatcher(optional, 1));
        return;
      case 2:
        Exception exc = (Exception) obj;
        createPostPresenter.getClass();
        // A cancelled task is ignored silently. Every other exception is logged and dispatches
        // TortaNoViewAction 12.
        if (!(exc instanceof TaskCancelledException)) {
          Ln.w("CreatePostPresenter", exc, "unfurlDynamicLink() failed");
          createPostPresenter.runOnView(new TortaNoViewAction(12));
          return;
        }
        return;
      default:
        // Dispatches the same SharedCallback code 15 as the default branch of PostFlowCallback.
        PresenterDependencies.Availability availability = (PresenterDependencies.Availability) obj;
        createPostPresenter.getClass();
        createPostPresenter.dispatch(new SharedCallback(availability, 15));
        return;
    }
  }
}
