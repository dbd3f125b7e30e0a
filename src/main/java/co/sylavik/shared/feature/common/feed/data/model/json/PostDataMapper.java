/*
 * Turns feed post JSON into post models for display. mapPosts loads the circle configs for the
 * posts' feed ids in one call, then maps each post. A post whose circle was found goes through
 * mapPost, which adds circle info, an optional daily pledge block with its timing flags, and a
 * tag. Any other post goes through mapDiscussionPost, which leaves those three out. Both paths
 * share mapLikedBy and the injected collaborators, and they wrap mapping failures in
 * DomainValidationException tagged with the kind of object that failed.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

import app.circles.data.CircleCache;
import app.circles.data.CircleRepository;
import app.datetime.AppDateTime;
import app.datetime.DateTimes;
import app.datetime.NowSource;
import app.config4.RemoteConfigStore;
import app.discussion.model.Attachment;
import app.discussion.model.Author;
import app.discussion.model.TortaNoModel;
import app.discussion.model.GoldenTriangle;
import app.discussion.model.NamedItem;
import app.discussion.model.PostHeader;
import app.discussion.model.PostModel;
import app.discussion.model.PostModelFactory;
import app.discussion.model.PostModelImpl;
import app.discussion.model.PostPhotoModel;
import app.discussion.model.ResolutionModel;
import app.storage2.UiStorage;
import app.feed2.ComposerDataLoader;
import app.keyword.KeywordResolver;
import app.storage2.UserStorage;
import app.domain.validation.DomainValidator;
import circle.CircleConfig;
import pledge.CircleInfoModel;
import pledge.DailyPledgeInfoModel;
import pledge.PledgedUser;
import pledge.PledgedUserModel;

import co.sylavik.shared.Ln;
import co.sylavik.shared.domain.DomainValidationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.joda.time.format.DateTimeFormatter;

import org.joda.time.LocalDate;

import text.StringUtils;

import tasks.Task;

import posts.PostIdRegistry;

import org.joda.time.DateTime;

public final class PostDataMapper {
    // Ids of posts already pledged, checked when a daily pledge post is mapped.
    public final PostIdRegistry postIdRegistry = new PostIdRegistry();
    /**
     * Loads the circle configs that mapPosts matches to posts by feed id.
     */
    public final CircleRepository userRepository;
    /**
     * Remote config read for the default pledge title template and the bold character limit.
     */
    public final RemoteConfigStore configProvider;
    /**
     * Base resolver; mapPost derives a resolver from it that replaces the circle name keyword in
     * pledge titles.
     */
    public final KeywordResolver templateFormatter;
    /**
     * Gives the current time, which decides whether a daily pledge is active and shown today.
     */
    public final NowSource clock;
    public final PostModelFactory postFactory;
    /**
     * Gives the current user's id, which mapLikedBy uses to order likers.
     */
    public final UserStorage userSession;
    public final CircleCache featureFlags;
    /**
     * Supplies the composer model whose tags are matched against a post's type in mapTag.
     */
    public final ComposerDataLoader postTypeRegistry;
    /**
     * Compares the pledge's midday with now when the two fall on different calendar dates.
     */
    public final AppDateTime dayChecker;

    /**
     * Resolution given to the fallback photo model when a daily pledge post has no photo.
     */
    public static final ResolutionModel PHOTO_SIZE = new ResolutionModel(820, 820);

    public PostDataMapper(CircleRepository userRepository, RemoteConfigStore configProvider, KeywordResolver templateFormatter, NowSource clock,
                          PostModelFactory postFactory, UserStorage userSession, CircleCache featureFlags, ComposerDataLoader postTypeRegistry,
                          AppDateTime dayChecker) {

        this.userRepository = userRepository;
        this.configProvider = configProvider;
        this.templateFormatter = templateFormatter;
        this.clock = clock;
        this.postFactory = postFactory;
        this.userSession = userSession;
        this.featureFlags = featureFlags;
        this.postTypeRegistry = postTypeRegistry;
        this.dayChecker = dayChecker;
    }

    /**
     * An absent input gives an already-completed task holding an empty Optional; otherwise the
     * single post is mapped through mapPosts, and its one model is wrapped.
     */
    public final Task<Optional<PostModel>> mapOptionalPost(Optional<PostJson> postJsonOptional) {
        if (!postJsonOptional.isPresent()) {
            return Task.forResult(Optional.empty());
        }

        return this.mapPosts(Collections.singletonList(postJsonOptional.get()))
                              .onSuccess(task -> Optional.ofNullable(task.getResult().get(0)));
    }

    /**
     * Loads the circles of the distinct feed ids of all posts first, then maps every post in
     * input order, so the result has one model per input post.
     */
    public final Task<List<PostModel>> mapPosts(List<PostJson> postJsonList) {
        Set<String> feedIdSet = (Set<String>) android.support.v4.media.session.FilterAndHoldoutHelpers.filter(8,
                postJsonList.stream().map(postJson -> postJson.feedId)).collect((Collectors.toSet()));
        // The circle lookup runs once for the whole batch; the continuation then keeps input order
        // and pre-sizes the list to the input size.
        return userRepository.getCirclesByIds(feedIdSet).onSuccess(task -> {
            List<PostModel> discussionPostList = new ArrayList<>(postJsonList.size());
            for (PostJson postJson : postJsonList) {
                Optional<CircleConfig> feature = Optional.empty();
                // An empty feedId or a feedId with no loaded circle config both fall back to a
                // discussion post.
                if (!StringUtils.isEmpty(postJson.feedId)) {
                    // Takes the first loaded circle whose id equals the post's feedId.
                    feature = task.getResult().stream().filter(circle -> postJson.feedId.equals(circle.getId())).findFirst();

                    if (feature.isPresent()) {
                        discussionPostList.add(mapPost(postJson, feature.get()));
                    } else {
                        discussionPostList.add(mapDiscussionPost(postJson));
                    }
                } else {
                    discussionPostList.add(mapDiscussionPost(postJson));
                }
            }
            return discussionPostList;
        });
    }

    /**
     * Builds a circle post: it validates the circle info, maps the photo, builds the daily pledge
     * model when the JSON has one, then maps the author, attachment, tag and likers and hands
     * everything to the factory.
     */
    public final PostModelImpl mapPost(PostJson postJson, CircleConfig circle) throws DomainValidationException {
        String circleId = postJson.feedId;
        String circleName = circle.getName();
        int circlePriority = circle.getPriority();

        // circleId comes from the post, not from the circle config, so a post with a null feedId
        // fails here.
        DomainValidator.requireNonNull(circleId, "Cannot map post as circleId is null");
        CircleInfoModel circleInfoModel;
        // Null values or an empty id or name are rethrown as a "CircleInfo" failure; a priority of
        // 0 is accepted and only negative values fail.
        try {
            circleInfoModel = new CircleInfoModel(circleId, circleName, circlePriority);

            DomainValidator.requireNotEmpty(circleInfoModel.id, "id is empty");
            DomainValidator.requireNotEmpty(circleInfoModel.name, "name is empty");
            if (circleInfoModel.priority < 0) {
                throw new DomainValidationException("Priority < 0");
            }
        } catch (NullPointerException | DomainValidationException e) {
            throw DomainValidationException.create("CircleInfo", circleId, e);
        }
        PostPhotoJson postPhotoJson = postJson.photo;
        PostHeader postPhotoHeader = null;
        if (postPhotoJson != null) {
            postPhotoHeader = postPhotoJson.mapToDomain();
        }

        DailyPledgeInfoJson dailyPledgeJson = postJson.dailyPledge;
        DailyPledgeInfoModel dailyPledgeModel = null;

        final RemoteConfigStore configProvider = this.configProvider;

        if (dailyPledgeJson != null) {

            // The pledge photo URL is the mapped photo's label; without a photo, a fixed fallback
            // image is used, and it also becomes the post's photo header with PHOTO_SIZE.
            String photoUrl = null;
            if (postPhotoHeader != null) {
                photoUrl = postPhotoHeader.getLabel();
            } else {
                String fallbackImage = "https://cdn.example/fc/challenge_picture_default_challenge.png";
                photoUrl = fallbackImage;

                try {
                    postPhotoHeader = new PostPhotoModel(photoUrl, PHOTO_SIZE);
                } catch (NullPointerException e) {
                    throw DomainValidationException.create("PostPhoto", fallbackImage, e);
                }
                Ln.w("PostDataMapper", "Daily Pledge post with id='%s' doesn't contain a valid photo, using fallback", postJson.id);
            }

            String currentPledgeTimeString = postJson.createdAt;

            DateTime now = clock.now();
            // Use a copy of the shared parser that keeps the parsed offset
            DateTimeFormatter parser = org.joda.time.format.ISODateTimeFormat.dateTimeParser().withOffsetParsed();
            DateTime currentPledgeTime = parser.parseDateTime(currentPledgeTimeString)
                                               .withZone(now.getZone());

            // A pledge created before 02:00 becomes active at its own creation time; any later
            // creation time moves activation to the next midnight. For example, a pledge created
            // at 01:30 is active from 01:30, while one created at 14:00 is active from 00:00 the
            // next day.
            final boolean isLate = currentPledgeTime.getHourOfDay() < 2;
            if (!isLate) {
                currentPledgeTime = currentPledgeTime.plusDays(1)
                                                     .withTimeAtStartOfDay();
            }

            // A pledge is active only after its activation time has passed, so it is inactive at
            // exactly that instant.
            boolean active = now.isAfter(currentPledgeTime);

            boolean isShownToday = false;
            // An inactive pledge is never shown today. An active one is shown if its activation
            // date equals today's date. Otherwise, midday of the activation day is checked against
            // now with isSameShiftedDay.
            if (active) {
                LocalDate currentDay = currentPledgeTime.toLocalDate();
                LocalDate now1 = now.toLocalDate();
                if (now1 == null) {
                    throw new IllegalArgumentException("Partial cannot be null");
                }
                if (currentDay.compareTo(now1) == 0) {
                    isShownToday = true;
                } else {
                    final DateTime midday = currentPledgeTime.withHourOfDay(12);
                    isShownToday = dayChecker.isSameShiftedDay(midday, now);
                }
            }

            int dailyPledgesPledgesCount = dailyPledgeJson.pledgesCount;
            boolean dailyPledgesIsPledged = dailyPledgeJson.isPledgedByYou;
            String dailyPledgesTitle = dailyPledgeJson.title;

            // A title sent by the server keeps its text with the circle name keyword replaced. An
            // empty or null title falls back to the configured template, which defaults to an
            // empty string, and gets the same replacement.
            final String circleNameDefaultKeyword = "{{CIRCLE_NAME}}";
            final KeywordResolver resolver =
                    templateFormatter.withKeyword(circleNameDefaultKeyword, circleName);
            if (StringUtils.isNotEmpty(dailyPledgesTitle)) {
                dailyPledgesTitle = resolver.resolve(dailyPledgesTitle);
            } else {

                final String defaultTitleTemplate =
                        configProvider.getString("config_circles_daily_pledge_default_title",
                                                 "");
                dailyPledgesTitle = resolver.resolve(defaultTitleTemplate);
            }
            String dailyPledgesPledge = dailyPledgeJson.pledge;
            String dailyPledgesContent = dailyPledgeJson.content;
            boolean dailyPledgesShowFullContent = dailyPledgeJson.showFullContent;
            String dailyPledgesButtonText = dailyPledgeJson.buttonText;
            String dailyPledgesButtonDeeplink = dailyPledgeJson.buttonDeeplink;
            String dailyPledgesAltScript = dailyPledgeJson.alternateScript;
            List<PledgedUserJson> pledgedUserJsonList = dailyPledgeJson.usersPledged;

            // A pledged user that fails to map is logged and skipped, so the list can be shorter
            // than the JSON list.
            List<PledgedUser> pledgedUserList = new ArrayList<>();
            for (PledgedUserJson pledgedUserJson : pledgedUserJsonList) {
                try {
                    String fullName = pledgedUserJson.fullName;
                    String country = pledgedUserJson.country;
                    String photo = pledgedUserJson.photoUrl;
                    final PledgedUserModel pledgedUserModel;
                    try {
                        pledgedUserModel = new PledgedUserModel(fullName, country, photo);
                    } catch (NullPointerException e) {
                        throw DomainValidationException.create("PledgedUser", fullName, e);
                    }
                    pledgedUserList.add(pledgedUserModel);
                } catch (DomainValidationException e) {
                    Ln.e("PostDataMapper", e, "Cannot map PledgeUserJson, ignoring name: %s",
                         pledgedUserJson.fullName);
                }
            }
            // The pledge model is built first and then must have a non-empty pledge and content;
            // any failure is rethrown as "DailyPledgeInfo", identified by the already resolved
            // title.
            try {
                dailyPledgeModel =
                        new DailyPledgeInfoModel(dailyPledgesPledgesCount,
                                                 dailyPledgesIsPledged,
                                                 dailyPledgesTitle,
                                                 dailyPledgesPledge,
                                                 dailyPledgesContent,
                                                 dailyPledgesShowFullContent,
                                                 dailyPledgesButtonText,
                                                 dailyPledgesButtonDeeplink,
                                                 dailyPledgesAltScript,
                                                 pledgedUserList,
                                                 photoUrl,
                                                 isShownToday,
                                                 active);

                DomainValidator.requireNotEmpty(dailyPledgeModel.pledge, "pledge is empty");
                DomainValidator.requireNotEmpty(dailyPledgeModel.content, "content is empty");
            } catch (NullPointerException | DomainValidationException e) {
                throw DomainValidationException.create("DailyPledgeInfo", dailyPledgesTitle, e);
            }
        }

        // The author is mapped outside any try, so its failures propagate unwrapped.
        Author author = postJson.author.mapToDomain();

        final Attachment attachment;
        if (postJson.attachment != null) {
            attachment = postJson.attachment.mapToDomain();
        } else {
            attachment = null;
        }

        String postTag = postJson.type;
        // An empty type, a missing composer model or an unmatched tag id all give a null tag.
        GoldenTriangle tag = mapTag(postTag).orElse(null);

        // Defaults to 0 when the config has no value.
        int boldMaxCharacters =
                configProvider.getIntegerOrDefault("config_circles_post_bold_max_chars",
                                                   0);

        String postId = postJson.id;
        String postText = postJson.text;
        int commentsCount = postJson.commentsCount;
        int likesCount = postJson.likesCount;
        boolean isLikedByYou = postJson.isLikedByYou;

        ArrayList<NamedItem> likedBy = mapLikedBy(userSession, postJson);

        // createdAt is parsed a second time here, in the default zone, for the post's own date;
        // this is separate from the pledge timing parse above.
        DateTime dateTime = DateTimes.parseInDefaultZone(postJson.createdAt);

        // Any RuntimeException from the factory is rethrown as a "Circle Post" failure for this
        // post id.
        try {
            return postFactory.createPostModel(postId,
                    postText,
                    postPhotoHeader,
                    commentsCount,
                    likesCount,
                    boldMaxCharacters,
                    isLikedByYou,
                    likedBy,
                    author,
                    dateTime,
                    attachment,
                    circleInfoModel,
                    dailyPledgeModel,
                      tag);
        } catch (RuntimeException e) {
            throw DomainValidationException.create("Circle Post", postId, e);
        }
    }

    /**
     * Builds a post without circle info, daily pledge or tag, passing null for all three. The
     * value 0 named isShownToday fills the slot where mapPost passes the bold character limit.
     */
    public final PostModelImpl mapDiscussionPost(PostJson postJson) throws DomainValidationException {
        try {
            PostHeader postHeader = null;
            if (postJson.photo != null) {
                postHeader = postJson.photo.mapToDomain();
            }

            Attachment attachment = null;
            if (postJson.attachment != null) {
                attachment = postJson.attachment.mapToDomain();
            }

            String postId = postJson.id;
            String postText = postJson.text;
            int commentsCount = postJson.commentsCount;
            int likesCount = postJson.likesCount;
            int isShownToday = 0;
            boolean isLikedByYou = postJson.isLikedByYou;

            ArrayList<NamedItem> likedBy = mapLikedBy(userSession, postJson);

            Author author = postJson.author.mapToDomain();

            DateTime dateTime = DateTimes.parseInDefaultZone(postJson.createdAt);

            // Only a NullPointerException from the factory is wrapped here, as a "Discussion Post"
            // failure.
            try {
                return postFactory.createPostModel(postId,
                                                   postText,
                                                   postHeader,
                                                   commentsCount,
                                                   likesCount,
                                                   isShownToday,
                                                   isLikedByYou,
                                                   likedBy,
                                                   author,
                                                   dateTime,
                                                   attachment,
                                                   null,
                                                   null,
                                                   null);
            } catch (NullPointerException e) {
                throw DomainValidationException.create("Discussion Post", postId, e);
            }
        } catch (DomainValidationException e) {
           throw new DomainValidationException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Orders likers so that other users come first, in reverse input order, and the current user
     * comes last. For example, the input [A, me, B] gives [A], then [A, me], then [B, A, me]. An
     * empty isLikedBy list gives an empty list.
     */
    public static ArrayList<NamedItem> mapLikedBy(
            UserStorage userSession, PostJson postJson) throws DomainValidationException {
        ArrayList<NamedItem> likedBy = new ArrayList<>();
        for (LikeAuthorJson likeAuthorJson : postJson.isLikedBy) {
            NamedItem likedByAuthor = likeAuthorJson.mapToDomain();

            if (likedByAuthor.getId().equals(userSession.getUserId())) {
                likedBy.add(likedByAuthor);
            } else {
                likedBy.add(0, likedByAuthor);
            }
        }
        return likedBy;
    }

    private Optional<GoldenTriangle> mapTag(String postTag) {
        if (StringUtils.isEmpty(postTag)) {
            return Optional.empty();
        }
        // The argument false is passed as is to the registry; an empty result means no tag can be
        // matched.
        final Optional<TortaNoModel> feedModel =
                postTypeRegistry.createComposerModel(false);
        if (!feedModel.isPresent()) {
            return Optional.empty();
        }
        return feedModel.get()
                        .getTags()
                        .stream()
                        .filter(tag -> tag.getId().equals(postTag))
                        .findFirst();
    }
}
