package ff0

import gf0.l_2
import app.reflect.i_2

/**
 * Returns the i_2.a_2 for the given l_2 key.
 */
interface b_2 {
    fun a(key: l_2): i_2.a_2
}
