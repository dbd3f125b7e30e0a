package app.coaching.series;

import app.videocontent.BaseVideoContent;
import co.sylavik.shared.data.enums.MediaType;

/**
 * Abstract view of a coaching series as the series screen shows it; GarviDexModel is the value
 * class.
 */
public abstract class GarviDex {

	public abstract String getColor();

	public abstract String getImage();

	public abstract String getPlayButtonBackgroundColor();

	public abstract String getPlayButtonIconColor();

	public abstract String getPlayButtonLabelColor();

	public abstract Integer getSeriesDownloadProgress();

	public abstract boolean shouldShowDownloadButton();

	public abstract String getSubtitle();

	public abstract String getTitle();

	public abstract MediaType getType();

	public abstract String getUid();

	public abstract BaseVideoContent getVideoContent();
}
