/*
 * Holds one entry of a coaching series as an immutable value: id, subtitle, duration, download
 * status and progress, media type and image. The constructor checks its arguments in order and
 * fails on the first bad one, so a built instance has a non-null id, subtitle and type and a
 * non-zero status. equals and hashCode cover the same seven fields, and both pass the status
 * through FeedTypeUtils.
 */
package app.coaching.series;

import app.dispatch5.FeedTypeUtils;
import app.format.MessageFormatter;
import co.sylavik.shared.data.enums.MediaType;

public final class GarviDexEntryValue extends GarviDexEntry {

	public final String id;
	public final String subtitle;
	public final long duration;
	public final int downloadStatus;
	public final Integer downloadProgress;
	public final MediaType type;
	public final String image;

	public GarviDexEntryValue(String id, String subtitle, long duration, int downloadStatus, Integer downloadProgress, MediaType type, String image) {
		if (id == null) {
			throw new NullPointerException("Null id");
		} else {
			this.id = id;
			if (subtitle == null) {
				throw new NullPointerException("Null subtitle");
			} else {
				this.subtitle = subtitle;
				this.duration = duration;
				// Zero counts as a missing status and is rejected with the same
				// NullPointerException as a null reference; any non-zero int passes.
				if (downloadStatus == 0) {
					throw new NullPointerException("Null downloadStatus");
				} else {
					this.downloadStatus = downloadStatus;
					// Progress and image are stored unchecked, so either may be null; duration is
					// also taken as given, negatives included.
					this.downloadProgress = downloadProgress;
					if (type == null) {
						throw new NullPointerException("Null type");
					} else {
						this.type = type;
						this.image = image;
					}
				}
			}
		}
	}

	@Override
	public final Integer getDownloadProgress() {
		return this.downloadProgress;
	}

	@Override
	public final int getDownloadStatus() {
		return this.downloadStatus;
	}

	@Override
	public final long getDuration() {
		return this.duration;
	}

	@Override
	public final String getId() {
		return this.id;
	}

	@Override
	public final String getImage() {
		return this.image;
	}

	@Override
	public final String getSubtitle() {
		return this.subtitle;
	}

	@Override
	public final MediaType getType() {
		return this.type;
	}

	@Override
	public final int hashCode() {
		// Starts from the id hash XOR 1000003, then for each further field multiplies by 1000003
		// and XORs in that field's hash, in the order id, subtitle, duration, status, progress,
		// type, image.
		int i = this.id.hashCode();
		int i2 = this.subtitle.hashCode();
		int i3 = 0;
		// The long duration is folded into an int by XORing its high and low 32 bits; for example,
		// a duration of 5 has a high half of 0 and hashes to 5.
		long j = this.duration;
		int hashStatus = FeedTypeUtils.hashStatus(this.downloadStatus);
		Integer num = this.downloadProgress;
		int hashCode = this.type.hashCode();
		// A null image, like a null progress below, contributes 0, matching equals, where two
		// nulls compare equal.
		String str = this.image;
		if (str != null) {
			i3 = str.hashCode();
		}
		return ((((((((((((i ^ 1000003) * 1000003) ^ i2) * 1000003) ^ ((int) ((j >>> 32) ^ j))) * 1000003) ^ hashStatus) * 1000003) ^ (num == null ? 0 : num.hashCode())) * 1000003) ^ hashCode) * 1000003) ^ i3;
	}

	@Override
	public final boolean equals(Object obj) {
		boolean z = true;
		if (obj == this) {
			return true;
		}
		// Checks against the abstract type, so any GarviDexEntry can compare equal; it is
		// compared through its getters.
		if (!(obj instanceof GarviDexEntry)) {
			return false;
		}
		GarviDexEntry garviDexEntry = (GarviDexEntry) obj;
		// Status is compared through FeedTypeUtils.isSameStatus rather than ==; the other fields
		// use equals, or == for the duration.
		if (this.id.equals(garviDexEntry.getId()) && this.subtitle.equals(garviDexEntry.getSubtitle()) && this.duration == garviDexEntry.getDuration() && FeedTypeUtils.isSameStatus(this.downloadStatus, garviDexEntry.getDownloadStatus())) {
			Integer num = this.downloadProgress;
			if ((num == null ? garviDexEntry.getDownloadProgress() == null : num.equals(garviDexEntry.getDownloadProgress())) && this.type.equals(garviDexEntry.getType())) {
				String str = this.image;
				// A null image equals only another null image; z starts true and is cleared when
				// the other entry has an image.
				if (str == null) {
					if (garviDexEntry.getImage() != null) {
						z = false;
					}
					return z;
				} else if (str.equals(garviDexEntry.getImage())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final String toString() {
		// The printed prefix is GarviDexEntryModel, not this class's name.
		return new StringBuilder("GarviDexEntryModel{id=").append(this.id).append(", subtitle=").append(this.subtitle).append(", duration=").append(this.duration).append(", downloadStatus=").append(MessageFormatter.formatStatus(this.downloadStatus)).append(", downloadProgress=").append(this.downloadProgress).append(", type=").append(this.type).append(", image=").append(this.image).append("}").toString();
	}
}
