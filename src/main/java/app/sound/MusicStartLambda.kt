/*
 * A callback that sets the handler's fade range from 0 to its volume, but only when the handler is
 * neither ready nor playing.
 */
package app.sound

class MusicStartLambda(private val musicHandler: MusicHandler) : ()->Unit{
    override fun invoke() {
          if (!musicHandler.isReady() && !musicHandler.isPlaying()) {
            musicHandler.fadeTo(0)
          }
        }
}
