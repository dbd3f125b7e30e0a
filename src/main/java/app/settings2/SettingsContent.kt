/*
 * Draws the sphere settings screen in Compose. Each recomposition reads the fragment's
 * sectionsState flow as state and passes the latest sections to SectionContent, with the secondary
 * background colour, the true flag and the fragment's itemClickListener.
 */
package app.settings2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.theme.AppTheme
import app.ui.sections2.SectionContent
import app.settings.items.SettingsSections

class SettingsContent internal constructor(
    private val owner: SettingsSphereFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        run {
            val settingsSphereFragment = this.owner
            val collectAsState = settingsSphereFragment.sectionsState.collectAsState().value
            val sections = collectAsState as SettingsSections
            SectionContent(
                sections, AppTheme.current().colors.background.secondary, true, settingsSphereFragment.itemClickListener)
        }
    }
}
