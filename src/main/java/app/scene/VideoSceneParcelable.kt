/*
 * Parcels a video scene as three strings: an optional identifier, a URL and a background colour.
 * The creator reads them back in the order they are written, and equality covers all three.
 */
package app.scene

import android.os.Parcel
import android.os.Parcelable

class VideoSceneParcelable(
		val identifier: String?,
		val url: String,
		val backgroundColor: String
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is VideoSceneParcelable) return false

		if (identifier != other.identifier) return false
		if (url != other.url) return false
		if (backgroundColor != other.backgroundColor) return false

		return true
	}

	override fun hashCode(): Int {
		var result = identifier?.hashCode() ?: 0
		result = 31 * result + url.hashCode()
		result = 31 * result + backgroundColor.hashCode()
		return result
	}

	override fun toString(): String {
		return "VideoSceneParcelable(identifier=" + identifier + ", url=" + url +
				", backgroundColor=" + backgroundColor + ")"
	}

	/**
	 * identifier may be null, since writeString accepts null and readString returns it as null.
	 * url and backgroundColor are non-null properties.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(identifier)
		out.writeString(url)
		out.writeString(backgroundColor)
	}

	class VideoSceneParcelableCreator : Parcelable.Creator<VideoSceneParcelable> {

		override fun createFromParcel(parcel: Parcel): VideoSceneParcelable {
			// Positional reads fill identifier, url and backgroundColor. The last two use !!
			// because writeToParcel only writes non-null values for them.
			return VideoSceneParcelable(
					parcel.readString(),
					parcel.readString()!!,
					parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<VideoSceneParcelable?> {
			return arrayOfNulls(size)
		}

	}

	companion object {
		@JvmField
		@Suppress("unused", "RedundantSuppression") //由于存在反射调用，IDE无法分析出真实的引用
		val CREATOR: Parcelable.Creator<VideoSceneParcelable> = VideoSceneParcelableCreator()
	}

}
