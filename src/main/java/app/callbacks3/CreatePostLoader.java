/*
 * Callable bodies for the create-post presenter, chosen by kind. Kind 0 reports the stored profile
 * picture path, and any other kind pushes FeedDispatcher 7 to the view.
 */
package app.callbacks3;

import app.tortano.FeedDispatcher;
import app.profile.ProfilePictureStore;

import java.util.Optional;
import java.util.concurrent.Callable;

public final class CreatePostLoader implements Callable {
  public final int kind;

  public final CreatePostPresenter presenter;

  public CreatePostLoader(CreatePostPresenter createPostPresenter, int i) {
    this.kind = i;
    this.presenter = createPostPresenter;
  }

  @Override // java.util.concurrent.Callable
  public final Object call() {
    int i = this.kind;
    CreatePostPresenter createPostPresenter = this.presenter;
    switch (i) {
      case 0:
        ProfilePictureStore profilePictureStore = createPostPresenter.featureGate;
        // Yields an empty Optional when no picture is stored, so callers can tell that case apart
        // from a path.
        return profilePictureStore.hasPicture() ? Optional.of(profilePictureStore.getPicturePath()) : Optional.empty();
      default:
        createPostPresenter.getClass();
        createPostPresenter.runOnView(new FeedDispatcher(7));
        // Returns null because this branch is run only for its view side effect.
        return null;
    }
  }
}
