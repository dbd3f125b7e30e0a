/*
 * Supplies GarviDex series to the shared collection resolver and builds an automated editorial
 * card for each, including video content from GarviDexCardFactory. Random selection is delegated
 * to GarviDexRepository. Uid lookups and the daily queries build SquiDB queries on GarviDex and
 * run them through that repository. The daily queries take today's boundaries from
 * repository.listener.now(). buildCard uses the same switches as DravoVioProvider, for the
 * subtitle, the CTA via a feature flag, and the label.
 */
package editorial2;

import app.editorial.EditorialCardItem;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.feature.journal.config.data.model.JournalMappingFunction;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import co.sylavik.shared.ruleengine.data.editorial.EditorialImageType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialThemeType;
import app.coaching2.GarviDexCardFactory;
import com.yahoo.squidb.data.SquidCursor;
import app.datetime.NowSource;
import editorial.EditorialCardMapper;
import app.keyword.KeywordResolver;
import app.localization.CardLabels;
import reflect.FeatureFlags;
import app.repository.GarviDexRepository;
import app.coaching.series.GarviDexModel;
import text.StringUtils;
import app.journal.util.FieldExtractor;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;


import org.joda.time.DateTime;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;

public final class GarviDexProvider extends BaseCollectionResolver {

    public final GarviDexRepository repository;

    public GarviDexProvider(GarviDexRepository repository,
                           EditorialCardMapper cardMapper,
                           DailyRandomStore collectionCache, NowSource clock) {
        super(cardMapper, collectionCache, clock);
        this.repository = repository;
    }

    /**
     * Forwards max, the exclusions and the third switch to getGarviDex.
     */
    @Override
    public final List selectCards(int max,
                                  List excludeIds,
                                  boolean withNewVideo,
                                  boolean hasDravoVio) {
        return repository.getGarviDex(max, excludeIds, withNewVideo);
    }

    /**
     * Results follow the order of uids: for uids [b, a] the b row comes first. Uids with no row
     * are absent, so the result can be shorter than the input.
     */
    @Override
    public final List getCardsByIds(List uids) {
        Query query = Query.select(GarviDex.properties);
        Property.StringProperty uid = GarviDex.uidColumn;
        query.where(uid.in(uids));
        // uids must hold Strings, since the raw list is copied into a String array for the
        // ordering.
        query.orderBy(Order.byArray(uid, (String[]) uids.toArray(new String[0])));
        return repository.fetchAll(query);
    }

    @Override
    public final List fetchCards(int max,
                                 List excludeIds,
                                 boolean randomShuffle,
                                 boolean hasDravoVio) {
        return (List) selectCards(max, excludeIds, randomShuffle, hasDravoVio).stream()
            .map(new FieldExtractor(14))
            .collect(Collectors.toList());
    }

    @Override
    public final List fetchCardIds(List uids) {
        return (List) getCardsByIds(uids)
            .stream()
            .map(new JournalMappingFunction(22))
            .collect(Collectors.toList());
    }

    /**
     * Returns at most max series, newest first, and hidden series are always excluded. With
     * dailyRefresh the seen-today filter is added through a second where call, which SquiDB
     * combines with the hidden filter using AND.
     */
    @Override
    public final List loadCachedCards(int max, boolean dailyRefresh) {
        DateTime today = repository.listener.now().withTimeAtStartOfDay();
        Field lastSeenAt = GarviDex.lastSeenAtColumn;
        Criterion notSeenRecently = lastSeenAt.isNull();
        Criterion notSeenToday = lastSeenAt.between(today.getMillis(), today.plusDays(1).getMillis());

        Query query = Query.select(GarviDex.properties);
        query.orderBy(GarviDex.createdAtColumn.desc());
        query.where(GarviDex.isHiddenColumn.eq(false));
        query.limit(max);

        if (dailyRefresh) {
            query.where(Criterion.or(notSeenRecently, notSeenToday));
        }

        return repository.fetchAll(query);
    }

    /**
     * Uses the same ordering and daily filter as loadCachedCards but without the hidden-series
     * filter. It returns the first row's uid, or null when no row matches, and try-with-resources
     * closes the cursor.
     */
    @Override
    public final String getCachedId(int max, boolean dailyRefresh) {
        DateTime today = repository.listener.now().withTimeAtStartOfDay();
        Field lastSeenAt = GarviDex.lastSeenAtColumn;
        Criterion notSeenRecently = lastSeenAt.isNull();
        // Both ends of the BETWEEN range are included, from the start of today to the start of
        // tomorrow.
        Criterion notSeenToday = lastSeenAt.between(today.getMillis(), today.plusDays(1).getMillis());

        Query query = Query.select(GarviDex.properties);
        query.orderBy(GarviDex.createdAtColumn.desc());
        query.limit(max);

        if (dailyRefresh) {
            query.where(Criterion.or(notSeenRecently, notSeenToday));
        }

        try (SquidCursor cursor = this.repository.database.query(GarviDex.class, query)) {
            if (cursor.moveToNext()) {
                GarviDex row = new GarviDex();
                row.readPropertiesFromCursor(cursor);
                return row.getUid();
            }
            return null;
        }
    }

    /**
     * Expects a GarviDex item, and the result is always a present Optional.
     */
    @Override
    public final Optional buildCard(Object item,
                                 EditorialCardCollectionConfig collectionSpec,
                                 boolean addSubline,
                                 boolean addSubtitle,
                                 boolean addLabel,
                                 EditorialFullBleedActionStyle actionStyle) {
        GarviDex garviDex = (GarviDex) item;
        EditorialCardType cardType = collectionSpec.getType();
        KeywordResolver localizer = cardBuilder.keywordResolver;
        String title = localizer.resolve(garviDex.getTitle());
        String label = null;
        // The subtitle is read from subtitleColumn and resolved only when addSubline is set.
        String subtitle = addSubline ? localizer.resolve(garviDex.get(GarviDex.subtitleColumn)) : null;
        boolean showCta;
        // As in DravoVioProvider, addSubtitle decides the CTA, reading ctaEnabled after
        // FeatureFlags.load.
        if (addSubtitle) {
            FeatureFlags.load();
            showCta = FeatureFlags.ctaEnabled;
        } else {
            showCta = false;
        }
        if (addLabel) {
            CardLabels labels = cardBuilder.labels;
            if (StringUtils.isEmpty(null)) {
                label = labels.garviDexLabel;
            }
        }
        // The model is used only for its videoContent; the other arguments are passed as empty,
        // null or false.
        GarviDexModel model = GarviDexCardFactory.create(garviDex, Optional.empty(), false, null, null, false);

        EditorialCardItem.EditorialCardItemBuilder data = new EditorialCardItem.EditorialCardItemBuilder();
        data.image = garviDex.getImagePath();
        data.title = title;
        data.subtitle = subtitle;
        data.label = label;
        data.theme = EditorialThemeType.DARK;
        data.primaryColor = garviDex.getColor();
        // Series cards never render as spheres and always use a NORMAL image.
        data.isSphere = false;
        data.garviDexId = garviDex.getUid();
        data.parentCardType = cardType;
        data.imageType = EditorialImageType.NORMAL;
        data.fullBleedActionStyle = actionStyle;
        data.showCTAButton = showCta;
        data.isAutomated = true;
        data.videoContent = model.videoContent;
        return Optional.of(new EditorialCardItem(data));
    }

    @Override
    public final EditorialCardConfig withVisualUrl(EditorialCardConfig config, String id) {
        return config.copySettingGarviDexId(id);
    }
}
