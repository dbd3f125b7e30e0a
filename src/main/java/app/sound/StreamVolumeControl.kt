/*
 * Volume contract covering percent volume, left and right volumes, stream volume, balance and
 * reading the current volume.
 */
package app.sound

interface StreamVolumeControl {
    fun setVolume(percent: Int)
    fun setVolumes(leftVol: Int, rightVol: Int)
    fun setStreamVolume(volume: Int)
    fun setBalance(balance: Int)
    fun getVolume(): Int
}
