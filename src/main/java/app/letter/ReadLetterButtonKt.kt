package app.letter

import reflect.k_2
import reflect.l_2
import androidx.compose.foundation.layout.f_2
import c60.y_2
import g70.a1_2
import i1.e0_2
import i1.j7_2
import n1.g2_2
import n1.h_2
import n1.v2_2
import t0.o0_2
import x0.u1_2

/**
 * Full-width column whose button, spacers and arrow icon appear only when showReadThisLetter is
 * true. When it is false, the column is still emitted but stays empty.
 */
fun ReadLetterButton(
    modifier: androidx.compose.ui.e_2,
    showReadThisLetter: Boolean,
    readThisLetterClickHandler: Function0<Unit>,
    composer: h_2,
    changed: Int
) {
    var i: Int
    val restart = composer.h(-126438189)
    // The low bits describe modifier: 4 when restart.I reports a change, otherwise 2. They are
    // computed only when the caller left them at zero.
    i = if (changed and 0xE == 0) (if (restart.I(modifier)) 4 else 2) or changed else changed
    if (changed and 112 == 0) {
        // Bits 16 and 32 are set for showReadThisLetter by the same rule, through restart.a.
        i = i or if (restart.a(showReadThisLetter)) 32 else 16
    }
    if (changed and 896 == 0) {
        // Bits 128 and 256 are set for the click handler by the same rule, through restart.y.
        i = i or if (restart.y(readThisLetterClickHandler)) 256 else 128
    }
    // 731 masks all three slots. 146 is 2 + 16 + 128, meaning every argument was reported
    // unchanged, and only then can the body be skipped.
    if (i and 731 != 146 || !restart.i()) {
        val fillModifier = f_2.e(
            modifier,
            1.0f
        )
        val horizontalAlignment = y1.a_2.a_3.n

        restart.u(-483455358)
        val measurePolicy = x0.p_2.a(x0.d_2.c, horizontalAlignment, restart)

        restart.u(-1323940314)

        val compositeKeyHash = a1_2.v(restart)

        val localMap = restart.R()
        val composeUiNode = s2.e_2.a_2.b_4
        val materializer = q2.r_2.c(fillModifier)
        if (restart.a !is n1.d_2) {
            a1_2.D()
        }

        restart.B()
        // When restart.M is true, a node is created from composeUiNode; otherwise restart.n() is
        // called instead.
        if (restart.M) {
            restart.J(composeUiNode)
        } else {
            restart.n()
        }

        k_2.o(restart, measurePolicy, s2.e_2.a_2.f_4)
        k_2.o(restart, localMap, s2.e_2.a_2.e_4)
        val setCompositeKeyHash = s2.e_2.a_2.i
        // The key hash is written on first insertion, or when the stored hash differs from the
        // current one.
        if (restart.M || restart.g0() != compositeKeyHash) {
            a4.f_2.h(compositeKeyHash, restart, compositeKeyHash, setCompositeKeyHash)
        }

        l_2.i(0, materializer, v2_2(restart), restart, 2058660585, -1641470921)
        if (showReadThisLetter) {
            val label =
                u50.a_2.g0(co.thefab.mind.R.string.read_this_letter, restart)

            val config = androidx.compose.ui.e_2.a_2.c
            // The button height is fixed at 28, independent of the dimen resources used for
            // spacing.
            val l = 28f
            val c3 = f_2.g(config, l)
            val a = e1.h_2.a(50)

            e0_2.b(
                readThisLetterClickHandler,
                c3,
                false,
                null,
                a,
                i1.c0_2.a(d2.v_2.d, 0L, 0L, 0L, restart, 6, 14),
                androidx.compose.foundation.layout.e_2.a(
                    y_2.A(
                        co.thefab.mind.R.dimen.spacing_s,
                        restart
                    ), 0.0f, 2
                ),
                u1.b_2.b(restart,
                    1595211845, { _: u1_2, composer1: h_2, changed1: Int ->
                        if (changed1 and 81 != 16 || !composer1.i()) {
                            // uppercase() is locale-invariant, so the casing does not follow the
                            // device locale.
                            val upperLabel = label.uppercase()

                            j7_2.b(
                                upperLabel,
                                null,
                                0L,
                                0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer1, 0, 0, 131070
                            )
                        } else {
                            composer1.D()
                        }
                    }),
                restart,
                i shr 6 and 14 or 805306416,
                92
            )
            // Spacers of spacing_xxs height sit between the button and the arrow, and below the
            // arrow.
            a1_2.d(
                f_2.g(
                    config,
                    y_2.A(
                        co.thefab.mind.R.dimen.spacing_xxs,
                        restart
                    )
                ), restart, 0
            )
            // The arrow icon reuses the label as its description.
            o0_2.a(
                w2.d_2.a(
                    co.thefab.mind.R.drawable.ic_read_letter_arrow_down,
                    restart
                ),
                label,
                null,
                null,
                null,
                0.0f,
                null,
                restart,
                8,
                124
            )

            a1_2.d(
                f_2.g(
                    config,
                    y_2.A(
                        co.thefab.mind.R.dimen.spacing_xxs,
                        restart
                    )
                ), restart, 0
            )
        }

        // Closes the groups opened for the column. These calls must stay paired with the u() and
        // B() calls above.
        ae0.m_2.k(restart, false, false, true, false)
        restart.W(false)
    } else {
        restart.D()
    }

    // The restart lambda replays the call with the captured arguments, with bit 0 of changed set.
    val scope: g2_2? = restart.Z()
    if (scope != null) {
        scope.d = { composer1: h_2, _: Int ->
            ReadLetterButton(
                modifier,
                showReadThisLetter,
                readThisLetterClickHandler,
                composer1,
                u50.a_2.o0(changed or 1)
            )
        }
    }
}
