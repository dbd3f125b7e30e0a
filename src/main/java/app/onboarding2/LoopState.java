package app.onboarding2;

/**
 * The frame range the loading animation loops over until it is told to finish.
 */
public final class LoopState extends AnimationState {
    public final int startFrame;
    public final int endFrame;

    public LoopState(int startFrame, int endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
