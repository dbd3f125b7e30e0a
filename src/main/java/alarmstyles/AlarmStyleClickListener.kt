package alarmstyles

import co.sylavik.app.ui.views.alarmstyle.AlarmStylesBlock

/** A click on one of the block's style buttons selects that button's style. */
class AlarmStyleClickListener(private val block: AlarmStylesBlock) : (AlarmStyle) -> Unit {
    override fun invoke(style: AlarmStyle) {
        block.selectAlarmStyle(style)
    }
}
