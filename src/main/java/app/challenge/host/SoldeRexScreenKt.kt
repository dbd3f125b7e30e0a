package app.challenge.host

import co.thefab.mind.R
import i1.h4_2
import i1.l0_2
import i1.l7_2
import i1.m7_2
import i1.q0_2
import i1.y2_2
import n1.d0_2
import n1.g2_2
import n1.h_2
import n1.k0_2

/**
 * Themes content with backgroundColor and a single accent value (d2.v_2.d) reused for every accent
 * slot in the colors.
 */
fun SoldeRexScreen(
    backgroundColor: Long,
    content: (h_2, Int) -> Unit,
    composer: h_2,
    changed: Int,
) {
    var dirty = changed
    val restartComposer = composer.h(561645084)
    // Bits 0xe record backgroundColor: 4 when e reports a change, 2 when not. They are kept as
    // given if the caller already set them.
    if ((changed and 0x0000000e) == 0) {
        dirty = (if (restartComposer.e(backgroundColor)) 4 else 2) or changed
    }
    // Bits 0x70 do the same for content, using 32 or 16.
    val flags = if ((changed and 0x00000070) == 0) dirty or (if (restartComposer.y(content)) 32 else 16) else dirty
    // Example: changed 0 and both checks false gives 2 or 16 = 0x12, so the body runs only when
    // i() is false.
    if ((flags and 0x0000005b) != 0x00000012 || !restartComposer.i()) {
        d0_2.a_5
        val accentColor = d2.v_2.d
        val colors = l0_2(
            accentColor, accentColor, accentColor, accentColor, backgroundColor, backgroundColor, d2.v_2.e,
            backgroundColor, backgroundColor, accentColor, accentColor, accentColor, false
        )
        val typography = restartComposer.o(m7_2.b) as l7_2
        val headlineSize = ae0.l0_2.P(24)
        val headingWeight = e3.y_2.k
        // Headline, subtitle and small subtitle all take R.color.light_periwinkle, while
        // titleStyle passes 0L as its color.
        val headlineColor = w2.b_2.a(R.color.light_periwinkle, restartComposer)
        val headlineStyle = z2.a0_2(headlineColor, headlineSize, headingWeight, null, null, 0L, 0L, 16777208)
        val textWeight = e3.y_2.i
        val titleStyle = z2.a0_2(0L, ae0.l0_2.P(20), textWeight, null, null, 0L, 0L, 16777209)
        val subtitleSize = ae0.l0_2.P(18)
        val subtitleColor = w2.b_2.a(R.color.light_periwinkle, restartComposer)
        val subtitleStyle = z2.a0_2(subtitleColor, subtitleSize, headingWeight, null, null, 0L, 0L, 16777208)
        val smallSubtitleSize = ae0.l0_2.P(16)
        val smallSubtitleColor = w2.b_2.a(R.color.light_periwinkle, restartComposer)
        val smallSubtitleStyle =
            z2.a0_2(smallSubtitleColor, smallSubtitleSize, textWeight, null, null, 0L, 0L, 16777208)
        val bodySize = ae0.l0_2.P(16)
        val labelWeight = e3.y_2.h
        // Provides a full content alpha to everything drawn inside the theme
        val themedContent: (h_2, Int) -> Unit = { innerComposer, innerChanged ->
            if ((innerChanged and 0x0000000b) != 0x00000002 || !innerComposer.i()) {
                d0_2.a_5
                val providedValues = arrayOf(q0_2.a_5.b(1.0f))
                k0_2.a(
                    providedValues,
                    u1.b_2.b(innerComposer, -1191923408, ProvidedContent(flags, content)),
                    innerComposer,
                    56
                )
            } else {
                innerComposer.D()
            }
        }
        y2_2.a(
            colors,
            l7_2.a(
                typography, null, null, null, null, headlineStyle, titleStyle, subtitleStyle, smallSubtitleStyle,
                z2.a0_2(accentColor, bodySize, labelWeight, null, null, 0L, 0L, 16777208),
                z2.a0_2(0L, ae0.l0_2.P(14), labelWeight, null, null, 0L, 0L, 16777209),
                z2.a0_2(0L, ae0.l0_2.P(18), textWeight, null, null, 0L, 0L, 16777209),
                z2.a0_2(0L, ae0.l0_2.P(12), textWeight, null, null, 0L, 0L, 16777209), null, 4111
            ),
            h4_2(e1.h_2.b(8), e1.h_2.b(16), e1.h_2.b(24)),
            u1.b_2.b(restartComposer, -1094644240, themedContent),
            restartComposer,
            3072,
            0
        )
    } else {
        restartComposer.D()
    }
    // Nothing is registered for restart when Z returns null.
    val scope: g2_2? = restartComposer.Z()
    if (scope != null) {
        // Restarts with the same arguments on recomposition
        scope.d = { innerComposer: h_2, _: Int ->
            SoldeRexScreen(backgroundColor, content, innerComposer, u50.a_2.o0(changed or 1))
        }
    }
}
