package app.reflect

import if0.k_2
import java.util.concurrent.ConcurrentHashMap
import pf0.b_2
import zf0.i_2

class ClassDataCache(
    val resolver: k_2,
    val packageProvider: RuleEngineHelper
) {
    /**
     * Concurrent map, so several threads may read and fill it.
     */
    val cache = ConcurrentHashMap<b_2, i_2>()
}
