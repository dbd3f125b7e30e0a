package app.challenge.host

import y0.j0_2

class IsScrolledPastStart(val listState: j0_2) : () -> Boolean {
    override operator fun invoke(): Boolean {
        // True only when h() exceeds 0, so zero counts as at the start.
        return listState.h() > 0
    }
}
