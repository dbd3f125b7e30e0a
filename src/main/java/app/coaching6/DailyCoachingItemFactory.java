/*
 * Turns an optional daily coaching record into an optional home-screen card item, using the
 * record, the coaching config for its type, localized strings and the current time. An empty input
 * gives an empty result, and a present one always gives an item. When the config is present, it
 * wins over built-in defaults for card color, title, date pattern, media URLs and button
 * visibility. The record supplies the creation time, subtitle, uid, audio and deeplink.
 */
package app.coaching6;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.CoachingConfig;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.enums.DailyCoachingType;

import app.coaching.config.CoachingConfigRepository;
import coaching.CoachingSource;
import app.datetime.NowSource;
import app.localization.LocalizedStrings;
import app.support3.FunctionDispatcher;
import app.support3.ValueExtractor;
import app.ui.lambdas.ConfigValueExtractor;

import home.items.DailyCoachingItem;

import java.util.HashMap;
import java.util.Optional;

import org.joda.time.DateTime;

public final class DailyCoachingItemFactory {
    /**
     * Public, static, mutable map from four coaching types to string names, filled once when the
     * class loads. MORNING appears here, though the color and title switches below give it no case
     * of its own.
     */
    public static final HashMap coachingTypeNames = new HashMap();

    static {
        coachingTypeNames.put(DailyCoachingType.MORNING, "morning_coaching");
        coachingTypeNames.put(DailyCoachingType.HEALTHY, "healthy_coaching");
        coachingTypeNames.put(DailyCoachingType.FOCUS, "focus_coaching");
        coachingTypeNames.put(DailyCoachingType.NIGHTLY, "nightly_coaching");
    }

    public final Feature feature;
    public final CoachingSource coachingSource;
    public final NowSource clock;
    public final LocalizedStrings resources;
    public final CoachingConfigRepository coachingConfigs;

    public DailyCoachingItemFactory(Feature feature, CoachingSource coachingSource, NowSource clock, LocalizedStrings resources, CoachingConfigRepository coachingConfigs) {
        this.feature = feature;
        this.coachingSource = coachingSource;
        this.clock = clock;
        this.resources = resources;
        this.coachingConfigs = coachingConfigs;
    }

    public final Optional<DailyCoachingItem> create(Optional<DailyCoaching> dailyCoaching) {
        if (dailyCoaching.isPresent()) {
            DailyCoaching coaching = dailyCoaching.get();
            DailyCoachingType coachingType = coaching.getType();
            // Fetched once and reused by every config-driven field below; an empty Optional here
            // sends each of those to its default.
            Optional config = this.coachingConfigs.getConfig(coachingType);
            // The creation time is read only when the property holds a non-null value; otherwise
            // the item gets a null createdAt instead of a default time.
            Long createdAtMillis = coaching.containsNonNullValue(DailyCoaching.createdAtProperty) ? coaching.get(DailyCoaching.createdAtProperty) : null;
            DateTime createdAt = createdAtMillis == null ? null : new DateTime(createdAtMillis);

            DailyCoachingType type = coaching.getType();
            // Fallback for a null type and for types without a case below, MORNING among them. For
            // example, with no usable config color a FOCUS coaching gets #FFA741, while a MORNING
            // one keeps #D90000.
            String cardColor = "#D90000";
            if (type != null) {
                // The config color is used only when the config, its home card config and the
                // color itself are all non-null.
                if (config.isPresent() && ((CoachingConfig) config.get()).getHomeCardConfig() != null && ((CoachingConfig) config.get()).getHomeCardConfig().getColor() != null) {
                    cardColor = ((CoachingConfig) config.get()).getHomeCardConfig().getColor();
                } else {
                    switch (type) {
                        case NIGHTLY: cardColor = "#58CCCC"; break;
                        case FOCUS: cardColor = "#FFA741"; break;
                        case HEALTHY: cardColor = "#2bb2c6"; break;
                        default: break;
                    }
                }
            }

            DailyCoachingType type2 = coaching.getType();
            // Optional.map yields empty when an extractor returns null, so a config without this
            // value acts like a missing config.
            Optional titleOverride = config.map(new ValueExtractor(27)).map(new ConfigValueExtractor(23));
            String titleKey;
            switch (type2) {
                case NIGHTLY: titleKey = "nightly_coaching_card_title"; break;
                case FOCUS: titleKey = "focus_coaching_card_title"; break;
                case HEALTHY: titleKey = "healthy_coaching_card_title"; break;
                default: titleKey = "daily_coaching_card_title"; break;
            }

            // The localized title is looked up even when an override exists, because orElse
            // evaluates its argument first.
            String title = (String) titleOverride.orElse(resources.getString(titleKey));
            NowSource nowSource = clock;
            // The card shows today's date from the clock, not the creation time, formatted with
            // the config's Joda pattern or d MMM, which gives for example 5 Mar in an English
            // locale.
            String simpleDateFormat = (String) config.map(new ValueExtractor(26)).map(new ConfigValueExtractor(22)).orElse("d MMM");
            String time;
            try {
                time = nowSource.now().toString(simpleDateFormat);
            } catch (IllegalArgumentException e) {
                Ln.wtf("DailyCoachingItemFactory", android.support.v4.media.SharedHelpers.concat("Incorrect date format in coaching config: [", simpleDateFormat, "], falling back to default"));
                time = nowSource.now().toString("d MMM");
            }
            String description = coaching.getSubtitle();
            String uid = coaching.getUid();
            DailyCoachingType type3 = coaching.getType();
            // The home card's background image and video, and their full-width forms.
            String imageUrl = (String) config.map(new FunctionDispatcher(22)).map(new app.ui.lambdas.ValueExtractor(18)).orElse(null);
            String videoUrl = (String) config.map(new FunctionDispatcher(20)).map(new app.ui.lambdas.ValueExtractor(16)).orElse(null);
            String singleImageUrl = (String) config.map(new FunctionDispatcher(21)).map(new app.ui.lambdas.ValueExtractor(17)).orElse(null);
            String singleVideoUrl = (String) config.map(new ValueExtractor(28)).map(new ConfigValueExtractor(24)).orElse(null);
            String audio = coaching.getAudio();
            // The button stays hidden unless the config turns it on.
            boolean showButton = (Boolean) config.map(new ValueExtractor(29)).map(new ConfigValueExtractor(25)).orElse(Boolean.FALSE);
            String deeplink = coaching.get(DailyCoaching.deeplinkProperty);
            return Optional.of(new DailyCoachingItem(createdAt, cardColor, title, time, description, uid, type3, imageUrl, videoUrl, singleImageUrl, singleVideoUrl, audio, showButton, deeplink));
        }
        return Optional.empty();
    }
}
