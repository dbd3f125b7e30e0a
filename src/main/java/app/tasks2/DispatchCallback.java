/*
 * Implements one Continuation whose behaviour is chosen by caseIndex. Each branch casts the two
 * captured objects to the types it expects and reacts to the finished antecedent Task. The task
 * framework calls then() once the previous task completes. Some branches return a Task so the
 * chain waits on it, and others return a plain value or null that becomes the next result. The
 * branches cover purchase and product lookup, file uploads, login feedback, building the profile
 * screen, unlocking skills and loading the today screen. Callers must pair each index with
 * captures of the matching types, because the casts in then() are the only check and a mismatch
 * throws ClassCastException.
 */
package app.tasks2;

import android.widget.ImageView;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.login.LoginActivity;
import co.sylavik.app.ui.screen.login.LoginPasswordResetFragment;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.Product;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Note;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.SphereDialogsConfigMap;
import co.sylavik.shared.data.SyncItem;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.UserProfile;
import co.sylavik.shared.data.about.AboutScreenConfig;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.feature.fileupload.data.model.json.UploadUrlResponseJson;
import co.sylavik.shared.feature.profile.data.model.ProfileScreenConfig;
import co.sylavik.shared.feature.profile.data.model.ProfileScreenItem;
import co.sylavik.shared.feature.profile.data.model.ProfileScreenSection;
import co.sylavik.shared.ruleengine.data.editorial.VideoTrailerMode;

import com.android.billingclient.api.Purchase;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import app.hometop.HomeTopImageState;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.joda.time.DateTime;

import app.async.ContinuationDispatcher;
import app.async.TaskContinuation;
import app.async.UseCaseContinuation;
import auth.AuthProvider;
import auth.UserAuthManager;
import app.callbacks2.ActionDispatcher;
import challenge.Challenge;
import app.challenge5.ChallengeComponents;
import app.config2.ConfigKey;
import app.database2.MultiTaskCallable;
import app.ui.util.MessageDialogBuilder;
import app.ui.dialogs.TaskDispatcher;
import app.discussion.model.OutgoingCommentModel;
import app.discussion.model.PostBase;
import app.discussion.model.PostModel;
import feed2.FeedCacheCallback;
import feed2.FeedPostsCallback;
import feed2.FeedPresenter;
import app.feed.FeedRepository;
import app.habit.presenter.HabitPresenter;
import app.dashboard.JournalPhotoUrlRepository;
import app.keyword.KeywordResolver;
import purchases.PurchasesKt;
import app.localization.LocalizedStrings;
import members2.LoadMembersUseCase;
import members.MembersData;
import members.MembersState;
import app.cyvonia.CallbackDispatcher;
import onboarding3.ItemPredicate;
import onboarding3.RemindLaterListener;
import app.post.PostActionTask;
import app.post.PostDetailsPresenterImpl;
import app.post.ShowDialogTask;
import mvp.BasePresenter;
import app.purchase.PriceFormatter;
import profile2.ProfileDependencies;
import profile2.ProfilePresenter;
import profile.model.AboutSectionValue;
import profile.model.CreateProfileSectionValue;
import profile.model.CurrentJourneySectionValue;
import profile.model.FaqSectionValue;
import profile.model.FeedbackSectionValue;
import profile.model.HeaderSectionValue;
import profile.model.InviteSectionValue;
import profile.model.JourneysSectionValue;
import profile.model.PremiumSwitchesSectionValue;
import profile.model.ProfileDetailsSectionValue;
import profile.model.SettingsSectionValue;
import profile.model.WorkWithUsSectionValue;
import app.profile.ProfilePictureStore;
import app.repository.RepositoryProvider;
import app.repository.ScheduledEventRepository;
import app.repository.ChallengeRepository;
import app.util.support.LocalUriUtils;
import app.ui.lottie2.ResultDispatcher;
import ritual2.AlneVelImpl;
import alnevel.AlneVel;
import app.ritual2.RitualCallable;
import app.ritual2.RitualSyncHandler;
import share.config.FeedTopBarShareConfig;
import share.config.HomeCardShareConfig;
import shareconfig.ShareConfigProvider;
import app.share2.ShareTaskCallable;
import sphere.dialog.FullSphereDialogFragment;
import app.garvolix.GarvoLixFragment;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;
import app.storage2.UserStorage;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;
import text.StringUtils;
import app.datetime.DateTimes;
import app.home.CardsUpdateAction;
import app.home.SequenceTask;
import app.home.TodayPlanTask;
import app.home.TodayPresenter;
import home.items.CardData;
import home.items.DataItem;
import home.items.EmptyTodayItem;
import home.items.SphereReminderItem;
import app.today5.TodayItemsUseCase;
import app.galdalia.GaldaLiaStrategy;
import app.feed5.FeedApiImpl;

/**
 * Dispatch depends only on caseIndex. then() reads the fields but never reassigns them, so the
 * branch taken is fixed at construction; captured holders may still be changed by a branch.
 */
public final class DispatchCallback implements Continuation {
    /**
     * Values 0 to 28 have their own branches. Any other value falls to the default branch, which
     * expects a HabitPresenter and a ValueHolder.
     */
    public final int caseIndex;
    /**
     * What this holds depends on caseIndex; it is usually the object whose fields or methods the
     * branch uses, such as a presenter, repository or manager.
     */
    public final Object firstCapture;
    /**
     * The second capture is usually the argument that branch needs, such as an id, a path, a date
     * or a ValueHolder for passing values out.
     */
    public final Object secondCapture;

    /**
     * Stores the captures without checking them; their types are only checked by the casts in
     * then().
     */
    public DispatchCallback(int caseIndex,
                                 Object capturedA, Object capturedB) {
        this.caseIndex = caseIndex;
        this.firstCapture = capturedA;
        this.secondCapture = capturedB;
    }

    /**
     * Branches that read task.getResult() without testing isFaulted() depend on the previous task
     * having produced a value of the type they cast to.
     */
    @Override
    public final Object then(Task task) {
        switch (caseIndex) {
            case 0: {
                // Case 0 looks for a subscription among the task's purchases. If one exists, it
                // notifies the listener and returns the backend call for it; otherwise it
                // completes with a null result.
                PurchaseCancelManager manager = (PurchaseCancelManager) secondCapture;
                ActionListener listener = (ActionListener) firstCapture;
                Purchase purchase = null;
                List<Purchase> list = null;
                // A faulted task leaves list null, so the branch goes straight to the null result
                // without iterating.
                if (!task.isFaulted()) {
                    list = (List) task.getResult();
                }
                if (list != null) {
                    // First purchase that is not an in-app product: the subscription.
                    Iterator<Purchase> it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }

                        // For example, with [A, B, C] where A is an in-app product, B is the one
                        // verified and C is never looked at.
                        Purchase next = it.next();
                        String productId = PurchasesKt.getOriginalSku(next);
                        // Products that the config marks as in-app are skipped, so only the first
                        // other purchase is used.
                        if (!manager.sphereConfig.isInAppProduct(productId)) {
                            purchase = next;
                            break;
                        }

                    }
                }

                // The listener is optional; when it is null the backend call still runs.
                if (purchase != null) {
                    if (listener != null) {
                        listener.onRetry();
                    }

                    // The backend's cancel-subscription call (FunctionApi.resetPassword posts it).
                    return manager.functionApi.resetPassword(PurchasesKt.getOriginalSku(purchase), purchase.b());
                }

                // A completed Task is returned instead of null, so a caller chaining with
                // continueWithTask still receives a Task, here with a null result.
                return Task.forResult(null);
            }
            case 1: {
                // Case 1 stores a copy of a non-empty product list in the holder and then chains
                // the inventory load. The new ArrayList means later changes to the task's list do
                // not touch the stored one.
                ValueHolder capturedResult = (ValueHolder) firstCapture;
                OwnedProductChecker checker = (OwnedProductChecker) secondCapture;
                // isFaulted is tested first, so getResult is only read on success. An empty list
                // is treated the same as a failure.
                if (!task.isFaulted() && !((Collection) task.getResult()).isEmpty()) {
                    capturedResult.set(new ArrayList<>((List) task.getResult()));
                    return checker.inventoryManager.load();
                }
                // A faulted task and an empty list both become this error task with the same
                // message, so later steps cannot tell the two apart.
                return Task.forError(new Exception("Empty product list"));
            }
            case 2: {
                // Case 2 uploads the file at the captured path to the URL from the previous
                // response. The ContinuationDispatcher with index 1 is chained with onSuccessTask,
                // so it only follows a successful upload.
                FeedApiImpl feedApi = (FeedApiImpl) firstCapture;
                String path = (String) secondCapture;
                String url = ((UploadUrlResponseJson) task.getResult()).url;
                File file = new File(path);
                return feedApi.uploadApi.upload(file, url).onSuccessTask(new ContinuationDispatcher(1, feedApi, path));
            }
            case 3: {
                // Case 3 creates a notification reminder for the loaded SkillLevel, bounded by the
                // captured date. A null result means nothing is scheduled and the branch returns
                // null.
                RemindLaterListener listener = (RemindLaterListener) firstCapture;
                DateTime lastDayValid = (DateTime) secondCapture;
                if (task.getResult() != null) {
                    listener.manager.eventTracker.createSkillReminder((SkillLevel) task.getResult(), lastDayValid, AlarmType.NOTIFICATION);
                }

                return null;
            }
            case 4: {
                // Case 4 handles the outcome of the password-reset request for the fragment that
                // started it.
                LoginPasswordResetFragment fragment = (LoginPasswordResetFragment) firstCapture;
                String emailAddress = (String) secondCapture;
                int defaultValue = LoginPasswordResetFragment.DEFAULT_VALUE;
                // This runs before the outcome is checked, so it happens on both success and
                // failure.
                fragment.releaseView();
                LoginActivity activity = fragment.getLoginActivity();
                // On success the activity gets the address and switches to the success screen. If
                // the fragment has no activity, nothing is shown.
                if (!task.isFaulted()) {
                    if (activity != null) {
                        activity.setEmail(emailAddress);
                        activity.showScreen(LoginActivity.Screen.PASSWORD_RESET_SUCCESS, false);
                    }
                } else {
                    // On failure a message dialog is built from string and colour resources and
                    // shown on the fragment's context.
                    MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(fragment.getContext());
                    dialogBuilder.setNeutralText(R.string.login_google);
                    dialogBuilder.setPositiveTextColor(R.color.lipstick);
                    dialogBuilder.setPositiveText(R.string.ok);
                    dialogBuilder.setNegativeTextColor(R.color.warm_grey_seven);
                    // The text section is created with the inner-class constructor of this builder
                    // instance, and toTextMessage moves on to the message part of the same dialog.
                    MessageDialogBuilder.TextSectionBuilder textSectionBuilder = dialogBuilder.new TextSectionBuilder(dialogBuilder);
                    textSectionBuilder.text = fragment.getString(R.string.login_with_email_dialog_title);
                    MessageDialogBuilder.TextMessageBuilder messageBuilder = textSectionBuilder.toTextMessage();
                    messageBuilder.text = fragment.getString(R.string.login_password_reset_dialog_description);
                    messageBuilder.setTextColor(R.color.black_54pc);
                    messageBuilder.buildDialog().show();
                }

                return null;
            }
            case 5:
                // Case 5 ignores the task and only binds the captured config to the dialog
                // fragment.
                FullSphereDialogFragment.bindConfig((FullSphereDialogFragment) firstCapture, (SphereDialogsConfigMap.SphereDialogConfig) secondCapture);
                return null;
            case 6: {
                GarvoLixFragment fragment = (GarvoLixFragment) firstCapture;
                // Case 6 builds a PriceFormatter from the optional product that the task produced.
                // Optional.get on the captured id throws NoSuchElementException when it is empty,
                // so callers must pass a present value.
                Optional<String> micOneMonthProductId = (Optional) secondCapture;
                String[] fontPaths = GarvoLixFragment.FONT_PATHS;
                PriceFormatter priceFormatter = new PriceFormatter();
                // An absent product gives an empty list and a present one gives a single-element
                // list, so the formatter sees zero or one product.
                priceFormatter.initWith2(fragment.billingManager, !((Optional) task.getResult()).isPresent() ? Collections.emptyList() : Collections.singletonList((Product) ((Optional) task.getResult()).get()));
                // idOrAlias is set from the billing manager's resolution of the captured id. It is
                // set after initWith2 and does not depend on whether a product was found.
                priceFormatter.idOrAlias = fragment.billingManager.resolveProductId(micOneMonthProductId.get());
                return priceFormatter;
            }
            case 7: {
                MessageDialogBuilder.HeaderSectionBuilder headerBuilder = (MessageDialogBuilder.HeaderSectionBuilder) firstCapture;
                // Case 7 loads the image URL from the task into the dialog header. The view is
                // held only weakly, so it can be collected once the dialog is gone; in that case
                // nothing is loaded.
                WeakReference<ImageView> imageViewRef = (WeakReference) secondCapture;
                ImageView imageView = imageViewRef.get();
                if (imageView != null) {
                    headerBuilder.loadImage(headerBuilder.dialog.picasso.load((String) task.getResult()), imageView);
                }

                return null;
            }
            case 8: {
                BillingClient billingRepository = (BillingClient) firstCapture;
                ValueHolder capturedFields = (ValueHolder) secondCapture;
                // A null holder value is treated as an empty field list, so the currency check is
                // false and the list is returned unchanged.
                ArrayList list = (ArrayList) java.util.Optional.ofNullable(capturedFields.get()).orElse(new ArrayList<>());
                // The task's own list is changed in place and returned. For example, fields
                // [currency, title] add the currency product id to the list, while [title] leaves
                // it as it was.
                List details = (List) task.getResult();
                if (list.contains("currency")) {
                    // The page's currency comes from the currency product.
                    details.add(billingRepository.getCurrencyProductId());
                }

                return details;
            }
            case 9: {
                UserAuthManager authManager = (UserAuthManager) firstCapture;
                AuthProvider provider = (AuthProvider) secondCapture;
                // Case 9 ignores the previous task and returns the sign-in task, so the chain
                // waits on it.
                return authManager.signInWithProvider(provider);
            }
            case 10: {
                UserAuthManager authManager = (UserAuthManager) firstCapture;
                // Case 10 adds the uploaded picture to the profile builder and then sends the
                // profile to the backend.
                UserProfile.UserProfileBuilder profileBuilder = (UserProfile.UserProfileBuilder) secondCapture;
                if (!task.isFaulted()) {
                    authManager.attachProfilePicture(profileBuilder, (String) task.getResult());
                } else {
                    Ln.e("UserAuthManager", task.getError(), "Failed to upload profile picture when trying to merge profiles");
                }

                // The builder is read after any picture was attached, so on success the new
                // UserProfile contains it.
                return authManager.updateProfileOnBackend(null, new UserProfile(profileBuilder));
            }
            case 11: {
                FeedRepository feedRepository = (FeedRepository) firstCapture;
                // Case 11 fetches the page after the captured order when the previous load
                // succeeded, and does not wait for that fetch.
                String order = (String) secondCapture;
                if (!task.isFaulted()) {
                    // The page task is not part of this chain, so its failure is only logged as a
                    // warning and does not affect the result.
                    feedRepository.fetchPostsPageAfter(order, null).continueWith(page -> {
                        if (page.isFaulted()) {
                            Ln.w("FeedRepository", page.getError(), "Cannot load the page after %s", order);
                        }
                        return null;
                    });
                }

                // The original task is returned, so the chain reports the outcome of the first
                // load and not of this page fetch.
                return task;
            }
            case 12: {
                PostDetailsPresenterImpl presenter2 = (PostDetailsPresenterImpl) firstCapture;
                // Case 12 checks whether the loaded posts already contain the comment that is
                // waiting to be confirmed.
                ValueHolder capturedFound = (ValueHolder) secondCapture;
                List list = (List) task.getResult();
                boolean found = false;
                if (presenter2.pendingComment != null) {
                    // The pending comment is cleared once the loaded posts contain it.
                    Iterator postIt = list.iterator();
                    while (postIt.hasNext()) {
                        PostBase post = (PostBase) postIt.next();
                        OutgoingCommentModel pendingComment = presenter2.pendingComment;
                        // Posts match on exact text and author full name. A comment whose text or
                        // author name differs keeps the pending comment set.
                        boolean sameText = post.getText().equals(pendingComment.commentText);
                        boolean sameAuthor = post.getAuthor().getFullName().equals(pendingComment.authorFullName);
                        if (sameText && sameAuthor) {
                            presenter2.pendingComment = null;
                            found = true;
                            break;
                        }
                    }
                }

                // The holder gets false when no comment was pending or no post matched.
                capturedFound.set(found);
                // The task is returned unchanged, so later steps see the same list of posts.
                return task;
            }
            case 13: {
                PostDetailsPresenterImpl.LoadingStrategy loadingStrategy = (PostDetailsPresenterImpl.LoadingStrategy) firstCapture;
                // Case 13 shows the cached post if there is one, then starts the network load in
                // every outcome.
                ValueHolder capturedLoaded = (ValueHolder) secondCapture;
                if (!task.isFaulted()) {
                    if (((Optional) task.getResult()).isPresent()) {
                        PostModel cachedPost = (PostModel) ((Optional) task.getResult()).get();
                        // The holder is set to TRUE only when a cached post exists; on a miss or a
                        // failure it keeps its earlier value.
                        capturedLoaded.set(Boolean.TRUE);
                        PostDetailsPresenterImpl presenter = loadingStrategy.presenter;
                        PostModel postModel = presenter.dispatcher.resolvePost(cachedPost);
                        // loading is set before the two UI-thread tasks are queued, and the cached
                        // post is handed to the presenter right after them.
                        presenter.loading = true;
                        Task.call(new ShowDialogTask(presenter, 3), Task.UI_THREAD_EXECUTOR, null);
                        Task.call(new PostActionTask(presenter, postModel, 0), Task.UI_THREAD_EXECUTOR, null);
                        presenter.loadCachedPost(postModel);
                    }
                } else {
                    Ln.i("PostDetailsPresenter", task.getError(), "Cannot load post from cache");
                }

                // This is reached on a hit, a miss and a failure alike, so the network request
                // always starts and its task becomes the result.
                Ln.i("PostDetailsPresenter", "Getting the post from the network");
                return loadingStrategy.loadFromRemote2();
            }
            case 14: {
                FeedPresenter feedPresenter = (FeedPresenter) firstCapture;
                // Case 14 ignores the previous result and starts loading the latest posts for the
                // captured challenge.
                Challenge challenge = (Challenge) secondCapture;
                Ln.i("FeedPresenter", "Loading posts for feed: %s", challenge);
                // Posts are mapped on the background executor (a task of the list), and then the cache callback runs on
                // the UI thread.
                return feedPresenter.dependencies.fetchLatestPosts(challenge.getId()).continueWithTask(new FeedPostsCallback(feedPresenter, 0), Task.BACKGROUND_EXECUTOR).continueWithTask(new FeedCacheCallback(feedPresenter, 0), Task.UI_THREAD_EXECUTOR);
            }
            case 15: {
                JournalPhotoUrlRepository photoRepository = (JournalPhotoUrlRepository) firstCapture;
                // Case 15 gets the local file for the captured path and returns the task that
                // uploads it to the URL in the previous response.
                String photoPath = (String) secondCapture;
                File file = photoRepository.clock.getFile(photoPath);

                return photoRepository.api.upload(file, ((UploadUrlResponseJson) task.getResult()).url);
            }
            case 16: {
                LoadMembersUseCase useCase = (LoadMembersUseCase) firstCapture;
                // Case 16 wraps the loaded members into MembersData. The share call-to-action
                // values depend on where the card is shown.
                LoadMembersUseCase.Params params = (LoadMembersUseCase.Params) secondCapture;
                com.google.common.collect.ImmutableList memberList = (com.google.common.collect.ImmutableList) task.getResult();
                MembersData data;

                // The ordinal picks the variant: 0 uses the home-card share config, 1 the feed
                // top-bar config and 2 no call to action. Any later constant throws, so a new enum
                // value needs its own branch here.
                int ordinalIndex = params.homeCard.ordinal();
                ShareConfigProvider shareConfigProvider = useCase.userRepo;
                Challenge challenge = params.challenge;
                DravoVio dravoVio = params.dravoVio;
                if (ordinalIndex == 0) {
                    // Both share configs are looked up by the track's uid, and the deep link is
                    // built for the captured challenge.
                    HomeCardShareConfig homeCardShareConfig = shareConfigProvider.getHomeCardConfig(dravoVio.getUid());
                    data = MembersState.create(dravoVio, memberList, homeCardShareConfig.getCtaText(),
                            homeCardShareConfig.getCtaColor(), homeCardShareConfig.getShareDeepLink().buildLink(challenge));
                } else if (ordinalIndex == 1) {
                    FeedTopBarShareConfig feedTopBarShareConfig = shareConfigProvider.getFeedTopBarConfig(dravoVio.getUid());
                    data = MembersState.create(dravoVio, memberList, feedTopBarShareConfig.getCtaText(),
                            feedTopBarShareConfig.getCtaColor(), feedTopBarShareConfig.getShareDeepLink().buildLink(challenge));
                } else if (ordinalIndex == 2) {
                    // Ordinal 2 leaves the text, colour and link null.
                    data = MembersState.create(dravoVio, memberList, null, null, null);
                } else {
                    throw new IllegalStateException("Unhandled source of share=[ " + params.homeCard + " ] for members");
                }

                return data;
            }
            case 17: {
                // Case 17 builds the profile screen state from the profile screen config,
                // producing one list of item values for each section that is kept.
                ProfilePresenter presenter = (ProfilePresenter) firstCapture;
                DravoVio dravoVio = (DravoVio) secondCapture;
                // A faulted task counts as having no ongoing challenge, so the screen is still
                // built.
                boolean hasOngoingChallenge = !task.isFaulted() && (Boolean) task.getResult();
                boolean areNotificationsDisabled = presenter.visible;
                // A null switch drops the premium-switch item further down.
                ConfigKey pickedSwitch = presenter.pickSelectedSwitch();
                ProfileDependencies dependencies = presenter.dependencies;
                Optional<ProfileScreenConfig> profileConfig = dependencies.configProvider.get();
                List sectionValues;
                // With no config, or a config with null or empty sections, the state holds an
                // empty list.
                if (!profileConfig.isPresent()) {
                    sectionValues = Collections.emptyList();
                } else {
                    List<ProfileScreenSection> sections = profileConfig.get().getSections();
                    if (sections != null && !sections.isEmpty()) {
                        ArrayList sectionList = new ArrayList<>();
                        for (ProfileScreenSection section : sections) {
                            List<ProfileScreenItem> sectionItems = section.getItems();
                            // A section whose item list is null or empty adds nothing, so
                            // sectionList can be shorter than sections.
                            if (sectionItems != null) {
                                if (sectionItems.isEmpty()) {
                                    continue;
                                }
                                ArrayList values = new ArrayList<>();
                                // anyMatch is computed once per section and is used only for the
                                // layout of the current-journey item.
                                boolean anyMatch = sectionItems.stream().anyMatch(new ItemPredicate(16));
                                for (ProfileScreenItem item : sectionItems) {
                                    String title = item.getTitle();
                                    String image = item.getImage();
                                    // The item type is dispatched by its place in ProfileSectionType,
                                    // counted from 1.
                                    int typeOrdinal = item.getType().ordinal() + 1;
                                    RepositoryProvider repositories = dependencies.sessionManager;
                                    UserAuthManager authManager = dependencies.profileSync;
                                    UserStorage userStorage = dependencies.userManager;
                                    String missing = "";
                                    LocalizedStrings strings = dependencies.strings;
                                    Object value;
                                    switch (typeOrdinal) {
                                        // The header text goes through the keyword resolver, and
                                        // the premium button shows only for users who are not
                                        // premium.
                                        case 1: {
                                            String joinTitle = strings
                                                    .getString("profile_join_sphere");
                                            String resolvedTitle = dependencies.keywordResolver.resolve(joinTitle);
                                            Boolean showPremiumButton = !userStorage.isPremium();
                                            if (showPremiumButton == null) {
                                                missing = "".concat(" shouldShowPremiumButton");
                                            }
                                            if (!missing.isEmpty()) {
                                                throw new IllegalStateException("Missing required properties:".concat(missing));
                                            }
                                            value = new HeaderSectionValue(image, resolvedTitle, showPremiumButton);
                                            break;
                                        }
                                        case 2:
                                            // The current-journey item needs a track; without one
                                            // its value is null and it is left out.
                                            if (dravoVio != null) {
                                                String journeyTitle = strings
                                                        .getString("track_list_your_current_journey");
                                                if (journeyTitle == null) {
                                                    throw new NullPointerException("Null yourCurrentJourneyTitle");
                                                }
                                                Boolean challengeInProgress = hasOngoingChallenge;
                                                String trackImage = dravoVio.getImage();
                                                String trackTitle = dravoVio.getTitle();
                                                if (trackTitle == null) {
                                                    throw new NullPointerException("Null dravoVioTitle");
                                                }
                                                String trackSubtitle = dravoVio.getSubtitle();
                                                if (trackSubtitle == null) {
                                                    throw new NullPointerException("Null dravoVioSubtitle");
                                                }
                                                // The progress percentage is cut to an int, so 66.7
                                                // becomes 66.
                                                Integer progress = (int) repositories.getBookmarkRepository().getProgressPercent(dravoVio);
                                                // The layout is 1 when any item in this section
                                                // matched the predicate, otherwise 2.
                                                int layout = anyMatch ? 1 : 2;
                                                if (progress == null) {
                                                    missing = " dravoVioProgress";
                                                }
                                                if (challengeInProgress == null) {
                                                    missing = missing.concat(" challengeInProgress");
                                                }
                                                if (!missing.isEmpty()) {
                                                    throw new IllegalStateException("Missing required properties:".concat(missing));
                                                }
                                                value = new CurrentJourneySectionValue(journeyTitle, layout, trackImage, trackTitle,
                                                        trackSubtitle, progress, challengeInProgress);
                                            } else {
                                                value = null;
                                            }
                                            break;
                                        case 3: {
                                            String journeysTitle = strings.getString("profile_journey");
                                            if (journeysTitle == null) {
                                                throw new NullPointerException("Null title");
                                            }
                                            String journeysSubtitle = strings
                                                    .getString("total_journey_progress");
                                            if (journeysSubtitle == null) {
                                                throw new NullPointerException("Null subtitle");
                                            }
                                            // The journeys item shows the average progress of
                                            // started tracks. For example, tracks at 40 and 70
                                            // give 110 / 2 = 55.
                                            ChallengeRepository trackRepository = repositories.getBookmarkRepository();
                                            Property[] columns = DravoVio.COLUMNS;
                                            Query query = Query.select(columns);
                                            query.where(DravoVio.STARTED.eq(true));
                                            ArrayList tracks = trackRepository.queryList(query);
                                            float totalProgress = 0.0F;
                                            for (DravoVio track : (ArrayList<DravoVio>) tracks) {
                                                totalProgress += trackRepository.getProgressPercent(track);
                                            }
                                            int size = tracks.size();
                                            // A count of zero is replaced with 1 so the division
                                            // never divides by zero; with no started tracks the
                                            // total 0 is divided by 1.
                                            if (size <= 0) {
                                                size = 1;
                                            }
                                            // The floor of 1 keeps the shown average at 1 or more.
                                            // For example, 0.4 becomes 1, and the no-track case 0
                                            // also becomes 1.
                                            Integer averageProgress = (int) Math.max(1.0F, totalProgress / size);
                                            if (averageProgress == null) {
                                                missing = " totalDravoVioProgress";
                                            }
                                            if (!missing.isEmpty()) {
                                                throw new IllegalStateException("Missing required properties:".concat(missing));
                                            }
                                            value = new JourneysSectionValue(journeysTitle, journeysSubtitle, averageProgress);
                                            break;
                                        }
                                        case 4: {
                                            boolean hasProfile = authManager.isProfileSetUp();
                                            boolean loggedIn = authManager.isAuthenticated();
                                            boolean premium = userStorage.isPremium();
                                            String headerTitle;
                                            // The title is the mail address when logged in and the
                                            // sign-in text otherwise. A set-up profile then
                                            // replaces either with the display name.
                                            if (loggedIn) {
                                                headerTitle = userStorage.getUserMail();
                                            } else {
                                                headerTitle = strings.getString("pref_account_sign_in");
                                            }
                                            if (hasProfile) {
                                                headerTitle = userStorage.getDisplayName();
                                            }
                                            // The initial is the first character of the chosen
                                            // title, or null when the title is empty.
                                            String initial = !StringUtils.isEmpty(headerTitle) ? headerTitle.substring(0, 1) : null;
                                            String subtitle = premium
                                                    ? strings.getString("privileged_member")
                                                    : strings
                                                    .getString("standard_fabulous_free_plan");
                                            // Signed-out users get the save-your-journey text
                                            // instead of the plan text, whether or not they are
                                            // premium.
                                            if (!loggedIn) {
                                                subtitle = strings
                                                        .getString("required_to_save_your_journey");
                                            }
                                            ProfilePictureStore pictureStore = dependencies.sphereRepository;
                                            String picturePath = pictureStore.hasPicture() ? pictureStore.getPicturePath() : null;
                                            // The raw path and its local URI form are both passed
                                            // on, and each is null when no picture is stored.
                                            String pictureUrl = pictureStore.hasPicture()
                                                    ? LocalUriUtils.toLocalUri(pictureStore.getPicturePath()) : null;
                                            if (headerTitle == null) {
                                                throw new NullPointerException("Null title");
                                            }
                                            if (subtitle == null) {
                                                throw new NullPointerException("Null subtitle");
                                            }
                                            // The upgrade button is offered only to logged-in
                                            // users who are not premium.
                                            Boolean hasUpgradeButton = loggedIn && !premium;
                                            String upgradeTitle = strings.getString("upgrade");
                                            if (upgradeTitle == null) {
                                                throw new NullPointerException("Null upgradeTitle");
                                            }
                                            if (hasUpgradeButton == null) {
                                                missing = " hasUpgradeButton";
                                            }
                                            if (!missing.isEmpty()) {
                                                throw new IllegalStateException("Missing required properties:".concat(missing));
                                            }
                                            value = new ProfileDetailsSectionValue(headerTitle, upgradeTitle, initial, subtitle,
                                                    pictureUrl, picturePath, hasUpgradeButton);
                                            break;
                                        }
                                        case 5:
                                            // The create-profile item appears only for
                                            // authenticated users. Its title depends on whether
                                            // the profile is already set up.
                                            if (authManager.isAuthenticated()) {
                                                String profileTitle;
                                                if (authManager.isProfileSetUp()) {
                                                    profileTitle = strings.getString("view_profile");
                                                } else {
                                                    profileTitle = strings
                                                            .getString("login_create_profile");
                                                }
                                                if (profileTitle == null) {
                                                    throw new NullPointerException("Null title");
                                                }
                                                value = new CreateProfileSectionValue(profileTitle);
                                            } else {
                                                value = null;
                                            }
                                            break;
                                        case 6: {
                                            // The settings item carries the flag read from the
                                            // presenter before the loop.
                                            Boolean notificationsDisabled = areNotificationsDisabled;
                                            String settingsTitle = strings.getString("pref_title");
                                            if (settingsTitle == null) {
                                                throw new NullPointerException("Null title");
                                            }
                                            if (notificationsDisabled == null) {
                                                missing = "".concat(" areNotificationsDisabled");
                                            }
                                            if (!missing.isEmpty()) {
                                                throw new IllegalStateException("Missing required properties:".concat(missing));
                                            }
                                            value = new SettingsSectionValue(settingsTitle, notificationsDisabled);
                                            break;
                                        }
                                        case 7: {
                                            String inviteTitle = strings
                                                    .getString("profile_invite_friend");
                                            if (inviteTitle == null) {
                                                throw new NullPointerException("Null title");
                                            }
                                            value = new InviteSectionValue(inviteTitle);
                                            break;
                                        }
                                        case 8: {
                                            String helpTitle = strings
                                                    .getString("action_help_center");
                                            if (helpTitle == null) {
                                                throw new NullPointerException("Null title");
                                            }
                                            value = new FaqSectionValue(helpTitle);
                                            break;
                                        }
                                        case 9:
                                            // The feedback item uses the config item's own title
                                            // first and falls back to the report-bug string.
                                            if (title == null) {
                                                title = strings.getString("action_report_bug");
                                            }
                                            if (title == null) {
                                                throw new NullPointerException("Null title");
                                            }
                                            value = new FeedbackSectionValue(title);
                                            break;
                                        case 10:
                                            // The premium switch needs a picked switch, and its
                                            // position follows the user's premium status.
                                            if (pickedSwitch != null) {
                                                String switchTitle = strings
                                                        .getString("profile_premium_switch_title");
                                                if (switchTitle == null) {
                                                    throw new NullPointerException("Null title");
                                                }
                                                String buttonTitle = strings
                                                        .getString("profile_premium_switch_button");
                                                if (buttonTitle == null) {
                                                    throw new NullPointerException("Null buttonTitle");
                                                }
                                                Boolean switchOn = userStorage.isPremium();
                                                if (switchOn == null) {
                                                    missing = " isSwitchOn";
                                                }
                                                if (!missing.isEmpty()) {
                                                    throw new IllegalStateException("Missing required properties:".concat(missing));
                                                }
                                                value = new PremiumSwitchesSectionValue(pickedSwitch, switchTitle, buttonTitle, switchOn);
                                            } else {
                                                value = null;
                                            }
                                            // Only shown while a skill track is present.
                                            if (dravoVio == null) {
                                                value = null;
                                            }
                                            break;
                                        case 11: {
                                            // The about item needs a present config, the about
                                            // feature flag and at least one item. The config
                                            // item's title takes priority over the credits string.
                                            Optional<AboutScreenConfig> aboutConfig = dependencies.journeyRepository.get();
                                            if (aboutConfig.isPresent()) {
                                                boolean aboutEnabled = dependencies.feature.evaluateFlag("about");
                                                boolean hasItems = aboutConfig.get().hasItems();
                                                if (aboutEnabled && hasItems) {
                                                    String aboutTitle = (String) Optional.ofNullable(title)
                                                            .orElse(strings
                                                            .getString("pref_credits"));
                                                    if (aboutTitle == null) {
                                                        throw new NullPointerException("Null title");
                                                    }
                                                    value = new AboutSectionValue(aboutTitle, image);
                                                } else {
                                                    value = null;
                                                }
                                            } else {
                                                value = null;
                                            }
                                            break;
                                        }
                                        case 12: {
                                            String workTitle = strings
                                                    .getString("pref_work_with_us");
                                            if (workTitle == null) {
                                                throw new NullPointerException("Null title");
                                            }
                                            value = new WorkWithUsSectionValue(workTitle);
                                            break;
                                        }
                                        // Types outside the twelve handled here give no value and
                                        // are dropped.
                                        default:
                                            value = null;
                                            break;
                                    }
                                    // Items whose value is null are left out. For example, a
                                    // section holding only a create-profile item gives an empty
                                    // list for a signed-out user.
                                    if (value != null) {
                                        values.add(value);
                                    }
                                }
                                // Every processed section adds its list, even when all of its
                                // items were dropped.
                                sectionList.add(values);
                            }
                        }
                        sectionValues = sectionList;
                    } else {
                        sectionValues = Collections.emptyList();
                    }
                }
                // The state combines the track, the challenge flag and the section lists; the
                // track may be null.
                return new ProfilePresenter.ProfilePresenterState(dravoVio, hasOngoingChallenge, sectionValues);
            }
            case 18: {
                GaldaLiaStrategy syncStrategy = (GaldaLiaStrategy) firstCapture;
                Training training = (Training) secondCapture;
                // Case 18 marks the training as downloaded before notifying sync listeners with a
                // TRAINING item for its uid.
                syncStrategy.markDownloaded(training);
                syncStrategy.syncPolicy.notifyListeners(new co.sylavik.shared.data.SyncEvent(new SyncItem(training.getUid(), SyncItem.Type.TRAINING)));
                return null;
            }
            case 19: {
                GaldaLiaStrategy syncStrategy = (GaldaLiaStrategy) firstCapture;
                String uid = (String) secondCapture;
                // Case 19 ignores the task and returns the training stored under the captured uid
                // as the next result.
                return syncStrategy.trainingStore.getTrainingByUid(uid);
            }
            case 20: {
                BasePresenter alneVel = (AlneVel) firstCapture;
                Habit habit = (Habit) secondCapture;
                // Case 20 hands the finished task and the habit to the view through runOnView,
                // using ActionDispatcher with index 19.
                alneVel.runOnView(new ActionDispatcher(19, alneVel, task, habit));
                return null;
            }
            case 21: {
                AlneVelImpl presenterImpl = (AlneVelImpl) firstCapture;
                DateTime expirationDate = (DateTime) secondCapture;
                // Case 21 runs MultiTaskCallable with index 5 using the reminder from the task and
                // the expiration date. On success it chains TaskDispatcher with index 27 on the UI
                // thread.
                Reminder reminder = (Reminder) task.getResult();
                return Task.call(new MultiTaskCallable(5, presenterImpl, reminder, expirationDate)).onSuccess(new TaskDispatcher(presenterImpl, 27), Task.UI_THREAD_EXECUTOR, null);
            }
            case 22: {
                ChallengeComponents components = (ChallengeComponents) firstCapture;
                String activeChallengeId = (String) secondCapture;
                RepositoryProvider dataStore = components.dataStore;
                // Case 22 unlocks skills of the active challenge and then returns that challenge's
                // stored record.
                ArrayList skills = dataStore.getLogger().findAllByUid(activeChallengeId);
                // A locked skill right after a completed one gets unlocked.
                for (int i = skills.size() - 1; i >= 0; i--) {
                    Skill skill = (Skill) skills.get(i);
                    if (skill.getState() == LockState.LOCKED) {
                        int previous = i - 1;
                        // The first skill has no predecessor, so this loop never unlocks it.
                        if (previous >= 0 && ((Skill) skills.get(previous)).getState() == LockState.COMPLETED) {
                            LockState lockState = LockState.UNLOCKED;
                            skill.setState(lockState);

                            dataStore.getLogger().database.persist(skill);
                            // The matching SkillLevel gets the same state and is persisted. It is
                            // then flagged with a sent headline and the current time and persisted
                            // again.
                            SkillLevel skillLevel = dataStore.getReviewRepository().findByIdAndHabit(1, skill.getUid());
                            skillLevel.setState(lockState);
                            dataStore.getReviewRepository().database.persist(skillLevel);
                            skillLevel.setHeadLineSent(Boolean.TRUE);
                            skillLevel.setHeadLineSentAt(DateTimes.now());
                            dataStore.getReviewRepository().database.persist(skillLevel);
                        }
                    }
                }

                return dataStore.getBookmarkRepository().findByUid(activeChallengeId);
            }
            case 23: {
                RitualSyncHandler syncHandler = (RitualSyncHandler) firstCapture;
                LordeRen goal = (LordeRen) secondCapture;
                // Case 23 only reports the goal's progress to analytics and ignores the task.
                syncHandler.analytics.trackProgress(goal);
                return null;
            }
            case 24: {
                BasePresenter todayPresenter = (TodayPresenter) firstCapture;
                SphereReminderItem dataItem = (SphereReminderItem) secondCapture;
                // Case 24 runs CallbackDispatcher with index 28 on the view for the reminder item,
                // ignoring the task.
                todayPresenter.runOnView(new CallbackDispatcher(
                        28, todayPresenter, dataItem));
                return null;
            }
            case 25: {
                TodayPresenter todayPresenter = (TodayPresenter) firstCapture;
                DataItem item = (DataItem) secondCapture;
                // Case 25 returns the section-loading task for the item, so the chain waits on it.
                return todayPresenter.loadSection(item);
            }
            case 26: {
                TodayPresenter todayPresenter = (TodayPresenter) firstCapture;
                List filters = (List) secondCapture;
                // Case 26 decides how to show the loaded today items. The editorial-shown event is
                // tracked and the plan card is built before either path is chosen.
                TodayItemsUseCase.ItemsResult itemsResult = (TodayItemsUseCase.ItemsResult) task.getResult();
                List<CardData> list = itemsResult.items;
                todayPresenter.analytics.trackHomeEditorialShown(itemsResult.liveCardsId);
                HomeTopImageState planCard = todayPresenter.planCardMapper.createSection();
                // Null filters take the plain display path, and a filter list takes the path that
                // detects completed items.
                if (filters == null) {
                    // When the feed is already loaded, both paths end at once with a null result,
                    // though tracking and the plan card have already run.
                    if (todayPresenter.feedLoaded) {
                        return Task.forResult(null);
                    }

                    Ln.i("TodayPresenter", "displayItems() called");
                    // Each path gets fresh holders, with the mode starting at the default trailer
                    // mode. CardsUpdateAction reads them on the UI thread and is chained with
                    // continueWith, so it runs whatever the outcome.
                    ValueHolder capturedItems = new ValueHolder<>();
                    ValueHolder capturedMode = new ValueHolder<>(VideoTrailerMode.defaultMode());
                    return Task.call(new ShareTaskCallable(todayPresenter, capturedMode, capturedItems, list, 3)).onSuccessTask(new UseCaseContinuation(25, todayPresenter, list)).continueWith(new CardsUpdateAction(todayPresenter, list, capturedItems, capturedMode, planCard, 0), Task.UI_THREAD_EXECUTOR);
                } else if (todayPresenter.feedLoaded) {
                    return Task.forResult(null);
                } else {
                    Ln.i("TodayPresenter", "displayItemsDetectingCompleted() called");
                    ValueHolder capturedItems = new ValueHolder<>();
                    ValueHolder capturedMode = new ValueHolder<>(VideoTrailerMode.defaultMode());
                    // The steps run in order: RitualCallable, TaskContinuation 19,
                    // ResultDispatcher 13 with the filters, SequenceTask on the UI thread, then
                    // TodayPlanTask in the background. A failure skips the remaining onSuccess
                    // steps, but CardsUpdateAction still runs.
                    return Task.call(new RitualCallable(todayPresenter, capturedMode, capturedItems, list, 1)).onSuccessTask(new TaskContinuation(19, todayPresenter, list)).onSuccessTask(new ResultDispatcher(13, todayPresenter, filters, list)).onSuccessTask(new SequenceTask(todayPresenter, 2), Task.UI_THREAD_EXECUTOR, null).onSuccess(new TodayPlanTask(todayPresenter, 3), Task.BACKGROUND_EXECUTOR, null).continueWith(new CardsUpdateAction(todayPresenter, list, capturedItems, capturedMode, planCard, 1), Task.UI_THREAD_EXECUTOR);
                }
            }
            case 27: {
                TodayPresenter todayPresenter = (TodayPresenter) firstCapture;
                EmptyTodayItem item = (EmptyTodayItem) secondCapture;
                // Case 27 returns the section-loading task for the empty-day item, so the chain
                // waits on it.
                return todayPresenter.loadSection(item);
            }
            case 28: {
                app.ritual6.AlneVel alneVel = (app.ritual6.AlneVel) firstCapture;
                String uid = (String) secondCapture;
                // Case 28 creates the ritual habit from the loaded ritual, its user habits and the
                // habit with the captured uid. A null ritual does nothing.
                Ritual ritual = (Ritual) task.getResult();
                if (ritual != null) {
                    RepositoryProvider dataManager = alneVel.dataManager;
                    List<UserHabit> list = dataManager.getProgressRepository().findByRitual(ritual.getId());
                    Habit habit = dataManager.getUserRepository().findByUid(uid);
                    alneVel.dravoVioRepository.createRitualHabit(ritual, list, habit);
                }
                return null;
            }
            default: {
                HabitPresenter habitPresenter = (HabitPresenter) firstCapture;
                ValueHolder capturedHasNotes = (ValueHolder) secondCapture;
                // The default branch sets the holder to whether any stored note has the loaded
                // note's habit id.
                String habitId = ((Note) task.getResult()).getHabitId();
                ScheduledEventRepository habitRepository = habitPresenter.habitRepository;
                Criterion criterion = Note.habitIdField.eq(habitId);
                // count >= 1 makes the flag true for one or more matching notes and false for
                // none.
                capturedHasNotes.set(habitRepository.database.count(Note.class, criterion) >= 1);
                // The task is returned unchanged, so later steps still receive the loaded note.
                return task;
            }
        }
    }
}
