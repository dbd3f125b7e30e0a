/*
 * Callbacks for the top bar's join, leave, share and tip buttons.
 */
package app.circles.viewmodel

interface TopBarActions {
    fun onJoinClick()

    fun onLeaveClick()

    fun onShareClick()

    fun onTipClick()
}
