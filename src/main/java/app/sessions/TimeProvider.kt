/*
 * Time source for sessions. The current-time value becomes the timestamp of each session start
 * event.
 */
package app.sessions

interface TimeProvider {
    fun getElapsedTime(): Long
    fun getCurrentTimeUs(): Long
}
