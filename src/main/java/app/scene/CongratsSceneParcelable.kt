/*
 * Carries the identifier, title, subtitle and continue flag of a congratulations scene through an
 * Android Parcel, with value equality over all four fields. writeToParcel and CREATOR must write
 * and read the fields in the same order.
 */
package app.scene

import android.os.Parcel
import android.os.Parcelable

public class CongratsSceneParcelable(
    public val identifier: String?,
    public val title: String,
    public val subtitle: String,
    public val showContinue: Boolean
) : Parcelable {
    public open override fun describeContents(): Int {
        return 0
    }

    public open override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeString(title)
        out.writeString(subtitle)
        // The Boolean is stored as an int, 1 for true and 0 for false; reading treats any nonzero
        // value as true.
        out.writeInt(if (showContinue) 1 else 0)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is CongratsSceneParcelable)
            return false
        if (identifier != other.identifier)
            return false
        if (title != other.title)
            return false
        if (subtitle != other.subtitle)
            return false
        if (showContinue != other.showContinue)
            return false
        return true
    }

    public override fun hashCode(): Int {
        // identifier is nullable; Kotlin's hashCode on a null receiver gives 0, so a null
        // identifier starts the result at 0.
        var result = identifier.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + if (showContinue) 1 else 0
        return result
    }

    public override fun toString(): String {
        return "CongratsSceneParcelable(identifier=${identifier}, title=${title}, subtitle=${subtitle}, showContinue=${showContinue})"
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CongratsSceneParcelable> = object : Parcelable.Creator<CongratsSceneParcelable> {
            public open override fun createFromParcel(parcel: Parcel): CongratsSceneParcelable {
                // title and subtitle are asserted non-null, so a parcel holding null in those
                // positions throws NullPointerException.
                return CongratsSceneParcelable(parcel.readString(), parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
            }

            public open override fun newArray(size: Int): Array<CongratsSceneParcelable?> {
                return arrayOfNulls(size)
            }
        }

    }
}
