/*
 * Displays one audio skill level: a full-screen header image with its title, a floating letter
 * card with play/pause and circular progress controls, a letter that expands into a WebView, and a
 * done block at the bottom. onCreate pulls services from the app component, onCreateView binds
 * views and wires the player, contract manager and done block, and content arrives later through
 * onDataChanged, which fills the header and loads the audio. Scroll callbacks from the
 * ObservableScrollView move the controls and title, fade the host's bar and show or hide the
 * system bars. They use offsets that positionLetterCard derives from the laid-out views. Play
 * state is mirrored between the card button and the toolbar PlayPauseView, and playback completion
 * resets progress and may offer the goal dialog.
 */
package co.sylavik.app.ui.screen.skilllevel.content;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.draridor.DrariDorInvoker;
import app.ui.doneblock.DoneBlockKt;

import app.scene.AssetRegistry;

import app.sound.AudioSource;
import app.sound.MusicHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.interstitial4.DispatchingClickListener;

import app.ui.dialogs.DialogClickHandler;

import co.sylavik.app.R;
import co.sylavik.app.ui.dialogs.GoalDialog;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.ShareManager;
import co.sylavik.app.ui.screen.alarm.AlarmDispatcher;
import co.sylavik.app.ui.screen.skilllevel.WebViewHelper;
import co.sylavik.app.ui.views.ActionBarIconGlow;
import co.sylavik.app.ui.views.AudioStreamType;
import co.sylavik.app.ui.views.HoloCircularProgressBar;
import co.sylavik.app.ui.views.PlayPauseFloatingActionButton;
import co.sylavik.app.ui.views.PlayPauseView;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.LockState;
import androidx.core.math.MathUtils;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.compose.runtime.SnapshotIntStateKt;
import text.StringUtils;


import contentlisteners.ContentHtmlCallable;
import app.content2.ContentListener;
import contentlisteners.GoalDialogListener;

import app.tasks2.TaskContinuation;

import app.ui.cutout.DisplayCutoutHelper;

import app.dispatch5.CallbackDispatcher2;

import app.animation2.DurationFormatter;
import app.animation2.MonthNames;
import app.animation2.WebViewBridge;

import app.di3.AppComponent;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;

import kotlin.Unit;

import layout.LetterCardLayoutRunnable;

import camera.MultiTypeHandler;

import app.listeners.ActivityCallback;

import app.ui.callback.AlarmScreenAction;

import app.presenter.feature.SkillLevelPresenterBase;

import scroll.MotivatorView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import skilllevel.SkillLevelView;

import androidx.compose.runtime.MutableIntState;

import app.storage2.UserStorage;

import tasks.Task;

import app.datetime.DateTimes;

import timeformat.DateTimeFormatHelper;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;
import app.ui.util.ViewLayoutUtils;

import app.ui.viewutil.ViewExtensionsKt;

import web.BaseWebViewClient;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Show audio skill level content
 */
public class ContentAudioFragment extends BaseFragment implements MotivatorView, ContentListener {
    /**
     * Log tag returned by getLogTag and passed to Ln when the letter WebView loads.
     */
    private static final String TAG = "ContentAudioFragment";

    //------------------------------------------------------------------------------------------
    // UI
    //------------------------------------------------------------------------------------------

    @BindView(R.id.contentImageView)
    ImageView contentImageView;
    @BindView(R.id.contentTitleTextView)
    TextView contentTitleTextView;
    @BindView(R.id.durationTextView)
    TextView durationTextView;
    @BindView(R.id.contentNumberTextView)
    TextView contentNumberTextView;
    @BindView(R.id.contentHeader)
    RelativeLayout contentHeader;
    /**
     * Card whose top margin positionLetterCard sets and whose translation onDoneBlockLaidOut
     * animates.
     */
    @BindView(R.id.letterCard)
    CardView letterCard;
    @BindView(R.id.letterAudioPauseResumeButton)
    PlayPauseFloatingActionButton letterAudioPauseResumeButton;
    @BindView(R.id.letterAudioProgressBar)
    HoloCircularProgressBar letterAudioProgressBar;
    @BindView(R.id.readLetterButton)
    View readLetterButton;
    /**
     * showLetter hides readLetterButton when it inflates this stub; a ViewStub can be inflated
     * only once, as it removes itself from its parent.
     */
    @BindView(R.id.letterViewStub)
    ViewStub letterViewStub;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    /**
     * Compose view whose content is set in onCreateView with bottomInsetPadding; hideDoneBlock and
     * onDoneBlockLaidOut drive its visibility and slide.
     */
    @BindView(R.id.doneBlock)
    ComposeView doneBlock;
    /**
     * Placeholder below the card; its height feeds the card's top margin, and showLetter hides it.
     */
    @BindView(R.id.letterDummyView)
    View letterDummyView;

    /**
     * Built in onCreateOptionsMenu and null until the menu exists, which onDataChanged checks
     * before tinting it.
     */
    public ActionBarIconGlow actionBarIconGlow;
    /**
     * Toolbar play/pause view kept in step with the card button; null before the menu is created,
     * so every use checks it.
     */
    public PlayPauseView playPauseView;
    /**
     * Compose int state handed to the done block; onUpOrCancelMotionEvent writes the bottom cutout
     * inset into it when system bars hide and 0 when they show.
     */
    public final MutableIntState bottomInsetPadding = SnapshotIntStateKt.mutableIntStateOf(0);
    //------------------------------------------------------------------------------------------
    // Injected services
    //------------------------------------------------------------------------------------------
    public UserStorage contentRepository;

    public Picasso picasso;

    public Feature feature;

    public ShareManager screenHelper;

    /**
     * Created directly rather than taken from the component; passed to WebViewHelper.loadContent
     * in showLetter.
     */
    public WebViewBridge skillLevelHelper;

    public AnalyticsTracker analytics;

    public DurationFormatter timeHelper;

    //------------------------------------------------------------------------------------------
    // Internal states
    //------------------------------------------------------------------------------------------

    public Unbinder unbinder;
    /**
     * Card top read in positionLetterCard; the three scroll thresholds below are derived from it.
     */
    public int letterCardTop;
    /**
     * Scroll position from which the host is told it is enabled.
     */
    public int headerHideThreshold;
    /**
     * Gap between progress bar bottom and card top: the audio controls follow the scroll up to
     * this distance, and the host's bar fades in over the next equal distance.
     */
    public int audioProgressOffset;
    /**
     * Title offset at which the header text starts fading.
     */
    public int titleFadeStart;
    /**
     * 40dp in pixels, computed once when the class loads; it is both the fade distance and the
     * lead added to scrollY before comparing with titleFadeStart.
     */
    public static final int letterScrollOffset = DimensionUtils.dpToPx(40);
    /**
     * Exists only between onCreateView and onDestroyView, so every caller checks for null.
     */
    public MusicHandler audioPlayer;
    /**
     * Host activity when it implements SkillLevelView, otherwise null; cleared on detach.
     */
    public SkillLevelView callbacks;
    /**
     * Kept so playback completion does not open a second dialog while one is showing.
     */
    public GoalDialog goalDialog;
    /**
     * Holds the presenter that receives complete clicks, scroll-to-end on playback completion and
     * the accept-dialog placement.
     */
    public ContentContractManager contentContractManager;

    public String skillLevelId;
    /**
     * Read from the arguments; when true, every onDataChanged call requests a placement from the
     * contract manager.
     */
    public boolean showAcceptDialog;

    /**
     * Set by toggleAudioPlayback: true on the branch that calls fadeTo, false on the branch that
     * calls setPriority; onStart calls fadeTo again only when it is true.
     */
    public boolean resumeOnStart;
    public SkillLevel skillLevelContent;
    /**
     * Both values arrive in onDataChanged and must be present before showLetter or
     * onPlaybackCompleted runs, as those read them without null checks.
     */
    public SkillLevel contentProgress;
    /**
     * When true, playback completion skips the goal dialog.
     */
    public boolean dialogSuppressed;
    /**
     * Not the scroll position: onScrollChanged stores the pixels still left below the viewport
     * here, and onUpOrCancelMotionEvent compares it with 380dp.
     */
    public int scrollY;

    @Override
    public final String getLogTag() {
        return TAG;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Host callbacks are optional; all scroll-driven bar updates check for null.
        if (context instanceof SkillLevelView) {
            callbacks = (SkillLevelView) context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Dropped so nothing reaches a detached host.
        callbacks = null;
    }

    //------------------------------------------------------------------------------------------
    // Lifecycle callbacks
    //------------------------------------------------------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a screen component around this fragment and takes its app component, from which
        // the services below are fetched; needs an attached activity.
        AppComponent component = ((ScreenInjector) ComponentLookup.providedComponent(getActivity()))
                .createVideoComponent(new MultiTypeHandler(this))
                .appComponent;
        this.contentRepository = (UserStorage) component.userStorageProvider.get();
        this.picasso = (Picasso) component.picassoProvider.get();
        this.feature = component.featureProvider.get();
        this.screenHelper = AppComponent.provideShareManager(component);
        this.skillLevelHelper = new WebViewBridge();
        this.analytics = component.analyticsTrackerProvider.get();
        this.timeHelper = component.getRepository();
        // Arguments are optional; without them skillLevelId stays null and showAcceptDialog false.
        if (getArguments() != null) {
            skillLevelId = getArguments().getString("skillLevelId");
            showAcceptDialog = getArguments().getBoolean("showAcceptDialog");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_content_audio, container, false);
        // Binds the @BindView fields through ContentAudioFragment_ViewBinding; the returned
        // Unbinder clears them in onDestroyView.
        unbinder = ButterKnife.bind(this, root);

        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

        // Routes scroll and touch events to onScrollChanged and the motion callbacks below.
        scrollView.setScrollViewCallbacks(this);
        int displayHeight = DimensionUtils.getScreenHeight(getActivity());
        int displayWidth = DimensionUtils.getScreenWidth(getActivity());
        contentHeader.setLayoutParams(new FrameLayout.LayoutParams(displayWidth, displayHeight));

        letterAudioPauseResumeButton.setOnClickListener(v -> toggleAudioPlayback());
        letterAudioPauseResumeButton.setPlay(false);
        // Deferred to a global layout pass so the card has a measured size; it is given the
        // display height.
        ViewLayoutUtils.runOnGlobalLayout(letterCard, new LetterCardLayoutRunnable(displayHeight, 3, this));

        // Setup audio player
        audioPlayer = new MusicHandler(2, 1, AudioStreamType.MUSIC_PLAYER);
        audioPlayer.onLoadListener = new AlarmScreenAction(this, 5);
        audioPlayer.volumeListener = new LetterAudioProgressListener(this);

        // Registered as a lifecycle observer and kept in a field so menu clicks, playback
        // completion and showAcceptDialog can reach its presenter.
        ContentContractManager contentContractManager = new ContentContractManager(this, true, skillLevelId, timeHelper, this);
        getLifecycle().addObserver(contentContractManager);
        this.contentContractManager = contentContractManager;

        // The done block reads bottomInsetPadding as Compose state, so later setIntValue calls
        // update it.
        DoneBlockKt.setDoneBlockContent(doneBlock, bottomInsetPadding, new DrariDorInvoker(this, 1));

        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; any later callback touching a view would find null.
        unbinder.unbind();
        // Released with the view and nulled, so onStart, onStop and toggleAudioPlayback skip the
        // player until onCreateView builds a new one.
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.skill_level_content_audio, menu);
        MenuItem menuItem = menu.findItem(R.id.action_complete);
        actionBarIconGlow = new ActionBarIconGlow(getActivity());
        actionBarIconGlow.setImageResource(R.drawable.ic_done);
        actionBarIconGlow.setCallBack(new CallbackDispatcher2(12, this, menuItem));
        // Tinting here and in onDataChanged covers both orders: the menu built after the data, or
        // the data arriving after the menu.
        if (skillLevelContent != null && skillLevelContent.getState() == LockState.COMPLETED) {
            actionBarIconGlow.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getActivity(), R.color.sycamore), PorterDuff.Mode.SRC_IN));
        }
        menuItem.setActionView(actionBarIconGlow);

        MenuItem playPauseItem = menu.findItem(R.id.action_play_pause);
        playPauseView = (PlayPauseView) playPauseItem.getActionView();
        // Sync the play pause view with the current player state
        playPauseView.setPlay(audioPlayer != null && audioPlayer.isPlaying());
        playPauseView.setOnClickListener(new DialogClickHandler(this, 28));

        MenuItem shareItem = menu.findItem(R.id.action_share);
        // The share item shows only when the feature flag evaluates true.
        shareItem.setVisible(feature.evaluateFlag("share_from_journeys_enabled"));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Only the complete action is handled here; other items go to the default handling.
        if (i == R.id.action_complete) {
            contentContractManager.skillLevelContentPresenter.onCompleteClicked();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        notifyActivity();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Calls fadeTo only when a player exists, it is not playing, and toggleAudioPlayback left
        // resumeOnStart true.
        if (audioPlayer != null && !audioPlayer.isPlaying()) {
            if (resumeOnStart) {
                audioPlayer.fadeTo(200);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (audioPlayer != null) {
            audioPlayer.setPriority(200);
        }
    }

    //------------------------------------------------------------------------------------------
    // Call backs
    //------------------------------------------------------------------------------------------

    @Override
    public final void onScrollChanged(int scrollY, boolean b) {
        // Move the audio controls along with the document, but not beyond the letter card
        if (scrollY <= audioProgressOffset) {
            // Example: with audioProgressOffset 300 the controls track scrollY up to 300 and then
            // stay at 300.
            letterAudioProgressBar.setTranslationY(scrollY);
            letterAudioPauseResumeButton.setTranslationY(scrollY);
        } else {
            letterAudioProgressBar.setTranslationY(audioProgressOffset);
            letterAudioPauseResumeButton.setTranslationY(audioProgressOffset);
        }

        // Fade title while dragging edge of header upwards
        int titleOffset = scrollY + letterScrollOffset;
        // Example with letterScrollOffset 120px and titleFadeStart 500: scrollY 380 gives offset
        // 500 and alpha 1, scrollY 440 gives 0.5, and scrollY 500 or more gives 0.
        if (titleOffset >= titleFadeStart) {
            float fadeFactor = (titleOffset - 1.0f * titleFadeStart) / letterScrollOffset;
            float alpha = MathUtils.clamp(1 - fadeFactor, 0, 1);
            contentNumberTextView.setAlpha(alpha);
            contentTitleTextView.setAlpha(alpha);
            durationTextView.setAlpha(alpha);
        } else {
            contentNumberTextView.setAlpha(1f);
            contentTitleTextView.setAlpha(1f);
            durationTextView.setAlpha(1f);
        }

        // Move title block
        contentNumberTextView.setTranslationY(scrollY);
        contentTitleTextView.setTranslationY(scrollY);
        durationTextView.setTranslationY(scrollY);

        // Animate action bar
        if (callbacks != null) {
            // The bar fades in over a second audioProgressOffset of scroll. E.g. offset 300:
            // scrollY 300 gives 0, 450 gives 0.5, and 600 or more gives 1, which also sets
            // loading.
            float alpha = 1.0f * (scrollY - audioProgressOffset) / audioProgressOffset;
            alpha = MathUtils.clamp(alpha, 0, 1);
            // Enabled from headerHideThreshold on, independent of the alpha ramp.
            callbacks.setEnabledState(scrollY >= headerHideThreshold);
            callbacks.setAlpha(alpha);
            callbacks.setLoading(alpha == 1);
        }

        // Determine whether done block should show; keeps the distance left to the bottom
        this.scrollY = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - (scrollView.getHeight() + scrollY);
        // Triggers once the remaining distance is no more than the block's height, for example
        // 150px left with a 200px block.
        if (this.scrollY <= this.doneBlock.getHeight()) {
            hideDoneBlock();
        }
    }

    @Override
    public final void onDownMotionEvent() {

    }

    @Override
    public final void onUpOrCancelMotionEvent(ScrollState scrollState) {

        // System bars are left alone while audio plays.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            return;
        }

        int bottomInset = 0;
        MutableIntState insetState = bottomInsetPadding;
        // Uses the stored distance to the bottom, not the scroll position. Bars hide only on an UP
        // gesture with at least 380dp left. With 380dp or more and any state other than UP or
        // DOWN, nothing changes. Anything else shows the bars and resets the inset to 0.
        if (scrollY >= DimensionUtils.dpToPx(380) && scrollState != ScrollState.DOWN) {
            if (scrollState == ScrollState.UP) {
                Window window = requireActivity().getWindow();

                // Lets the content draw behind the system bars, so hiding them gives their space
                // to the content.
                WindowCompat.setDecorFitsSystemWindows(window, false);
                View decorView = window.getDecorView();
                int sdkInt = Build.VERSION.SDK_INT;
                final WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                // Swiping from an edge shows the bars transiently.
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

                // Keep the content above the display cutout
                FragmentActivity activity = requireActivity();
                // DisplayCutout exists from API 28 on; earlier versions keep inset 0.
                if (sdkInt >= 28) {
                    DisplayCutout cutout = DisplayCutoutHelper.getDisplayCutout(activity);
                    if (cutout != null) {
                        bottomInset = cutout.getSafeInsetBottom();
                    }
                }
                insetState.setIntValue(bottomInset);
            }
        } else {
            Window window = requireActivity().getWindow();
            WindowCompat.setDecorFitsSystemWindows(window, true);
            new WindowInsetsControllerCompat(window, window.getDecorView()).show(WindowInsetsCompat.Type.systemBars());
            insetState.setIntValue(0);
        }
    }

    @Override
    public final void onClear() {
        hideDoneBlock();
    }

    @Override
    public final void onDataChanged(SkillLevel skillLevelContent, SkillLevel contentProgress) {
        this.skillLevelContent = skillLevelContent;
        this.contentProgress = contentProgress;
        // The headline image neither reads nor fills Picasso's memory cache and shows a colour
        // placeholder without fading in; fit() makes Picasso wait until the view is measured.
        if (!StringUtils.isBlank(skillLevelContent.getHeadlineImage())) {
            RequestCreator load = picasso.load(skillLevelContent.getHeadlineImage());
            load.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            load.placeholder(new ColorDrawable(getResources().getColor(R.color.chambray)));
            load.noFade();
            load.fit();
            load.into(contentImageView, null);
        } else {
            // With no image, the header shows a flat colour derived from the skill colour by
            // ColorUtils.blendColor.
            int blendedColor = ColorUtils.blendColor(0, skillLevelContent.getSkill().getColor());
            contentImageView.setImageDrawable(new ColorDrawable(blendedColor));
        }

        contentNumberTextView.setText(MonthNames.formatLevelTitle(getResources(), skillLevelContent));
        contentTitleTextView.setText(skillLevelContent.getContentTitle());
        readLetterButton.setOnClickListener(new DispatchingClickListener(4, this, skillLevelContent));

        // Load audio source
        AudioSource.Path audioSource = new AudioSource.Path(AssetRegistry.resolve(SkillLevel.class, skillLevelContent.get(SkillLevel.AUDIO)));
        // The audio path is resolved through AssetRegistry from the AUDIO field and loaded with
        // the application context; this needs audioPlayer, so it must run while the view exists.
        audioPlayer.load(getActivity().getApplicationContext(), audioSource, false, new ActivityCallback(this, 7));
        if (skillLevelContent.getState() == LockState.COMPLETED && actionBarIconGlow != null) {
            actionBarIconGlow.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getActivity(), R.color.sycamore), PorterDuff.Mode.SRC_IN));
        }
        // Evaluated on every onDataChanged call, so each data update while true requests the
        // placement again.
        if (showAcceptDialog) {
            contentContractManager.showPlacement(SkillLevelPresenterBase.SkillLevelPlacement.UNKNOWN);
        }

    }

    /**
     * Returns at once when the block is already visible; otherwise it sets it INVISIBLE, which
     * keeps its layout size, and queues a callback for when it is laid out.
     */
    public final void hideDoneBlock() {
        if (ViewExtensionsKt.isVisible(doneBlock)) {
            return;
        }
        doneBlock.setVisibility(View.INVISIBLE);
        ViewExtensionsKt.whenLaidOut(doneBlock, new AlarmDispatcher(this, 8));
    }
    //------------------------------------------------------------------------------------------
    // Helpers
    //------------------------------------------------------------------------------------------

    public final void toggleAudioPlayback() {
        // Does nothing without a player, or when isReady reports true.
        if (audioPlayer == null || audioPlayer.isReady()) {
            return;
        }

        // The branch is chosen from the card button's state before it is toggled at the end; the
        // toolbar view is toggled only when its state equals the button's, so both end up
        // matching.
        if (!this.letterAudioPauseResumeButton.drawable.isPlay) {
            resumeOnStart = false;
            audioPlayer.setPriority(200);
            if (playPauseView != null && !playPauseView.drawable.isPlay) {
                playPauseView.toggle();
            }
        } else {
            resumeOnStart = true;
            audioPlayer.fadeTo(200);
            if (playPauseView != null && playPauseView.drawable.isPlay) {
                playPauseView.toggle();
            }
        }

        letterAudioPauseResumeButton.toggle();
    }

    /**
     * Logs the read-more event, replaces the read button and dummy view with the inflated letter
     * layout, sets the card's bottom margin, builds the goal box HTML and loads the content into
     * the WebView.
     */
    public static void showLetter(ContentAudioFragment fragment, SkillLevel content) {
        fragment.analytics.trackEventLogged("Skill Level Read More Clicked",
                new Analytics.EventProperties(
                        "Screen", "ContentAudioFragment",
                        "Id", fragment.skillLevelId,
                        "Type", content.getType().toString(),
                        "Name", content.getContentTitle()
                ));
        // With the read button gone, this path cannot inflate the stub a second time.
        fragment.readLetterButton.setVisibility(View.GONE);
        fragment.letterDummyView.setVisibility(View.GONE);
        View letterView = fragment.letterViewStub.inflate();
        TextView readingTimeTextView = letterView.findViewById(R.id.readingTimeTextView);
        TextView dateTextView = letterView.findViewById(R.id.dateTextView);
        WebView webView = letterView.findViewById(R.id.webView);
        ImageView logoImageView = letterView.findViewById(R.id.logoImageView);

        int bottomMargin;

        // The margin depends on visibility: a resource dimension when the dummy view is visible, 0
        // when the done block is visible, otherwise 16dp.
        if (ViewExtensionsKt.isVisible(fragment.letterDummyView)) {
            bottomMargin = fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.letter_dummy_view_height_minus);
        } else if (ViewExtensionsKt.isVisible(fragment.doneBlock)) {
            bottomMargin = 0;
        } else {
            bottomMargin = DimensionUtils.dpToPx(16);
        }
        ViewGroup.MarginLayoutParams marginlayoutParams = (ViewGroup.MarginLayoutParams) fragment.letterCard.getLayoutParams();
        // onDoneBlockLaidOut reads this bottomMargin back when it slides the card.
        marginlayoutParams.bottomMargin = bottomMargin;

        logoImageView.setColorFilter(ColorUtils.blendColor(0, fragment.skillLevelContent.getSkill().getColor()));
        // Today's date in the DateTimeFormatHelper format; it is shown in the header and passed to
        // the HTML task.
        String formattedDate = DateTimes.now().toString(DateTimeFormatHelper.getFormatter(1, 4));
        String goalProgressString;

        // Target of the goal button, built from the content uid; it is also handed to the WebView
        // client.
        String deeplink = "exampleapp://deeplink/acceptgoal/" + fragment.skillLevelContent.getUid();
        String goalAccepted = fragment.getString(co.sylavik.app.R.string.challenge_accepted);
        String challengeAccept = fragment.getString(co.sylavik.app.R.string.challenge_accept);
        // In-progress goals get a flat grey button already labelled as accepted. Otherwise a
        // raised accent button appears whose inline onclick restyles it to that grey accepted look
        // while keeping the same link.
        if (fragment.contentProgress.getState() == LockState.IN_PROGRESS) {
            goalProgressString = "<div class=\"box\"> <center class='title'>" + fragment.contentProgress.getLordeRen().getTitle()
                    + "</center><center class='subtitle'>"
                    + MonthNames.formatGoalSubtitle(fragment.getResources(), fragment.contentProgress.getLordeRen())
                    + "</center><hr>"
                    + "<center class='description'>"
                    + fragment.contentProgress.getLordeRen().getDescription() + "</center></br> "
                    + "<center><a class='mdl-button mdl-button--flat mdl-button--grey' href=\""
                    + deeplink + "\">" + goalAccepted + "</a></center></div>";
        } else {
            goalProgressString = "<div class=\"box\"> <center class='title'>"
                    + fragment.contentProgress.getLordeRen().getTitle()
                    + "</center><center class='subtitle'>"
                    + MonthNames.formatGoalSubtitle(fragment.getResources(), fragment.contentProgress.getLordeRen())
                    + "</center><hr>"
                    + "<center class='description'>"
                    + fragment.contentProgress.getLordeRen().getDescription()
                    + "</center></br> "
                    + "<center><a class='mdl-button mdl-js-button mdl-button--raised mdl-js-ripple-effect mdl-button--accent'"
                    + "onclick='this.className = \"mdl-button mdl-button--flat mdl-button--grey\"; this.innerHTML=\""
                    + goalAccepted + "\"' "
                    + "href=\"" + deeplink + "\"> "
                    + challengeAccept + "</a></center></div> ";
        }


        // Reading time and date show only for CONTENT_AUDIO; other types hide both views.
        if (fragment.skillLevelContent.getType() == SkillLevelType.CONTENT_AUDIO) {
            readingTimeTextView.setText((String) fragment.skillLevelContent.get(SkillLevel.CONTENT_READING_TIME));
            dateTextView.setText(formattedDate);
        } else {
            readingTimeTextView.setVisibility(View.GONE);
            dateTextView.setVisibility(View.GONE);
        }

        String url = fragment.skillLevelContent.getContent();
        Ln.i(TAG, "Webview loads %s in content audio screen", StringUtils.toDisplayString(url));

        BaseWebViewClient webViewClient = new ContentAudioWebViewClient(fragment, url, deeplink);
        // The WebView is set up before loadContent receives it with the client and a config of
        // URL, user email and blended skill colour.
        WebViewHelper.setup(webView);
        FragmentActivity activity = fragment.requireActivity();
        WebViewHelper.ContentConfig webViewParams = new WebViewHelper.ContentConfig(url,
                fragment.contentRepository.getUserMail(),
                ColorUtils.blendColor(0, fragment.skillLevelContent.getSkill().getColor()));
        WebViewHelper.loadContent(activity, fragment.skillLevelHelper, webView, webViewClient, webViewParams);

        ContentHtmlCallable task = new ContentHtmlCallable(fragment, url, formattedDate, goalProgressString);
        // The callable runs on a background thread; its result goes to a continuation built with
        // the WebView on the UI thread executor, where WebView calls must happen.
        Task.callInBackground(task).continueWith(new TaskContinuation(webView, 7), Task.UI_THREAD_EXECUTOR);

    }


    //------------------------------------------------------------------------------------------
    // Static inner
    //------------------------------------------------------------------------------------------

    public static Unit onPlaybackCompleted(ContentAudioFragment fragment) {

        // Reports the end to the presenter, resets both progress displays, toggles the card button
        // and syncs the toolbar view, may show the goal dialog, then runs hideDoneBlock; the Unit
        // return lets Kotlin code use it as a function value.
        fragment.contentContractManager.skillLevelContentPresenter.onScrolledToEnd();
        fragment.letterAudioProgressBar.setProgress(0.0F);
        fragment.letterAudioPauseResumeButton.toggle();
        if (fragment.callbacks != null) {
            fragment.callbacks.setProgress(0.0F);
        }

        if (fragment.playPauseView != null && !fragment.playPauseView.drawable.isPlay) {
            fragment.playPauseView.toggle();
        }

        // The dialog opens only when it is not suppressed, no dialog from here is showing, and
        // progress is neither COMPLETED nor IN_PROGRESS, so a goal already taken or finished never
        // triggers it.
        boolean shouldDisplayAcceptGoalDialog = !fragment.dialogSuppressed && fragment.contentProgress.getState() != LockState.COMPLETED && fragment.contentProgress.getState() != LockState.IN_PROGRESS;
        if (shouldDisplayAcceptGoalDialog) {
            if (fragment.goalDialog == null || !fragment.goalDialog.isShowing()) {
                // The dialog is built from skillLevelContent's goal and skill, while the state
                // test above reads contentProgress.
                fragment.goalDialog = new GoalDialog(fragment.getActivity(), fragment.skillLevelContent.getLordeRen(), fragment.skillLevelContent.getSkill());
                fragment.goalDialog.listener = new GoalDialogListener(fragment, 0);
                fragment.goalDialog.show();
            }
        }

        fragment.hideDoneBlock();
        return Unit.INSTANCE;
    }

    public static Unit onDoneBlockLaidOut(ContentAudioFragment fragment) {
        // Slides the done block from its own height to 0 and moves the card up by the block's
        // height, less the card's bottom margin unless the dummy view is visible. Example: a 200px
        // block and a 48px margin give a card target of -152.
        ComposeView doneBlock = fragment.doneBlock;
        DoneBlockKt.animateDoneBlock(doneBlock, doneBlock.getHeight(), 0.0F);
        int bottomInset = ViewExtensionsKt.isVisible(fragment.letterDummyView) ? 0
                : ((ViewGroup.MarginLayoutParams) fragment.letterCard.getLayoutParams()).bottomMargin;
        CardView letterCard = fragment.letterCard;
        DoneBlockKt.animateTranslationY(letterCard, letterCard.getTranslationY(), -fragment.doneBlock.getHeight() + bottomInset);
        return Unit.INSTANCE;
    }

    public static void positionLetterCard(ContentAudioFragment fragment, int headerHeight) {
        // Puts the card's bottom at the header height plus the dummy height: card 400, header
        // 1800, dummy 100 gives margin 1500.
        ViewGroup.MarginLayoutParams marginLayoutParams = (FrameLayout.LayoutParams) fragment.letterCard.getLayoutParams();
        marginLayoutParams.topMargin = headerHeight - fragment.letterCard.getHeight() + fragment.letterDummyView.getHeight();
        // The top is read from the current layout, not from the margin just set; the thresholds
        // below derive from it.
        fragment.letterCardTop = fragment.letterCard.getTop();
        // Example: top 1200 and progress bar bottom 900 give 300.
        fragment.audioProgressOffset = fragment.letterCardTop - fragment.letterAudioProgressBar.getBottom();
        // Example: top 1200, title bottom 700 and bar height 150 give 350.
        fragment.titleFadeStart = fragment.letterCardTop - fragment.contentTitleTextView.getBottom() - fragment.letterAudioProgressBar.getHeight();
        // Subtracts the bar-to-button height difference and the status bar: top 1200, bar 150,
        // button 56 and status bar 72 give 1200 - 94 - 72 = 1034.
        fragment.headerHideThreshold = (fragment.letterCardTop - (fragment.letterAudioProgressBar.getHeight() - fragment.letterAudioPauseResumeButton.getHeight()) - DimensionUtils.getStatusBarHeight(fragment.getActivity()));
    }


}
