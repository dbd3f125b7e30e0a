/*
 * Carries a goal-progress scene through an Android Parcel: its duration, identifier, title,
 * subtitle, progress count, total steps, icon name and continue flag. Equality and hashing cover
 * all eight fields. writeToParcel and createFromParcel must keep the same field order, because
 * several neighbouring fields share a type and a mismatch would shift values without any error.
 */
package app.scene

import android.os.Parcel
import android.os.Parcelable

public class GoalProgressParcelable(
    public val duration: Int,
    public val identifier: String?,
    public val title: String,
    public val subtitle: String,
    public val goalProgress: Int,
    public val goalTotalSteps: Int,
    public val iconName: String?,
    public val showContinue: Boolean
) : Parcelable {
    public open override fun describeContents(): Int {
        return 0
    }

    public open override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(duration)
        out.writeString(identifier)
        out.writeString(title)
        out.writeString(subtitle)
        // goalProgress and goalTotalSteps are adjacent ints. Swapping them in only one of the two
        // methods would turn progress 3 of 10 into 10 of 3 after a round trip. Nothing here checks
        // progress against the total.
        out.writeInt(goalProgress)
        out.writeInt(goalTotalSteps)
        out.writeString(iconName)
        out.writeInt(if (showContinue) 1 else 0)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is GoalProgressParcelable)
            return false
        if (duration != other.duration)
            return false
        if (identifier != other.identifier)
            return false
        if (title != other.title)
            return false
        if (subtitle != other.subtitle)
            return false
        if (goalProgress != other.goalProgress)
            return false
        if (goalTotalSteps != other.goalTotalSteps)
            return false
        if (iconName != other.iconName)
            return false
        if (showContinue != other.showContinue)
            return false
        return true
    }

    public override fun hashCode(): Int {
        var result = duration.hashCode()
        // identifier and iconName are nullable and contribute 0 when null. Each step multiplies
        // the running result by 31 before adding, so field order changes the hash.
        result = 31 * result + identifier.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + goalProgress.hashCode()
        result = 31 * result + goalTotalSteps.hashCode()
        result = 31 * result + iconName.hashCode()
        result = 31 * result + if (showContinue) 1 else 0
        return result
    }

    public override fun toString(): String {
        return "GoalProgressParcelable(duration=${duration}, identifier=${identifier}, title=${title}, subtitle=${subtitle}, goalProgress=${goalProgress}, goalTotalSteps=${goalTotalSteps}, iconName=${iconName}, showContinue=${showContinue})"
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<GoalProgressParcelable> = object : Parcelable.Creator<GoalProgressParcelable> {
            public open override fun createFromParcel(parcel: Parcel): GoalProgressParcelable {
                // title and subtitle are read with !!, so a null in those positions throws;
                // identifier and iconName accept null.
                return GoalProgressParcelable(parcel.readInt(), parcel.readString(), parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0)
            }

            public open override fun newArray(size: Int): Array<GoalProgressParcelable?> {
                return arrayOfNulls(size)
            }
        }

    }
}
