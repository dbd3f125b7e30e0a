package app.melvimex

import co.sylavik.shared.ruleengine.data.MelviMexConfig
import i1.j7_2
import i1.l7_2
import i1.m7_2
import n1.h_2
import x0.u1_2

class PositiveButtonContent(val config: MelviMexConfig) : (u1_2, h_2, Int) -> Unit {
    override fun invoke(scope: u1_2, composer: h_2, changed: Int) {
        // Drawing is skipped only when the changed bits equal 0x10 under mask 0x51 and
        // composer.i() is true.
        if ((changed and 0x51) == 0x10 && composer.i()) {
            composer.D()
        } else {
            // The label is always uppercased; its style is field c of the l7_2 read from the
            // composer.
            j7_2.b(
                config.positiveActionButton.uppercase(),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.o(m7_2.b) as l7_2).c,
                composer, 0, 0, 65534
            )
        }
    }
}
