/*
 * Packs a screen into a Parcel and restores it: a list of scenes plus background and
 * call-to-action settings. Scenes are typed only as Parcelable, and writeParcelable tags each one
 * with its class so the reader can pick the matching creator. The creator reads the fields back in
 * exactly the order writeToParcel writes them.
 */
package app.scene

import android.os.Parcel
import android.os.Parcelable

class ScreenParcelable constructor(
		val scenes: List<Parcelable?>,
		val backgroundImage: String?,
		val ctaTitle: String?,
		val ctaDeeplink: String?,
		val backgroundColor: String?,
		val customBackgroundImage: String?,
		val customBackgroundImageFullScreen: Boolean
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ScreenParcelable) return false

		if (scenes != other.scenes) return false
		if (backgroundImage != other.backgroundImage) return false
		if (ctaTitle != other.ctaTitle) return false
		if (ctaDeeplink != other.ctaDeeplink) return false
		if (backgroundColor != other.backgroundColor) return false
		if (customBackgroundImage != other.customBackgroundImage) return false
		return customBackgroundImageFullScreen == other.customBackgroundImageFullScreen
	}

	override fun hashCode(): Int {
		// Folds the same seven properties that equals compares, using 31 as the multiplier.
		// Nullable strings add 0 when null.
		var result = scenes.hashCode()
		result = 31 * result + (backgroundImage?.hashCode() ?: 0)
		result = 31 * result + (ctaTitle?.hashCode() ?: 0)
		result = 31 * result + (ctaDeeplink?.hashCode() ?: 0)
		result = 31 * result + (backgroundColor?.hashCode() ?: 0)
		result = 31 * result + (customBackgroundImage?.hashCode() ?: 0)
		result = 31 * result + (if (customBackgroundImageFullScreen) 1 else 0)
		return result
	}

	override fun toString(): String {
		return "ScreenParcelable(scenes=" + scenes + ", backgroundImage=" + backgroundImage +
				", ctaTitle=" + ctaTitle + ", ctaDeeplink=" + ctaDeeplink + ", backgroundColor=" + backgroundColor +
				", customBackgroundImage=" + customBackgroundImage +
				", customBackgroundImageFullScreen=" + customBackgroundImageFullScreen + ")"
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		// The count goes first so that createFromParcel knows how many scene entries follow.
		out.writeInt(scenes.size)
		// writeParcelable records each element's class name before its data and writes a null
		// marker for a null element, so null entries survive the round trip.
		for (scene in scenes) out.writeParcelable(scene, flags)
		out.writeString(backgroundImage)
		out.writeString(ctaTitle)
		out.writeString(ctaDeeplink)
		out.writeString(backgroundColor)
		out.writeString(customBackgroundImage)
		out.writeInt(if (customBackgroundImageFullScreen) 1 else 0)
	}

	class ScreenParcelableCreator : Parcelable.Creator<ScreenParcelable> {

		override fun createFromParcel(parcel: Parcel): ScreenParcelable {
			// Arguments are positional. The five readString calls fill backgroundImage, ctaTitle,
			// ctaDeeplink, backgroundColor and customBackgroundImage in that order, matching the
			// writes.
			return ScreenParcelable(parcel.readInt().let { size ->
				ArrayList<Parcelable?>(size).apply {
					repeat(size) {
						// This class's own class loader resolves the scene class name that was
						// stored with each entry.
						add(parcel.readParcelable(ScreenParcelable::class.java.classLoader))
					}
				}
			},
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readInt() != 0)
		}

		override fun newArray(size: Int): Array<ScreenParcelable?> {
			return arrayOfNulls(size)
		}

	}

	companion object {
		@JvmField
		@Suppress("unused", "RedundantSuppression") //由于存在反射调用，IDE无法分析出真实的引用
		val CREATOR: Parcelable.Creator<ScreenParcelable> = ScreenParcelableCreator()
	}

}
