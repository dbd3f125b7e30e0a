/*
 * Runs many unrelated task-chain steps from one class. The constructor's kind picks a branch in
 * then, first is cast to that branch's receiver, second to its extra argument, and the incoming
 * Task supplies the result or error the branch reacts to. A branch may return a plain value, a new
 * Task for the chain to wait on (remote calls, uploads, delayed UI work), or the incoming task
 * unchanged. Some branches build further ContinuationDispatcher instances, as kind 16 does with
 * kind 17 once avatar caching finishes. Any Throwable raised inside then, checked or not, leaves
 * through rethrow unchanged.
 */
package app.async;

import com.google.firebase.auth.FirebaseUser;
import app.agenda.MultiActionHandler;
import app.analytics3.DispatchCallable;
import auth.AuthProvider;
import auth.SignOutWork;
import auth.UserAuthManager;
import cache.MediaCache;
import functions.MediaCacheFunction;
import app.callbacks2.ActionDispatcher;
import app.challenge6.AlnoTraPresenter;
import app.challenge6.SolneZoIntroPresenter;
import app.alnotra.ResultMapper;
import app.draronor.DailyCoachingPresenter;
import app.config4.RitualState;
import app.config4.StepType;
import app.contentstate.ContentWithFlags;
import app.ui.dialogs.TaskCallable;
import app.discussion.model.Author;
import discussion.Dimensions;
import app.discussion.model.DiscussionFeedTopBarModel;
import app.discussion.model.PageHeader;
import app.discussion.model.PostModel;
import app.dispatch3.CallbackAdapter;
import app.ritual4.HabitsInteractor;
import android.media.ExifInterface;
import app.feed.FeedRepository;
import app.feed5.FeedApiImpl;
import feed2.FeedPresenter;
import filestorage.FileStorageTask;
import app.fcm.handlers.FeedMessageHandler;
import images.ImageStreams;
import app.ui.lambdas.ValueExtractor;
import challenge.Challenge;
import feed.CardState;
import loginscreen.LoginEmailDialogListener;
import loginscreen.LoginGoogleDialogListener;
import members2.LoadMembersUseCase;
import members.MembersState;
import app.cyvonia.CallbackDispatcher;
import onboarding3.EnergyOnboardingManager;
import onboarding3.OnboardingTips;
import app.post.PostActionTask;
import app.post.PostDetailsPresenterImpl;
import app.post.ShowDialogTask;
import mvp.BasePresenter;
import progress.UserProgress;
import app.purchase.PurchaseFilter;
import app.config7.CompositeConfig;
import app.repository.SortComparator;
import app.repository.SwitchFunction;
import app.purchase.restore.PurchaseRestoreManager;
import app.purchase.restore.RestoreResult;
import alnevel.AlneVel;
import app.ritual2.RitualSyncHandler;
import app.skill.goal.LordeRenProgressPresenter;
import text.StringUtils;
import app.solnezo.notifications.SolneZoSubscriptions;
import app.superpower2.SuperPowerListPresenter;
import app.sync5.ContentDataChangeHandler;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;
import app.galdalia.GaldaLiaStrategy;
import app.ui.util.MessageDialogBuilder;
import app.ui.util.SnackbarUtils;
import app.callbacks3.DispatchCallback;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.addhabit.AddHabitActivity;
import co.sylavik.app.ui.screen.addhabit.HabitAdapter;
import co.sylavik.app.ui.screen.login.LoginActivity;
import co.sylavik.app.ui.screen.login.LoginWithEmailFragment;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.views.TopImageRecyclerViewWrapper;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.Purchase;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.config.share.model.UtmParams;
import co.sylavik.shared.data.ChallengeRitualConfig;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.ScoredResult;
import co.sylavik.shared.data.SearchResults;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.UserProfile;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.RemoteAssetDataSource;
import co.sylavik.shared.feature.common.feed.data.model.json.CreatePostPhotoRequestJson;
import co.sylavik.shared.feature.fileupload.data.model.json.FileUploadResponseJson;
import co.sylavik.shared.feature.fileupload.data.model.json.UploadUrlResponseJson;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;
import co.sylavik.shared.task.AggregateException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Continuation whose behaviour is selected by {@code kind}.
 */
public final class ContinuationDispatcher implements Continuation {
    /**
     * Selects the branch in then: each value from 0 to 28 has its own case, and any other value,
     * negatives included, falls to the default branch.
     */
    public final int kind;
    /**
     * Receiver of the selected branch, cast to a different type per kind; a kind paired with the
     * wrong object type fails with ClassCastException inside then.
     */
    public final Object first;
    /**
     * Extra argument for the selected branch (an id, a list, a completion source and so on), cast
     * per kind just like first.
     */
    public final Object second;

    public ContinuationDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object then(Task task) {
        try {
            int kind = this.kind;
            // Scratch value shared by two branches: kind 3 stores the wait returned by
            // alignTopImage in it, and kind 22 sets it to 1 to mark the missing-config failure.
            int state = 0;
            Object arg = this.second;
            Object target = this.first;
            // Used only by kind 7. It starts at 1 so that a plain, non-aggregate error counts as
            // one failed part.
            int exceptionCount = 1;
            switch (kind) {
                case 0:
                    RemoteContentApi remoteContentApi = (RemoteContentApi) target;
                    String trainingId = (String) arg;
                    // Calling getClass() dereferences the target, so a null receiver fails here
                    // with NullPointerException before any work is done; the same pattern recurs
                    // in later branches.
                    remoteContentApi.getClass();
                    // The previous task's String result is passed as the first argument, and the
                    // training id is given to concat with a double-quote string on each side of
                    // it.
                    String requestKey = (String) task.getResult();
                    String quotedTrainingId = android.support.v4.media.SharedHelpers.concat("\"", trainingId, "\"");
                    return remoteContentApi.contentService.getTrainingStepsByTraining(requestKey, quotedTrainingId);
                case 1:
                    FeedApiImpl feedApiImpl = (FeedApiImpl) target;
                    String photoPath = (String) arg;
                    feedApiImpl.getClass();
                    // A failed upload is turned into an ApiException, so the photo is never
                    // measured and the chain faults with that message.
                    if (task.isFaulted()) {
                        throw new ApiException("Failed to upload post photo");
                    }
                    FileUploadResponseJson fileUploadResponseJson = (FileUploadResponseJson) task.getResult();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight
                    // and allocates no pixels; the stream is closed by try-with-resources right
                    // after.
                    options.inJustDecodeBounds = true;
                    try (InputStream stream = ImageStreams.openInputStream(feedApiImpl.context, photoPath)) {
                        BitmapFactory.decodeStream(stream, null, options);
                    }
                    // getAttributeInt returns the default 0 when the Orientation tag is absent,
                    // and 0 leads to the unswapped branch. For example, a 4000x3000 file tagged 6
                    // yields Dimensions(3000, 4000).
                    int orientation = new ExifInterface(photoPath).getAttributeInt("Orientation", 0);
                    Dimensions dimensions;
                    // EXIF orientations 6 and 8 are rotated by 90 degrees, so width and height swap.
                    if (orientation == 6 || orientation == 8) {
                        dimensions = new Dimensions(options.outHeight, options.outWidth);
                    } else {
                        dimensions = new Dimensions(options.outWidth, options.outHeight);
                    }
                    String url = fileUploadResponseJson.url;
                    String filename = fileUploadResponseJson.filename;
                    return Task.forResult(CreatePostPhotoRequestJson.create(dimensions.width, dimensions.height, url, filename));
                case 2:
                    Optional googleAccount = (Optional) target;
                    // The result must be non-null here; a null user makes getUid() throw, and the
                    // continuation faults.
                    FirebaseUser authUser = (FirebaseUser) task.getResult();
                    AuthProvider.AuthUserInfo authUserInfo = new AuthProvider.AuthUserInfo();
                    authUserInfo.uid = authUser.getUid();
                    authUserInfo.displayName = authUser.getDisplayName();
                    // Google token and full name are filled only when a Google account was
                    // supplied, so they stay unset for other sign-in paths.
                    if (googleAccount.isPresent()) {
                        authUserInfo.googleToken = ((GoogleSignInAccount) googleAccount.get()).getIdToken();
                        authUserInfo.fullName = ((GoogleSignInAccount) googleAccount.get()).getDisplayName();
                    }
                    authUserInfo.email = authUser.getEmail();
                    // photoUrl is left unset when the user has no photo, so toString() is never
                    // called on null.
                    if (authUser.getPhotoUrl() != null) {
                        authUserInfo.photoUrl = authUser.getPhotoUrl().toString();
                    }
                    return authUserInfo;
                case 3:
                    MainActivity mainActivity = (MainActivity) target;
                    OnboardingTips.TipViewCallback tipViewCallback = (OnboardingTips.TipViewCallback) arg;
                    com.google.common.collect.ImmutableList<StepType> steps = EnergyOnboardingManager.ONBOARDING_STEPS;
                    // The journey state is refreshed before the home list is measured.
                    mainActivity.journeyStateSource.refresh();
                    TopImageRecyclerViewWrapper topImageRecyclerViewWrapper = mainActivity.navigationRouter.getHomeFragment().binding.topImageWrapper;
                    View findCardLetterView = OnboardingTips.findCardLetterView(topImageRecyclerViewWrapper.getRecyclerView());
                    // When the card view is already fully visible, state stays 0 and the tip is
                    // shown at once without scrolling.
                    if (!topImageRecyclerViewWrapper.isViewFullyVisible(findCardLetterView)) {
                        state = topImageRecyclerViewWrapper.alignTopImage(findCardLetterView, 0, 0);
                    }
                    // A positive value from alignTopImage is waited out with Task.delay, and then
                    // kind 1 of ActionDispatcher runs on the UI thread with the same activity,
                    // callback and wrapper. Otherwise showLetterTip's task is returned directly.
                    return state > 0 ? Task.delay(state).onSuccessTask((Continuation) completed -> (Task) new ActionDispatcher(1, mainActivity, tipViewCallback, topImageRecyclerViewWrapper).apply(completed.getResult()), Task.UI_THREAD_EXECUTOR) : OnboardingTips.showLetterTip(mainActivity, tipViewCallback, topImageRecyclerViewWrapper.getRecyclerView());
                case 4:
                    AddHabitActivity addHabitActivity = (AddHabitActivity) target;
                    ContentWithFlags contentWithFlags = (ContentWithFlags) arg;
                    int habitDefault = AddHabitActivity.DEFAULT_VALUE;
                    addHabitActivity.getClass();
                    // A non-null UserHabit means the habit was saved, and the activity result is
                    // set to -1 (Activity.RESULT_OK) carrying its id under "userHabitId".
                    if (task.getResult() != null) {
                        long id = ((UserHabit) task.getResult()).getId();
                        addHabitActivity.resultIntent = new Intent();
                        addHabitActivity.resultIntent.putExtra("userHabitId", id);
                        addHabitActivity.setResult(-1, addHabitActivity.resultIntent);
                    } else {
                        HabitAdapter habitAdapter = addHabitActivity.habitAdapter;
                        // On a null result, the entry is found by reference identity (==), not
                        // equals, so only the exact object passed in is switched off. The adapter
                        // is notified once per matching entry.
                        Iterator it = habitAdapter.items.iterator();
                        while (it.hasNext()) {
                            ContentWithFlags item = (ContentWithFlags) it.next();
                            if (item == contentWithFlags) {
                                item.active = false;
                                habitAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    return null;
                case 5:
                    LoginWithEmailFragment loginWithEmailFragment = (LoginWithEmailFragment) target;
                    String email = (String) arg;
                    int fragmentDefault = LoginWithEmailFragment.DEFAULT_VALUE;
                    // The view is released before branching, so it is released on success and on
                    // failure alike.
                    loginWithEmailFragment.releaseView();
                    if (!task.isFaulted()) {
                        // A null provider type becomes an empty Optional and selects the first
                        // dialog; a type that is neither GOOGLE nor EMAIL leads to no action at
                        // all.
                        Optional providerType = Optional.ofNullable((AuthProvider.ProviderType) task.getResult());
                        if (!providerType.isPresent()) {
                            MessageDialogBuilder googleDialogBuilder = new MessageDialogBuilder(loginWithEmailFragment.getContext());
                            googleDialogBuilder.setNeutralText(R.string.login_google);
                            googleDialogBuilder.setPositiveTextColor(R.color.lipstick);
                            googleDialogBuilder.setPositiveText(R.string.not_now);
                            googleDialogBuilder.setNegativeTextColor(R.color.warm_grey_seven);
                            googleDialogBuilder.headerSection = new LoginGoogleDialogListener(loginWithEmailFragment);
                            MessageDialogBuilder.TextSectionBuilder googleSection = googleDialogBuilder.new TextSectionBuilder(googleDialogBuilder);
                            googleSection.text = loginWithEmailFragment.getString(R.string.login_with_email_dialog_title);
                            MessageDialogBuilder.TextMessageBuilder googleMessage = googleSection.toTextMessage();
                            googleMessage.text = loginWithEmailFragment.getString(R.string.login_with_email_dialog_description);
                            googleMessage.setTextColor(R.color.black_54pc);
                            googleMessage.buildDialog().show();
                        } else if (AuthProvider.ProviderType.GOOGLE.equals(providerType.get())) {
                            MessageDialogBuilder emailDialogBuilder = new MessageDialogBuilder(loginWithEmailFragment.getContext());
                            emailDialogBuilder.setNeutralText(R.string.login_email);
                            emailDialogBuilder.setPositiveTextColor(R.color.lipstick);
                            emailDialogBuilder.setPositiveText(R.string.not_now);
                            emailDialogBuilder.setNegativeTextColor(R.color.warm_grey_seven);
                            emailDialogBuilder.headerSection = new LoginEmailDialogListener(loginWithEmailFragment);
                            MessageDialogBuilder.TextSectionBuilder emailSection = emailDialogBuilder.new TextSectionBuilder(emailDialogBuilder);
                            emailSection.text = loginWithEmailFragment.getString(R.string.login_with_email_exists_dialog_title);
                            MessageDialogBuilder.TextMessageBuilder emailMessage = emailSection.toTextMessage();
                            emailMessage.text = loginWithEmailFragment.getString(R.string.login_with_email_exists_dialog_description);
                            emailMessage.setTextColor(R.color.black_54pc);
                            emailMessage.buildDialog().show();
                        } else if (AuthProvider.ProviderType.EMAIL.equals(providerType.get())) {
                            // The email is stored and the WELCOME_BACK screen is shown only while
                            // the fragment is still attached to a LoginActivity; otherwise nothing
                            // happens.
                            LoginActivity loginActivity = loginWithEmailFragment.getLoginActivity();
                            if (loginActivity != null) {
                                int loginDefault = LoginWithEmailFragment.DEFAULT_VALUE;
                                loginActivity.setEmail(email);
                                loginActivity.showScreen(LoginActivity.Screen.WELCOME_BACK, false);
                            }
                        }
                    } else if (loginWithEmailFragment.getActivity() != null) {
                        SnackbarUtils.showLongSnackbar(loginWithEmailFragment.getActivity(), loginWithEmailFragment.getString(R.string.login_failed_message));
                    }
                    return null;
                case 6:
                    PurchaseRestoreManager purchaseRestoreManager = (PurchaseRestoreManager) target;
                    Purchase purchase = (Purchase) arg;
                    purchaseRestoreManager.getClass();
                    if (task.isFaulted()) {
                        // A failure is only logged and RESTORED is returned, so the restore chain
                        // does not fault.
                        Ln.w("AbstractPurchaseRestoreManager", task.getError(), "there was an error when applying store subscription");
                    } else {
                        // Auto-renew is synced before the result is built, so a CompletedResult
                        // always follows a sync.
                        purchaseRestoreManager.syncAutoRenew(purchase);
                        return new RestoreResult.CompletedResult();
                    }
                    return RestoreResult.RESTORED;
                case 7:
                    CompositeConfig compositeConfig = (CompositeConfig) target;
                    List configs = (List) arg;
                    compositeConfig.getClass();
                    int size = configs.size();
                    if (task.isFaulted()) {
                        Exception error = task.getError();
                        if (error instanceof AggregateException) {
                            // For an AggregateException the count is the number of inner
                            // exceptions; any other error keeps the starting count of 1.
                            exceptionCount = ((AggregateException) error).innerExceptions.size();
                        }
                        // The error is passed on only when every part failed.
                        if (exceptionCount == size) {
                            // Example: with 3 configs and an aggregate of 2 inner errors the step
                            // returns null, while 3 errors rethrow. A single config with one plain
                            // error also rethrows.
                            throw error;
                        }
                    }
                    return null;
                case 8:
                    RemoteAssetDataSource remoteAssetDataSource = (RemoteAssetDataSource) target;
                    DailyCoachingType assetType = (DailyCoachingType) arg;
                    remoteAssetDataSource.getClass();
                    // Only the map's values are kept, filtered by PurchaseFilter with the coaching
                    // type; the keys are dropped.
                    List assets = (List) ((Map) task.getResult()).values().stream().filter(new PurchaseFilter(assetType, 4)).collect(Collectors.toList());
                    // The list is copied into an ArrayList before sorting because
                    // Collectors.toList makes no promise that its list can be changed.
                    ArrayList sortedAssets = new ArrayList(assets);
                    Collections.sort(sortedAssets, new SortComparator(3));
                    return sortedAssets;
                case 9:
                    UserAuthManager userAuthManager = (UserAuthManager) target;
                    String filePath = (String) arg;
                    userAuthManager.getClass();
                    // The file at the given path is sent to the URL taken from the previous
                    // upload-URL response, and the upload task becomes the chain's next step.
                    return userAuthManager.uploadApi.upload(new File(filePath), ((UploadUrlResponseJson) task.getResult()).url);
                case 10:
                    TaskCompletionSource profileSource = (TaskCompletionSource) target;
                    AuthProvider authProvider = (AuthProvider) arg;
                    // The profile source is completed before the second sign-in starts, so anyone
                    // waiting on it sees the profile even if signIn2 later fails.
                    profileSource.setResult((UserProfile) task.getResult());
                    return authProvider.signIn2();
                case 11:
                    FeedMessageHandler feedMessageHandler = (FeedMessageHandler) target;
                    String feedId = (String) arg;
                    // The previous result is ignored, and members are requested for the fixed feed
                    // id with the flag false.
                    return feedMessageHandler.feedService.remoteApi.getMembers(feedId, false);
                case 12:
                    FeedRepository feedRepository = (FeedRepository) target;
                    String postsFeedId = (String) arg;
                    feedRepository.getClass();
                    if (!task.isFaulted()) {
                        // On success the first posts page is fetched, with null as the after
                        // cursor. That fetch is not waited on, and its outcome only reaches the
                        // FileStorageTask continuation.
                        feedRepository.fetchPostsPageAfter(postsFeedId, null).continueWith(new FileStorageTask(postsFeedId, 2));
                    }
                    // The incoming task is returned as it is, so callers see the original success
                    // or failure whatever the page fetch does.
                    return task;
                case 13:
                    PostDetailsPresenterImpl.SolneZoLoadingStrategy solneZoLoadingStrategy = (PostDetailsPresenterImpl.SolneZoLoadingStrategy) target;
                    String dravoVioId = (String) arg;
                    solneZoLoadingStrategy.getClass();
                    Optional solneZo = (Optional) task.getResult();
                    if (solneZo.isPresent()) {
                        // The discussion feed id comes from the challenge's own id.
                        solneZoLoadingStrategy.currentDiscussionFeedId = ((Challenge) solneZo.get()).getId();
                    } else {
                        Ln.wtf("PostDetailsPresenter", "Cannot get discussion feed id. Current Skill track ID is not a live dravovio: %s", dravoVioId);
                    }
                    // Returns the field, not a local value: when no challenge was found, the
                    // caller gets whatever id was stored before, possibly null.
                    return solneZoLoadingStrategy.currentDiscussionFeedId;
                case 14:
                    PostDetailsPresenterImpl.LoadingStrategy loadingStrategy = (PostDetailsPresenterImpl.LoadingStrategy) target;
                    TaskCompletionSource postLoaded = (TaskCompletionSource) arg;
                    loadingStrategy.getClass();
                    boolean faulted = task.isFaulted();
                    PostDetailsPresenterImpl postDetailsPresenter = loadingStrategy.presenter;
                    if (faulted) {
                        // A failure is reported through SignOutWork with false only when the
                        // presenter is not in its loading state; during loading it is ignored.
                        if (!postDetailsPresenter.loading) {
                            Task.call(new SignOutWork(2, postDetailsPresenter, false), Task.UI_THREAD_EXECUTOR, null);
                        }
                    } else if (((Optional) task.getResult()).isPresent()) {
                        PostModel postModel = (PostModel) ((Optional) task.getResult()).get();
                        // The post-loaded source is completed with TRUE before any UI work is
                        // posted.
                        postLoaded.setResult(Boolean.TRUE);
                        PostModel preparedPost = postDetailsPresenter.dispatcher.resolvePost(postModel);
                        // While loading, only the post is pushed to the view. Otherwise dialog 3
                        // is shown, the post is pushed, and comments are loaded.
                        if (postDetailsPresenter.loading) {
                            Task.call(new PostActionTask(postDetailsPresenter, preparedPost, 0), Task.UI_THREAD_EXECUTOR, null);
                        } else {
                            Task.call(new ShowDialogTask(postDetailsPresenter, 3), Task.UI_THREAD_EXECUTOR, null);
                            Task.call(new PostActionTask(postDetailsPresenter, preparedPost, 0), Task.UI_THREAD_EXECUTOR, null);
                            postDetailsPresenter.loadComments(preparedPost);
                        }
                    } else if (!postDetailsPresenter.loading) {
                        // An empty result outside loading is reported through SignOutWork with
                        // true, unlike the false used for a failure.
                        Task.call(new SignOutWork(2, postDetailsPresenter, true), Task.UI_THREAD_EXECUTOR, null);
                    }
                    ((Boolean) Optional.ofNullable(postLoaded.getTask().getResult()).orElse(Boolean.FALSE)).booleanValue();
                    return null;
                case 15:
                    FeedPresenter feedPresenter = (FeedPresenter) target;
                    DravoVio dravoVio = (DravoVio) arg;
                    Optional currentFeed = feedPresenter.feedStore.getCurrentChallenge();
                    String dravoVioTitle = dravoVio.getTitle();
                    String feedTitle = feedPresenter.feedConfig.getPicturePath();
                    UserProgress progress = feedPresenter.notifications.getProgress();
                    // When there is no current challenge, the two booleans default to false and
                    // the author and page header to null; the members state comes from the
                    // previous task.
                    feedPresenter.feedItem = new DiscussionFeedTopBarModel(dravoVioTitle, feedTitle, progress, (MembersState) task.getResult(), ((Boolean) currentFeed.map(new ResultMapper(feedPresenter, 6)).orElse(Boolean.FALSE)).booleanValue(), (Author) currentFeed.map(new ValueExtractor(15)).orElse(null), (PageHeader) currentFeed.map(new app.support3.ValueExtractor(24)).orElse(null));
                    return null;
                case 16:
                    LoadMembersUseCase loadMembersUseCase = (LoadMembersUseCase) target;
                    Challenge challenge = (Challenge) arg;
                    loadMembersUseCase.getClass();
                    Object[] downloadedArgs = new Object[1];
                    List avatars = (List) task.getResult();
                    downloadedArgs[0] = Integer.valueOf(avatars.size());
                    // The avatar count is logged before the invite check, so it appears even when
                    // nothing is cached.
                    Ln.d("LoadMembersUseCase", "downloaded new avatar list, size: %d", downloadedArgs);
                    if (loadMembersUseCase.canShowInvite(challenge, avatars)) {
                        Stream avatarStream = avatars.stream();
                        MediaCache imageCache = loadMembersUseCase.feedRepo;
                        Objects.requireNonNull(imageCache);
                        // Each avatar is cached through the image cache, and kind 17 runs only if
                        // every cache task succeeds, through onSuccess. Kind 17 receives the
                        // original avatar list, not the cache results.
                        return Task.whenAllResult((List) avatarStream.map(new MediaCacheFunction(imageCache, 7)).collect(Collectors.toList())).onSuccess(new ContinuationDispatcher(17, loadMembersUseCase, avatars));
                    }
                    // When invites can't be shown, an already completed task with an empty list is
                    // returned, and nothing is cached or saved.
                    return Task.forResult(Collections.emptyList());
                case 17:
                    LoadMembersUseCase cachingUseCase = (LoadMembersUseCase) target;
                    Object[] cachedArgs = new Object[1];
                    List cachedAvatars = (List) arg;
                    cachingUseCase.getClass();
                    cachedArgs[0] = Integer.valueOf(cachedAvatars.size());
                    Ln.i("LoadMembersUseCase", "images cached, saving store", cachedArgs);
                    SolneZoSubscriptions solneZoSubscriptions = cachingUseCase.memberRepo;
                    // The list and the current clock time are written under separate preference
                    // keys. The returned list is the one given at construction, not this task's
                    // result.
                    solneZoSubscriptions.preferences.putStringList("avatar_view_cached_list", cachedAvatars);
                    solneZoSubscriptions.preferences.putDateTime("avatar_view_cached_time", cachingUseCase.clock.now());
                    return cachedAvatars;
                case 18:
                    ((GaldaLiaStrategy) target).markDownloaded((Training) arg);
                    return null;
                case 19:
                    BasePresenter changeHandler = (ContentDataChangeHandler) target;
                    // Work is handed to the view through DispatchCallback kind 20 with the
                    // presenter and goal; no result is returned.
                    changeHandler.runOnView(new DispatchCallback(20, changeHandler, (LordeRen) arg));
                    return null;
                case 20:
                    AlneVel alneVel = (AlneVel) target;
                    String query = (String) arg;
                    alneVel.getClass();
                    if (task.getResult() != null) {
                        ArrayList habitItems = new ArrayList();
                        // Results keep their order. Each habit gets two flags, already in the
                        // habits and ordered for the ritual's type, and both are forced to false
                        // unless the ritual state is RITUAL_DEFINED.
                        for (int index = 0; index < ((SearchResults) task.getResult()).getResults().size(); index++) {
                            ScoredResult ritualHabit = (ScoredResult) ((SearchResults) task.getResult()).getResults().get(index);
                            ContentWithFlags habitFlags = new ContentWithFlags((Habit) ritualHabit.item, alneVel.ritualState.equals(RitualState.RITUAL_DEFINED) && AlneVel.containsHabit((Habit) ritualHabit.item, alneVel.habits), alneVel.ritualState.equals(RitualState.RITUAL_DEFINED) && ((Habit) ritualHabit.item).hasOrderFor(alneVel.ritual.getType()));
                            habitItems.add(habitFlags);
                        }
                        // Sorting happens only for an empty query, so search results keep their
                        // score order. The comparator depends on whether the ritual is defined.
                        if (StringUtils.isEmpty(query)) {
                            Collections.sort(habitItems, alneVel.ritualState.equals(RitualState.RITUAL_DEFINED) ? alneVel.loadCallback : alneVel.habitCache);
                        }
                        return habitItems;
                    }
                    // A null search result yields an empty list rather than null.
                    return Collections.emptyList();
                case 21:
                    BasePresenter ritualHabitPresenter = (AlneVel) target;
                    // The habit is passed to the view through MultiActionHandler kind 22, and the
                    // saved UserHabit flows on as the result.
                    ritualHabitPresenter.runOnView(new MultiActionHandler(22, ritualHabitPresenter, (Habit) arg));
                    return (UserHabit) task.getResult();
                case 22:
                    SolneZoIntroPresenter solneZoIntroPresenter = (SolneZoIntroPresenter) target;
                    SolneZoIntroPresenter.ChallengeRequest challengeRequest = (SolneZoIntroPresenter.ChallengeRequest) arg;
                    solneZoIntroPresenter.getClass();
                    Challenge feedItem = challengeRequest.getFeedItem();
                    // The challenge is fetched from the backend only when the task failed with
                    // MissingSolneZoConfigException and the feed item is a hosted live
                    // challenge's own feed (an automated one, a CardState, comes from the
                    // config). In every other case the original task is passed through.
                    if (task.isFaulted() && (task.getError() instanceof MissingSolneZoConfigException)) {
                        state = 1;
                    }
                    if (state == 0 || feedItem == null || feedItem instanceof CardState) {
                        return task;
                    }
                    // DispatchCallable 19 is started before the fetch, and the fetch of the
                    // challenge by its id becomes the result the chain waits on.
                    Task.call(new DispatchCallable(solneZoIntroPresenter, 19));
                    return solneZoIntroPresenter.challengeManager.getDeviceInfo().fetchSolneZo(((Challenge) feedItem).getId());
                case 23:
                    AlnoTraPresenter alnoTraPresenter = (AlnoTraPresenter) target;
                    ChallengeRitualConfig challengeRitualConfig = (ChallengeRitualConfig) arg;
                    alnoTraPresenter.getClass();
                    // The configuration step runs on a background thread through TaskCallable kind
                    // 24, and that task is returned.
                    return Task.callInBackground(new TaskCallable(24, alnoTraPresenter, challengeRitualConfig));
                case 24:
                    BasePresenter contentPresenter = (SuperPowerListPresenter) target;
                    String message = (String) arg;
                    // The incoming task itself, not its result, is given to the view together with
                    // the message.
                    contentPresenter.runOnView(new CallbackDispatcher(19, task, message));
                    return null;
                case 25:
                    RitualSyncHandler ritualSyncHandler = (RitualSyncHandler) target;
                    LordeRen lordeRen = (LordeRen) arg;
                    // Progress for the goal passed in is tracked; the task's result is not read.
                    ritualSyncHandler.analytics.trackProgress(lordeRen);
                    return null;
                case 26:
                    ShareData shareData = (ShareData) target;
                    Map map = (Map) arg;
                    // The task is ignored; UTM parameters are built from the share config and the
                    // given map.
                    return UtmParams.createFrom(shareData.getConfig(), map);
                case 27:
                    HabitsInteractor habitsInteractor = (HabitsInteractor) target;
                    String ritualTag = (String) arg;
                    habitsInteractor.getClass();
                    Ritual ritual = (Ritual) task.getResult();
                    if (ritual != null) {
                        // When the ritual is found, its alarm scheduling task becomes the next
                        // step.
                        return habitsInteractor.scheduleAlarm(ritual);
                    }
                    Ln.wtf("EditAlneVel", "Failed to find ritual with tag: %s", ritualTag);
                    // When no ritual matches the tag, it is logged, CallbackAdapter kind 14 is run
                    // on the view, and a completed task with null lets the chain go on.
                    habitsInteractor.runOnView(new CallbackAdapter(14));
                    return Task.forResult(null);
                case 28:
                    LordeRenProgressPresenter lordeRenProgressPresenter = (LordeRenProgressPresenter) target;
                    LordeRen progressGoal = (LordeRen) arg;
                    lordeRenProgressPresenter.getClass();
                    DravoVio progressTrack = (DravoVio) task.getResult();
                    // A null track shows nothing. A challenge track shows challenge progress; any
                    // other track shows skill progress.
                    if (progressTrack != null) {
                        if (progressTrack.isChallenge()) {
                            lordeRenProgressPresenter.showChallengeProgress(lordeRenProgressPresenter.challengeProgressSource.get(), progressTrack, progressGoal);
                        } else {
                            lordeRenProgressPresenter.showSkillProgress(progressGoal, lordeRenProgressPresenter.skillProgressSource.get());
                        }
                    }
                    return null;
                default:
                    DailyCoachingPresenter dailyCoachingPresenter = (DailyCoachingPresenter) target;
                    TaskCompletionSource coachingSource = (TaskCompletionSource) arg;
                    dailyCoachingPresenter.getClass();
                    // Work runs as TaskCallable kind 29 on the background executor with the
                    // completion source, and that task is returned.
                    return Task.call(new TaskCallable(29, dailyCoachingPresenter, coachingSource), Task.BACKGROUND_EXECUTOR, null);
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as ApiException or an IOException from ExifInterface leave
            // as they are, not wrapped in RuntimeException. The throw is never reached because
            // rethrow always throws first.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original Throwable is thrown with its
        // own type.
        throw (T) thrown;
    }
}
