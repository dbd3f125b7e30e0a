/*
 * A suspend two-argument function that returns its Float input minus a fixed delta and ignores the
 * Unit argument.
 */
package app.sound

class FadeOutLambda(private val delta: Float) : suspend (Float, Unit) -> Float {
    override suspend fun invoke(value: Float, bundle: Unit): Float = value - delta
}
