/*
 * Composable content for SettingsFragment. It collects the fragment's sectionsState as Compose
 * state, so the screen redraws on each new value, and renders those sections on the card colour
 * with the false flag and itemClickHandler.
 */
package app.settings2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.theme.AppTheme
import app.ui.sections2.SectionContent
import app.settings.items.SettingsSections

class SettingsPageContent internal constructor(
    private val fragment: SettingsFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        run {
            val c = this.fragment
            val collectAsState = c.sectionsState.collectAsState().value
            val sections = collectAsState as SettingsSections
            SectionContent(sections, AppTheme.current().colors.base.card, false, c.itemClickHandler)
        }
    }
}
