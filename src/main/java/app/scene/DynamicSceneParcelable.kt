/*
 * Holds the duration, optional identifier and title, subtitle, icon path and continue flag of a
 * dynamic scene. It moves them through an Android Parcel and compares instances field by field.
 * The write order in writeToParcel, with an int first and the flag last, is the order
 * createFromParcel reads, so adding a field means changing both.
 */
package app.scene

import android.os.Parcel
import android.os.Parcelable

public class DynamicSceneParcelable(
    public val duration: Int,
    public val identifier: String?,
    public val title: String?,
    public val subtitle: String,
    public val iconPath: String,
    public val showContinue: Boolean
) : Parcelable {
    public open override fun describeContents(): Int {
        return 0
    }

    public open override fun writeToParcel(out: Parcel, flags: Int) {
        // duration is written first as a raw int; no range is enforced here.
        out.writeInt(duration)
        out.writeString(identifier)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(iconPath)
        out.writeInt(if (showContinue) 1 else 0)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is DynamicSceneParcelable)
            return false
        if (duration != other.duration)
            return false
        if (identifier != other.identifier)
            return false
        if (title != other.title)
            return false
        if (subtitle != other.subtitle)
            return false
        if (iconPath != other.iconPath)
            return false
        if (showContinue != other.showContinue)
            return false
        return true
    }

    public override fun hashCode(): Int {
        var result = duration.hashCode()
        // identifier and title may be null, and each contributes 0 to the running hash when it is.
        result = 31 * result + identifier.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + iconPath.hashCode()
        result = 31 * result + if (showContinue) 1 else 0
        return result
    }

    public override fun toString(): String {
        return "DynamicSceneParcelable(duration=${duration}, identifier=${identifier}, title=${title}, subtitle=${subtitle}, iconPath=${iconPath}, showContinue=${showContinue})"
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<DynamicSceneParcelable> = object : Parcelable.Creator<DynamicSceneParcelable> {
            public open override fun createFromParcel(parcel: Parcel): DynamicSceneParcelable {
                // Only subtitle and iconPath are asserted non-null when reading; identifier and
                // title may come back as null.
                return DynamicSceneParcelable(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
            }

            public open override fun newArray(size: Int): Array<DynamicSceneParcelable?> {
                return arrayOfNulls(size)
            }
        }

    }
}
