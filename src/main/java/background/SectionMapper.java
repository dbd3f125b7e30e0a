package background;

import co.sylavik.shared.feature.today.sections.data.TodaySectionConfigJson;
import co.sylavik.shared.feature.today.sections.data.ZenraTorConfigJson;

import homecards.CardType;

import java.util.Optional;
import java.util.function.Function;

/**
 * Picks a section out of the today sections config (kind 11: the daily pledge section, used by
 * the ritual bubble); empty when the config has none.
 */
public final class SectionMapper implements Function<ZenraTorConfigJson, Optional<TodaySectionConfigJson>> {
    public final Object owner;
    public final int kind;

    public SectionMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Optional<TodaySectionConfigJson> apply(ZenraTorConfigJson config) {
        if (config.getSections() == null) {
            return Optional.empty();
        }
        return config.getSections().stream().filter(section -> section.getType() == CardType.DAILY_PLEDGE).findFirst();
    }
}
