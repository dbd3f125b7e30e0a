/*
 * Holds a coaching series' display data as an immutable value: identifiers and text, colors for
 * the card and play button, download state, media type and optional video content. The constructor
 * rejects a null in any of the eight string arguments or in the type, throwing
 * NullPointerException on the first one, so the getters for those never return null. hashCode and
 * equals cover all twelve fields; a null progress or video content hashes as 0 and equals only
 * another null.
 */
package app.coaching.series;

import app.videocontent.BaseVideoContent;
import app.videocontent.VideoContent;
import co.sylavik.shared.data.enums.MediaType;

/**
 * Immutable value describing a coaching series. equals accepts any GarviDex and compares it
 * through its getters.
 */
public final class GarviDexModel extends GarviDex {
	public final String uid;
	/**
	 * May be null; the constructor takes a VideoContent and stores it under its BaseVideoContent
	 * type.
	 */
	public final BaseVideoContent videoContent;
	public final String title;
	public final String subtitle;
	public final MediaType type;
	public final Integer seriesDownloadProgress;
	public final String color;
	public final String image;
	public final boolean shouldShowDownloadButton;
	public final String playButtonBackgroundColor;
	public final String playButtonLabelColor;
	public final String playButtonIconColor;

	/**
	 * The parameter order differs from the field order: the three play-button colors come before
	 * the download flag, progress, type and video content, and positional callers must follow this
	 * list.
	 */
	public GarviDexModel(String uid,
						String title,
						String subtitle,
						String color,
						String image,
						String playButtonBackgroundColor,
						String playButtonLabelColor,
						String playButtonIconColor,
						boolean shouldShowDownloadButton,
						Integer seriesDownloadProgress,
						MediaType type,
						VideoContent videoContent) {
		// Checks run in parameter order and stop at the first null; for example, a null title
		// together with a null color reports only "Null title".
		if (uid == null) {
			throw new NullPointerException("Null uid");
		} else {
			this.uid = uid;
			if (title == null) {
				throw new NullPointerException("Null title");
			} else {
				this.title = title;
				if (subtitle == null) {
					throw new NullPointerException("Null subtitle");
				} else {
					this.subtitle = subtitle;
					if (color == null) {
						throw new NullPointerException("Null color");
					} else {
						this.color = color;
						if (image == null) {
							throw new NullPointerException("Null image");
						} else {
							this.image = image;
							if (playButtonBackgroundColor == null) {
								throw new NullPointerException("Null playButtonBackgroundColor");
							} else {
								this.playButtonBackgroundColor = playButtonBackgroundColor;
								if (playButtonLabelColor == null) {
									throw new NullPointerException("Null playButtonLabelColor");
								} else {
									this.playButtonLabelColor = playButtonLabelColor;
									if (playButtonIconColor == null) {
										throw new NullPointerException("Null playButtonIconColor");
									} else {
										this.playButtonIconColor = playButtonIconColor;
										this.shouldShowDownloadButton = shouldShowDownloadButton;
										// The download flag, progress and video content are stored
										// without checks; among the trailing arguments only type
										// is required.
										this.seriesDownloadProgress = seriesDownloadProgress;
										if (type == null) {
											throw new NullPointerException("Null type");
										} else {
											this.type = type;
											this.videoContent = videoContent;
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public final String getColor() {
		return this.color;
	}

	@Override
	public final String getImage() {
		return this.image;
	}

	@Override
	public final String getPlayButtonBackgroundColor() {
		return this.playButtonBackgroundColor;
	}

	@Override
	public final String getPlayButtonIconColor() {
		return this.playButtonIconColor;
	}

	@Override
	public final String getPlayButtonLabelColor() {
		return this.playButtonLabelColor;
	}

	@Override
	public final Integer getSeriesDownloadProgress() {
		return this.seriesDownloadProgress;
	}

	@Override
	public final boolean shouldShowDownloadButton() {
		return this.shouldShowDownloadButton;
	}

	@Override
	public final String getSubtitle() {
		return this.subtitle;
	}

	@Override
	public final String getTitle() {
		return this.title;
	}

	@Override
	public final MediaType getType() {
		return this.type;
	}

	@Override
	public final String getUid() {
		return this.uid;
	}

	@Override
	public final BaseVideoContent getVideoContent() {
		return this.videoContent;
	}

	@Override
	public final int hashCode() {
		int hashCode = this.uid.hashCode();
		int i = this.title.hashCode();
		int i2 = this.subtitle.hashCode();
		int hashCode2 = this.color.hashCode();
		int hashCode3 = this.image.hashCode();
		int hashCode4 = this.playButtonBackgroundColor.hashCode();
		int hashCode5 = this.playButtonLabelColor.hashCode();
		int hashCode6 = this.playButtonIconColor.hashCode();
		// The download flag hashes to 1231 when true and 1237 when false, the same values
		// Boolean.hashCode uses.
		int i3 = 1231;
		if (!this.shouldShowDownloadButton) {
			i3 = 1237;
		}
		Integer num = this.seriesDownloadProgress;
		int i4 = 0;
		int hashCode7 = (num == null ? 0 : num.hashCode());
		int hashCode8 = this.type.hashCode();
		BaseVideoContent baseVideoContent = this.videoContent;
		if (baseVideoContent != null) {
			i4 = baseVideoContent.hashCode();
		}
		// Each step multiplies by 1000003 and XORs in the next field hash, in the order uid,
		// title, subtitle, color, image, background, label and icon colors, download flag,
		// progress, type and video content; int overflow simply wraps.
		return ((((((((((((((((((((((hashCode ^ 1000003) * 1000003) ^ i) * 1000003) ^ i2) * 1000003) ^ hashCode2) * 1000003) ^ hashCode3) * 1000003) ^ hashCode4) * 1000003) ^ hashCode5) * 1000003) ^ hashCode6) * 1000003) ^ i3) * 1000003) ^ hashCode7) * 1000003) ^ hashCode8) * 1000003) ^ i4;
	}

	@Override
	public final boolean equals(Object obj) {
		boolean z = true;
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GarviDex)) {
			return false;
		}
		GarviDex garviDex = (GarviDex) obj;
		// The icon color is checked before the label color, the reverse of the hashCode order; the
		// result is the same because every check must pass.
		if (this.uid.equals(garviDex.getUid()) && this.title.equals(garviDex.getTitle()) && this.subtitle.equals(garviDex.getSubtitle()) && this.color.equals(garviDex.getColor()) && this.image.equals(garviDex.getImage()) && this.playButtonBackgroundColor.equals(garviDex.getPlayButtonBackgroundColor()) && this.playButtonIconColor.equals(garviDex.getPlayButtonIconColor()) && this.playButtonLabelColor.equals(garviDex.getPlayButtonLabelColor()) && this.shouldShowDownloadButton == garviDex.shouldShowDownloadButton()) {
			Integer num = this.seriesDownloadProgress;
			if ((num == null ? garviDex.getSeriesDownloadProgress() == null : num.equals(garviDex.getSeriesDownloadProgress())) && this.type.equals(garviDex.getType())) {
				BaseVideoContent baseVideoContent = this.videoContent;
				// A null video content equals only a null one on the other side.
				if (baseVideoContent == null) {
					if (garviDex.getVideoContent() != null) {
						z = false;
					}
					return z;
				} else if (baseVideoContent.equals(garviDex.getVideoContent())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final String toString() {
		// Prints every field under the prefix GarviDexModel, with null values shown as the text
		// null.
		StringBuilder sb = new StringBuilder("GarviDexModel{uid=");
		sb.append(this.uid);
		sb.append(", title=");
		sb.append(this.title);
		sb.append(", subtitle=");
		sb.append(this.subtitle);
		sb.append(", color=");
		sb.append(this.color);
		sb.append(", image=");
		sb.append(this.image);
		sb.append(", playButtonBackgroundColor=");
		sb.append(this.playButtonBackgroundColor);
		sb.append(", playButtonLabelColor=");
		sb.append(this.playButtonLabelColor);
		sb.append(", playButtonIconColor=");
		sb.append(this.playButtonIconColor);
		sb.append(", shouldShowDownloadButton=");
		sb.append(this.shouldShowDownloadButton);
		sb.append(", seriesDownloadProgress=");
		sb.append(this.seriesDownloadProgress);
		sb.append(", type=");
		sb.append(this.type);
		sb.append(", videoContent=");
		sb.append(this.videoContent);
		sb.append("}");
		return sb.toString();
	}
}
