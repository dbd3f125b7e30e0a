package app.content2

import android.animation.AnimatorSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat

class InsetsAnimationCallback(private val controller: SlideDownController) : WindowInsetsAnimationCompat.Callback(0) {

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        if ((animation.typeMask and 2) != 2) {
            return; // Only react to animations of inset type 2
        }

        val fragmentView = controller.rootView
        val rootInsets =
            ViewCompat.getRootWindowInsets(fragmentView) ?: return
        val finalImeInset = rootInsets.getInsets(2).bottom

        // Запоминаем первый ненулевой размер инсета, чтобы использовать его при следующих открытиях.
        // Нулевое значение не сохраняем.
        if (finalImeInset != 0 && controller.imeBottomInset == -1) {
            controller.imeBottomInset = finalImeInset
        }

        val state = rootInsets.getInsets(128).bottom
        val showKeyboard = rootInsets.isVisible(2)

        //when keyboard is open ,the keyboard animation lasts more
        val animatorFastImeAdjustment = SlideDownController.createAnimator(if (showKeyboard) 300L else 200L, SlideAmountUpdater(controller), *if (showKeyboard) intArrayOf(state, 0) else intArrayOf(0, state))
        val animatorImeAdjustment = controller.createInsetAnimator(rootInsets)
        val bottomLayout: LinearLayout = controller.bottomLayout
        val lp = bottomLayout.layoutParams as ViewGroup.MarginLayoutParams
        val bottomMarginUpdater = BottomMarginSetter(bottomLayout)

        // the bottom layout moves back to 0 when the inset is gone, otherwise up to the stored inset
        val animatorBottomMarginAdjustment = SlideDownController.createAnimator(if (finalImeInset == 0) 300L else 200L, bottomMarginUpdater, *if (finalImeInset == 0) intArrayOf(lp.bottomMargin, 0) else intArrayOf(lp.bottomMargin, controller.imeBottomInset))
        // Each child animator was already started by createAnimator.
        controller.animatorSet?.cancel()
        controller.animatorSet = AnimatorSet().also {
            it.playTogether(animatorFastImeAdjustment,
                    animatorImeAdjustment,
                    animatorBottomMarginAdjustment)
        }
        controller.animatorSet?.start()
    }

    /**
     * Insets pass through unchanged; all motion comes from the animators started on prepare.
     */
    override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>) = insets
}
