/*
 * When invoked, sets the launch button's default icon and tint; showBanner hands it to the icon
 * loaders along with the drawable setter.
 */
package co.sylavik.app.ui.screen.draridor

import launch.LaunchImage

class DefaultLaunchIconBinder(private val fragment: DrariDorFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.binding.launchRitualButton.setIconTintResource(LaunchImage.Default.iconTintRes)
        fragment.binding.launchRitualButton.setIconResource(LaunchImage.Default.iconRes)
    }
}
