package alarmstyles

/** How an alarm shows; value is the alarmStyle integer an AlarmStyleButton carries in its layout. */
enum class AlarmStyle(val value: Int) {
    SIMPLE(0),
    HALF_SCREEN(1),
    FULL_SCREEN(2)
}
