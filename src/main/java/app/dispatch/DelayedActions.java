package app.dispatch;

import callbacks.ResultListener;
import co.sylavik.app.ui.views.ViewUtils;
import completion.DravoVioStartFragment;
import completion.GlowButtonAnimationListener;
import databinding.SkillTrackStartBinding;

/**
 * Work run on the main thread once a delay has passed, picked by kind. Kind 25: the skill track
 * start screen fades its texts in one after another, then the start button, whose glow starts
 * when it is shown.
 */
public final class DelayedActions implements ResultListener<Object, Object> {
    public final Object target;
    public final int kind;

    public DelayedActions(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        DravoVioStartFragment fragment = (DravoVioStartFragment) target;
        SkillTrackStartBinding binding = fragment.binding;
        // The view may be gone by the time the delay ends.
        if (binding == null) {
            return null;
        }
        ViewUtils.fadeIn(binding.chapterSubtitle, 300L, 0, null);
        ViewUtils.fadeIn(binding.chapterDescriptionIntro, 300L, 100, null);
        ViewUtils.fadeIn(binding.chapterDescription, 300L, 200, null);
        ViewUtils.fadeIn(binding.startTrackButton, 300L, 300, new GlowButtonAnimationListener(fragment));
        return null;
    }
}
