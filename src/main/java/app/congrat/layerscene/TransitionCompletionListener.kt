package app.congrat.layerscene

import o6.j0_2
import o6.r_2

/**
 * Only a() and c() are forwarded: a() reports a cancel, c() an end; the rest are ignored.
 */
internal class TransitionCompletionListener(val listener: AnimationCallback) : r_2.d_2 {

    override fun a(transition: j0_2) {
        listener.onTransitionCancel()
    }

    override fun b(transition: r_2) {}

    override fun c(transition: r_2) {
        listener.onTransitionEnd()
    }

    override fun d(transition: r_2) {}

    override fun e(transition: r_2) {}
}
