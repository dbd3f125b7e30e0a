package app.callbacks4;

import tutorial.TutorialState;

/**
 * State of the journal picture screen: camera access, shutter, selfie capture and tutorial.
 * Immutable; changes go through toBuilder().
 */
public abstract class PictureState {

    public abstract boolean isShutterEnabled();

    public abstract boolean shouldAskForCameraAccess();

    public abstract boolean shouldShowCameraAccessDenied();

    public abstract boolean shouldShowInsertAsTextButton();

    public abstract boolean shouldShowGenericError();

    public abstract String getSelfieCameraOverlayText();

    public abstract long getSelfieCameraCountdownTicksCounter();

    public abstract boolean isSelfieCaptureEnabled();

    public abstract boolean isSelfieCaptureShown();

    public abstract TutorialState getTutorialState();

    public abstract JournalTakePictureState.JournalTakePictureStateBuilder toBuilder();

    public abstract static class Builder {
        public abstract PictureState build();
    }
}
