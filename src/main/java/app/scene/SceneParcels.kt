/*
 * Converts the rule engine's screens and scenes to and from parcelable classes. Going out,
 * toParcelable(Screen) filters each scene through isParcelable and hands the rest to
 * toParcelable(Scene), which dispatches to the per-type extension functions at the end of the
 * file. Coming back, fromParcelable dispatches on the parcelable's runtime class and rebuilds each
 * scene through its constructor, or through builders in toLayerScene; toScreen runs it on every
 * scene entry. isParcelable and the when in toParcelable(Scene) must name the same eight scene
 * types: a type named in only one of them is either turned into a null entry or makes the call
 * throw.
 */
package app.scene

import android.os.Parcelable
import co.sylavik.shared.ruleengine.data.congrat.CongratsScene
import co.sylavik.shared.ruleengine.data.congrat.DailyPledgeConfirmScene
import co.sylavik.shared.ruleengine.data.congrat.DynamicScene
import co.sylavik.shared.ruleengine.data.congrat.GoalProgressScene
import co.sylavik.shared.ruleengine.data.congrat.Scene
import co.sylavik.shared.ruleengine.data.congrat.Screen
import co.sylavik.shared.ruleengine.data.congrat.ShareQuoteScene
import co.sylavik.shared.ruleengine.data.congrat.StreakScene
import co.sylavik.shared.ruleengine.data.congrat.VideoScene
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerScene
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerSceneLayer

/**
 * Screens and scenes to and from their parcelables, for intents and saved state. Fields a
 * parcelable does not carry come back unset.
 */
object SceneParcels {

    /** A scene type with no parcelable (a habit checklist) is left out of the screen. */
    @JvmStatic
    fun toParcelable(screen: Screen): ScreenParcelable {
        // An unsupported scene becomes a null entry instead of being removed, so the list keeps
        // the screen's scene count and order. For example, [CongratsScene, checklist, StreakScene]
        // becomes [parcelable, null, parcelable], and toScreen later turns that back into two
        // scenes.
        return ScreenParcelable(
            screen.scenes.map { scene -> if (isParcelable(scene)) toParcelable(scene) else null },
            screen.backgroundImage,
            screen.ctaTitle,
            screen.ctaDeeplink,
            screen.backgroundColor,
            screen.customBackgroundImage,
            screen.isCustomBackgroundImageFullScreen
        )
    }

    /** Throws IllegalArgumentException for a scene type with no parcelable. */
    @JvmStatic
    fun toParcelable(scene: Scene): Parcelable {
        // Kotlin's smart cast picks the matching extension function for each branch. The else
        // branch is not reached from toParcelable(Screen), because that function checks
        // isParcelable first.
        return when (scene) {
            is CongratsScene -> scene.toParcelable()
            is DailyPledgeConfirmScene -> scene.toParcelable()
            is DynamicScene -> scene.toParcelable()
            is GoalProgressScene -> scene.toParcelable()
            is LayerScene -> scene.toParcelable()
            is ShareQuoteScene -> scene.toParcelable()
            is StreakScene -> scene.toParcelable()
            is VideoScene -> scene.toParcelable()
            else -> throw IllegalArgumentException("No parcelable for scene " + scene.javaClass.name)
        }
    }

    /** Null scene entries are dropped. */
    @JvmStatic
    fun toScreen(parcelable: ScreenParcelable): Screen {
        // The safe call skips the nulls written for unsupported scenes. Every remaining entry goes
        // through fromParcelable with T as Scene, and the result is collected into a new mutable
        // list.
        return Screen(
            parcelable.scenes.mapNotNull { scene -> scene?.let { fromParcelable<Scene>(it) } }.toMutableList(),
            parcelable.backgroundImage,
            parcelable.ctaTitle,
            parcelable.ctaDeeplink,
            parcelable.backgroundColor,
            parcelable.customBackgroundImage,
            parcelable.customBackgroundImageFullScreen
        )
    }

    /**
     * The screen or scene a parcelable of this file's types stands for. Throws
     * IllegalArgumentException for any other parcelable.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> fromParcelable(parcelable: Parcelable): T {
        // The runtime class chooses the branch, and a ScreenParcelable recurses into toScreen.
        // Each constructor gets its values in the order the matching extension function stored
        // them.
        val value: Any = when (parcelable) {
            is ScreenParcelable -> toScreen(parcelable)
            is CongratsSceneParcelable -> CongratsScene(
                parcelable.identifier, parcelable.title, parcelable.subtitle, parcelable.showContinue
            )
            is DailyPledgeConfirmSceneParcelable -> DailyPledgeConfirmScene(
                parcelable.confirmationMessage, parcelable.topUsersWhoPledged,
                parcelable.bottomUsersWhoPledged, parcelable.dailyPledgeInfo
            )
            is DynamicSceneParcelable -> DynamicScene(
                parcelable.duration, parcelable.identifier, parcelable.title, parcelable.subtitle,
                parcelable.iconPath, parcelable.showContinue
            )
            is GoalProgressParcelable -> GoalProgressScene(
                parcelable.duration, parcelable.identifier, parcelable.title, parcelable.subtitle,
                parcelable.goalProgress, parcelable.goalTotalSteps, parcelable.iconName, parcelable.showContinue
            )
            is LayerSceneParcelable -> toLayerScene(parcelable)
            is ShareQuoteSceneParcelable -> ShareQuoteScene(
                parcelable.duration, parcelable.identifier, parcelable.deeplink, parcelable.shareButtonText,
                parcelable.imagePath, parcelable.lottieLoop, parcelable.subtitle, parcelable.showStat,
                parcelable.statSubtitle, null, parcelable.showContinue
            )
            is StreakSceneParcelable -> StreakScene(
                parcelable.identifier, parcelable.title, parcelable.subtitle, parcelable.streak,
                parcelable.maxStreak, parcelable.showContinue
            )
            is VideoSceneParcelable -> VideoScene(parcelable.identifier, parcelable.url, parcelable.backgroundColor)
            else -> throw IllegalArgumentException("Unknown parcelable " + parcelable.javaClass.name)
        }
        // T is erased, so this cast checks nothing at run time. If a caller asks for the wrong
        // type, the ClassCastException surfaces where the caller uses the value, not here.
        return value as T
    }

    /**
     * Must list exactly the types the when in toParcelable(Scene) handles. Otherwise
     * toParcelable(Screen) would throw on a scene instead of leaving a null entry.
     */
    private fun isParcelable(scene: Scene): Boolean {
        return scene is CongratsScene || scene is DailyPledgeConfirmScene || scene is DynamicScene ||
            scene is GoalProgressScene || scene is LayerScene || scene is ShareQuoteScene ||
            scene is StreakScene || scene is VideoScene
    }

    private fun toLayerScene(parcelable: LayerSceneParcelable): LayerScene {
        // Rebuilds each layer through LayerSceneLayer.Builder. The parcelable keeps lottieMode as
        // an enum, and the builder receives that constant's name as a string.
        val layers = parcelable.layers.map { layer ->
            LayerSceneLayer.Builder()
                .assetUrl(layer.assetUrl)
                .soundUrl(layer.soundUrl)
                .duration(layer.duration)
                .delay(layer.delay)
                .lottieMode(layer.lottieMode.name)
                .playOnceThenLoopStartProgress(layer.playOnceThenLoopStartProgress)
                .playOnceThenLoopStartDelay(layer.playOnceThenLoopStartDelay)
                .build()
        }
        // withLayers takes an array, hence toTypedArray. The flags addLogo, showClose and
        // showShareButton go to withLogo, withCloseButton and withShareButton.
        return LayerScene.Builder()
            .withIdentifier(parcelable.identifier)
            .withShareConfigKey(parcelable.shareConfigKey)
            .withShareButtonText(parcelable.shareButtonText)
            .withLayers(layers.toTypedArray())
            .withTitle(parcelable.title)
            .withTitleColor(parcelable.titleColor)
            .withTitleFontSize(parcelable.titleFontSize)
            .withLogo(parcelable.addLogo)
            .withBackgroundColor(parcelable.backgroundColor)
            .withCloseButton(parcelable.showClose)
            .withShareButton(parcelable.showShareButton)
            .withVisibleLayersCount(parcelable.visibleLayersCount)
            .withImageNameForSaving(parcelable.imageNameForSaving)
            .withCloseButtonColor(parcelable.closeButtonColor)
            .withLayerDelay(parcelable.layerDelay)
            .withLayerDuration(parcelable.layerDuration)
            .build()
    }
}

/**
 * Each extension function copies the scene's fields into its parcelable in constructor order.
 * Flags read through shouldShowContinue() and similar methods are stored as plain booleans, and
 * fromParcelable passes them back to the scene constructors.
 */
fun CongratsScene.toParcelable(): CongratsSceneParcelable =
    CongratsSceneParcelable(identifier, title, subtitle, shouldShowContinue())

fun DailyPledgeConfirmScene.toParcelable(): DailyPledgeConfirmSceneParcelable =
    DailyPledgeConfirmSceneParcelable(confirmationMessage, topUsersWhoPledged, bottomUsersWhoPledged, dailyPledgeInfo)

fun DynamicScene.toParcelable(): DynamicSceneParcelable =
    DynamicSceneParcelable(duration, identifier, title, subtitle, iconPath, shouldShowContinue())

fun GoalProgressScene.toParcelable(): GoalProgressParcelable =
    GoalProgressParcelable(duration, identifier, title, subtitle, goalProgress, goalTotalSteps, iconName, shouldShowContinue())

/**
 * Copies each layer into its own LayerSceneLayerParcelable. lottieMode is stored as it is here,
 * and toLayerScene passes its name to the builder on the way back.
 */
fun LayerScene.toParcelable(): LayerSceneParcelable =
    LayerSceneParcelable(
        identifier,
        shareConfigKey,
        shareButtonText,
        layers.map { layer ->
            LayerSceneLayerParcelable(
                layer.assetUrl,
                layer.soundUrl,
                layer.duration,
                layer.delay,
                layer.lottieMode,
                layer.playOnceThenLoopStartProgress,
                layer.playOnceThenLoopStartDelay
            )
        },
        title,
        titleColor,
        titleFontSize,
        isAddLogo,
        backgroundColor,
        shouldShowClose(),
        shouldShowShareButton(),
        visibleLayersCount,
        imageNameForSaving,
        closeButtonColor,
        layerDelay,
        layerDuration
    )

/**
 * Stores ten values, while the ShareQuoteScene constructor in fromParcelable takes eleven.
 * fromParcelable passes null for the tenth argument, so that field comes back unset.
 */
fun ShareQuoteScene.toParcelable(): ShareQuoteSceneParcelable =
    ShareQuoteSceneParcelable(
        duration, identifier, deeplink, shareButtonText, imagePath, lottieLoop, subtitle,
        shouldShowStat(), statSubtitle, shouldShowContinue()
    )

fun StreakScene.toParcelable(): StreakSceneParcelable =
    StreakSceneParcelable(identifier, title, subtitle, streak, maxStreak, shouldShowContinue())

/**
 * Only the identifier, URL and background colour travel with a video scene.
 */
fun VideoScene.toParcelable(): VideoSceneParcelable =
    VideoSceneParcelable(identifier, url, backgroundColor)
