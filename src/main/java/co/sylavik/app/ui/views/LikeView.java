package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import databinding.LayoutLikeBinding;

/**
 * The like button of a post: a heart that pulses and a copy of it that fades out when the post is
 * liked. The animations are built and set by the like row on first use.
 */
public class LikeView extends FrameLayout {
    public final LayoutLikeBinding binding;
    public Animation pulseAnimation;
    public Animation fadeAnimation;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutLikeBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** Unlike: drops the like animations and hides the fading copy. */
    public void fadeOut() {
        binding.pulseImage.clearAnimation();
        binding.fadeImage.clearAnimation();
        binding.fadeImage.setVisibility(View.INVISIBLE);
    }
}
