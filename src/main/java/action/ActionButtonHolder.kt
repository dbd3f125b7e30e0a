package action

/** Holds an action button's listener; ClickDispatcher kind 20 hands the button's click to it. */
class ActionButtonHolder(@JvmField val listener: Listener) {

    interface Listener {
        fun onActionClicked()
    }
}
