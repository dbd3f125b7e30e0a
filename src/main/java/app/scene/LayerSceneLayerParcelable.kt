/*
 * Describes one layer of a layered scene: an asset URL, an optional sound URL, duration and delay,
 * a Lottie mode and two playOnceThenLoop start values. It makes the layer transferable through an
 * Android Parcel, with value equality. The enum is stored by name and the rest as strings and
 * ints, in an order createFromParcel must follow exactly.
 */
package app.scene

import android.os.Parcel
import android.os.Parcelable
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerSceneLottieMode

public class LayerSceneLayerParcelable(
    public val assetUrl: String,
    public val soundUrl: String?,
    public val duration: Int,
    public val delay: Int,
    public val lottieMode: LayerSceneLottieMode,
    public val playOnceThenLoopStartProgress: Int,
    public val playOnceThenLoopStartDelay: Int
) : Parcelable {
    public open override fun describeContents(): Int {
        return 0
    }

    public open override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(assetUrl)
        out.writeString(soundUrl)
        // duration, delay and the two playOnceThenLoop values are all ints, so their relative
        // order is held only by matching the read side.
        out.writeInt(duration)
        out.writeInt(delay)
        // The mode is written by constant name rather than ordinal. Reordering
        // LayerSceneLottieMode's constants therefore keeps earlier parcels readable, while
        // renaming one does not.
        out.writeString(lottieMode.name)
        out.writeInt(playOnceThenLoopStartProgress)
        out.writeInt(playOnceThenLoopStartDelay)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is LayerSceneLayerParcelable)
            return false
        if (assetUrl != other.assetUrl)
            return false
        if (soundUrl != other.soundUrl)
            return false
        if (duration != other.duration)
            return false
        if (delay != other.delay)
            return false
        if (lottieMode != other.lottieMode)
            return false
        if (playOnceThenLoopStartProgress != other.playOnceThenLoopStartProgress)
            return false
        if (playOnceThenLoopStartDelay != other.playOnceThenLoopStartDelay)
            return false
        return true
    }

    public override fun hashCode(): Int {
        var result = assetUrl.hashCode()
        // soundUrl is the only nullable field and contributes 0 to the hash when null.
        result = 31 * result + soundUrl.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + delay.hashCode()
        result = 31 * result + lottieMode.hashCode()
        result = 31 * result + playOnceThenLoopStartProgress.hashCode()
        result = 31 * result + playOnceThenLoopStartDelay.hashCode()
        return result
    }

    public override fun toString(): String {
        return "LayerSceneLayerParcelable(assetUrl=${assetUrl}, soundUrl=${soundUrl}, duration=${duration}, delay=${delay}, lottieMode=${lottieMode}, playOnceThenLoopStartProgress=${playOnceThenLoopStartProgress}, playOnceThenLoopStartDelay=${playOnceThenLoopStartDelay})"
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<LayerSceneLayerParcelable> = object : Parcelable.Creator<LayerSceneLayerParcelable> {
            public open override fun createFromParcel(parcel: Parcel): LayerSceneLayerParcelable {
                // valueOf throws IllegalArgumentException if the stored name matches no constant.
                // The assetUrl and mode name positions must not hold null.
                return LayerSceneLayerParcelable(parcel.readString()!!, parcel.readString(), parcel.readInt(), parcel.readInt(), LayerSceneLottieMode.valueOf(parcel.readString()!!), parcel.readInt(), parcel.readInt())
            }

            public open override fun newArray(size: Int): Array<LayerSceneLayerParcelable?> {
                return arrayOfNulls(size)
            }
        }

    }
}
