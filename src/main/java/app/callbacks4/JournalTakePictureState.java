/*
 * Immutable picture-screen state: ten fields hold shutter, camera-access, error, selfie-countdown
 * and tutorial flags, and each is exposed through a PictureState getter. equals and hashCode
 * compare field by field, and toString lists every field. Changes go through toBuilder, which
 * copies every field into a mutable builder. The builder's build checks that every required
 * property is set before it creates a new instance.
 */
package app.callbacks4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tutorial.TutorialState;

import app.callbacks.Strings;

public final class JournalTakePictureState extends PictureState {

    public final boolean isShutterEnabled;
    public final boolean shouldAskForCameraAccess;
    public final boolean shouldShowCameraAccessDenied;
    public final boolean shouldShowInsertAsTextButton;
    public final boolean shouldShowGenericError;
    @Nullable
    public final String selfieCameraOverlayText;
    /**
     * This counter is a long, so hashCode folds it to an int as Long.hashCode does.
     */
    public final long selfieCameraCountdownTicksCounter;
    public final boolean isSelfieCaptureEnabled;
    public final boolean isSelfieCaptureShown;
    @NonNull
    public final TutorialState tutorialState;


/**
 * The constructor stores its arguments without checks. Only the builder enforces required values.
 */
public JournalTakePictureState(boolean isShutterEnabled      ,boolean shouldAskForCameraAccess      ,boolean shouldShowCameraAccessDenied      ,boolean shouldShowInsertAsTextButton      ,boolean shouldShowGenericError      ,@Nullable String selfieCameraOverlayText      ,long selfieCameraCountdownTicksCounter      ,boolean isSelfieCaptureEnabled      ,boolean isSelfieCaptureShown      ,@NonNull TutorialState tutorialState){
        this.isShutterEnabled=isShutterEnabled;
        this.shouldAskForCameraAccess=shouldAskForCameraAccess;
        this.shouldShowCameraAccessDenied=shouldShowCameraAccessDenied;
        this.shouldShowInsertAsTextButton=shouldShowInsertAsTextButton;
        this.shouldShowGenericError=shouldShowGenericError;
        this.selfieCameraOverlayText=selfieCameraOverlayText;
        this.selfieCameraCountdownTicksCounter=selfieCameraCountdownTicksCounter;
        this.isSelfieCaptureEnabled=isSelfieCaptureEnabled;
        this.isSelfieCaptureShown=isSelfieCaptureShown;
        this.tutorialState=tutorialState;
        }

        @Override
        public boolean isShutterEnabled(){
        return isShutterEnabled;
        }

        @Override
        public boolean shouldAskForCameraAccess(){
        return shouldAskForCameraAccess;
        }

        @Override
        public boolean shouldShowCameraAccessDenied(){
        return shouldShowCameraAccessDenied;
        }

        @Override
        public boolean shouldShowInsertAsTextButton(){
        return shouldShowInsertAsTextButton;
        }

        @Override
        public boolean shouldShowGenericError(){
        return shouldShowGenericError;
        }

        @Nullable
        @Override
        public String getSelfieCameraOverlayText(){
        return selfieCameraOverlayText;
        }

        @Override
        public long getSelfieCameraCountdownTicksCounter(){
        return selfieCameraCountdownTicksCounter;
        }

        @Override
        public boolean isSelfieCaptureEnabled(){
        return isSelfieCaptureEnabled;
        }

        @Override
        public boolean isSelfieCaptureShown(){
        return isSelfieCaptureShown;
        }

        @NonNull
        @Override
        public TutorialState getTutorialState(){
        return tutorialState;
        }

@Override
public String toString(){
        return ""+
        "JournalTakePictureState{"+
        "isShutterEnabled="+isShutterEnabled+", "+
        "shouldAskForCameraAccess="+shouldAskForCameraAccess+", "+
        "shouldShowCameraAccessDenied="+shouldShowCameraAccessDenied+", "+
        "shouldShowInsertAsTextButton="+shouldShowInsertAsTextButton+", "+
        "shouldShowGenericError="+shouldShowGenericError+", "+
        "selfieCameraOverlayText="+selfieCameraOverlayText+", "+
        "selfieCameraCountdownTicksCounter="+selfieCameraCountdownTicksCounter+", "+
        "isSelfieCaptureEnabled="+isSelfieCaptureEnabled+", "+
        "isSelfieCaptureShown="+isSelfieCaptureShown+", "+
        "tutorialState="+tutorialState+
        "}";
        }

@Override
public boolean equals(Object obj){
        if(obj==this){
        return true;
        }
        // Compares against any PictureState through its getters, so equal states may be
        // different classes.
        if(obj instanceof PictureState){
        PictureState that=(PictureState)obj;
        // The selfie overlay text is compared null-safely, but tutorialState is called directly,
        // so it must not be null here.
        return (this.isShutterEnabled==that.isShutterEnabled())
        &&(this.shouldAskForCameraAccess==that.shouldAskForCameraAccess())
        &&(this.shouldShowCameraAccessDenied==that.shouldShowCameraAccessDenied())
        &&(this.shouldShowInsertAsTextButton==that.shouldShowInsertAsTextButton())
        &&(this.shouldShowGenericError==that.shouldShowGenericError())
        &&((this.selfieCameraOverlayText==null)?(that.getSelfieCameraOverlayText()==null):this.selfieCameraOverlayText.equals(that.getSelfieCameraOverlayText()))
        &&(this.selfieCameraCountdownTicksCounter==that.getSelfieCameraCountdownTicksCounter())
        &&(this.isSelfieCaptureEnabled==that.isSelfieCaptureEnabled())
        &&(this.isSelfieCaptureShown==that.isSelfieCaptureShown())
        &&(this.tutorialState.equals(that.getTutorialState()));
        }
        return false;
        }

@Override
public int hashCode(){
// Each step multiplies by 1000003 and then XORs in one field. A boolean adds 1231 for true or 1237
// for false, and a null overlay text adds 0. For example, h starts at 1, and with isShutterEnabled
// true the first step gives 1000003 ^ 1231 = 1001100.
final int p=1000003;
        int h=1;
        h*=p;
        h^=(isShutterEnabled)?1231:1237;
        h*=p;
        h^=(shouldAskForCameraAccess)?1231:1237;
        h*=p;
        h^=(shouldShowCameraAccessDenied)?1231:1237;
        h*=p;
        h^=(shouldShowInsertAsTextButton)?1231:1237;
        h*=p;
        h^=(shouldShowGenericError)?1231:1237;
        h*=p;
        h^=(selfieCameraOverlayText==null)?0:selfieCameraOverlayText.hashCode();
        h*=p;
        // This step XORs the high and low 32 bits of the counter. For example, 3 contributes 3,
        // and -1 contributes 0 because both halves are all ones.
        h^=(int)((selfieCameraCountdownTicksCounter>>>32)^selfieCameraCountdownTicksCounter);
        h*=p;
        h^=(isSelfieCaptureEnabled)?1231:1237;
        h*=p;
        h^=(isSelfieCaptureShown)?1231:1237;
        h*=p;
        h^=tutorialState.hashCode();
        return h;
        }

@Override
public JournalTakePictureStateBuilder toBuilder(){
        return new JournalTakePictureStateBuilder(this);
        }

        /**
         * Mutable counterpart used for copy-and-modify updates. Callers assign the public fields
         * directly, except for tutorialState, which also has a null-checking setter.
         */
        public static final class JournalTakePictureStateBuilder extends PictureState.Builder {
    /**
     * The boxed types let null mean unset, which build checks for each required property.
     */
    public Boolean isShutterEnabled;
    public Boolean shouldAskForCameraAccess;
    public Boolean shouldShowCameraAccessDenied;
    public Boolean shouldShowInsertAsTextButton;
    public Boolean shouldShowGenericError;
    public String selfieCameraOverlayText;
    public Long selfieCameraCountdownTicksCounter;
    public Boolean isSelfieCaptureEnabled;
    public Boolean isSelfieCaptureShown;
    public TutorialState tutorialState;

    /** Starts with every property unset. */
    public JournalTakePictureStateBuilder(){
    }

    /**
     * This copy reads through the PictureState getters, so any PictureState can seed it. Primitive
     * getters are boxed, so those fields start non-null.
     */
    public JournalTakePictureStateBuilder(PictureState source){
    this.isShutterEnabled = source.isShutterEnabled();
    this.shouldAskForCameraAccess = source.shouldAskForCameraAccess();
    this.shouldShowCameraAccessDenied = source.shouldShowCameraAccessDenied();
    this.shouldShowInsertAsTextButton = source.shouldShowInsertAsTextButton();
    this.shouldShowGenericError = source.shouldShowGenericError();
    this.selfieCameraOverlayText = source.getSelfieCameraOverlayText();
    this.selfieCameraCountdownTicksCounter = source.getSelfieCameraCountdownTicksCounter();
    this.isSelfieCaptureEnabled = source.isSelfieCaptureEnabled();
    this.isSelfieCaptureShown = source.isSelfieCaptureShown();
    this.tutorialState = source.getTutorialState();
    }

/**
 * missing starts empty, and each unset required property adds a space and its name. For example,
 * if isShutterEnabled and tutorialState are both null, the message is "Missing required
 * properties: isShutterEnabled tutorialState". selfieCameraOverlayText is never checked.
 */
public JournalTakePictureState build(){String missing="";if (this.isShutterEnabled == null) {
    missing += " isShutterEnabled";
    }
    if (this.shouldAskForCameraAccess == null) {
    missing += " shouldAskForCameraAccess";
    }
    if (this.shouldShowCameraAccessDenied == null) {
    missing = Strings.concat(missing, " shouldShowCameraAccessDenied");
    }
    if (this.shouldShowInsertAsTextButton == null) {
    missing = Strings.concat(missing, " shouldShowInsertAsTextButton");
    }
    if (this.shouldShowGenericError == null) {
    missing = Strings.concat(missing, " shouldShowGenericError");
    }
    if (this.selfieCameraCountdownTicksCounter == null) {
    missing = Strings.concat(missing, " selfieCameraCountdownTicksCounter");
    }
    if (this.isSelfieCaptureEnabled == null) {
    missing = Strings.concat(missing, " isSelfieCaptureEnabled");
    }
    if (this.isSelfieCaptureShown == null) {
    missing = Strings.concat(missing, " isSelfieCaptureShown");
    }
    if (this.tutorialState == null) {
    missing = Strings.concat(missing, " tutorialState");
    }
    // Nothing is built unless every required property is set, so no half-filled state escapes.
    if (!missing.isEmpty()) {
    throw new IllegalStateException("Missing required properties:" + missing);
    }
    // Every boxed value is known to be non-null here, so unboxing into the constructor cannot
    // throw.
    JournalTakePictureState result = new JournalTakePictureState(
    this.isShutterEnabled,
    this.shouldAskForCameraAccess,
    this.shouldShowCameraAccessDenied,
    this.shouldShowInsertAsTextButton,
    this.shouldShowGenericError,
    this.selfieCameraOverlayText,
    this.selfieCameraCountdownTicksCounter,
    this.isSelfieCaptureEnabled,
    this.isSelfieCaptureShown,
    this.tutorialState    );
    return result;
    }




/**
 * Unlike direct field assignment, this setter rejects null at once with NullPointerException
 * instead of waiting for build.
 */
public JournalTakePictureStateBuilder setTutorialState(TutorialState tutorialState){if(tutorialState==null){throw new NullPointerException("Null tutorialState");}this.tutorialState=tutorialState;return this;}
}
}
