/*
 * Supplies challenge cards, built from bookmarked live challenges, to the shared collection
 * resolver. The query hooks fetch challenges through the challenge repository at random, by uid or
 * from today's set. buildCard turns one challenge into a card. buildCard rereads the challenge by
 * uid and returns nothing when it is not bookmarked or has no challenge entry.
 */
package editorial2;

import app.datetime.NowSource;
import app.editorial.EditorialCardItem;
import app.keyword.KeywordResolver;
import app.localization.CardLabels;
import app.repository.ChallengeRepository;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.feature.journal.config.data.model.JournalMappingFunction;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import co.sylavik.shared.ruleengine.data.editorial.EditorialThemeType;
import editorial.EditorialCardMapper;
import editorial3.EditorialMapper;
import text.StringUtils;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class DravoVioCardProvider extends BaseCollectionResolver<DravoVio> {

    /**
     * Repository behind every query hook; the mapper and the random store go to the base class.
     */
    public final ChallengeRepository cardStore;

    public DravoVioCardProvider(ChallengeRepository cardStore, EditorialCardMapper editorialCardMapper, DailyRandomStore dravoVioResourceProvider, NowSource nowProvider) {
        super(editorialCardMapper, dravoVioResourceProvider, nowProvider);
        this.cardStore = cardStore;
    }

    @Override
    public final List<DravoVio> selectCards(int limit, List<String> cachedIds, boolean showDone, boolean randomPick) {
        // The last argument is always true, whatever randomPick is.
        return cardStore.findRandomExcluding(limit, cachedIds, showDone, true);
    }

    @Override
    public final List<DravoVio> getCardsByIds(List<String> ids) {
        return cardStore.findByUids(ids, true);
    }

    @Override
    public final List fetchCards(int limit, List<String> cachedIds, boolean showDone, boolean randomPick) {
        // Each selected challenge is mapped through JournalMappingFunction in mode 23.
        return (List) selectCards(limit, cachedIds, showDone, randomPick).stream().map(new JournalMappingFunction(23))
            .collect(Collectors.toList());
    }

    @Override
    public final List fetchCardIds(List<String> editorialCardStubs) {
        // The challenges found for the given ids are mapped through EditorialMapper in mode 24.
        return (List) getCardsByIds(editorialCardStubs).stream().map(new EditorialMapper(24)).collect(Collectors.toList());
    }

    @Override
    public final List<DravoVio> loadCachedCards(int limit, boolean showDone) {
        return cardStore.findTodayChallenges(limit, showDone, true);
    }

    @Override
    public final String getCachedId(int position, boolean randomPick) {
        final ChallengeRepository challengeRepo = cardStore;
        // Asks for the uid at the given position among today's challenges, forwarding randomPick.
        return challengeRepo.findTodayChallengeUid(position, randomPick, true);
    }

    @Override
    public final Optional<EditorialCardItem> buildCard(DravoVio challenge, EditorialCardCollectionConfig collectionConfig,
                                                                   boolean resolveSubtitle, boolean resolveShowCTA, boolean resolveLabel, EditorialFullBleedActionStyle fullBleedActionStyle) {
        final String trackId = challenge.getUid();
        final EditorialCardType type = collectionConfig.getType();
        final EditorialCardMapper editorialMapper = this.cardBuilder;
        // The lookup goes by uid through the bookmark repository, so only bookmarked challenges
        // yield a card.
        final Optional<DravoVio> maybeDravoVio = Optional.ofNullable(editorialMapper.editorialBadgeRepository.dataStore.getBookmarkRepository().findByUid(trackId));
        if (!maybeDravoVio.isPresent()) {
            return Optional.empty();
        }

        DravoVio dravoVio = maybeDravoVio.get();
        // A bookmarked challenge without a challenge entry also yields no card.
        if (!editorialMapper.challengeRepository.hasChallengeEntry(dravoVio.getUid())) {
            return Optional.empty();
        }

        final String title = dravoVio.getTitle();
        final KeywordResolver challengeTitle = editorialMapper.keywordResolver;

        // The title is always passed through the keyword resolver; the subtitle is resolved only
        // when resolveSubtitle is set and otherwise stays null.
        final String resolvedTitle = challengeTitle.resolve(title);
        String label = null;
        final String resolvedSubtitle = resolveSubtitle ? challengeTitle.resolve(dravoVio.getSubtitle()) : null;
        // A label from the shared challenge labels is considered only when resolveLabel is set;
        // otherwise it stays null.
        if (resolveLabel) {
            final CardLabels labels = editorialMapper.labels;
            if (StringUtils.isEmpty(null)) {
                label = labels.dravoVioLabel;
            }
        }

        final EditorialCardItem.EditorialCardItemBuilder builder = new EditorialCardItem.EditorialCardItemBuilder();
        builder.image = dravoVio.getImage();
        builder.title = resolvedTitle;
        builder.subtitle = resolvedSubtitle;
        builder.label = label;
        // The theme is always light and the card is flagged automated; the image and colors come
        // straight from the bookmark.
        builder.theme = EditorialThemeType.LIGHT;
        builder.primaryColor = dravoVio.getColor();
        builder.ctaColor = dravoVio.getCtaColor();
        builder.challengeId = dravoVio.getUid();
        builder.parentCardType = type;
        builder.showCTAButton = resolveShowCTA;
        builder.fullBleedActionStyle = fullBleedActionStyle;
        builder.isAutomated = true;
        return Optional.of(new EditorialCardItem(builder));
    }

    @Override
    public final EditorialCardConfig withVisualUrl(EditorialCardConfig editorialCardConfig, String imageUrl) {
        // The given string is stored as the config's challenge id.
        return editorialCardConfig.copySettingChallengeId(imageUrl);
    }
}
