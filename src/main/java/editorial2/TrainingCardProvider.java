/*
 * Supplies training cards to the shared collection resolver. The query hooks select trainings
 * through the training repository at random, by id or from today's list. buildCard maps one
 * training into a dark, big-image card. Today's list is ordered by creation time and, when its
 * flag is set, limited to trainings that were never seen or were last seen within the current day
 * by the repository clock. Unlike challenge cards, buildCard always returns a card.
 */
package editorial2;

import app.datetime.NowSource;
import app.editorial.EditorialCardItem;
import app.journal.util.FieldExtractor;
import app.localization.CardLabels;
import app.repository.TrainingRepository2;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import co.sylavik.shared.ruleengine.data.editorial.EditorialImageType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialThemeType;
import com.yahoo.squidb.data.SquidCursor;
import editorial.EditorialCardMapper;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Query;
import text.StringUtils;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

import reflect.FeatureFlags;

public final class TrainingCardProvider extends BaseCollectionResolver<Training> {

    public final TrainingRepository2 cardStore;

    public TrainingCardProvider(TrainingRepository2 cardStore, EditorialCardMapper editorialCardMapper, DailyRandomStore dravoVioResourceProvider, NowSource nowProvider) {
        super(editorialCardMapper, dravoVioResourceProvider, nowProvider);
        this.cardStore = cardStore;
    }

    @Override
    public final List<Training> selectCards(int limit, List<String> cachedIds, boolean showDone, boolean randomPick) {
        // randomPick is not passed on; only limit, the excluded ids and showDone reach the
        // repository.
        return cardStore.getRandomTrainings(limit, cachedIds, showDone);
    }

    @Override
    public final List<Training> getCardsByIds(List<String> ids) {
        final TrainingRepository2 trainingRepo = cardStore;
        final Query query = Query.select(Training.columns);
        final Order[] orders = new Order[1];
        final Property.StringProperty idProperty = Training.idProperty;
        // Matches trainings whose id is in ids; an id with no stored training simply produces no
        // row.
        query.where(idProperty.in(ids));
        // keep the order of the requested ids
        orders[0] = Order.byArray(idProperty, ids.toArray(new String[0]));
        query.orderBy(orders);
        return trainingRepo.query(query);
    }

    @Override
    public final List fetchCards(int limit, List<String> cachedIds, boolean showDone, boolean randomPick) {
        // Each selected training is mapped through FieldExtractor in mode 16.
        return (List) selectCards(limit, cachedIds, showDone, randomPick).stream().map(new FieldExtractor(16))
            .collect(Collectors.toList());
    }

    @Override
    public final List fetchCardIds(List<String> editorialCardStubs) {
        // The trainings found for the ids are passed to SharedHelpers.extractFields in mode 21.
        return (List) android.support.v4.media.SharedHelpers.extractFields(21, getCardsByIds(editorialCardStubs).stream()).collect(Collectors.toList());
    }

    @Override
    public final List<Training> loadCachedCards(int limit, boolean showDone) {
        final TrainingRepository2 trainingRepo = cardStore;

        // Today's window runs from the clock's start of day to the start of the next day, and SQL
        // BETWEEN includes both bounds.
        final DateTime startOfDay = trainingRepo.clock.now().withTimeAtStartOfDay();
        final Property lastSeenAtProperty = Training.lastSeenAtProperty;
        final Criterion lastSeenAtConditionNull = lastSeenAtProperty.isNull();

        final Criterion lastSeenAtConditionBetween = lastSeenAtProperty.between(startOfDay.getMillis(), startOfDay.plusDays(1).getMillis());
        final Query query = Query.select(Training.columns);
        // Oldest trainings come first, with at most limit rows.
        query.orderBy(Training.createdAtProperty.asc());
        query.limit(limit);

        // Without showDone every training qualifies; with it, only those never seen or seen today.
        if (showDone) {
            query.where(Criterion.or(
                lastSeenAtConditionNull,
                lastSeenAtConditionBetween));
        }
        return trainingRepo.query(query);
    }

    @Override
    public final String getCachedId(int position, boolean randomPick) {
        final TrainingRepository2 trainingRepo = cardStore;

        final DateTime startOfDay = trainingRepo.clock.now().withTimeAtStartOfDay();
        final Property lastSeenAtProperty = Training.lastSeenAtProperty;
        final Criterion lastSeenAtConditionNull = lastSeenAtProperty.isNull();

        final Criterion lastSeenAtConditionBetween = lastSeenAtProperty.between(startOfDay.getMillis(), startOfDay.plusDays(1).getMillis());
        final Query query = Query.select(Training.columns);
        query.orderBy(Training.createdAtProperty.asc());
        // Skips position rows, so position 0 returns the oldest matching training.
        query.offset(position);

        // Here randomPick, not showDone, switches on the today filter.
        if (randomPick) {
            query.where(Criterion.or(
                lastSeenAtConditionNull,
                lastSeenAtConditionBetween));
        }

        // Queries the database directly and reads only the first row; when there is no row, the
        // result is null.
        final SquidCursor cursor = trainingRepo.database.query(Training.class, query);
        try {
            if (!cursor.moveToNext()) {
                return null;
            }
            final Training training = new Training();
            training.readPropertiesFromCursor(cursor);
            return training.getUid();
        }
        finally {
            // Closing in finally releases the cursor on the found path, the not-found path and on
            // exceptions.
            cursor.close();
        }
    }

    @Override
    public final Optional<EditorialCardItem> buildCard(Training training, EditorialCardCollectionConfig collectionConfig,
                                                                   boolean resolveSubtitle, boolean resolveShowCTA, boolean resolveLabel, EditorialFullBleedActionStyle fullBleedActionStyle) {
        final EditorialCardType type = collectionConfig.getType();
        final EditorialCardMapper editorialMapper = this.cardBuilder;

        final String title = training.getName();
        final String resolvedTitle = editorialMapper.keywordResolver.resolve(title);
        String label = null;
        final String resolvedSubtitle = resolveSubtitle ? editorialMapper.keywordResolver.resolve(training.get(Training.subtitleProperty)) : null;

        // The big image is used only for big card types when the training has one; otherwise the
        // regular image is used.
        final String image = !EditorialCardMapper.isBigCardType(type) || training.getBigImage() == null ? training.getImage() : training.getBigImage();

        final boolean showCTAButton;
        // The CTA shows only when requested and the feature flag enables it; ensureLoaded runs
        // before the flag is read.
        if (resolveShowCTA) {
            FeatureFlags.ensureLoaded();
            showCTAButton = FeatureFlags.ctaButtonEnabled;
        }
        else {
            showCTAButton = false;
        }
        // A label from the shared training labels is considered only when resolveLabel is set;
        // otherwise it stays null.
        if (resolveLabel) {
            final CardLabels labels = editorialMapper.labels;
            if (StringUtils.isEmpty(null)) {
                label = labels.trainingLabel;
            }
        }

        final EditorialCardItem.EditorialCardItemBuilder builder = new EditorialCardItem.EditorialCardItemBuilder();
        builder.image = image;
        builder.title = resolvedTitle;
        builder.subtitle = resolvedSubtitle;
        builder.label = label;
        // Training cards always use the dark theme and the big image type, and isSphere follows
        // the premium flag.
        builder.theme = EditorialThemeType.DARK;
        builder.primaryColor = training.get(Training.placeholderColorProperty);
        builder.isSphere = training.getIsPremium();
        builder.trainingId = training.getUid();
        builder.parentCardType = type;
        builder.imageType = EditorialImageType.BIG;
        builder.fullBleedActionStyle = fullBleedActionStyle;
        builder.showCTAButton = showCTAButton;
        builder.isAutomated = true;

        return Optional.of(new EditorialCardItem(builder));
    }

    @Override
    public final EditorialCardConfig withVisualUrl(EditorialCardConfig editorialCardConfig, String imageUrl) {
        // The given string is stored as the config's training id.
        return editorialCardConfig.copySettingTrainingId(imageUrl);
    }
}
