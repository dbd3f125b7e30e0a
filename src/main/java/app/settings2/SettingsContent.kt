package app.settings2

import androidx.compose.runtime.Composer
import app.theme.AppTheme
import app.ui.sections2.SectionContentKt
import app.settings.items.SettingsSections

class SettingsContent internal constructor(
    private val owner: SettingsSphereFragment,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val composer2 = composer
        // When the changed bits masked with 11 equal 2 and the composer is skipping, nothing is
        // redrawn and the group is skipped.
        if ((changed and 11) == 2 && composer2.skipping) {
            composer2.skipToGroupEnd()
        } else {
            val settingsSphereFragment = this.owner
            val collectAsState = c60.y_2.t(settingsSphereFragment.sectionsState, composer2).getValue()
            // The cast holds because sectionsState is typed to SettingsSections.
            val sections = collectAsState as SettingsSections
            SectionContentKt.renderSections(
                sections, AppTheme.current().colors.background, true, settingsSphereFragment.itemClickListener, composer2, 392, 0)
        }
    }
}
