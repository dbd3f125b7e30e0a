/*
 * Turns one EditorialCardConfig into an optional EditorialCardItem for an editorial section.
 * resolveCard checks the config's content ids in a fixed order: training, garviDex, garviDex
 * entry, dravoVio, challenge or feed, then quiz. The first non-null id picks the branch. Each
 * branch loads its entity through editorialBadgeRepository.dataStore or solneZoRepository and
 * returns empty when the entity is missing. Inside a branch the title, subtitle, image and label
 * come from the config when set, and otherwise from the entity or CardLabels; text goes through
 * keywordResolver. A config with none of these ids becomes a plain card built from the config
 * alone, with lock and done flags from ruleEngine.
 */
package editorial;

import app.editorial.EditorialCardItem;

import app.challenge5.ChallengeChecker;

import checks.Checks;

import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.mvp.tabs.badge.EditorialBadgeDependencies;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import co.sylavik.shared.ruleengine.data.editorial.EditorialImageType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialThemeType;
import co.sylavik.shared.util.RuntimeAssert;
import co.sylavik.shared.util.ImmutablePair;

import app.coaching2.GarviDexCardFactory;

import app.coaching.series.GarviDexModel;

import app.datetime.NowSource;

import reflect.FeatureFlags;

import java.util.Collections;
import java.util.Optional;

import app.keyword.KeywordResolver;

import app.deeplink2.SolneZoRepository;

import app.localization.CardLabels;
import app.localization.GarviDexFormatter;

import lookup.SkillTrackLookupFunction;

import mapping.LiveChallengeInfoFunction;

import app.solnezo.notifications.SolneZoManager;

import app.random.JsonParams;

import quiz.Quiz;

import remoteconfig.RemoteConfigurationRepository;

import app.repository.RepositoryProvider;

import app.solnezo.NextChallengeScheduler;

import app.solnezo.stats.SolneZoStatsProvider;

import suppliers.DefaultLabelSupplier;

import text.StringUtils;

public final class EditorialCardMapper {

    /**
     * Expands keywords in every card title and subtitle, either directly or through resolveText.
     */
    public final KeywordResolver keywordResolver;
    /**
     * Its dataStore gives the repositories read by the training, garviDex, entry, dravoVio,
     * challenge and quiz lookups.
     */
    public final EditorialBadgeDependencies editorialBadgeRepository;
    /**
     * Looks up feed items by feedId in the challenge branch.
     */
    public final SolneZoRepository solneZoRepository;
    /**
     * hasChallengeEntry must be true for the challenge uid, or no challenge card is produced.
     */
    public final ChallengeChecker challengeRepository;
    public final RemoteConfigurationRepository remoteConfigurationRepository;
    public final SolneZoManager challengeCatalogRepository;
    public final NextChallengeScheduler dravoVioStorage;
    public final SolneZoStatsProvider solneZoStatsProvider;
    public final NowSource dateTimeProvider;
    /**
     * Builds the fallback label for garviDex entry cards when the config label is null.
     */
    public final GarviDexFormatter garviDexFormatter;
    /**
     * Holds the default label for each content type, used when the configured label is empty.
     */
    public final CardLabels labels;
    /**
     * Evaluates the lock and done conditions of plain cards only.
     */
    public final RuleEngine ruleEngine;

    /**
     * Stores each dependency as given; none is checked for null here.
     */
    public EditorialCardMapper(KeywordResolver keywordResolver,
                               EditorialBadgeDependencies editorialBadgeRepository,
                               SolneZoRepository solneZoRepository,
                               ChallengeChecker challengeRepository,
                               RemoteConfigurationRepository remoteConfigurationRepository,
                               SolneZoManager challengeCatalogRepository,
                               NextChallengeScheduler dravoVioStorage,
                               SolneZoStatsProvider solneZoStatsProvider,
                               NowSource dateTimeProvider,
                               GarviDexFormatter garviDexFormatter,
                               CardLabels labels,
                               RuleEngine ruleEngine) {
        this.keywordResolver = keywordResolver;
        this.editorialBadgeRepository = editorialBadgeRepository;
        this.solneZoRepository = solneZoRepository;
        this.challengeRepository = challengeRepository;
        this.remoteConfigurationRepository = remoteConfigurationRepository;
        this.challengeCatalogRepository = challengeCatalogRepository;
        this.dravoVioStorage = dravoVioStorage;
        this.solneZoStatsProvider = solneZoStatsProvider;
        this.dateTimeProvider = dateTimeProvider;
        this.garviDexFormatter = garviDexFormatter;
        this.labels = labels;
        this.ruleEngine = ruleEngine;
    }

    /**
     * BIG, FULL_BLEED and NUMBERED parents count as big, and the training and dravoVio branches
     * then prefer the entity's big image. A null or any other type gives false.
     */
    public static boolean isBigCardType(EditorialCardType parentCardType) {
        return parentCardType == EditorialCardType.BIG || parentCardType == EditorialCardType.FULL_BLEED || parentCardType == EditorialCardType.NUMBERED;
    }

    public final String resolveText(String text, String subtitle) {
        // Text wins whenever it is non-null, even when empty. For example, text "" with subtitle
        // "Intro" resolves "", while null text with subtitle "Intro" resolves "Intro".
        String localText = (text == null) ? subtitle : text;

        return keywordResolver.resolve(localText);
    }

    /**
     * fallbackToDescription lets the entity's description fill a missing config subtitle.
     * withButton asks for a CTA button: the training, garviDex and dravoVio branches gate it on
     * FeatureFlags, and the challenge branch uses it as is. withLabel turns label resolution on;
     * otherwise the label stays null. isAutomated is copied only onto entry cards and plain cards.
     * The result is empty only when a referenced entity or challenge entry cannot be found.
     */
    public final Optional<EditorialCardItem> resolveCard(EditorialCardConfig cardConfig,
                                                         EditorialCardType parentCardType,
                                                         EditorialFullBleedActionStyle fullBleedActionStyle,
                                                         boolean fallbackToDescription,
                                                         boolean withButton,
                                                         boolean withLabel,
                                                         boolean isAutomated) {

        // A config that carries several ids is resolved only by the first matching branch, and the
        // training id is checked first.
        if (cardConfig.getTrainingId() != null) {
            String cardId = cardConfig.getTrainingId();
            Checks.checkNotNull(cardId,
                    "resolveTrainingContent can only be used for EditorialCardConfig with trainingId != null. Provided=%s",
                    cardConfig.toString());

            // getTrainingByUid may return null for an unknown id; wrapping it turns that case into
            // the empty result below.
            final Optional<Training> optValue = Optional.ofNullable(
                    editorialBadgeRepository.dataStore.getTrainingRepositoryLegacy().getTrainingByUid(cardId));

            if (optValue.isPresent()) {
                String effectiveTitle;
                Training train = optValue.get();
                if (cardConfig.getTitle() != null) {
                    effectiveTitle = cardConfig.getTitle();
                } else {
                    effectiveTitle = train.getName();
                }
                // The config title overrides the training name, and either one goes through
                // keywordResolver.
                final String title = keywordResolver.resolve(effectiveTitle);
                final String backupSubtitle;
                // Without fallbackToDescription, a null config subtitle stays null instead of
                // taking the training subtitle.
                if (fallbackToDescription) {
                    backupSubtitle = train.get(Training.subtitleProperty);
                } else {
                    backupSubtitle = null;
                }
                final String subtitle = resolveText(cardConfig.getSubtitle(), backupSubtitle);

                // The image is chosen in this order: config image, then big image for big card
                // types, then normal image. For example, a FULL_BLEED parent with a bigImage set
                // and no config image gets the big image, while a plain parent gets the normal
                // image.
                String image = train.getImage();
                if (isBigCardType(parentCardType) && train.getBigImage() != null) {
                    image = train.getBigImage();
                }
                if (cardConfig.getImage() != null) {
                    image = cardConfig.getImage();
                }

                // The CTA shows only when the caller passes withButton and
                // FeatureFlags.ctaButtonEnabled is set once init has run.
                boolean showCTAButton = false;
                if (withButton) {
                    FeatureFlags.init();
                    showCTAButton = FeatureFlags.ctaButtonEnabled;
                }

                String label = null;
                // A configured label that StringUtils.isEmpty reports as empty is replaced by the
                // training default label.
                if (withLabel) {
                    label = cardConfig.getLabel();
                    if (StringUtils.isEmpty(label)) {
                        label = labels.trainingLabel;
                    }
                }
                EditorialCardItem.EditorialCardItemBuilder builder = new EditorialCardItem.EditorialCardItemBuilder();
                builder.image = image;
                builder.title = title;
                builder.subtitle = subtitle;
                builder.label = label;
                builder.theme = EditorialThemeType.DARK;
                builder.primaryColor = train.get(Training.placeholderColorProperty);
                // Premium trainings are marked as sphere cards.
                builder.isSphere = train.getIsPremium();
                builder.trainingId = train.getUid();
                builder.deeplink = cardConfig.getDeeplink();
                builder.parentCardType = parentCardType;
                builder.imageType = EditorialImageType.BIG;
                builder.fullBleedActionStyle = fullBleedActionStyle;
                // Any whatsNew config marks the card as a what's-new card, whatever that config
                // contains.
                builder.isWhatsNewType = cardConfig.getWhatsNewConfig() != null;
                builder.showCTAButton = showCTAButton;
                final EditorialCardItem editorialCardItem = new EditorialCardItem(builder);
                return Optional.of(editorialCardItem);
            } else {
                return Optional.empty();
            }
        }
        // This branch is reached only when trainingId is null.
        if (cardConfig.getGarviDexId() != null) {
            String cardId = cardConfig.getGarviDexId();
            Checks.checkNotNull(cardId,
                    "resolveGarviDexContent can only be used for EditorialCardConfig with garviDexId != null. Provided=%s",
                    cardConfig.toString());
            String title;
            final String backupSubtitle;
            Optional<EditorialCardItem> empty;
            GarviDex garviDex;

            // GarviDex series are read through getRemoteConfig().findByUid, and a null result
            // gives the empty Optional.
            final Optional<GarviDex> optValue = Optional.ofNullable(
                    editorialBadgeRepository.dataStore.getRemoteConfig().findByUid(cardId));

            if (optValue.isPresent()) {
                garviDex = optValue.get();
                if (cardConfig.getTitle() != null) {
                    title = cardConfig.getTitle();
                } else {
                    title = garviDex.getTitle();
                }
                final String title1 = keywordResolver.resolve(title);
                final EditorialCardConfig editorialCardConfig = cardConfig;
                if (fallbackToDescription) {
                    backupSubtitle = garviDex.get(GarviDex.subtitleColumn);
                } else {
                    backupSubtitle = null;
                }
                // Unlike the training branch, there is no big-image variant here: every card type
                // uses the config image or, failing that, the garviDex image path.
                String image = garviDex.getImagePath();
                final String subtitle1 = resolveText(editorialCardConfig
                        .getSubtitle(), backupSubtitle);
                // If the card config has an image set the value of image to the value of card config
                String cardImage;
                if (editorialCardConfig.getImage() != null) {
                    cardImage = editorialCardConfig.getImage();
                } else {
                    cardImage = image;
                }

                boolean showCTAButton = false;
                if (withButton) {
                    FeatureFlags.init();
                    showCTAButton = FeatureFlags.ctaButtonEnabled;
                }

                String label = null;
                if (withLabel) {
                    label = editorialCardConfig.getLabel();
                    if (StringUtils.isEmpty(label)) {
                        label = labels.garviDexLabel;
                    }
                }
                // The model from GarviDexCardFactory is used here only for its videoContent.
                final GarviDexModel garviDexModel = GarviDexCardFactory.create(garviDex, Optional
                        .empty(), false, null, null, false);
                EditorialCardItem.EditorialCardItemBuilder builder = new EditorialCardItem.EditorialCardItemBuilder();
                builder.image = cardImage;
                builder.title = title1;
                builder.subtitle = subtitle1;
                builder.label = label;
                builder.theme = EditorialThemeType.DARK;
                builder.primaryColor = garviDex.getColor();
                // GarviDex cards are never sphere cards and always use the NORMAL image type.
                builder.isSphere = false;
                builder.garviDexId = garviDex.getUid();
                builder.deeplink = editorialCardConfig.getDeeplink();
                builder.parentCardType = parentCardType;
                builder.imageType = EditorialImageType.NORMAL;
                builder.fullBleedActionStyle = fullBleedActionStyle;
                builder.isWhatsNewType = editorialCardConfig.getWhatsNewConfig() != null;
                builder.showCTAButton = showCTAButton;
                builder.videoContent = garviDexModel.videoContent;
                final EditorialCardItem editorialCardItem1 = new EditorialCardItem(builder);

                empty = Optional.of(editorialCardItem1);
            } else {
                empty = Optional.empty();
            }
            return empty;
        }
        // The entry lookups below must run off the main thread, and assertInBackground asserts
        // that before any repository read.
        if (cardConfig.getGarviDexEntryId() != null) {
            RuntimeAssert.assertInBackground();
            String cardId2 = cardConfig.getGarviDexEntryId();
            Checks.checkNotNull(cardId2,
                    "resolveGarviDexEntryContent can only be used for EditorialCardConfig with garviDexEntryId != null. Provided=%s",
                    cardConfig.toString());
            final EditorialCardConfig editorialCardConfig3 = cardConfig;
            RepositoryProvider repositories = editorialBadgeRepository.dataStore;
            Optional<ImmutablePair<GarviDexEntry, GarviDex>> optionalEntryAndSeries;

            // Two lookups run: the entry by its id, then its series by the entry's garviDexId. If
            // either one is null, the card is empty.
            GarviDexEntry foundEntry = repositories.getAssetRepository().findByUid(cardId2);
            if (foundEntry == null) {
                optionalEntryAndSeries = Optional.empty();
            } else {
                GarviDex foundSeries = repositories.getRemoteConfig()
                        .findByUid(foundEntry.getGarviDexId());
                if (foundSeries == null) {
                    optionalEntryAndSeries = Optional.empty();
                } else {
                    optionalEntryAndSeries = Optional.of(new ImmutablePair<>(foundEntry, foundSeries));
                }
            }

            if (optionalEntryAndSeries.isPresent()) {
                final GarviDexEntry entry = optionalEntryAndSeries.get().first;
                final GarviDex series = optionalEntryAndSeries.get().second;

                String effectiveTitle;

                // Use the card title if set, otherwise the entry title.
                if (editorialCardConfig3.getTitle() != null) {
                    effectiveTitle = editorialCardConfig3.getTitle();
                } else {
                    // The fallback title comes from the entry's subtitle field.
                    effectiveTitle = entry.getSubtitle();
                }
                String cardTitle = keywordResolver.resolve(effectiveTitle);
                // The subtitle falls back to the series title whatever fallbackToDescription is,
                // and goes straight to keywordResolver rather than through resolveText.
                String cardSubtitle = keywordResolver.resolve(editorialCardConfig3.getSubtitle() != null ? editorialCardConfig3.getSubtitle() : series.getTitle());

                // The image is chosen in this order: config image, then entry image, then series
                // image path. Big card types get no special image in this branch.
                String cardImage = entry.getImage() != null ? entry.getImage() : series.getImagePath();
                if (editorialCardConfig3.getImage() != null) {
                    cardImage = editorialCardConfig3.getImage();
                }
                boolean isNumberedCard = parentCardType == EditorialCardType.NUMBERED;

                // Only a null config label triggers the fallback here, so an empty string is kept,
                // unlike the isEmpty check in other branches. The fallback comes from
                // formatEntryInfo, which is told whether the parent is NUMBERED.
                String cardLabel = null;
                if (withLabel) {
                    if (editorialCardConfig3.getLabel() != null) {
                        cardLabel = editorialCardConfig3.getLabel();
                    } else {
                        cardLabel = garviDexFormatter.formatEntryInfo(entry, isNumberedCard);
                    }
                }
                // The layout variant is 0 when the config has no pickContent.
                final int layout = editorialCardConfig3.getPickContent() == null ? 0 : editorialCardConfig3.getPickContent().getLayoutVariant();

                EditorialCardItem.EditorialCardItemBuilder builder = new EditorialCardItem.EditorialCardItemBuilder();
                builder.title = cardTitle;
                builder.subtitle = cardSubtitle;
                builder.label = cardLabel;
                builder.image = cardImage;
                builder.primaryColor = series.getColor();
                builder.theme = EditorialThemeType.DARK;
                builder.isSphere = false;
                builder.garviDexEntryId = entry.getUid();
                builder.parentCardType = parentCardType;
                builder.imageType = EditorialImageType.NORMAL;
                builder.fullBleedActionStyle = fullBleedActionStyle;
                // Entry cards always show the CTA button, whatever withButton says, and they set
                // no deeplink and no what's-new flag.
                builder.showCTAButton = true;
                builder.isAutomated = isAutomated;
                builder.layoutVariant = layout;
                final EditorialCardItem editorialCardItem2 = new EditorialCardItem(builder);

                return Optional.of(editorialCardItem2);
            } else {
                return Optional.empty();
            }
        }
        // DravoVio items are read from getBookmarkRepository().findByUid, the same repository the
        // direct challenge path reads below.
        if (cardConfig.getDravoVioId() != null) {
            String cardId3 = cardConfig.getDravoVioId();
            Checks.checkNotNull(cardId3,
                    "resolveDravoVioContent can only be used for EditorialCardConfig with dravoVioId != null. Provided=%s",
                    cardConfig.toString());
            String title;
            final String backupSubtitle;
            Optional<EditorialCardItem> empty2;
            DravoVio dravoVio;

            final Optional<DravoVio> optValue = Optional.ofNullable(
                    editorialBadgeRepository.dataStore.getBookmarkRepository().findByUid(cardId3));
            if (optValue.isPresent()) {
                dravoVio = optValue.get();
                if (cardConfig.getTitle() != null) {
                    title = cardConfig.getTitle();
                } else {
                    title = dravoVio.getTitle();
                }
                final String title3 = keywordResolver.resolve(title);
                final EditorialCardConfig editorialCardConfig4 = cardConfig;
                if (fallbackToDescription) {
                    backupSubtitle = dravoVio.getDescription();
                } else {
                    backupSubtitle = null;
                }
                // The image follows the training order: config image, then big image for big card
                // types, then this image.
                String image = dravoVio.getImage();

                final String subtitle2 = resolveText(editorialCardConfig4.getSubtitle(), backupSubtitle);

                String cardImage;
                if (isBigCardType(parentCardType) && dravoVio.getBigImage() != null) {
                    image = dravoVio.getBigImage();
                }

                // If the card config has an image set the value of image to the value of card config
                if (editorialCardConfig4.getImage() != null) {
                    cardImage = editorialCardConfig4.getImage();
                } else {
                    cardImage = image;
                }

                boolean showCTAButton = false;
                if (withButton) {
                    FeatureFlags.init();
                    showCTAButton = FeatureFlags.ctaButtonEnabled;
                }

                String label = null;
                if (withLabel) {
                    label = editorialCardConfig4.getLabel();
                    if (StringUtils.isEmpty(label)) {
                        label = labels.dravoVioLabel;
                    }
                }
                EditorialCardItem.EditorialCardItemBuilder builder = new EditorialCardItem.EditorialCardItemBuilder();
                builder.image = cardImage;
                builder.title = title3;
                builder.subtitle = subtitle2;
                builder.label = label;
                builder.theme = EditorialThemeType.DARK;
                builder.primaryColor = dravoVio.getColor();
                // Only dravoVio and challenge cards carry a CTA color.
                builder.ctaColor = dravoVio.getCtaColor();
                // The card is a sphere card only when the dravoVio type is SPHERE.
                builder.isSphere = dravoVio.getType() == DravoVioType.SPHERE;
                builder.dravoVioId = dravoVio.getUid();
                builder.deeplink = editorialCardConfig4.getDeeplink();
                builder.parentCardType = parentCardType;
                builder.imageType = EditorialImageType.BIG;
                builder.fullBleedActionStyle = fullBleedActionStyle;
                builder.isWhatsNewType = editorialCardConfig4.getWhatsNewConfig() != null;
                builder.showCTAButton = showCTAButton;

                final EditorialCardItem editorialCardItem3 = new EditorialCardItem(builder);
                empty2 = Optional.of(editorialCardItem3);
            } else {
                empty2 = Optional.empty();
            }
            return empty2;
        }
        // Either id enters this branch. When both are set, the feedId path is taken and
        // challengeId is ignored.
        if (cardConfig.getChallengeId() != null || cardConfig.getFeedId() != null) {
            Optional solneZo;
            Optional<DravoVio> dravoVio;

            if (cardConfig.getFeedId() != null) {
                // A feed item that cannot be found ends with an empty result before any challenge
                // lookup.
                solneZo = solneZoRepository.findSolneZo(cardConfig.getFeedId());
                if (solneZo.isPresent()) {
                    // SkillTrackLookupFunction maps the found feed item to its DravoVio; if that
                    // mapping is empty, the check below returns empty.
                    dravoVio = solneZo.flatMap(new SkillTrackLookupFunction(this, 9));
                } else {
                    return Optional.empty();
                }
            } else {
                // This path has no feed item, so challengeInfo below stays empty.
                solneZo = Optional.empty();
                String challengeId = cardConfig.getChallengeId();
                Checks.checkNotNull(challengeId,
                        "resolveChallengeContent can only be used for EditorialCardConfig with challengeId != null. Provided=%s",
                        cardConfig.toString());
                // A direct challenge is a DravoVio record fetched by challengeId, and a null
                // result becomes empty.
                dravoVio = Optional.ofNullable(
                        editorialBadgeRepository.dataStore.getBookmarkRepository().findByUid(challengeId));
            }

            if (!dravoVio.isPresent()) {
                return Optional.empty();
            }

            DravoVio challenge = dravoVio.get();

            // Both paths need a matching challenge entry; without one, no card is produced even
            // though the DravoVio exists.
            if (!challengeRepository.hasChallengeEntry(challenge.getUid())) {
                return Optional.empty();
            }


            // This is present only for feed cards: LiveChallengeInfoFunction maps the feed item
            // and is given the resolved challenge.
            Optional challengeInfo = solneZo
                    .map(new LiveChallengeInfoFunction(4, this, challenge));
            String title = cardConfig.getTitle() != null ? cardConfig.getTitle() : challenge.getTitle();
            final String title4 = keywordResolver.resolve(title);
            String subtitle;
            final EditorialCardConfig editorialCardConfig5 = cardConfig;
            if (fallbackToDescription) {
                subtitle = challenge.getDescription();
            } else {
                subtitle = null;
            }
            final String subtitle3 = resolveText(editorialCardConfig5.getSubtitle(), subtitle);
            final String image = cardConfig.getImage() != null ? cardConfig.getImage() : challenge.getImage();
            String label6 = cardConfig.getLabel();
            boolean isSolneZo = solneZo.isPresent();
            String str = null;
            if (withLabel) {
                // A non-empty configured label wins; otherwise feed cards get solneZoLabel and
                // direct challenges get challengeLabel. For example, label "" on a feed card gives
                // solneZoLabel, while label "New" stays "New" on either kind of card.
                String configuredLabel = label6;
                if (StringUtils.isEmpty(configuredLabel)) {
                    if (isSolneZo) {
                        if (StringUtils.isEmpty(configuredLabel)) {
                            configuredLabel = labels.solneZoLabel;
                        } else {
                            configuredLabel = label6;
                        }
                    } else if (StringUtils.isEmpty(configuredLabel)) {
                        configuredLabel = labels.challengeLabel;
                    } else {
                        configuredLabel = label6;
                    }
                }
                str = configuredLabel;
            }

            Optional<EditorialCardItem> cardItem;

            final EditorialCardItem.EditorialCardItemBuilder builder =
                    new EditorialCardItem.EditorialCardItemBuilder();
            builder.image = image;
            builder.title = title4;
            builder.subtitle = subtitle3;
            builder.label = str;
            // Challenge cards use the LIGHT theme, take withButton directly without the feature
            // flag, and set no imageType.
            builder.theme = EditorialThemeType.LIGHT;
            builder.primaryColor = challenge.getColor();
            builder.ctaColor = challenge.getCtaColor();
            builder.challengeId = challenge.getUid();
            builder.deeplink = cardConfig.getDeeplink();
            builder.solneZoInfo = challengeInfo;
            builder.parentCardType = parentCardType;
            builder.showCTAButton = withButton;
            builder.fullBleedActionStyle = fullBleedActionStyle;
            builder.isWhatsNewType = cardConfig.getWhatsNewConfig() != null;

            cardItem = Optional.of(new EditorialCardItem(builder));

            return cardItem;
        }
        // Quizzes come from getLocalization().entityStore. The cast throws ClassCastException if
        // the entity stored under this id is not a Quiz.
        if (cardConfig.getQuizId() != null) {
            String quizId = cardConfig.getQuizId();
            Checks.checkNotNull(quizId,
                    "resolveQuizContent can only be used for EditorialCardConfig with quizId != null. Provided=%s",
                    cardConfig.toString());
            final EditorialCardConfig editorialCardConfig6 = cardConfig;
            Optional<EditorialCardItem> quizCard;
            String effectiveTitle;
            String item2;
            Quiz quiz2;

            final Optional<Quiz> quiz1 = Optional.ofNullable(
                    (Quiz) editorialBadgeRepository.dataStore.getLocalization().entityStore.findByUid(quizId));

            if (quiz1.isPresent()) {
                quiz2 = quiz1.get();

                if (cardConfig.getTitle() != null) {
                    effectiveTitle = cardConfig.getTitle();
                } else {
                    effectiveTitle = quiz2.getTitle();
                }
                final String title = keywordResolver.resolve(effectiveTitle);
                item2 = null;
                // The quiz description fills the subtitle only when fallbackToDescription is true
                // and the config subtitle is null.
                if (fallbackToDescription) {
                    item2 = quiz2.getDescription();
                }
                final String subtitle = resolveText(editorialCardConfig6.getSubtitle(), item2);
                final String image = editorialCardConfig6.getImage() != null ? editorialCardConfig6.getImage() : quiz2.getImage();
                String label = null;
                if (withLabel) {
                    label = editorialCardConfig6.getLabel();
                    if (StringUtils.isEmpty(label)) {
                        label = labels.quizLabel;
                    }
                }
                // Quiz cards set no CTA flag and use the BIG image type with a DARK theme.
                EditorialCardItem.EditorialCardItemBuilder builder2 = new EditorialCardItem.EditorialCardItemBuilder();
                builder2.image = image;
                builder2.title = title;
                builder2.subtitle = subtitle;
                builder2.label = label;
                builder2.theme = EditorialThemeType.DARK;
                builder2.quizId = quiz2.getUid();
                builder2.primaryColor = quiz2.getColor();
                builder2.deeplink = editorialCardConfig6.getDeeplink();
                builder2.parentCardType = parentCardType;
                builder2.imageType = EditorialImageType.BIG;
                builder2.fullBleedActionStyle = fullBleedActionStyle;
                builder2.isWhatsNewType = editorialCardConfig6.getWhatsNewConfig() != null;

                final EditorialCardItem editorialCardItem4 = new EditorialCardItem(builder2);
                quizCard = Optional.of(editorialCardItem4);
            } else {
                quizCard = Optional.empty();
            }
            return quizCard;
        }


        // No content id matched, so everything comes from the config, and title and subtitle get
        // no fallback text.
        final String title = resolveText(cardConfig.getTitle(), null);
        final String subtitle = resolveText(cardConfig.getSubtitle(), null);
        final String title1 = cardConfig.getLockedCondition();
        // A null lockedCondition means the card is unlocked; otherwise ruleEngine evaluates the
        // condition with an empty parameter map. doneCondition below follows the same rule, so a
        // config with neither condition gives isLocked false and isDone false.
        final boolean isLocked =
                title1 != null ? ruleEngine.evaluate(cardConfig.getLockedCondition(), new JsonParams(Collections.emptyMap())) : false;

        final boolean isCardDone =
                cardConfig.getDoneCondition() != null
                        ? ruleEngine.evaluate(
                        cardConfig.getDoneCondition(),
                        new JsonParams(Collections.emptyMap()))
                        : false;

        EditorialCardItem.EditorialCardItemBuilder builder1 = new EditorialCardItem.EditorialCardItemBuilder();
        // Only plain cards carry a cardId, stackedImages, and a theme and primary color taken
        // straight from the config.
        builder1.cardId = cardConfig.getCardId();
        builder1.image = cardConfig.getImage();
        builder1.stackedImages = cardConfig.getStackedImages();
        builder1.title = title;
        builder1.subtitle = subtitle;
        String label = null;
        if (withLabel) {
            if (cardConfig.isInfographic()) {
                Optional.ofNullable(cardConfig.getLabel()).orElseGet(new DefaultLabelSupplier(this, 1));
                label = cardConfig.getLabel();

                // Fall back to the default infographic label when none is configured.
                if (StringUtils.isEmpty(label)) {
                    label = labels.infographicLabel;
                }
            } else {
                // Non-infographic plain cards get the configured label unchanged, null or empty
                // included.
                label = cardConfig.getLabel();
            }
        }

        builder1.label = label;
        builder1.theme = cardConfig.getTheme();
        builder1.primaryColor = cardConfig.getPrimaryColor();
        builder1.deeplink = cardConfig.getDeeplink();
        builder1.parentCardType = parentCardType;
        builder1.fullBleedActionStyle = fullBleedActionStyle;
        builder1.isWhatsNewType = cardConfig.getWhatsNewConfig() != null;
        builder1.isAutomated = isAutomated;
        builder1.isLocked = isLocked;
        builder1.isDone = isCardDone;

        // This path always returns a present Optional.
        final Optional<EditorialCardItem> ofText = Optional.of(new EditorialCardItem(builder1));

        return ofText;
    }
}
