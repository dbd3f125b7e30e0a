/*
 * Packs a confirmation message, two user-list strings and a DailyPledgeInfo into a Parcel so the
 * pledge confirmation scene can be passed between Android components. Instances are compared by
 * all four values. The three strings go in as plain strings and the pledge info through Java
 * serialization, in one fixed order that CREATOR reads back.
 */
package app.scene

import android.os.Parcel
import android.os.Parcelable
import pledge.DailyPledgeInfo

public class DailyPledgeConfirmSceneParcelable(
    public val confirmationMessage: String,
    public val topUsersWhoPledged: String,
    public val bottomUsersWhoPledged: String,
    public val dailyPledgeInfo: DailyPledgeInfo
) : Parcelable {
    public open override fun describeContents(): Int {
        return 0
    }

    public open override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(confirmationMessage)
        out.writeString(topUsersWhoPledged)
        out.writeString(bottomUsersWhoPledged)
        // writeSerializable uses Java serialization, so DailyPledgeInfo and everything it holds
        // must be serializable or writing fails.
        out.writeSerializable(dailyPledgeInfo)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is DailyPledgeConfirmSceneParcelable)
            return false
        if (confirmationMessage != other.confirmationMessage)
            return false
        if (topUsersWhoPledged != other.topUsersWhoPledged)
            return false
        if (bottomUsersWhoPledged != other.bottomUsersWhoPledged)
            return false
        // This comparison, and the hash below, rely on DailyPledgeInfo's own equals and hashCode.
        if (dailyPledgeInfo != other.dailyPledgeInfo)
            return false
        return true
    }

    public override fun hashCode(): Int {
        var result = confirmationMessage.hashCode()
        result = 31 * result + topUsersWhoPledged.hashCode()
        result = 31 * result + bottomUsersWhoPledged.hashCode()
        result = 31 * result + dailyPledgeInfo.hashCode()
        return result
    }

    public override fun toString(): String {
        return "DailyPledgeConfirmSceneParcelable(confirmationMessage=${confirmationMessage}, topUsersWhoPledged=${topUsersWhoPledged}, bottomUsersWhoPledged=${bottomUsersWhoPledged}, dailyPledgeInfo=${dailyPledgeInfo})"
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<DailyPledgeConfirmSceneParcelable> = object : Parcelable.Creator<DailyPledgeConfirmSceneParcelable> {
            public open override fun createFromParcel(parcel: Parcel): DailyPledgeConfirmSceneParcelable {
                // readSerializable comes back untyped, and the cast throws if the stored object is
                // not a DailyPledgeInfo. Each string read throws if null was written in its
                // position.
                return DailyPledgeConfirmSceneParcelable(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readSerializable() as DailyPledgeInfo)
            }

            public open override fun newArray(size: Int): Array<DailyPledgeConfirmSceneParcelable?> {
                return arrayOfNulls(size)
            }
        }

    }
}
