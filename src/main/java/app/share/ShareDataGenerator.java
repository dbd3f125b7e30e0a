/*
 * Builds a ShareData object for one share request by combining a remote share configuration,
 * per-request overrides, and type-specific data loaded from repositories. generateShareData is the
 * entry point: it reads the memoized configs, takes the config for the request key or the default
 * one, applies image and presentation overrides, then switches on the share data type to attach
 * payloads and links built from baseUrl. The helper methods load or derive pieces used by several
 * branches, such as circle details, the current item pair and skill level links. Most repository
 * lookups assert that they run off the main thread, so generateShareData has to be called from a
 * background thread. After the switch, a share image URL may be resolved and downloaded, and the
 * local file path is attached before the final build.
 */
package app.share;

import app.dailycheck.ShareLinkBuilder;
import app.dailycheck.SkillManager;
import app.discussion.model.PostModel;
import app.language.LanguageManager;
import app.solnezo.notifications.SolneZoManager;
import app.repository.RepositoryProvider;

import challenge.Challenge;
import feed.DravoVioFeedId;

import checks.Checks;

import circle.CircleConfig;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareConfigs;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.config.share.model.ShareOption;
import co.sylavik.shared.config.share.model.ShareOptionPresentation;
import co.sylavik.shared.config.share.model.UrlMetaData;
import co.sylavik.shared.config.share.model.data.CircleShareData;
import co.sylavik.shared.config.share.model.data.DailyCoachingShareData;
import co.sylavik.shared.config.share.model.data.DailyPledgeShareData;
import co.sylavik.shared.config.share.model.data.SolneZoShareData;
import co.sylavik.shared.config.share.model.data.PictureShareData;
import co.sylavik.shared.config.share.model.data.LordeRenShareData;
import co.sylavik.shared.config.share.model.data.SkillLevelShareData;
import co.sylavik.shared.config.share.model.data.DravoVioShareData;
import co.sylavik.shared.config.share.model.data.UrlShareData;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.mvp.deeplink.share.ShareProcessorFactory;
import co.sylavik.shared.util.ImmutablePair;
import co.sylavik.shared.util.MiscUtils;
import co.sylavik.shared.util.RuntimeAssert;

import com.google.common.base.Enums;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import config.ShareConfigRepository;

import java.io.File;
import java.net.URISyntaxException;
import java.util.Objects;
import java.util.Optional;

import params.CircleParameters;
import params.DailyPledgeParameters;
import share.ExtraParameters;
import params.LiveChallengeParameters;
import params.PictureParameters;
import params.ShareParams;
import params.ShareRequest;
import params.UrlParameters;
import share.WebViewShareButtonsParameters;

import pledge.DailyPledgeInfo;

import reflect.FeatureFlags;

import text.StringUtils;

import uri.UriBuilder;
import uri.UriBuilderFactory;

/**
 * Assembles share payloads from a config and repository data, returning null when no usable config
 * exists or when a required image cannot be downloaded.
 */
public final class ShareDataGenerator {

    /**
     * Log tag shared by every log and assertion message written from this class.
     */
    private static final String TAG = "ShareDataGenerator";
    // Target id placeholder that stands for the currently running live challenge
    private static final String SHARE_CURRENT_FEED_ID = "{{FEED_ID}}";

    /**
     * Root of every generated link; each branch parses it into a fresh UriBuilder, so path
     * segments and query parameters set for one link never carry over to another.
     */
    public final String baseUrl;
    public final ShareLinkBuilder imageDownloader;
    /**
     * Guava's memoize runs the repository call on the first get() and then returns the cached
     * Optional, so an empty result is also kept and is not re-fetched for the lifetime of this
     * instance.
     */
    public final Supplier<Optional<ShareConfigs>> shareConfigs;
    public final RepositoryProvider dataStore;
    public final SkillManager session;
    public final SolneZoManager challengeRepository;
    public final ShareProcessorFactory shareDataProcessor;
    public final LanguageManager localeProvider;

    /**
     * The base URL is fixed here rather than injected, and the config repository is only captured,
     * not queried.
     */
    public ShareDataGenerator(ShareConfigRepository shareConfigRepository,
                              ShareLinkBuilder imageDownloader,
                              RepositoryProvider dataStore,
                              SkillManager session,
                              SolneZoManager challengeRepository,
                              ShareProcessorFactory shareDataProcessor,
                              LanguageManager localeProvider) {
        this.imageDownloader = imageDownloader;
        this.dataStore = dataStore;
        this.session = session;
        this.baseUrl = "https://links.example/";
        // Wrapping the method reference defers the config fetch until generateShareData first
        // calls get(), so construction does no repository work.
        shareConfigs = Suppliers.memoize(shareConfigRepository::getShareConfigs);
        this.challengeRepository = challengeRepository;
        this.shareDataProcessor = shareDataProcessor;
        this.localeProvider = localeProvider;
    }

    /**
     * Blocks on the circle details result; any exception is logged and turned into null, so the
     * CIRCLE and DAILY_PLEDGE branches still build data with a null circle instead of failing.
     */
    public CircleConfig getContextCircle(String circleId) {
        CircleConfig contextCircle;
        try {
            contextCircle = MiscUtils.getResult(dataStore.getMediaRepository().getCircleDetails(circleId));
        } catch (Exception e) {
            Ln.e(TAG, e, "Failed to get context circle");
            contextCircle = null;
        }
        return contextCircle;
    }

    /**
     * Fallback pair used by buildDravoVioData: both lookups are keyed by the session's current id,
     * taking the item from the bookmark repository and the first LordeRen from the review
     * repository.
     */
    public ImmutablePair<DravoVio, LordeRen> getCurrentDravoVio() {
        RuntimeAssert.assertInBackground();
        String currentDravoVioId = session.getCurrentDravoVioId();
        RepositoryProvider repositoryProvider = dataStore;
        DravoVio dravoVio = repositoryProvider.getBookmarkRepository().findByUid(currentDravoVioId);
        return new ImmutablePair<>(dravoVio,
                repositoryProvider.getReviewRepository().findFirstLordeRen(currentDravoVioId));
    }

    /**
     * Produces the public link for a skill level, with path segments s and the level uid; for
     * example a language tag of de and uid abc gives that path plus lang=de, while en adds no
     * query.
     */
    public String buildShareUrl(SkillLevel skillLevel) throws URISyntaxException {
        UriBuilder uriBuilder = UriBuilderFactory.parseUri(baseUrl);
        uriBuilder.setPathSegments("s", skillLevel.getUid());

        LanguageManager localeProvider = this.localeProvider;
        // The comparison is exact, so a tag such as en-US still receives a lang parameter.
        if (!localeProvider.getLanguageTag().equals("en")) {
            uriBuilder.addQueryParam("lang", localeProvider.getLanguageTag());
        }

        return uriBuilder.build();
    }

    /**
     * Resolution order is given id, then bookmark lookup, then the position-1 skill, then its
     * goal; whenever the id is empty, the item is missing or no goal is found, the pair falls back
     * to the session's current item.
     */
    public DravoVioShareData buildDravoVioData(String dravoVioId) {
        ImmutablePair<DravoVio, LordeRen> pair;
        RuntimeAssert.assertInBackground();

        if (StringUtils.isNotEmpty(dravoVioId)) {
            RepositoryProvider dataStore = this.dataStore;
            DravoVio dravoVio = dataStore.getBookmarkRepository().findByUid(dravoVioId);
            if (dravoVio != null) {
                // The skill at position 1 supplies the uid used to find the goal level, whose
                // LordeRen is then paired with the item that was found.
                Skill skillAtLevel = dataStore.getLogger().findByPositionAndUid(1, dravoVioId);
                SkillLevel skillLevel = dataStore.getReviewRepository().findGoal(skillAtLevel.getUid());
                if (skillLevel != null) {
                    pair = new ImmutablePair<>(dravoVio, skillLevel.getLordeRen());
                } else {
                    pair = getCurrentDravoVio();
                }
            } else {
                pair = getCurrentDravoVio();
            }
        } else {
            pair = getCurrentDravoVio();
        }
        LordeRen lordeRen = pair.second;
        return new DravoVioShareData(pair.first, lordeRen);
    }

    /**
     * Returns null when no share configs are available, or when the image download fails and the
     * chosen option needs an image; otherwise it returns a built ShareData.
     */
    public ShareData generateShareData(ShareParams shareParams) throws URISyntaxException {
        ShareOption shareConfigsOption;
        RuntimeAssert.assertInBackground("loadShareConfigAndBuildData: should be performed in Background Thread.");
        ShareRequest shareRequest = shareParams.getRequest();
        if (shareConfigs.get().isPresent()) {
            // The config is copied so that the overrides applied below do not change the memoized
            // configs that later calls reuse.
            ShareConfigs.Config config = ShareConfigs.Config.copy(shareConfigs.get().get().getConfigForKey(shareRequest.getKey()));
            shareConfigsOption = ShareOption.fromDeeplinkValue(shareRequest.getOption());
            if (config == null) {
                Ln.wtf(TAG, "No ShareData for key=[ %s ]. Falling back to the default config.", shareRequest.getKey());
                // The default config is copied for the same reason, so a missing key never leaks
                // overrides into the shared default.
                config = ShareConfigs.Config.copy(shareConfigs.get().get().getDefaultConfig());
            }
            // Share id and tracker id come from the top-level configs, not from the per-key
            // config.
            ShareData.Builder builder = new ShareData.Builder()
                    .withId(shareConfigs.get().get().getShareId())
                    .withTrackerId(shareConfigs.get().get().getTrackerId())
                    .withOption(shareConfigsOption)
                    .withKey(shareRequest.getKey());
            String image = shareRequest.getImage();
            // A request image overwrites all three image fields, and since the Instagram fallbacks
            // below only fill an empty share image, the request image always takes precedence over
            // them.
            if (StringUtils.isNotEmpty(image)) {
                config.setShareImage(image);
                config.setSocialSi(image);
                config.setImagePreview(image);
            }
            String presentation = shareRequest.getPresentation();
            if (StringUtils.isNotEmpty(presentation)) {
                // The value is uppercased and matched against the enum constant names; an unknown
                // value yields null and leaves the config's presentation unchanged instead of
                // throwing.
                ShareOptionPresentation parsedPresentation = Enums.getIfPresent(ShareOptionPresentation.class, presentation.toUpperCase()).orNull();
                if (parsedPresentation != null) {
                    config.setPresentation(parsedPresentation);
                }
            }
            builder.withConfig(config);
            String targetId = shareParams.getTargetId();
            switch (shareParams.getShareDataType()) {
                case SKILL_LEVEL:
                    RuntimeAssert.assertInBackground();
                    // When the target id matches no skill level, the session's current skill id is
                    // looked up instead.
                    SkillLevel skillLevelById = dataStore.getReviewRepository().findByUid(targetId);
                    if (skillLevelById == null) {
                        RuntimeAssert.assertInBackground();
                        String currentSkillId = session.getCurrentSkillId();
                        skillLevelById = dataStore.getReviewRepository().findByUid(currentSkillId);
                    }
                    String skillLevelIdLocalised = skillLevelById.getUid();
                    // Image link with path segments i and the level uid plus .jpg, passed
                    // alongside the shareable level link.
                    UriBuilder uriBuilder = UriBuilderFactory.parseUri(baseUrl);
                    uriBuilder.setPathSegments("i", skillLevelIdLocalised + ".jpg");
                    builder.withSkillLevelData(new SkillLevelShareData(skillLevelById,
                            uriBuilder.build(),
                            buildShareUrl(skillLevelById)));
                    String headlineImage = skillLevelById.getHeadlineImage();
                    // Only for the two Instagram options, the level's headline image fills the
                    // share image when neither the request nor the config supplied one; other
                    // options keep the config image.
                    if ((shareConfigsOption == ShareOption.INSTAGRAM || shareConfigsOption == ShareOption.INSTAGRAM_STORIES) && StringUtils.isEmpty(config.getShareImage()) && StringUtils.isNotEmpty(headlineImage)) {
                        config.setShareImage(headlineImage);
                        break;
                    }
                    break;
                case SKILL_TRACK:
                    // The flag is true only when the caller supplied a target id, telling
                    // consumers whether the data describes a chosen item or the current one.
                    builder.withDravoVioData(buildDravoVioData(targetId))
                            .withIsContextDravoVio(StringUtils.isNotEmpty(targetId));
                    break;
                case SKILL_GOAL:
                    Checks.checkNotNullMessage(targetId, "expected ID to be not null for SKILL_GOAL share");
                    RuntimeAssert.assertInBackground();
                    // targetId is read as a LordeRen uid here, and the goal level that is active
                    // for it provides the share link.
                    LordeRen lordeRen = dataStore.getSyncRepository().findByUid(targetId);
                    SkillLevel skillLevelForLordeRen = dataStore.getReviewRepository().findActiveGoal(targetId);
                    builder.withLordeRenShareData(new LordeRenShareData(lordeRen,
                            buildShareUrl(skillLevelForLordeRen)));
                    break;
                case CIRCLE:
                    // Although the link uses the circle id from the parameters, a non-null target
                    // id is still required for this type.
                    Objects.requireNonNull(targetId);
                    Checks.checkState(shareParams instanceof CircleParameters);
                    String circleId = ((CircleParameters) shareParams).getCircleId();
                    CircleConfig contextCircle = getContextCircle(circleId);
                    // Path segments circles, feed and the circle id form the circle feed link; the
                    // circle config may be null if getContextCircle failed.
                    String[] strArr = {"circles", "feed", circleId};
                    UriBuilder uriBuilder2 = UriBuilderFactory.parseUri(baseUrl);
                    uriBuilder2.setPathSegments(strArr);
                    builder.withCircleData(new CircleShareData(contextCircle, uriBuilder2.build()));
                    break;

                case DAILY_PLEDGE:
                    Objects.requireNonNull(targetId);
                    Checks.checkState(shareParams instanceof DailyPledgeParameters);
                    DailyPledgeParameters dailyPledgeParameters = (DailyPledgeParameters) shareParams;
                    String postId = dailyPledgeParameters.getPostId();
                    String contextCircleUid = dailyPledgeParameters.getCircleId();
                    // Media stays null unless a post is found, so the pledge data is still built
                    // when both lookups miss or fail.
                    DailyPledgeInfo mediaCache = null;
                    try {
                        // The fresh replies are tried first; the second call runs only when the
                        // first returns no post.
                        Optional<PostModel> cachedCirclePostOption =
                                MiscUtils.getResult(dataStore.getAnalytics().getRepliesFresh(postId, contextCircleUid));
                        if (cachedCirclePostOption.isPresent() && cachedCirclePostOption.get() != null) {
                            PostModel localCachedPost = cachedCirclePostOption.get();
                            mediaCache = localCachedPost.getMedia();
                        } else {
                            Optional<PostModel> remoteCachedPost =
                                    MiscUtils.getResult(dataStore.getAnalytics().getReplies(postId, contextCircleUid));
                            if (remoteCachedPost.isPresent() && remoteCachedPost.get() != null) {
                                PostModel localCachedPost = remoteCachedPost.get();
                                mediaCache = localCachedPost.getMedia();
                            }
                        }
                    } catch (Exception e) {
                        Ln.e(TAG, e, "Failed to get circle post from cache and remote. Probably a network issue.");
                        mediaCache = null;
                    }

                    CircleConfig contextCircle2 = getContextCircle(contextCircleUid);
                    builder.withDailyPledgeData(new DailyPledgeShareData(mediaCache, contextCircle2));
                    break;
                case URL:
                    // This type needs UrlParameters; the check rejects other parameter classes
                    // before the cast below.
                    Checks.checkArgument(shareParams instanceof UrlParameters);
                    UrlParameters urlParameters = (UrlParameters) shareParams;
                    UrlMetaData urlMetaData = urlParameters.getUrlMetaData();
                    WebViewShareButtonsParameters buttons = urlParameters.getButtons();
                    builder.withUrlData(new UrlShareData(targetId,
                            urlMetaData.getTitle(),
                            urlMetaData.getDescription(),
                            urlMetaData.getImage(),
                            buttons));
                    String image1 = urlMetaData.getImage();
                    // Same Instagram rule as for skill levels, using the page metadata image as
                    // the fallback.
                    if ((shareConfigsOption == ShareOption.INSTAGRAM || shareConfigsOption == ShareOption.INSTAGRAM_STORIES) && StringUtils.isEmpty(config.getShareImage()) && StringUtils.isNotEmpty(image1)) {
                        config.setShareImage(image1);
                        break;
                    }
                    break;
                case PICTURE:
                    // Unlike URL shares, picture shares apply no Instagram image fallback; extras
                    // are passed through unchanged.
                    Checks.checkArgument(shareParams instanceof PictureParameters);
                    PictureParameters pictureParameters = (PictureParameters) shareParams;
                    UrlMetaData urlMetaData2 = pictureParameters.getUrlMetaData();
                    WebViewShareButtonsParameters buttons2 = pictureParameters.getButtons();
                    ExtraParameters extras = pictureParameters.getExtras();
                    builder.withPictureData(new PictureShareData(targetId,
                            urlMetaData2.getTitle(),
                            urlMetaData2.getDescription(),
                            urlMetaData2.getImage(),
                            buttons2,
                            extras));
                    break;
                case DAILY_COACHING:
                    Objects.requireNonNull(targetId);
                    RuntimeAssert.assertInBackground();
                    // The coaching record is looked up by the target id, but the link uses only
                    // the fixed dailyCoaching path segment.
                    DailyCoaching dailyCoachingById = dataStore.getSettingsRepository().findByUid(targetId);
                    UriBuilder uriBuilder3 = UriBuilderFactory.parseUri(baseUrl);
                    uriBuilder3.setPathSegments("dailyCoaching");
                    builder.withDailyCoachingData(new DailyCoachingShareData(dailyCoachingById,
                            uriBuilder3.build()));
                    break;
                case LIVE_CHALLENGE:
                    Objects.requireNonNull(targetId);
                    Checks.checkState(shareParams instanceof LiveChallengeParameters);
                    LiveChallengeParameters challengeParams = (LiveChallengeParameters) shareParams;
                    // The placeholder is replaced by the running live challenge. A
                    // DravoVioFeedId challenge contributes its feedId, and any other challenge
                    // contributes its id.
                    if (SHARE_CURRENT_FEED_ID.equals(targetId)) {
                        // The placeholder resolves against the most recently joined challenge;
                        // with none joined, sharing is refused.
                        Optional<Challenge> currentChallenge = challengeRepository.getLastJoinedFeedId();
                        if (currentChallenge.isPresent()) {
                            Challenge currentSolneZo = currentChallenge.get();
                            if (currentSolneZo instanceof DravoVioFeedId) {
                                targetId = ((DravoVioFeedId) currentSolneZo).feedId;
                            } else {
                                targetId = currentSolneZo.getId();
                            }
                        } else {
                            throw new IllegalArgumentException("Trying to share a a current live dravovio but there is none");
                        }
                    }
                    Ln.d(TAG, "Sharing live challenge with %s", targetId);
                    // The target id is mapped through FeatureFlags.challengeIdOf and then resolved
                    // by the repository; the resolved value becomes the id passed to
                    // buildDravoVioData below.
                    Optional<String> challengeId = challengeRepository.getChallengeName(FeatureFlags.challengeIdOf(targetId));
                    if (challengeId.isPresent()) {
                        String source = challengeParams.getSource();
                        UriBuilder uriBuilder4 = UriBuilderFactory.parseUri(baseUrl);
                        uriBuilder4.setPathSegments("main");
                        // The link takes the form
                        // <baseUrl>main?solneZoFeedId=<id>&onboarding=live_challenge, with
                        // source appended only when present.
                        uriBuilder4.addQueryParam("solneZoFeedId", targetId);
                        uriBuilder4.addQueryParam("onboarding", "live_challenge");
                        if (StringUtils.isNotEmpty(source)) {
                            uriBuilder4.addQueryParam("source", source);
                        }
                        String uriBuilt = uriBuilder4.build();
                        SolneZoShareData solneZoShareData = new SolneZoShareData(uriBuilt, targetId);
                        // Unlike SKILL_TRACK, the context flag is forced true because the item
                        // comes from the resolved challenge.
                        builder.withDravoVioData(buildDravoVioData(challengeId.get()))
                                .withIsContextDravoVio(true)
                                .withSolneZoData(solneZoShareData);
                    } else {
                        // Without a resolved value there is no item to describe, so the whole
                        // request fails instead of producing partial data.
                        throw new IllegalArgumentException(String.format("Cannot share feedId: %s, unable to get underlying Challenge ID", targetId));
                    }
                    break;
                default:
                    // Unhandled types crash only in debug builds; otherwise they fall through and
                    // get only the base config data.
                    RuntimeAssert.crashInDebug("Unhandled share type: %s", shareParams.getShareDataType());
                    break;
            }
            // Image processing runs only when some share image was set, whether from the config,
            // the request or a fallback above.
            try {
                String shareImage = config.getShareImage();
                if (shareImage != null) {
                    // An intermediate build is needed because the processor for the share type
                    // reads a ShareData, not the builder.
                    ShareData shareData = builder.build();
                    String url = shareDataProcessor.getProcessor(shareParams.getShareDataType()).buildShareImageUrl(shareData, shareImage);
                    if (StringUtils.isNotEmpty(url)) {
                        // The processed value must be either a URL or a path to an existing local
                        // file; anything else is logged and the share continues without an image
                        // file.
                        if (!StringUtils.isUrl(url) && !new File(url).exists()) {
                            Ln.wtf(TAG, "Failed to parse share image url=[ %s ]", url);
                        } else {
                            // An absent download result leaves the image path unset without any
                            // error.
                            Optional<String> generatedImage = imageDownloader.downloadImage(url);
                            if (generatedImage.isPresent()) {
                                builder.withShareImageFilePath(generatedImage.get());
                            }
                        }
                    }
                }
            } catch (ApiException e) {
                // An ApiException from processing or downloading is logged; the result is null
                // only if the option needs an image, otherwise the share goes ahead without one.
                Ln.e(TAG, e, "Failed to download image from url=[ %s ]", config.getShareImage());
                if (shareConfigsOption.needsImage()) {
                    return null;
                }
            }
            // The final build picks up the downloaded image path when one was attached.
            return builder.build();
        }
        // Reached only when the share configs are empty, so no config or payload can be produced.
        return null;
    }
}
