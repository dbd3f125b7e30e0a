package app.content2

import android.animation.AnimatorSet
import android.view.ViewGroup
import android.widget.LinearLayout
import t4.a1_2
import androidx.core.view.ViewCompat
import t4.u0_2

class InsetsAnimationCallback(private val controller: SlideDownController) : u0_2.b_2(0) {

    override fun a(animation: u0_2) {
        if ((animation.a.c() and 2) != 2) {
            return; // Only react to animations of inset type 2
        }

        val fragmentView = controller.rootView
        val rootInsets =
            ViewCompat.getRootWindowInsets(fragmentView) ?: return
        val finalImeInset = rootInsets.a(2).d

        // Запоминаем первый ненулевой размер инсета, чтобы использовать его при следующих открытиях.
        // Нулевое значение не сохраняем.
        if (finalImeInset != 0 && controller.imeBottomInset == -1) {
            controller.imeBottomInset = finalImeInset
        }

        val state = rootInsets.a(128).d
        val showKeyboard = rootInsets.a.p(2)

        //when keyboard is open ,the keyboard animation lasts more
        val animatorFastImeAdjustment = SlideDownController.createAnimator(if (showKeyboard) 300L else 200L, SlideAmountUpdater(controller), *if (showKeyboard) intArrayOf(state, 0) else intArrayOf(0, state))
        val animatorImeAdjustment = controller.createInsetAnimator(rootInsets)
        val bottomLayout: LinearLayout = controller.bottomLayout
        val lp = bottomLayout.layoutParams as ViewGroup.MarginLayoutParams
        val bottomMarginUpdater = BottomMarginSetter(bottomLayout)

        // the bottom layout moves back to 0 when the inset is gone, otherwise up to the stored inset
        val animatorBottomMarginAdjustment = SlideDownController.createAnimator(if (finalImeInset == 0) 300L else 200L, bottomMarginUpdater, *if (finalImeInset == 0) intArrayOf(lp.bottomMargin, 0) else intArrayOf(lp.bottomMargin, controller.imeBottomInset))
        // Each child animator was already started by createAnimator.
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
    override fun d(insets: a1_2, runningAnimations: MutableList<u0_2>) = insets
}
