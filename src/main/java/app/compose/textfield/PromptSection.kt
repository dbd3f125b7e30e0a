package app.compose.textfield

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonKt
import androidx.compose.material.LocalTypography
import androidx.compose.material.TextKt
import androidx.compose.material.Typography
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.thefab.mind.R

/**
 * Composable body: a cropped header image over a 16dp-inset column holding the title and a row of
 * two text buttons. Each child's changed bits are sliced out of flags.
 */
class PromptSection(
        val painter: Painter,
        val title: String,
        val flags: Int,
        val titleContent: () -> Unit,
        val supportingContent: () -> Unit,
        val headerText: String,
        val footerText: String
): (Composer, Int) -> Unit {

    override fun invoke(
            composer: Composer,
            changed: Int
    ) {
        // Under mask 0xb, a value of 2 means the caller reports no relevant change, so an
        // unchanged group is skipped when the composer allows it.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = Modifier

        // Outer column: image on top, padded box with the texts below
        composer.startReplaceableGroup(-483455358)
        val columnArrangement = Arrangement.Top
        val columnAlignment = Alignment.Start
        val columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        val columnHash = ComposablesKt.getCurrentCompositeKeyHash(composer)
        val columnLocals = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val columnContent = LayoutKt.modifierMaterializerOf(modifier)
        // Layout nodes can only be emitted through an Applier; invalidApplier throws otherwise.
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        // The first composition creates the node. Recomposition reuses the existing one, so the
        // Updater calls below only touch what differs.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater.set(composer, columnPolicy, setMeasurePolicy)
        val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater.set(composer, columnLocals, setCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is pushed to the node only on insert or when it differs from the remembered
        // one, which avoids a redundant node write on every pass.
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            composer.updateRememberedValue(columnHash)
            composer.apply(columnHash, setCompositeKeyHash)
        }
        columnContent.invoke(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        // Fixed 158dp height, full width, and Crop scaling, so any painter aspect fills the band.
        // The null description marks the image as decorative.
        ImageKt.Image(painter, null, modifier.height(158.dp).fillMaxWidth(), null, ContentScale.Crop, 0.0f, null,
                composer, 25016, 104)

        // Box with horizontal padding
        val horizontalPadding = 16.dp
        // Padding comes before fillMaxWidth, so the box spans the full width and its content is
        // inset 16dp on each side.
        val boxModifier = modifier.padding(horizontal = horizontalPadding).fillMaxWidth()
        composer.startReplaceableGroup(733328855)
        val boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val boxHash = ComposablesKt.getCurrentCompositeKeyHash(composer)
        val boxLocals = composer.currentCompositionLocalMap
        val boxContent = LayoutKt.modifierMaterializerOf(boxModifier)
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set(composer, boxPolicy, setMeasurePolicy)
        Updater.set(composer, boxLocals, setCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != boxHash) {
            composer.updateRememberedValue(boxHash)
            composer.apply(boxHash, setCompositeKeyHash)
        }
        boxContent.invoke(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)

        // Inner column: title and button row
        composer.startReplaceableGroup(-483455358)
        // The inner column reuses the outer Top/Start arrangement and alignment.
        val innerPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        val innerHash = ComposablesKt.getCurrentCompositeKeyHash(composer)
        val innerLocals = composer.currentCompositionLocalMap
        val innerContent = LayoutKt.modifierMaterializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set(composer, innerPolicy, setMeasurePolicy)
        Updater.set(composer, innerLocals, setCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != innerHash) {
            composer.updateRememberedValue(innerHash)
            composer.apply(innerHash, setCompositeKeyHash)
        }
        innerContent.invoke(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val textPadding = 8.dp
        val titleModifier = modifier.padding(start = textPadding, top = 12.dp, end = textPadding)
        // Starts from the theme's subtitle1 and forces a 24sp line height, whatever the theme
        // sets.
        val typographyStyle = (composer.consume(LocalTypography) as Typography).subtitle1
        val titleStyle = typographyStyle.copy(lineHeight = 24.sp)
        // Takes bits 4–6 of flags as Text's first slot. For example, flags 0x10 shifted right by 3
        // and masked with 0xe gives 2.
        TextKt.Text(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, flags shr 3 and 0xe, 0, 65532)

        // Row with the two buttons
        val rowModifier = modifier.fillMaxWidth(1.0f)
        composer.startReplaceableGroup(693286680)
        val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer)
        composer.startReplaceableGroup(-1323940314)
        val rowHash = ComposablesKt.getCurrentCompositeKeyHash(composer)
        val rowLocals = composer.currentCompositionLocalMap
        val rowContent = LayoutKt.modifierMaterializerOf(rowModifier)
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set(composer, rowPolicy, setMeasurePolicy)
        Updater.set(composer, rowLocals, setCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != rowHash) {
            composer.updateRememberedValue(rowHash)
            composer.apply(rowHash, setCompositeKeyHash)
        }
        rowContent.invoke(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        // The first button's label is tinted warm_grey_three. Bits 19–21 of flags become onClick's
        // bits, and 0x30000000 fills the slot of the label lambda.
        ButtonKt.TextButton(titleContent, null, false, null, null,
                ButtonDefaults.textButtonColors(0L, colorResource(R.color.warm_grey_three, composer), 0L, composer, 5),
                null, ComposableLambdaKt.composableLambda(composer, 1588020497, true, StartButtonLabel(headerText)),
                composer, flags shr 18 and 0xe or 0x30000000, 382)
        // The gap between the buttons reuses horizontalPadding, so it always matches the 16dp side
        // inset.
        SpacerKt.Spacer(modifier.width(horizontalPadding), composer, 6)
        // The second button keeps the default colors and takes bits 16–18 of flags for onClick.
        ButtonKt.TextButton(supportingContent, null, false, null, null, null, null,
                ComposableLambdaKt.composableLambda(composer, 1319280904, true, EndButtonLabel(footerText)),
                composer, flags shr 15 and 0xe or 0x30000000, 510)

        // Close row, inner column, box and outer column
        composer.endReplaceableGroup()
        // Each layout unwinds in the reverse order it opened: content group, node, key-hash group,
        // then the layout group. Any imbalance corrupts composition.
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
