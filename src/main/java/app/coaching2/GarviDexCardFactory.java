/*
 * Builds a GarviDexModel card for a series, merging colors from an optional config with the series
 * defaults. The CTA and icon colors start as the series color and the background starts as white.
 * A config ctaButton overrides each color it sets and leaves the others as they are. The card is
 * VIDEO only when both the HLS and the DASH URLs are non-empty; it then gets a trailer
 * VideoContent for the stream a feature flag picks. Otherwise the card is AUDIO with null video
 * content.
 */
package app.coaching2;

import app.coaching.series.GarviDexModel;
import text.StringUtils;
import app.videocontent.BaseVideoContent;
import app.videocontent.DefaultAutoPlayNextConfig;
import app.videocontent.VideoContent;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.enums.MediaType;
import co.sylavik.shared.feature.garvidex.config.data.model.GarviDexConfigJson;
import co.sylavik.shared.feature.garvidex.config.data.model.GarviDexCtaButtonConfigJson;
import reflect.FeatureFlags;

import java.util.Optional;

public final class GarviDexCardFactory {
    public static GarviDexModel create(GarviDex coachingSerie, Optional<GarviDexConfigJson> seriesConfig, boolean cardFlag, Integer cardOrder, DefaultAutoPlayNextConfig defaultAutoPlayNextConfig, boolean videoFlag) {
        VideoContent videoContent;
        String ctaColor = coachingSerie.getColor();
        String backgroundColor = "#ffffff";
        String iconColor = coachingSerie.getColor();
        if (seriesConfig.isPresent()) {
            GarviDexCtaButtonConfigJson garviDexCtaButtonConfigJson = ((GarviDexConfigJson) seriesConfig.get()).ctaButton;
            if (garviDexCtaButtonConfigJson != null) {
                String configBackground = garviDexCtaButtonConfigJson.backgroundColor;
                // Each null config color falls back to its current default. For example, a null
                // backgroundColor with ctaColor "#000000" gives a white background and a black
                // CTA, while the icon keeps the series color.
                if (configBackground == null) {
                    configBackground = backgroundColor;
                }
                String configCta = garviDexCtaButtonConfigJson.ctaColor;
                if (configCta == null) {
                    configCta = ctaColor;
                }
                String configIcon = garviDexCtaButtonConfigJson.iconColor;
                if (configIcon != null) {
                    iconColor = configIcon;
                }
                backgroundColor = configBackground;
                ctaColor = configCta;
            }
        }
        // One stream alone is not enough: an HLS URL with an empty DASH URL still yields AUDIO.
        MediaType mediaType = (StringUtils.isNotEmpty(coachingSerie.get(GarviDex.hlsVideoColumn)) && StringUtils.isNotEmpty(coachingSerie.get(GarviDex.dashVideoColumn))) ? MediaType.VIDEO : MediaType.AUDIO;
        if (mediaType == MediaType.VIDEO) {
            // Both URLs are known to be non-empty here, so either branch returns a non-empty URL.
            String videoUrl = FeatureFlags.useDashStreaming()
                    ? coachingSerie.get(GarviDex.dashVideoColumn)
                    : coachingSerie.get(GarviDex.hlsVideoColumn);
            BaseVideoContent.PlayerType playerType = BaseVideoContent.PlayerType.TRAILER;
            videoContent = new VideoContent(null, videoUrl, false, 0L, defaultAutoPlayNextConfig, playerType, videoFlag, false);
        } else {
            videoContent = null;
        }
        // The media type argument repeats the stream test above, and the two must change together
        // so VIDEO cards get video content and AUDIO cards get none. The raw series color is
        // passed separately from the merged CTA color.
        return new GarviDexModel(
                coachingSerie.getUid(),
                coachingSerie.getTitle(),
                coachingSerie.get(GarviDex.subtitleColumn),
                coachingSerie.getColor(),
                coachingSerie.getImagePath(),
                backgroundColor,
                ctaColor,
                iconColor,
                cardFlag,
                cardOrder,
                StringUtils.isNotEmpty(coachingSerie.get(GarviDex.hlsVideoColumn))
                        && StringUtils.isNotEmpty(coachingSerie.get(GarviDex.dashVideoColumn))
                        ? MediaType.VIDEO
                        : MediaType.AUDIO,
                videoContent
        );
    }
}
