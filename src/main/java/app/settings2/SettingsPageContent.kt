package app.settings2

import androidx.compose.runtime.Composer
import app.theme.AppTheme
import app.ui.sections2.SectionContentKt
import app.settings.items.SettingsSections

class SettingsPageContent internal constructor(
    private val fragment: SettingsFragment,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val composer2 = composer
        // Same skip rule as the sphere screen: masked bits of 2 plus a skipping composer skip the
        // group.
        if ((changed and 11) == 2 && composer2.skipping) {
            composer2.skipToGroupEnd()
        } else {
            val c = this.fragment
            val collectAsState = c60.y_2.t(c.sectionsState, composer2).getValue()
            val sections = collectAsState as SettingsSections
            // This screen draws on the surface colour with the flag false, unlike the sphere
            // screen's background and true.
            SectionContentKt.renderSections(sections, AppTheme.current().palette().surface, false, c.itemClickHandler, composer2, 8, 4)
        }
    }
}
