/*
 * Carries a layered scene's settings through an Android Parcel and rebuilds them on the other
 * side. writeToParcel writes the fields in a fixed order, and
 * LayerSceneParcelableCreator.createFromParcel reads them back in that same order, so the two
 * methods must change together. Each entry in the layer list is written by its own writeToParcel
 * and read back by LayerSceneLayerParcelable.CREATOR. equals, hashCode and toString all cover
 * every constructor property by value.
 */
package app.scene

import android.os.Parcel
import android.os.Parcelable

class LayerSceneParcelable(
	val identifier: String?,
	val shareConfigKey: String,
	val shareButtonText: String,
	val layers: List<LayerSceneLayerParcelable>,
	val title: String?,
	val titleColor: String?,
	val titleFontSize: Int,
	val addLogo: Boolean,
	val backgroundColor: String?,
	val showClose: Boolean,
	val showShareButton: Boolean,
	val visibleLayersCount: Int,
	val imageNameForSaving: String?,
	val closeButtonColor: String?,
	val layerDelay: Int?,
	val layerDuration: Int?
) : Parcelable {

	class LayerSceneParcelableCreator : Parcelable.Creator<LayerSceneParcelable> {

		/**
		 * Reads strictly in the order writeToParcel wrote. The Parcel stores no field names, so
		 * one swapped or skipped read shifts every later value.
		 */
		override fun createFromParcel(parcel: Parcel): LayerSceneParcelable {
			return LayerSceneParcelable(
				identifier = parcel.readString(),
				shareConfigKey = parcel.readString()!!,
				shareButtonText = parcel.readString()!!,
				layers = parcel.readInt().let { size ->
					ArrayList<LayerSceneLayerParcelable>(size).apply {
						// The count read first sizes the list and drives exactly that many nested
						// reads. A count of 0 gives an empty list and reads no layer data.
						repeat(size) {
							// Each layer consumes its fields from the shared parcel position. Its
							// CREATOR must read exactly what its writeToParcel wrote, or every
							// field after the list is misaligned.
							add(LayerSceneLayerParcelable.CREATOR.createFromParcel(parcel))
						}
					}
				},
				title = parcel.readString(),
				titleColor = parcel.readString(),
				titleFontSize = parcel.readInt(),
				addLogo = parcel.readInt() != 0,
				backgroundColor = parcel.readString(),
				showClose = parcel.readInt() != 0,
				showShareButton = parcel.readInt() != 0,
				visibleLayersCount = parcel.readInt(),
				imageNameForSaving = parcel.readString(),
				closeButtonColor = parcel.readString(),
				layerDelay = if (parcel.readInt() == 0) null else parcel.readInt(),
				layerDuration = if (parcel.readInt() == 0) null else parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<LayerSceneParcelable?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		@Suppress("unused", "RedundantSuppression") //由于存在反射调用，IDE无法分析出真实的引用
		val CREATOR: Parcelable.Creator<LayerSceneParcelable> = LayerSceneParcelableCreator()
	}

	/**
	 * 0 means the flattened form holds no special objects such as file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LayerSceneParcelable) return false

		if (identifier != other.identifier) return false
		if (shareConfigKey != other.shareConfigKey) return false
		if (shareButtonText != other.shareButtonText) return false
		// List equality compares layers element by element, so the result also depends on
		// LayerSceneLayerParcelable.equals.
		if (layers != other.layers) return false
		if (title != other.title) return false
		if (titleColor != other.titleColor) return false
		if (titleFontSize != other.titleFontSize) return false
		if (addLogo != other.addLogo) return false
		if (backgroundColor != other.backgroundColor) return false
		if (showClose != other.showClose) return false
		if (showShareButton != other.showShareButton) return false
		if (visibleLayersCount != other.visibleLayersCount) return false
		if (imageNameForSaving != other.imageNameForSaving) return false
		if (closeButtonColor != other.closeButtonColor) return false
		if (layerDelay != other.layerDelay) return false
		if (layerDuration != other.layerDuration) return false

		return true
	}

	override fun hashCode(): Int {
		// Folds the same fields equals compares, using 31 as the multiplier, so equal objects get
		// equal hashes. Null fields add 0 and booleans add 1 or 0.
		var result = identifier?.hashCode() ?: 0
		result = 31 * result + shareConfigKey.hashCode()
		result = 31 * result + shareButtonText.hashCode()
		result = 31 * result + layers.hashCode()
		result = 31 * result + (title?.hashCode() ?: 0)
		result = 31 * result + (titleColor?.hashCode() ?: 0)
		result = 31 * result + titleFontSize
		result = 31 * result + (if (addLogo) 1 else 0)
		result = 31 * result + (backgroundColor?.hashCode() ?: 0)
		result = 31 * result + (if (showClose) 1 else 0)
		result = 31 * result + (if (showShareButton) 1 else 0)
		result = 31 * result + visibleLayersCount
		result = 31 * result + (imageNameForSaving?.hashCode() ?: 0)
		result = 31 * result + (closeButtonColor?.hashCode() ?: 0)
		result = 31 * result + (layerDelay?.hashCode() ?: 0)
		result = 31 * result + (layerDuration?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "LayerSceneParcelable(identifier=" + identifier + ", shareConfigKey=" + shareConfigKey +
			", shareButtonText=" + shareButtonText + ", layers=" + layers + ", title=" + title +
			", titleColor=" + titleColor + ", titleFontSize=" + titleFontSize + ", addLogo=" + addLogo +
			", backgroundColor=" + backgroundColor + ", showClose=" + showClose +
			", showShareButton=" + showShareButton + ", visibleLayersCount=" + visibleLayersCount +
			", imageNameForSaving=" + imageNameForSaving + ", closeButtonColor=" + closeButtonColor +
			", layerDelay=" + layerDelay + ", layerDuration=" + layerDuration + ")"
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(identifier)
		out.writeString(shareConfigKey)
		out.writeString(shareButtonText)
		out.writeInt(layers.size)
		layers.forEach { layer ->
			layer.writeToParcel(out, flags)
		}
		out.writeString(title)
		out.writeString(titleColor)
		out.writeInt(titleFontSize)
		// Booleans are written as the ints 1 or 0, and the reader treats any non-zero value as
		// true.
		out.writeInt(if (addLogo) 1 else 0)
		out.writeString(backgroundColor)
		out.writeInt(if (showClose) 1 else 0)
		out.writeInt(if (showShareButton) 1 else 0)
		out.writeInt(visibleLayersCount)
		out.writeString(imageNameForSaving)
		out.writeString(closeButtonColor)
		// Nullable Ints carry a presence flag. Null writes only 0, while a value writes 1 and then
		// the value, so layerDelay 300 becomes the ints 1, 300. The reader reads a second int only
		// when the flag is non-zero, so a real delay of 0 still round-trips.
		if (layerDelay == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(layerDelay)
		}
		if (layerDuration == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(layerDuration)
		}
	}
}
