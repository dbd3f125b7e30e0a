package app.melvimex

import e3.y_2
import i1.l7_2
import i1.m0_2
import i1.m7_2
import i1.y2_2
import n1.h_2
import n1.k0_2
import z2.a0_2

/**
 * Default value of [LocalMelviMexSize]: every size is unspecified.
 */
object DefaultMelviMexSizeFactory : () -> MelviMexSize {
    override fun invoke(): MelviMexSize {
        return MelviMexSize(
            contentStartMargin = o3.e_2(Float.NaN),
            buttonStartMargin = o3.e_2(Float.NaN),
            cornersRadius = o3.e_2(Float.NaN)
        )
    }
}

val LocalMelviMexSize = k0_2.c(DefaultMelviMexSizeFactory)

/**
 * Shows [content] with [melviMexSize] provided through [LocalMelviMexSize],
 * inside a theme whose colors and text styles are built from the given colors.
 */
fun MelviMex(
    cardColor: Long,
    titleColor: Long,
    contentColor: Long,
    subtitleColor: Long,
    borderColor: Long,
    buttonTextColor: Long,
    shadowColor : Long,
    melviMexSize : MelviMexSize,
    content: (h_2, Int) -> Unit,
    composer: h_2,
    changed: Int
) {
    var dirty = changed
    val groupComposer = composer.h(-1736123738)
    // Each argument owns a 3-bit slot in dirty, starting at bit 1: cardColor 0xe, titleColor 0x70
    // (0xe shl 3), and so on. A slot is filled here only when the caller left it zero.
    if ((changed and 0xe) == 0) {
        dirty = (if (groupComposer.e(cardColor)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (groupComposer.e(titleColor)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (groupComposer.e(contentColor)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (groupComposer.e(subtitleColor)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (groupComposer.e(borderColor)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (groupComposer.e(buttonTextColor)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (groupComposer.e(shadowColor)) 1048576 else 524288)
    }
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (groupComposer.I(melviMexSize)) 8388608 else 4194304)
    }
    // content is the ninth slot, 0xe shl 24 = 0xe000000, so flags now covers all nine.
    val flags = if ((changed and 0xe000000) == 0) {
        dirty or (if (groupComposer.y(content)) 67108864 else 33554432)
    } else {
        dirty
    }
    // 38347922 is 0x2492492, the value 2 in each of the nine slots; the body is skipped only when
    // every masked slot is 2, bit 0 is clear and groupComposer.i() holds.
    if ((flags and 0xb6db6db) == 38347922 && groupComposer.i()) {
        groupComposer.D()
    } else {
        k0_2.a(
            arrayOf(LocalMelviMexSize.b(melviMexSize)),
            u1.b_2.b(groupComposer, 333331942) { innerComposer: h_2, innerChanged: Int ->
                if ((innerChanged and 0xb) == 2 && innerComposer.i()) {
                    innerComposer.D()
                } else {
                    val typography = innerComposer.o(m7_2.b) as l7_2
                    val font = y_2.i
                    // All four styles share one font; the title is size 20, the others 14.
                    val titleStyle = a0_2(titleColor, ae0.l0_2.P(20), font, null, null, 0L, 0L, 16777208)
                    val contentStyle = a0_2(contentColor, ae0.l0_2.P(14), font, null, null, 0L, 0L, 16777208)
                    val subtitleStyle = a0_2(subtitleColor, ae0.l0_2.P(14), font, null, null, 0L, 0L, 16777208)
                    val cardTypography = l7_2.a(
                        typography,
                        titleStyle,
                        contentStyle,
                        subtitleStyle,
                        a0_2(buttonTextColor, ae0.l0_2.P(14), font, null, null, 0L, 0L, 16777208),
                        null, null, null, null, null, null, null, null, null,
                        8176
                    )
                    y2_2.a(
                        i1.l0_2.a(
                            innerComposer.o(m0_2.a_5) as i1.l0_2,
                            0L, 0L, 0L, cardColor, 0L, 0L, borderColor, shadowColor,
                            7791
                        ),
                        cardTypography,
                        null,
                        content,
                        innerComposer,
                        flags shr 15 and 0x1c00,
                        4
                    )
                }
            },
            groupComposer,
            56
        )
    }
    val scope = groupComposer.Z()
    if (scope != null) {
        // The stored lambda repeats this call with the same arguments and changed or 1, which sets
        // bit 0.
        scope.d = { updateComposer: h_2, _: Int ->
            MelviMex(
                cardColor,
                titleColor,
                contentColor,
                subtitleColor,
                borderColor,
                buttonTextColor,
                shadowColor,
                melviMexSize,
                content,
                updateComposer,
                u50.a_2.o0(changed or 1)
            )
        }
    }
}
