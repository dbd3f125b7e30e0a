/*
 * Moves a streak scene through a Parcel and compares it by value over all six properties: title,
 * subtitle, current and maximum streak counts, and continue flag. writeToParcel and
 * createFromParcel must keep the same field order, because the Parcel stores values without names.
 */
package app.scene

import android.os.Parcel
import android.os.Parcelable

class StreakSceneParcelable(
		val identifier: String?,
		val title: String,
		val subtitle: String,
		val streak: Int,
		val maxStreak: Int,
		val showContinue: Boolean
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is StreakSceneParcelable) return false

		if (identifier != other.identifier) return false
		if (title != other.title) return false
		if (subtitle != other.subtitle) return false
		if (streak != other.streak) return false
		if (maxStreak != other.maxStreak) return false
		return showContinue == other.showContinue
	}

	override fun hashCode(): Int {
		var result = identifier?.hashCode() ?: 0
		result = 31 * result + title.hashCode()
		result = 31 * result + subtitle.hashCode()
		// Ints enter the hash directly. For example, streak 3 adds 3 after the running result is
		// multiplied by 31.
		result = 31 * result + streak
		result = 31 * result + maxStreak
		result = 31 * result + (if (showContinue) 1 else 0)
		return result
	}

	override fun toString(): String {
		return "StreakSceneParcelable(identifier=" + identifier + ", title=" + title + ", subtitle=" + subtitle +
				", streak=" + streak + ", maxStreak=" + maxStreak + ", showContinue=" + showContinue + ")"
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(identifier)
		out.writeString(title)
		out.writeString(subtitle)
		out.writeInt(streak)
		out.writeInt(maxStreak)
		// The continue flag travels as 1 or 0 and is read back as true for any non-zero int.
		out.writeInt(if (showContinue) 1 else 0)
	}

	class StreakSceneParcelableCreator : Parcelable.Creator<StreakSceneParcelable> {

		override fun createFromParcel(parcel: Parcel): StreakSceneParcelable {
			// These reads mirror writeToParcel. title and subtitle are non-null properties, so
			// their strings are asserted with !!.
			return StreakSceneParcelable(
					parcel.readString(),
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readInt(),
					parcel.readInt(),
					parcel.readInt() != 0)
		}

		override fun newArray(size: Int): Array<StreakSceneParcelable?> {
			return arrayOfNulls(size)
		}

	}

	companion object {
		@JvmField
		@Suppress("unused", "RedundantSuppression") //由于存在反射调用，IDE无法分析出真实的引用
		val CREATOR: Parcelable.Creator<StreakSceneParcelable> = StreakSceneParcelableCreator()
	}

}
