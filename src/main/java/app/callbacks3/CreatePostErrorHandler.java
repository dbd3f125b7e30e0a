/*
 * Carries out one of two callbacks for the create-post presenter, chosen by the kind fixed at
 * construction. Kind 0 takes a Challenge and observes it through the presenter's preferences. It
 * chains PostFlowCallback kind 2 on the result and CreatePostResultCallback kind 3 on error. Any
 * other kind takes an Exception and reports the failure to the view.
 */
package app.callbacks3;

import challenge.Challenge;
import app.coaching7.CoachingActionDispatcher;
import callbacks.Consumer2;
import co.sylavik.shared.Ln;

public final class CreatePostErrorHandler implements Consumer2 {
  public final int kind;

  public final CreatePostPresenter presenter;

  public CreatePostErrorHandler(CreatePostPresenter createPostPresenter, int i) {
    this.kind = i;
    this.presenter = createPostPresenter;
  }

  @Override // callbacks.Consumer2
  public final void accept(Object obj) {
    int i = this.kind;
    CreatePostPresenter createPostPresenter = this.presenter;
    switch (i) {
      case 0:
        Challenge challenge = (Challenge) obj;
        createPostPresenter.preferences.observeChallenge(challenge).then(new PostFlowCallback(createPostPresenter, 2)).doOnError(new CreatePostResultCallback(createPostPresenter, 3));
        return;
      default:
        Exception exc = (Exception) obj;
        createPostPresenter.getClass();
        String message = exc.getMessage();
        // A message containing "Bad words detected" dispatches CoachingActionDispatcher 11 without
        // logging. A null message or any other text is logged as a warning and dispatches 10.
        if (message != null && message.contains("Bad words detected")) {
          createPostPresenter.runOnView(new CoachingActionDispatcher(11));
        } else {
          Ln.w("CreatePostPresenter", exc, "Cannot create post");
          createPostPresenter.runOnView(new CoachingActionDispatcher(10));
        }
        return;
    }
  }
}
