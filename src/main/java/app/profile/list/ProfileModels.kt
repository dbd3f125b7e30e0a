package app.profile.list

import profile2.ProfileAction

/** What the profile list asks its screen to open; ProfileScreen hands each to its callback. */
object ProfileModels {

    sealed class Action : ProfileAction {
        object OpenJourney : Action()
        object OpenHelpSection : Action()
        object OpenSettings : Action()
    }
}
