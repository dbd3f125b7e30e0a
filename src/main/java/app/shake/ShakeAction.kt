/*
 * Suspending action that ShakeTextLambda launches in a coroutine when text input is too long.
 */
package app.shake

interface ShakeAction {
    suspend fun shake()
}
