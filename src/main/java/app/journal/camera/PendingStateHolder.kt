package app.journal.camera

object PendingStateHolder {
    /**
     * JvmField exposes this as a plain static field to Java callers.
     */
    @JvmField
    val animationSpec: s0.l1_2<o3.h_2> = s0.j_2.d(200, 0, s0.y_2.b)
}
