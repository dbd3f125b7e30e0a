package controls;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Stand-in for ExoPlayer's package-private StyledPlayerControlViewLayoutManager (the controls that
 * fade together): its overflow show/hide buttons each start their own animator.
 */
public final class AlphaController
{
    public final View overflowShowButton;
    public final View overflowHideButton;
    public final ValueAnimator overflowShowAnimator;
    public final ValueAnimator overflowHideAnimator;

    public AlphaController(View overflowShowButton, View overflowHideButton,
            ValueAnimator overflowShowAnimator, ValueAnimator overflowHideAnimator)
    {
        this.overflowShowButton = overflowShowButton;
        this.overflowHideButton = overflowHideButton;
        this.overflowShowAnimator = overflowShowAnimator;
        this.overflowHideAnimator = overflowHideAnimator;
    }

    /** A click on an overflow button shows or hides the overflow controls. */
    public static void onViewClicked(AlphaController controller, View v)
    {
        if (v == controller.overflowShowButton)
        {
            controller.overflowShowAnimator.start();
        }
        else if (v == controller.overflowHideButton)
        {
            controller.overflowHideAnimator.start();
        }
    }
}
