package app.coaching.series;

import co.sylavik.shared.data.enums.MediaType;

/**
 * Abstract view of a series entry. create is the shown way to build one and returns the value
 * class.
 */
public abstract class GarviDexEntry {

	/**
	 * Arguments pass straight through; see GarviDexEntryValue for which may be null and
	 * which are rejected.
	 */
	public static GarviDexEntryValue create(String id, String subtitle, long duration, int status, Integer progress, MediaType type, String image) {
		return new GarviDexEntryValue(id, subtitle, duration, status, progress, type, image);
	}

	public abstract Integer getDownloadProgress();

	public abstract int getDownloadStatus();

	public abstract long getDuration();

	public abstract String getId();

	public abstract String getImage();

	public abstract String getSubtitle();

	public abstract MediaType getType();

	/** The id of the circle the entry's series shares; null, as no entry source carries one. */
	public String getCircle() {
		return null;
	}
}
