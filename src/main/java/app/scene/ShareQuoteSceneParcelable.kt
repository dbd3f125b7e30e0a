/*
 * Flattens a share-quote scene into a Parcel and rebuilds it: its duration, deeplink, image path,
 * texts and display flags. writeToParcel and the creator's createFromParcel mirror each other
 * field by field. Booleans travel as 1 or 0 ints, and strings go through writeString and
 * readString. equals and hashCode compare and fold all ten properties by value.
 */
package app.scene

import android.os.Parcel
import android.os.Parcelable

class ShareQuoteSceneParcelable(
		val duration: Int,
		val identifier: String?,
		val deeplink: String,
		val shareButtonText: String?,
		val imagePath: String,
		val lottieLoop: Boolean,
		val subtitle: String?,
		val showStat: Boolean,
		val statSubtitle: String?,
		val showContinue: Boolean
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ShareQuoteSceneParcelable) return false

		if (duration != other.duration) return false
		if (identifier != other.identifier) return false
		if (deeplink != other.deeplink) return false
		if (shareButtonText != other.shareButtonText) return false
		if (imagePath != other.imagePath) return false
		if (lottieLoop != other.lottieLoop) return false
		if (subtitle != other.subtitle) return false
		if (showStat != other.showStat) return false
		if (statSubtitle != other.statSubtitle) return false
		return showContinue == other.showContinue
	}

	override fun hashCode(): Int {
		// Int.hashCode is the value itself, so duration enters the fold unchanged.
		var result = duration.hashCode()
		result = 31 * result + (identifier?.hashCode() ?: 0)
		result = 31 * result + deeplink.hashCode()
		result = 31 * result + (shareButtonText?.hashCode() ?: 0)
		result = 31 * result + imagePath.hashCode()
		result = 31 * result + (if (lottieLoop) 1 else 0)
		result = 31 * result + (subtitle?.hashCode() ?: 0)
		result = 31 * result + (if (showStat) 1 else 0)
		result = 31 * result + (statSubtitle?.hashCode() ?: 0)
		result = 31 * result + (if (showContinue) 1 else 0)
		return result
	}

	override fun toString(): String {
		return "ShareQuoteSceneParcelable(duration=" + duration + ", identifier=" + identifier +
				", deeplink=" + deeplink + ", shareButtonText=" + shareButtonText + ", imagePath=" + imagePath +
				", lottieLoop=" + lottieLoop + ", subtitle=" + subtitle + ", showStat=" + showStat +
				", statSubtitle=" + statSubtitle + ", showContinue=" + showContinue + ")"
	}

	/**
	 * The order of these writes is the parcel layout, and createFromParcel must read in this same
	 * sequence.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(duration)
		out.writeString(identifier)
		out.writeString(deeplink)
		out.writeString(shareButtonText)
		out.writeString(imagePath)
		// Booleans are encoded as 1 or 0, and the reader treats any non-zero int as true.
		out.writeInt(if (lottieLoop) 1 else 0)
		out.writeString(subtitle)
		out.writeInt(if (showStat) 1 else 0)
		out.writeString(statSubtitle)
		out.writeInt(if (showContinue) 1 else 0)
	}

	class ShareQuoteSceneParcelableCreator : Parcelable.Creator<ShareQuoteSceneParcelable> {

		override fun createFromParcel(parcel: Parcel): ShareQuoteSceneParcelable {
			// Constructor arguments are positional, so each read must line up with its parameter.
			// deeplink and imagePath are non-null properties, so writeToParcel gives them non-null
			// strings and the !! assertions hold.
			return ShareQuoteSceneParcelable(
					parcel.readInt(),
					parcel.readString(),
					parcel.readString()!!,
					parcel.readString(),
					parcel.readString()!!,
					parcel.readInt() != 0,
					parcel.readString(),
					parcel.readInt() != 0,
					parcel.readString(),
					parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<ShareQuoteSceneParcelable?> {
			return arrayOfNulls(size)
		}

	}

	companion object {
		@JvmField
		@Suppress("unused", "RedundantSuppression") //由于存在反射调用，IDE无法分析出真实的引用
		val CREATOR: Parcelable.Creator<ShareQuoteSceneParcelable> = ShareQuoteSceneParcelableCreator()
	}

}
