/*
 * Runs the journal picture screen as an MVI presenter that starts from the state built by
 * createInitialState. Each callback wraps its input in an action object and passes it to the
 * inherited subscribe. The three collaborators are set once in the constructor. onCameraAccess
 * drops the UNINITIATED status, and showStep ignores both of its arguments.
 */
package app.callbacks4;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

import congrat.ShowScreenIntent;

import tutorial.SimpleTutorialState;

import app.ui.listeners.CallbackDispatcher;

import app.feed5.FeedCallback;

import app.dashboard.JournalStateObservable;

import app.journal3.JournalStateAction;

import message.BubbleMessage;
import message.FullScreenMessage;
import message.OverlayMessage;

import mvi.MviPresenter;

import app.camera.countdown.CountdownState;

import app.tutorial.shape.TutorialStepHandler;
import app.tutorial.shape.TutorialStepListener;

public final class JournalPictureHost extends MviPresenter<PictureState, PictureDialogAction> implements TutorialStepListener {

  public final JournalStateObservable navigator;
  public final CountdownState pictureStore;
  public final TutorialStepHandler pictureManager;

  public JournalPictureHost(TutorialStepHandler journalTakePictureManager,
      JournalStateObservable journalNavigator, CountdownState pictureStore) {
    // createInitialState has to be static, because it runs inside the super call before any field
    // is assigned.
    super(createInitialState());
    this.navigator = journalNavigator;
    this.pictureManager = journalTakePictureManager;
    this.pictureStore = pictureStore;
  }

  /**
   * The picture path is logged and then handed to the feed callback with kind 8.
   */
  public void onPictureTaken(String str) {
    Ln.d("JournalTakePictureMviHost",
        android.support.v4.media.SharedHelpers.concat("Picture taken: [", str, "] - go to journal entry editor"));
    subscribe(new FeedCallback(str, 8));
  }

  /**
   * In the starting state the shutter is enabled, every other flag is off, there is no tutorial
   * message, and the countdown counter is 0.
   */
  private static PictureState createInitialState() {
    JournalTakePictureState.JournalTakePictureStateBuilder builder = new JournalTakePictureState.JournalTakePictureStateBuilder();
    builder.isShutterEnabled = Boolean.TRUE;
    // One Boolean.FALSE value is reused for every flag that starts off.
    Boolean bool = Boolean.FALSE;
    builder.shouldAskForCameraAccess = bool;
    builder.shouldShowCameraAccessDenied = bool;
    builder.shouldShowInsertAsTextButton = bool;
    builder.shouldShowGenericError = bool;
    SimpleTutorialState pictureDialog = new SimpleTutorialState(null);
    builder.tutorialState = pictureDialog;
    builder.isSelfieCaptureEnabled = bool;
    builder.isSelfieCaptureShown = bool;
    builder.selfieCameraCountdownTicksCounter = 0L;
    return builder.build();
  }

  @Override
  public void showBanner(BubbleMessage bubbleMessage) {
    subscribe(new JournalStateAction(bubbleMessage, 1));
  }

  @Override
  public void showDialog(FullScreenMessage fullScreenMessage) {
    // MultiActionHandler kind 0 puts this message into the state through TutorialStateSetter when
    // its onChange runs.
    subscribe(new MultiActionHandler(fullScreenMessage, 0));
  }

  @Override
  public void showScreen(Screen screen) {
    subscribe(new ShowScreenIntent(screen));
  }

  @Override
  public void showStep(OverlayMessage overlayMessage, boolean z) {
    // The message and the flag are both unused; every call subscribes the same HostStateAction(1).
    subscribe(new HostStateAction(1));
  }

  public void onCameraAccess(CameraAccessStatus cameraAccessStatus) {
    // An UNINITIATED status is dropped with nothing subscribed; every other status is forwarded
    // with kind 29.
    if (cameraAccessStatus == CameraAccessStatus.UNINITIATED) {
      return;
    }
    subscribe(new CallbackDispatcher(cameraAccessStatus, 29));
  }
}
