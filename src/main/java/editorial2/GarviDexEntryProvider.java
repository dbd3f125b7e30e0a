/*
 * Supplies GarviDex entries to the shared collection resolver and turns each into an automated
 * editorial card. Selection and the daily lookups build SquiDB queries on GarviDexEntry and run
 * them through CoachingItemRepository's database, while uid lookups use its getByUids. buildCard
 * also loads the parent GarviDex from GarviDexRepository for the title and color, so an entry's
 * series id must resolve there. The daily queries take today's boundaries from the repository's
 * cache clock, not the resolver's NowSource.
 */
package editorial2;

import app.editorial.EditorialCardItem;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.enums.MediaType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import co.sylavik.shared.ruleengine.data.editorial.EditorialImageType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialThemeType;
import com.yahoo.squidb.data.SquidCursor;
import app.datetime.NowSource;
import editorial.EditorialCardMapper;
import app.keyword.KeywordResolver;
import mapping.ContentFunction;
import app.repository.CoachingItemRepository;
import app.repository.GarviDexRepository;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;


import org.joda.time.DateTime;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Query;

public final class GarviDexEntryProvider extends BaseCollectionResolver {

    public final GarviDexRepository seriesRepository;
    public final CoachingItemRepository entryRepository;

    public GarviDexEntryProvider(NowSource now, EditorialCardMapper cardBuilder, DailyRandomStore collectionCache,
                                GarviDexRepository seriesRepository,
                                CoachingItemRepository entryRepository) {
        super(cardBuilder, collectionCache, now);
        this.seriesRepository = seriesRepository;
        this.entryRepository = entryRepository;
    }

    /**
     * Returns up to max video entries. When shuffle is set they are ordered by SQL RANDOM(), so
     * each call can return a different set; otherwise they follow ascending POSITION.
     */
    @Override
    public final List selectCards(int max, List excludeIds, boolean shuffle, boolean hasDravoVio) {
        MediaType mediaType = MediaType.VIDEO;
        CoachingItemRepository repository = entryRepository;
        Query query = Query.select(GarviDexEntry.COLUMNS);
        query.limit(max);
        Criterion mediaCriterion = CoachingItemRepository.criterionFor(mediaType);
        if (shuffle) {
            query.orderBy(Order.fromExpression("RANDOM()"));
        } else {
            query.orderBy(Order.asc(GarviDexEntry.POSITION));
        }
        // The ID exclusion is combined with the media filter only when there is something to
        // exclude.
        if (!excludeIds.isEmpty()) {
            query.where(Criterion.and(mediaCriterion,
                GarviDexEntry.ID.notIn(excludeIds)));
        } else {
            query.where(mediaCriterion);
        }
        return repository.readAll(repository.database.query(GarviDexEntry.class, query));
    }

    @Override
    public final List getCardsByIds(List uids) {
        return entryRepository.getByUids(uids);
    }

    /**
     * Selects with the same arguments, then passes the stream through SharedHelpers.extractFields
     * before collecting.
     */
    @Override
    public final List fetchCards(int max, List excludeIds, boolean shuffle, boolean hasDravoVio) {
        return (List) android.support.v4.media.SharedHelpers.extractFields(18, selectCards(max, excludeIds, shuffle, hasDravoVio).stream())
            .collect(Collectors.toList());
    }

    /**
     * Loads entries for the uids, then maps each with ContentFunction.
     */
    @Override
    public final List fetchCardIds(List uids) {
        return (List) getCardsByIds(uids)
            .stream()
            .map(new ContentFunction(23))
            .collect(Collectors.toList());
    }

    /**
     * Returns at most max entries, newest first. With dailyRefresh only entries never seen, or
     * last seen within today, qualify: an entry seen yesterday evening is dropped, one seen this
     * morning is kept. Unlike getCachedId, this query has no media-type filter.
     */
    @Override
    public final List loadCachedCards(int max, boolean dailyRefresh) {
        CoachingItemRepository repository = entryRepository;
        DateTime today = repository.cache.now().withTimeAtStartOfDay();
        Field lastSeenAt = GarviDexEntry.LAST_SEEN_AT;
        Criterion notSeenRecently = lastSeenAt.isNull();
        // BETWEEN spans the start of today to the start of tomorrow, both ends included.
        Criterion notSeenToday = lastSeenAt.between(today.getMillis(), today.plusDays(1).getMillis());
        Query query = Query.select(GarviDexEntry.COLUMNS);
        query.orderBy(GarviDexEntry.CREATED_AT.desc());
        query.limit(max);
        if (dailyRefresh) {
            query.where(Criterion.or(notSeenRecently, notSeenToday));
        }
        return repository.readAll(repository.database.query(GarviDexEntry.class, query));
    }

    /**
     * Filters like loadCachedCards plus the video media filter, but reads only the first row. It
     * returns that row's uid, or null when the query finds nothing.
     */
    @Override
    public final String getCachedId(int max, boolean dailyRefresh) {
        MediaType mediaType = MediaType.VIDEO;
        CoachingItemRepository repository = entryRepository;
        DateTime today = repository.cache.now().withTimeAtStartOfDay();
        Field lastSeenAt = GarviDexEntry.LAST_SEEN_AT;
        Criterion notSeenRecently = lastSeenAt.isNull();
        Criterion notSeenToday = lastSeenAt.between(today.getMillis(), today.plusDays(1).getMillis());
        Query query = Query.select(GarviDexEntry.COLUMNS);
        query.orderBy(GarviDexEntry.CREATED_AT.desc());
        query.limit(max);
        Criterion mediaCriterion = CoachingItemRepository.criterionFor(mediaType);
        if (dailyRefresh) {
            query.where(Criterion.and(mediaCriterion, Criterion.or(notSeenRecently, notSeenToday)));
        } else {
            query.where(mediaCriterion);
        }

        // Try-with-resources closes the cursor on both return paths.
        try (SquidCursor cursor = repository.database.query(GarviDexEntry.class, query)) {
            if (!cursor.moveToNext()) {
                return null;
            }
            GarviDexEntry row = new GarviDexEntry();
            row.readPropertiesFromCursor(cursor);
            return row.getUid();
        }
    }

    /**
     * Throws IllegalStateException when the entry's parent series cannot be found, rather than
     * returning an empty Optional; otherwise the result is always present.
     */
    @Override
    public final Optional buildCard(Object item,
                                 EditorialCardCollectionConfig collectionSpec,
                                 boolean useLocalization,
                                 boolean hasDravoVio,
                                 boolean localizedType,
                                 EditorialFullBleedActionStyle actionStyle) {
        GarviDexEntry entry = (GarviDexEntry) item;
        String garviDexId = entry.getGarviDexId();
        GarviDex garviDex = this.seriesRepository
            .findByUid(garviDexId);

        if (garviDex == null) {
            throw new IllegalStateException("Failed to fetch coaching series for id: " + entry.getGarviDexId() + "for entry: " + entry);
        }
        // The layout variant comes from the collection's pick content when present and falls back
        // to 0.
        int version = collectionSpec.getPickContent() != null ? collectionSpec.getPickContent().getLayoutVariant() : 0;

        String title = garviDex.getTitle();
        String primaryColor = garviDex.getColor();
        EditorialCardType cardType = collectionSpec.getType();
        KeywordResolver localizer = cardBuilder.keywordResolver;
        String localized = localizer.resolve(title);
        // The title comes from the series and the subtitle from the entry, and both are resolved
        // through the keyword resolver whatever the boolean switches are.
        String subtitle = localizer.resolve(entry.getSubtitle());
        // The third switch, named localizedType here, decides whether the formatted entry info
        // fills the card label; the formatter's second argument is true only for NUMBERED
        // collections.
        String subline = localizedType
            ? this.cardBuilder.garviDexFormatter.formatEntryInfo(entry, cardType == EditorialCardType.NUMBERED)
            : null;
        EditorialCardItem.EditorialCardItemBuilder data = new EditorialCardItem.EditorialCardItemBuilder();
        data.title = localized;
        data.subtitle = subtitle;
        data.label = subline;
        data.image = entry.getImage();
        data.primaryColor = primaryColor;
        data.theme = EditorialThemeType.DARK;
        // Entry cards always show the CTA button and are never spheres. GarviDexProvider
        // instead ties the CTA button to a feature flag.
        data.isSphere = false;
        data.garviDexEntryId = entry.getUid();
        data.parentCardType = cardType;
        data.imageType = EditorialImageType.NORMAL;
        data.fullBleedActionStyle = actionStyle;
        data.showCTAButton = true;
        data.isAutomated = true;
        data.layoutVariant = version;

        return Optional.of(new EditorialCardItem(data));
    }

    /**
     * Delegates to copySettingGarviDexEntryId with the given id.
     */
    @Override
    public final EditorialCardConfig withVisualUrl(EditorialCardConfig config, String id) {
        return config.copySettingGarviDexEntryId(id);
    }
}
