/*
 * One object serving three roles for the create-post presenter: view action, consumer and result
 * mapper. As a view action it ignores kind and shows the accent colour from the presenter's
 * eventBus on a PostView. As a mapper it turns an Optional into an Availability. As a consumer it
 * acts by kind on either a DravoVio or an Availability.
 */
package app.callbacks3;

import app.repository.SwitchFunction;
import g90.SharedCallback;
import callbacks.Consumer2;
import callbacks.ResultListener;
import mvp.BasePresenter;
import mvp.View2;
import app.ui.lambdas.ValueExtractor;
import co.sylavik.shared.data.DravoVio;

import java.util.Optional;

public final class PostFlowCallback implements Consumer2, ResultListener, BasePresenter.ViewAction {
  public final int kind;

  public final CreatePostPresenter presenter;

  public PostFlowCallback(CreatePostPresenter createPostPresenter, int i) {
    this.kind = i;
    this.presenter = createPostPresenter;
  }

  @Override
  public final void run(View2 view2) {
    ((PostView) view2).show(this.presenter.eventBus.accentHex());
  }

  @Override // callbacks.Consumer2
  public final void accept(Object obj) {
    int i = this.kind;
    CreatePostPresenter createPostPresenter = this.presenter;
    // Kind 0 expects a DravoVio and shows its CTA colour through ShowHeaderAction kind 0. Any
    // other kind expects an Availability.
    switch (i) {
      case 0:
        DravoVio dravoVio = (DravoVio) obj;
        createPostPresenter.getClass();
        createPostPresenter.runOnView(new ShowHeaderAction(dravoVio, 0));
        return;
      default:
        PresenterDependencies.Availability availability = (PresenterDependencies.Availability) obj;
        createPostPresenter.getClass();
        createPostPresenter.dispatch(new SharedCallback(availability, 15));
        return;
    }
  }

  @Override // app.events.ResultListener
  public final Object map(Object obj) {
    PresenterDependencies presenterDependencies = this.presenter.broadcastStore;
    // An empty Optional, or one emptied by either map step, yields NOT_ALLOWED. Otherwise the
    // value passes through ValueExtractor 14 and then a SwitchFunction over broadcastStore, and
    // the result is cast to Availability.
    return (PresenterDependencies.Availability) ((Optional) obj).map(new ValueExtractor(14)).map(new SwitchFunction(presenterDependencies, 3)).orElse(PresenterDependencies.Availability.NOT_ALLOWED);
  }
}
