/*
 * Resolves a ritual's default name and time from remote JSON config stored under
 * config_default_rituals, with built-in fallbacks. findDefaultConfig maps the loaded configs to
 * the entry for one RitualType, or null when none results. Each field falls back on its own. The
 * name comes from config, or else from the localized enum label. Hour and minute come from config,
 * or else from fixed per-type defaults.
 */
package ritual.defaults;

import app.alnotra.ResultMapper;
import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;
import app.datetime.NowSource;
import app.localization.LocalizedStrings;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.ritual.remote.RitualDefaultConfig;
import co.sylavik.shared.data.ritual.remote.RitualDefaultConfigs;
import co.sylavik.shared.util.JsonMapper;
import org.joda.time.DateTime;
import schedule.RitualTime;

public final class DefaultRitualTimeResolver extends ConfigProvider<RitualDefaultConfigs> {
    public final LocalizedStrings nameProvider;
    public final NowSource clock;

    public DefaultRitualTimeResolver(LocalizedStrings nameProvider, NowSource clock, RemoteConfigStore configStore, JsonMapper mapper) {
        super(configStore, mapper);
        this.nameProvider = nameProvider;
        this.clock = clock;
    }

    @Override
    public final Class<RitualDefaultConfigs> valueClass() { return RitualDefaultConfigs.class; }
    @Override
    public final String configKey() { return "config_default_rituals"; }

    public final RitualDefaultConfig findDefaultConfig(RitualType type)
    {
        ResultMapper mapper = new ResultMapper(type, 8);

        // A missing or unmappable config yields null instead of throwing, and every caller here
        // treats null as a cue to use the fallback.
        return (RitualDefaultConfig) get().map(mapper).orElse(null);
    }
    public final RitualTime resolveRitualTime(RitualType type)
    {
        int defaultHour;
        int defaultMinute;

        RitualDefaultConfig config = findDefaultConfig(type);

        String defaultName = config != null ? config.getName() : null;
        if (defaultName == null) {
            defaultName = nameProvider.getEnumLabel(type);
        }

        // Built-in defaults are MORNING 08:00, AFTERNOON 13:00 and EVENING 23:00; any other type
        // takes the current clock time.
        switch (type)
        {
            case MORNING:
                defaultHour = 8;
                defaultMinute = 0;
                break;
            case AFTERNOON:
                defaultHour = 13;
                defaultMinute = 0;
                break;
            case EVENING:
                defaultHour = 23;
                defaultMinute = 0;
                break;
            default:
                DateTime now = clock.now();
                defaultHour = now.getHourOfDay();
                defaultMinute = now.getMinuteOfHour();
        }

        {
            // Example: EVENING with config hour 22 and no minute resolves to 22:00. With no config
            // entry at all, it resolves to 23:00 under the localized label.
            config = findDefaultConfig(type);

            Integer hourFromConfig = config != null ? config.getHour() : null;
            int hour = hourFromConfig != null ? hourFromConfig : defaultHour;

            config = findDefaultConfig(type);

            Integer minuteFromConfig = config != null ? config.getMinute() : null;
            int minute = minuteFromConfig != null ? minuteFromConfig : defaultMinute;

            return new RitualTime(defaultName, hour, minute);
        }
    }

}
