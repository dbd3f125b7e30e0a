@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fe0

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

internal class PlatformThreadLocalRandom : AbstractPlatformRandom() {
    /**
     * ThreadLocalRandom requires from to be less than until and throws IllegalArgumentException
     * otherwise; until is exclusive.
     */
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    // Resolved on every access so each thread gets its own generator
    override val impl: Random
        get() = ThreadLocalRandom.current()
}
