/*
 * Says where audio comes from: either a file path string or an integer resource id.
 */
package app.sound

sealed class AudioSource {
  data class Path(val path: String) : AudioSource()
  data class Resource(val resource: Int) : AudioSource()
}
