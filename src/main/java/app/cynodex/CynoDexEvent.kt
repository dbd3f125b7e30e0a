/*
 * Sealed event set: a playing flag, an opened entry id, or a loading flag.
 */
package app.cynodex

sealed class CynoDexEvent {
    class PlayingChanged(val playing: Boolean) : CynoDexEvent()
    class EntryOpened(val entryId: String) : CynoDexEvent()
    class LoadingChanged(val loading: Boolean) : CynoDexEvent()
}
