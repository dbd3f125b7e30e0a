/*
 * Each method chooses its behaviour from the final kind number passed at construction, and kinds a
 * method does not list fall to that method's default branch. reduce2 and handleSecondary ignore
 * kind; the others switch on it. mapResult unwraps a map, list or Optional. accept logs or ignores
 * a value. onChange posts a side effect to a container. run calls one method on a view cast to the
 * type that kind expects. No state is shared beyond kind, so one instance can be reused.
 */
package app.callbacks4;

import callbacks.Consumer2;
import callbacks.ResultListener;

import app.challenge6.ChallengeIntroView;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.source.remote.entities.RemoteTraining;

import dailycoaching.DailyCoachingView;

import app.deeplink.share.ShareView;

import tutorial.SimpleTutorialState;

import app.home.HomeView;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import app.congrat.layers.LayerSceneView;

import login.LoginView;

import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;

import app.cyvonia.FeedView;

import notificationprompt.NotificationPromptAction;

import notify.Notifier;

import app.postaction.PostActionView;

import mvp.BasePresenter;
import mvp.View2;

import profile2.ShowGenericShare;

import app.ritual6.RitualView;

import sharing.SharingMode;

import challengelist.FallbackSupplier;

public final class ActionHandler
    implements Reducer, Consumer2, BasePresenter.ViewAction, StateObserver, ResultListener,
        Notifier.SecondaryHandler {

  /**
   * The same number means different things in each method. For example, 6 copies map values in
   * mapResult, but in run it falls to the default branch and shows the retry on a RitualView.
   */
  public final int kind;

  public ActionHandler(int i) {
    kind = i;
  }

  /**
   * This ignores kind. It always clears the tutorial message to an empty SimpleTutorialState and keeps the rest of
   * the picture state.
   */
  @Override
  public final Object reduce2(Object obj) {
    // The argument must be a PictureState, or the cast throws ClassCastException; only
    // tutorialState changes in the rebuilt copy.
    PictureState pictureState = (PictureState) obj;
    JournalTakePictureState.JournalTakePictureStateBuilder builder = pictureState.toBuilder();
    SimpleTutorialState dialogState = new SimpleTutorialState(null);
    builder.tutorialState = dialogState;
    return builder.build();
  }

  @Override
  public final Object mapResult(Object obj) {
    try {
      switch (kind) {
        case 6:
          // The result is a new list, in the map's iteration order, so later changes to the map do
          // not reach it.
          return new ArrayList(((Map) obj).values());
        case 8:
          // Only the first element is taken; an empty list ends in the checked
          // IllegalAccessException.
          Optional findFirst = ((List) obj).stream().findFirst();
          if (findFirst.isPresent()) {
            return (RemoteTraining) findFirst.get();
          }
          throw new IllegalAccessException("Training list is empty");
        default:
          // An empty Optional throws whatever exception FallbackSupplier(2) supplies.
          return (DailyCoaching) ((Optional) obj).orElseThrow(new FallbackSupplier(2));
      }
    } catch (Throwable throwable) {
      // Every throwable, checked or not, leaves unwrapped with its original type; sneakyThrow
      // never returns, so the throw only satisfies the compiler.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows a checked exception unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  @Override
  public final void handleSecondary(String str) {
    // Every call throws, whatever the string.
    throw new RuntimeException("Not supported");
  }

  @Override
  public final void onChange(MviContainer mviContainer) {
    switch (kind) {
      case 3:
        mviContainer.postSideEffect(NotificationPromptAction.Choice.ASK_FOR_NOTIFICATION_PERMISSION);
        return;
      default:
        mviContainer.postSideEffect(new ShowGenericShare());
        return;
    }
  }

  @Override
  public final void accept(Object obj) {
    // Kinds 1, 9 and 10 ignore the value. Kinds 15 and 21 cast it to Exception, so any other type
    // throws ClassCastException. Kind 7 and the default branch log without reading it.
    switch (kind) {
      case 1:
        return;
      case 7:
        Ln.d("AbstractDailyCheckManager", "Events Refreshed", new Object[0]);
        return;
      case 9:
        return;
      case 10:
        return;
      case 15:
        Ln.w("DailyCoachingPresenter", (Exception) obj, "requestNextCoachingIfNeeded error", new Object[0]);
        return;
      case 21:
        Ln.w("CompleteCoachingUseCase", (Exception) obj, "Failed to get coaching by uid", new Object[0]);
        return;
      default:
        Ln.e("TopBarPresenter", "Failed to get golden triangle date item from GoldenTriangleItemFactory", new Object[0]);
        return;
    }
  }

  @Override
  public final void run(View2 view2) {
    // Each branch casts the view to the type it calls, so pairing a kind with the wrong view
    // throws ClassCastException; kinds 18 and 19 do the same thing.
    switch (kind) {
      case 11:
        ((PostActionView) view2).showLikeCount();
        return;
      case 12:
        ((ChallengeIntroView) view2).showGoalPicker();
        return;
      case 13:
        ((ChallengeIntroView) view2).showLoading();
        return;
      case 14:
        ((coaching.CoachingView) view2).stopPlaybackAndShowSubscribeDialog();
        return;
      case 17:
        ((viewmodel.CoachingNotificationsListener) view2).showMuteNotificationsDialog();
        return;
      case 18:
        ((coaching.CoachingView) view2).showLoadingError();
        return;
      case 19:
        ((coaching.CoachingView) view2).showLoadingError();
        return;
      // A failed enabling leaves the notifications muted.
      case 20:
        ((coaching.CoachingView) view2).showNotificationsMuted();
        return;
      case 22:
        ((ShareView) view2).handleError();
        return;
      case 23:
        ((LoginView) view2).showNameStep();
        return;
      case 24:
        ((HomeView) view2).showIntro();
        return;
      case 25:
        ((HomeView) view2).showReady();
        return;
      case 26:
        ((HomeView) view2).showTutorial();
        return;
      case 2:
        ((FeedView) view2).hideLoading();
        return;
      case 5:
        ((LayerSceneView) view2).showSceneImage(SharingMode.SAVING);
        return;
      default:
        ((RitualView) view2).showRetry();
        return;
    }
  }
}
