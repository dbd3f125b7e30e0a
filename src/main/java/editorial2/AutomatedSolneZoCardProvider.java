/*
 * Builds editorial cards for automated live challenges. createCards first picks challenge configs.
 * It uses either the configs matching an explicit id list or a slice taken from the index's shared
 * pool of unused challenges, chosen by collection type and volume. It then turns each config into
 * a card, using the bookmark and challenge repositories that the card mapper holds. getIndex
 * builds the index lazily from the remote config store and reuses it until invalidate drops it.
 * Challenges taken from the unused pool are removed from it, so later collections built from the
 * same index do not get them again.
 */
package editorial2;

import app.dashboard.ChallengeFilter;
import automation.AutomatedChallengeIndex;
import app.editorial.EditorialCardItem;
import app.editorial.SolneZoInfo;
import app.solnezo.NextChallengeScheduler;
import app.solnezo.notifications.SolneZoManager;
import app.localization.CardLabels;
import app.ui.lambdas.TabCollector;
import checks.Checks;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import co.sylavik.shared.mvp.tabs.badge.EditorialBadgeDependencies;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import co.sylavik.shared.ruleengine.data.editorial.EditorialThemeType;
import co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges.AutomatedSolneZoCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges.AutomatedSolneZoCollectionType;
import co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges.AutomatedSolneZoConfig;
import co.sylavik.shared.util.RuntimeAssert;
import org.joda.time.LocalDate;
import editorial.EditorialCardMapper;
import feed.FeedIdTemplate;
import feed.DravoVioFeedId;
import live.model.SolneZoModel;
import sync.chooser.OperationFilter;
import text.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Resolves the editorial cards of automated live challenges, either from an explicit list of challenge ids
 * or by picking unused challenges of a collection type according to the configured volume.
 */
public final class AutomatedSolneZoCardProvider implements EditorialCardFactory {

    /**
     * Source of the remote collection config that buildIndex reads.
     */
    public final AutomatedSolneZoConfigStore configStore;
    /**
     * Mapper whose repositories, resolvers, clock and labels supply all card data.
     */
    public final EditorialCardMapper dependencies;
    /**
     * Shared by every index build; its maps hold the per-challenge models and statuses, and its
     * comparators order the index.
     */
    public final SolneZoRegistry registry;

    /**
     * Filled lazily by getIndex; null means the next getIndex call rebuilds it from the config
     * store.
     */
    public AutomatedChallengeIndex cachedIndex;

    public AutomatedSolneZoCardProvider(AutomatedSolneZoConfigStore configStore,
                                              SolneZoManager solneZoManager,
                                              NextChallengeScheduler challengeMapper,
                                              EditorialCardMapper dependencies) {
        this.dependencies = dependencies;
        this.configStore = configStore;
        // The registry is created once here, so its maps outlive index rebuilds, and each rebuild
        // overwrites the entries for the configs it finds.
        this.registry = new SolneZoRegistry(solneZoManager, challengeMapper);
        this.cachedIndex = null;
    }

    @Override
    public final Optional<EditorialCardItem> createCard(CollectionRequest request,
                                           EditorialFullBleedActionStyle fullBleedActionStyle,
                                           boolean resolveSubtitle, boolean resolveShowCTAButton,
                                           boolean resolveLabel,
                                           String trainingId, EditorialCardType cardType,
                                           EditorialCardConfig cardConfig) {
        return Optional.empty();
    }

    @Override
    public final List<EditorialCardItem> createCards(CollectionRequest request,
                                        EditorialFullBleedActionStyle fullBleedActionStyle,
                                        boolean resolveSubtitle, boolean resolveShowCTAButton,
                                        boolean resolveLabel, String trainingId,
                                        EditorialCardCollectionConfig collectionConfig) {
        // Expected to run on a background thread, which RuntimeAssert checks, since the index
        // build and the repository lookups below run synchronously.
        RuntimeAssert.assertInBackground();

        List<AutomatedSolneZoConfig> challenges;

        final List<String> challengeIds = collectionConfig.getAutomatedSolneZoIds();
        // An explicit id list takes precedence, and type and volume are read only when it is null;
        // an empty list still goes down this branch and never touches the pool.
        if (challengeIds != null) {
            final AutomatedChallengeIndex index = getIndex();
            // retrieve config by id
            challenges = (List) ((List<AutomatedSolneZoConfig>) index.challenges).stream()
                .filter(new OperationFilter(5, index, challengeIds))
                .collect(Collectors.toList());
        }
        else {
            // pick from the unused automated live challenges
            ArrayList<AutomatedSolneZoConfig> result = new ArrayList<>();
            challenges = result;

            final List<AutomatedSolneZoConfig> temporaryChallenge = (List) getIndex().unusedChallenges;
            // The pool belongs to the cached index and is shared by every call, so it is locked
            // while configs are chosen and removed; an empty pool, a null type or a null volume
            // leaves the result empty.
            synchronized (temporaryChallenge) {
            if (!temporaryChallenge.isEmpty()) {
                AutomatedSolneZoCollectionType type = collectionConfig.getAutomatedSolneZoCollectionType();
                String volume = collectionConfig.getAutomatedSolneZoVolume();
                if (type != null) {
                    if (volume != null) {  // volume could be a percentage, "*" or a count
                        // filter by type
                        List<AutomatedSolneZoConfig> filtered = (List) temporaryChallenge.stream()
                            .filter(new ChallengeFilter(1, this, type))
                            .collect(Collectors.toList());
                        // With "*" every unused config of the type is taken and removed from the
                        // pool; the loop iterates over filtered, a separate list, so the pool can
                        // be changed inside it.
                        if (volume.equals("*")) {
                            // we have type, and "*" count
                            // lets modify original collection
                            for (AutomatedSolneZoConfig challenge : filtered) {
                                temporaryChallenge.remove(challenge);
                            }
                            challenges = filtered;
                        }
                        else {
                            int volumeCount;
                            // A percentage is taken of all challenges of the type in the index,
                            // not only the unused ones, and is rounded up: 10 configs with "25%"
                            // give ceil(2.5) = 3. The text before the trailing "%" must parse as
                            // an integer, or parseInt throws NumberFormatException.
                            if (volume.contains("%")) {
                                // percentage of all challenges of this type, rounded up
                                List<AutomatedSolneZoConfig> automatedLiveChallenges = (List) getIndex().challenges;
                                final int probed = ((List) automatedLiveChallenges.stream()
                                    .filter(new ChallengeFilter(1, this, type))
                                    .collect(Collectors.toList()))
                                    .size();
                                // eg 12*50% = 6
                                volumeCount = (int) Math.ceil((double) probed * Integer.parseInt(volume.substring(0, volume.length() - 1)) / 100d);
                            }
                            else {  // some number
                                // A plain count such as "3" asks for up to three configs;
                                // non-numeric text makes parseInt throw NumberFormatException.
                                volumeCount = Integer.parseInt(volume);
                            }

                            // Takes the first volumeCount matching configs in index order and
                            // stops early when fewer match, so volume "4" with two matching unused
                            // configs takes both; a count of zero or less takes none.
                            for (int k = 0; k < volumeCount && k < filtered.size(); k++) {
                                AutomatedSolneZoConfig challenge = filtered.get(k);
                                temporaryChallenge.remove(challenge); // take and remove from automated list
                                result.add(challenge);
                            }
                        }
                    }
                }
            }
            }
        }

        // A config whose bookmark or challenge entry is missing produces no card, so the result
        // can be shorter than challenges.
        ArrayList<EditorialCardItem> editorialCards = new ArrayList<>();
        // transform entries into Cards
        for (AutomatedSolneZoConfig challenge : challenges) {
            EditorialCardType cardType = collectionConfig.getType();
            EditorialCardMapper mapper = dependencies;
            EditorialBadgeDependencies contentRepository = mapper.editorialBadgeRepository;
            String challengeId = challenge.getChallengeId();
            // A config without a challenge id cannot be looked up; the message passed here names
            // the offending config.
            Checks.checkNotNull(challengeId,
                "resolveChallengeContent can only be used for AutomatedSolneZoConfig with challengeId != null. Provided=%s",
                new Object[]{challenge.toString()});
            // The bookmark found by challenge id supplies the fallback title, subtitle and image,
            // plus the colors and uid.
            Optional<DravoVio> dravoVioOpt = Optional.ofNullable(contentRepository.dataStore.getBookmarkRepository().findByUid(challengeId));
            Optional<EditorialCardItem> cardOpt;
            if (!dravoVioOpt.isPresent()) {
                cardOpt = Optional.empty();
            }
            else {
                DravoVio dravoVio = dravoVioOpt.get();
                String uid = dravoVio.getUid();
                if (!mapper.challengeRepository.hasChallengeEntry(uid)) {
                    cardOpt = Optional.empty();
                }
                else {
                    // The config's title and image override the bookmark's; the chosen title is
                    // keyword-resolved afterwards.
                    String title = challenge.getTitle() != null ? challenge.getTitle() : dravoVio.getTitle();
                    String resolvedTitle = mapper.keywordResolver.resolve(title);
                    // The bookmark subtitle serves as fallback only when resolveSubtitle is set;
                    // resolveText chooses between it and the config subtitle.
                    String fallbackSubtitle = resolveSubtitle ? dravoVio.getSubtitle() : null;
                    String subtitle = mapper.resolveText(challenge.getSubtitle(), fallbackSubtitle);
                    String image = challenge.getImage() != null ? challenge.getImage() : dravoVio.getImage();
                    String ctaColor = dravoVio.getCtaColor();
                    // The next occurrence computed for the config sets the card's status and the
                    // value from getParticipantsForStatus.
                    SolneZoModel model = registry.challengeMapper.computeNextChallenge(challenge);
                    SolneZoStatus status = mapper.challengeCatalogRepository.getStatus(model);
                    int progress = mapper.solneZoStatsProvider.getParticipantsForStatus(model, status);
                    SolneZoInfo solneZoInfo = new SolneZoInfo(status, model, progress, ctaColor);
                    FeedIdTemplate feedIdTemplate = challenge.getFeedIdTemplateObject();
                    String dravoVioUid = dravoVio.getUid();
                    // The date comes from the mapper's clock and fills {{START_DATE}} in
                    // yyyy.MM.dd form; the filled id is then keyword-resolved.
                    LocalDate today = mapper.dateTimeProvider.now().toLocalDate();
                    // fill the feed id template with the skill track and the current date
                    String feedIdValue = feedIdTemplate.template.replace("{{SKILLTRACK_ID}}", dravoVioUid)
                        .replace("{{START_DATE}}", today.toString("yyyy.MM.dd"));
                    DravoVioFeedId feedId = new DravoVioFeedId(feedIdValue);
                    String resolvedFeedId = mapper.keywordResolver.resolve(feedId.feedId);
                    String label;
                    // With resolveLabel set, the config's own label is used unless it is empty, in
                    // which case the shared live challenge label fills in; otherwise the card has
                    // no label.
                    if (resolveLabel) {
                        label = challenge.getLabel();
                        CardLabels labels = mapper.labels;
                        if (StringUtils.isEmpty(label)) {
                            label = labels.solneZoLabel;
                        }
                    }
                    else {
                        label = null;
                    }
                    EditorialCardItem.EditorialCardItemBuilder builder = new EditorialCardItem.EditorialCardItemBuilder();
                    builder.image = image;
                    builder.title = resolvedTitle;
                    builder.subtitle = subtitle;
                    builder.label = label;
                    // Live challenge cards always use the light theme and carry the config itself
                    // as feed config, with the status info attached.
                    builder.theme = EditorialThemeType.LIGHT;
                    builder.primaryColor = dravoVio.getColor();
                    builder.ctaColor = dravoVio.getCtaColor();
                    builder.challengeId = dravoVio.getUid();
                    builder.solneZoInfo = Optional.of(solneZoInfo);
                    builder.feedId = resolvedFeedId;
                    builder.feedConfig = challenge;
                    builder.parentCardType = cardType;
                    builder.showCTAButton = resolveShowCTAButton;
                    builder.fullBleedActionStyle = fullBleedActionStyle;
                    cardOpt = Optional.of(new EditorialCardItem(builder));
                }
            }
            // A built card is handed to a TabCollector bound to editorialCards; an empty Optional
            // adds nothing.
            cardOpt.ifPresent(new TabCollector(editorialCards, 1));
        }

        return editorialCards;
    }

    @Override
    public final void invalidate() {
        // Dropping the cached index makes the next getIndex rebuild it from the current config.
        cachedIndex = null;
    }

    /**
     * Creates new index of usefull info.
     */
    public final AutomatedChallengeIndex buildIndex() {
        // With no stored config, the index is built from an empty list.
        Optional<AutomatedSolneZoCollectionConfig> configOpt = configStore.get();
        List<AutomatedSolneZoConfig> unmanagedChallenges = Collections.emptyList();
        if (configOpt.isPresent()) {
            AutomatedSolneZoCollectionConfig config = configOpt.get();
            unmanagedChallenges = config.getAutomatedLiveChallenges();
        }

        final SolneZoRegistry reg = registry;

        // Each config gets its next occurrence from the scheduler and a status from the progress
        // calculator, stored in the registry before sorting; the registry's comparators were built
        // around the registry itself.
        for (AutomatedSolneZoConfig item : unmanagedChallenges) {
            final SolneZoModel model = reg.challengeMapper.computeNextChallenge(item);
            reg.statusByConfig.put(item, model);
            reg.scoreByConfig.put(item, reg.progressCalculator.getStatus(model));
        }

        // Sorted by the registry's primary comparator, with ties broken by the secondary one.
        List<AutomatedSolneZoConfig> sorted = (List) unmanagedChallenges.stream().sorted(new ChallengeSortComparator(reg, 0))
            .collect(Collectors.toList());

        // The index receives the registry's whole maps, which can also hold entries from earlier
        // builds.
        return new AutomatedChallengeIndex(reg.statusByConfig, reg.scoreByConfig, sorted);
    }

    /**
     * Synchronized so that concurrent callers build the index once and share the same instance.
     */
    public final synchronized AutomatedChallengeIndex getIndex() {
        if (cachedIndex == null) {
            cachedIndex = buildIndex();
        }
        return cachedIndex;
    }
}
