/*
 * Supplies DravoVio tracks to the shared collection resolver and maps each track to an automated
 * EditorialCardItem. Selection, today lookups and uid lookups all delegate to ChallengeRepository,
 * and each of those four calls passes false as its last argument. fetchCards and fetchCardIds turn
 * the returned tracks into lists through the extractors. buildCard reads strings through the card
 * mapper's keyword resolver and labels, while a feature flag decides whether the CTA button shows.
 */
package editorial2;

import app.editorial.EditorialCardItem;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import co.sylavik.shared.ruleengine.data.editorial.EditorialImageType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialThemeType;
import app.datetime.NowSource;
import editorial.EditorialCardMapper;
import app.keyword.KeywordResolver;
import app.localization.CardLabels;
import reflect.FeatureFlags;
import app.repository.ChallengeRepository;
import text.StringUtils;
import app.journal.util.FieldExtractor;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class DravoVioProvider extends BaseCollectionResolver {

    public final ChallengeRepository repository;

    public DravoVioProvider(
        ChallengeRepository challengeRepository,
        EditorialCardMapper cardBuilder,
        DailyRandomStore collectionCache, NowSource clock) {
        super(cardBuilder, collectionCache, clock);
        repository = challengeRepository;
    }

    @Override
    public final List selectCards(int max,
                                  List excludeIds,
                                  boolean applyRandom,
                                  boolean hasFeatureFlag) {
        return repository.findRandomExcluding(max, excludeIds, applyRandom, false);
    }

    @Override
    public final List getCardsByIds(List uids) {
        return repository.findByUids(uids, false);
    }

    /**
     * Runs selectCards with the same arguments, then passes the resulting stream through
     * SharedHelpers.extractFields before collecting it into a list.
     */
    @Override
    public final List fetchCards(int max, List excludeIds, boolean applyRandom, boolean hasFeatureFlag) {
        return (List) android.support.v4.media.SharedHelpers.extractFields(20, selectCards(max, excludeIds, applyRandom, hasFeatureFlag).stream())
            .collect(Collectors.toList());
    }

    /**
     * Looks up tracks for the given uids, then maps each returned track through FieldExtractor.
     */
    @Override
    public final List fetchCardIds(List uids) {
        return (List) getCardsByIds(uids)
            .stream()
            .map(new FieldExtractor(15))
            .collect(Collectors.toList());
    }

    @Override
    public final List loadCachedCards(int amount, boolean uniqueDaily) {
        return repository.findTodayChallenges(amount, uniqueDaily, false);
    }

    /**
     * Single-uid counterpart of loadCachedCards, taking the same amount and uniqueDaily arguments.
     */
    @Override
    public final String getCachedId(int amount, boolean uniqueDaily) {
        return this.repository.findTodayChallengeUid(amount, uniqueDaily, false);
    }

    /**
     * Expects item to be a DravoVio, and any other type fails the cast. The result is always a
     * present Optional.
     */
    @Override
    public final Optional buildCard(Object item,
                                 EditorialCardCollectionConfig collectionSpec,
                                 boolean addSubline,
                                 boolean addSubtitle,
                                 boolean addLabel,
                                 EditorialFullBleedActionStyle actionStyle) {
        DravoVio track = (DravoVio) item;
        EditorialCardType cardType = collectionSpec.getType();
        KeywordResolver localizer = cardBuilder.keywordResolver;
        String title = localizer.resolve(track.getTitle());
        String label = null;
        // The subtitle is resolved only when addSubline is set; otherwise it stays null.
        String subtitle = addSubline ? localizer.resolve(track.getSubtitle()) : null;
        // Some card types use the big image when the track provides one
        String image = EditorialCardMapper.isBigCardType(cardType) && track.getBigImage() != null
            ? track.getBigImage()
            : track.getImage();
        boolean showCta;
        // addSubtitle, not addSubline, controls the CTA. When it is set, FeatureFlags.load runs
        // before ctaEnabled is read; when it is clear, the CTA is hidden.
        if (addSubtitle) {
            FeatureFlags.load();
            showCta = FeatureFlags.ctaEnabled;
        } else {
            showCta = false;
        }
        // The label comes from the card mapper's labels and is only considered when addLabel is
        // set.
        if (addLabel) {
            CardLabels labels = cardBuilder.labels;
            if (StringUtils.isEmpty(null)) {
                label = labels.dravoVioLabel;
            }
        }

        EditorialCardItem.EditorialCardItemBuilder data = new EditorialCardItem.EditorialCardItemBuilder();
        data.image = image;
        data.title = title;
        data.subtitle = subtitle;
        data.label = label;
        data.theme = EditorialThemeType.DARK;
        data.primaryColor = track.getColor();
        data.secondaryColor = track.getCtaColor();
        // Only SPHERE tracks render as spheres. The DARK theme and BIG image type are fixed for
        // every track card.
        data.isSphere = track.getType() == DravoVioType.SPHERE;
        data.dravoVioId = track.getUid();
        data.parentCardType = cardType;
        data.imageType = EditorialImageType.BIG;
        data.fullBleedActionStyle = actionStyle;
        data.showCTAButton = showCta;
        data.isAutomated = true;

        return Optional.of(new EditorialCardItem(data));
    }

    /**
     * Delegates to copySettingDravoVioId to attach the given id to the card config.
     */
    @Override
    public final EditorialCardConfig withVisualUrl(EditorialCardConfig cardConfig, String id) {
        return cardConfig.copySettingDravoVioId(id);
    }
}
