/*
 * Plays one habit of a ritual at a time in a scrolling list over a video or image background, with
 * a countdown for each habit, sounds and coach-mark hints. The presenter is attached in
 * onCreateView and detached in onDestroyView, and it pushes habits through the LorviTroView
 * methods. showCongratulation and showAchievement both route into onRitualChanged, which swaps
 * ritualState, reloads the countdown, picks the background and rebuilds the list adapter. The
 * countdown reports back through onTimerTick and onTimerFinished, which update ritualState and
 * play time-up sounds and speech. Taps handled by setupTouchListeners fade the title, list and
 * header bar, and applyDimFilter tints whichever background drawable the last image load left
 * behind.
 */
package co.sylavik.app.ui.screen.lorvitro;

import android.animation.Animator;
import app.di3.AppComponent;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import animation.AnimationInterpolators;
import animation.ListScroller;

import co.sylavik.app.R;
import co.sylavik.app.android.LorviTroService;
import co.sylavik.app.manager.VideoPlayerWrapper;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.FragmentExtensionsKt;
import co.sylavik.app.ui.screen.alarm.AlarmDispatcher;
import co.sylavik.app.ui.views.CrossFadeDrawable;
import co.sylavik.app.ui.views.StreakView;
import co.sylavik.app.ui.views.ViewUtils;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.UserHabit;
import dagger.Lazy;
import co.sylavik.shared.util.RuntimeAssert;
import co.sylavik.shared.util.ScopedProvider;

import com.evernote.android.state.StateSaver;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.animation2.TimeZones;

import databinding.FragmentPlayRitualBinding;

import app.di3.AppComponentImpl;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;


import com.squareup.picasso.Callback;

import app.habit.background.HabitImageProvider;
import app.habit.background.HabitImageSource;

import app.shake.CommonUtils;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import toolbar.ToolbarUtils;

import app.ui.dialogs.DialogClickHandler;
import app.ui.dialogs.DispatchClickListener;

import camera.MultiTypeHandler;

import app.dispatch2.LorviTroPresenterBase;
import app.dispatch2.LorviTroView;
import app.lorvitro.LorviTroHabitDataImpl;
import app.lorvitro.LorviTroInput;
import app.lorvitro.LorviTroSnapshot;
import co.sylavik.shared.data.BackgroundMusic;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import ritualitems.RitualItem;
import value.PropertyValue;
import android.widget.Toast;

import app.animation4.ProgressFragment;

import resolvers.CoverResolver;

import app.lorvitro.LorviTroHabitData;
import app.lorvitro.LorviTroItem;

import ritualview.CoachMarkHolder;
import playhabit.PlayHabitPageType;
import synoro.LorviTroOnScrollListener;
import synoro.LorviTroRunnable;
import synoro.LorviTroScrollListener;

import app.sound.LorviTroSoundManager;
import app.sound.SoundResourceLists;

import app.tts.TextToSpeechManager;

import app.storage2.BooleanProperty;
import app.storage2.UserStorage;

import app.tasks.ViewOrErrorTask;

import text.StringUtils;

import app.util.support.HabitHeadController;

import touch.TouchDispatcher;

import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;
import app.ui.util.ViewLayoutUtils;

/**
 * Serves as the countdown listener, the adapter listener, Picasso's load callback for the
 * background image and the presenter's view, so all four feed the same fields below.
 */
public class LorviTroFragment extends BaseFragment implements HabitHeadController.Listener, PlayHabitAdapter.Listener, Callback, LorviTroView {

    public static final int headerOffset = DimensionUtils.dpToPx(100);

    public FragmentPlayRitualBinding binding;

    public HeaderViewProvider host;

    public Picasso picasso;

    public LorviTroPresenterBase presenter;

    public LorviTroSoundManager soundPlayer;

    public BooleanProperty connectionChecker;

    public UserStorage userSettings;

    public VideoPlayerWrapper videoPlayer;

    /**
     * The habit being played; it is null until onRitualChanged first runs, and the timer
     * callbacks, sound and background methods read it without a null check.
     */
    public LorviTroItem ritualState;

    public final Lazy<CoachMarkHolder> coachMarkHolder = ScopedProvider.asLazy(CoachMarkHolder::new);

    /**
     * Created in onCreateView with a zero duration; setRitualTimer loads each habit's length into
     * it, and onDestroy nulls it, so the timer methods check for null.
     */
    public HabitHeadController countDownTimer;

    /** The view the tip on screen points at. */
    public View target;

    public int lastPosition;

    public int gradientHeight;
    public int statusBarHeight;
    /**
     * Built in onAttach from the header bar elevation dimension.
     */
    public LorviTroBackgroundState headerBarElevation;

    /**
     * True until the first swipe on the current habit; onRitualChanged sets it back so each habit
     * opens with the first-swipe sounds.
     */
    public boolean firstSwipe = true;
    /**
     * Flipped by every toggleControls call; as the tap handler reads it, it is true while the
     * title, list and header bar are faded out.
     */
    public boolean controlsVisible;

    /**
     * Full length of the current habit's countdown, set in onRitualChanged; onTimerTick compares
     * the remaining time with half of it.
     */
    public long totalDuration = 0L;
    /**
     * Makes presenter.onRitualCompleted run at most once per habit; cleared in onRitualChanged.
     */
    public boolean midpointReported = false;

    public View headerBar;
    public float dimAmount;

    public GestureDetector gestureDetector;
    public HabitImageSource imageResolver;
    // Save background drawable for background treatments
    public Drawable backgroundDrawable;

    public ListScroller habitScroller;
    public PlayHabitAdapter habitAdapter;

    // -------------------------------------------------------------
    // Lifecycle

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host only when the context implements HeaderViewProvider; any other context
        // leaves it null, and onDetach clears it again.
        host = context != null && HeaderViewProvider.class.isInstance(context)
                ? HeaderViewProvider.class.cast(context)
                : null;
        // getResources works here because the fragment already has its context.
        headerBarElevation = new LorviTroBackgroundState(getResources().getDimension(R.dimen.headerbar_elevation));
    }

    @Override
    public final String getLogTag() {
        return "LorviTroFragment";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The video component is created for this fragment with it as handler; picasso, the
        // connection property and user storage come from its appComponent, and the presenter from
        // appComponentImpl.
        ScreenInjector lorviTroComponent = (ScreenInjector) ComponentLookup.providedComponent(getActivity());
        VideoPlayerComponent videoPlayerComponent = lorviTroComponent.createVideoComponent(new MultiTypeHandler(this));
        AppComponent appComponent = videoPlayerComponent.appComponent;
        picasso = (Picasso) appComponent.picassoProvider.get();
        AppComponentImpl activityComponent = videoPlayerComponent.appComponentImpl;
        presenter = activityComponent.presenterProvider.get();
        soundPlayer = videoPlayerComponent.lorviTroSoundManager();
        connectionChecker = appComponent.booleanPropertyProvider.get();
        userSettings = (UserStorage) appComponent.userStorageProvider.get();
        videoPlayer = videoPlayerComponent.createVideoPlayer();
        imageResolver = new HabitImageProvider(new CoverResolver());
        // Restores the fields saved in onSaveInstanceState after the dependencies are in place.
        StateSaver.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        binding = (FragmentPlayRitualBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_play_ritual, container, false, null);
        // Wraps the list so the header and hint methods can scroll to an adapter position with a
        // pixel offset.
        habitScroller = new ListScroller(binding.habitListView);

        statusBarHeight = DimensionUtils.getStatusBarHeight(getContext());
        // Gradient backgrounds get this taller height: for example, a 72 px status bar plus a
        // headerOffset of 300 px gives 372 px.
        gradientHeight = statusBarHeight + headerOffset;

        // The player is read right after attach; if it is still null, looping is skipped and
        // RuntimeAssert.crashInDebug is called instead.
        videoPlayer.attach(getLifecycle(), binding.videoPlayerView);
        Player player = videoPlayer.player;
        if (player == null) {
            RuntimeAssert.crashInDebug("Repeat Mode should be set after the player is initialized.");
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        }
        binding.videoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        // Tints the habit icon with the 25 percent white color; SRC_IN keeps only the icon's
        // shape.
        binding.creationImageView.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getActivity(), R.color.white_25pc), PorterDuff.Mode.SRC_IN));
        // Looked up in the activity layout rather than in this fragment's binding; onSuccess
        // checks it for null before keeping the drawable.
        headerBar = getActivity().findViewById(R.id.headerbar);

        // One listener gets the observable list's scroll callbacks and the other gets the plain
        // list scroll events; both hold this fragment.
        binding.habitListView.setScrollViewCallbacks(new LorviTroScrollListener(this));
        binding.habitListView.setOnScrollListener(new LorviTroOnScrollListener(this));

        FragmentActivity hostActivity = requireActivity();
        CommonUtils.maybeApplyCutoutPadding(binding.habitListView, hostActivity, 0, 0);

        // Listen for countdown ticks and completion
        countDownTimer = new HabitHeadController(0L, 1000L);
        // This fragment receives the ticks and the finish call; onDestroy removes the listener
        // before dropping the timer.
        countDownTimer.addListener(this);

        Resources res = getResources();
        binding.habitTitleTextView.setShadowLayer(res.getDimension(R.dimen.habit_title_shadow_radius),
                                 0,
                                 res.getDimension(R.dimen.habit_title_shadow_dy),
                                 ContextCompat.getColor(getActivity(), R.color.black_50pc));

        // Called before attachView, so ritualState is still null here unless onRitualChanged has
        // already run on this instance.
        presenter.onResultReady(ritualState);

        ToolbarUtils.doOnPreDraw(binding.habitTitleTextView, new AlarmDispatcher(this, 5));

        // Completing layoutReady releases whatever waits on it for the view hierarchy; the value
        // is null because only the signal matters.
        coachMarkHolder.get().layoutReady.get().complete(null);

        // The presenter drives this view; the intent's state names the ritual to play.
        presenter.attachView(this);
        // Without arguments, the presenter is attached but given no ritual state to sync.
        if (getArguments() != null) {
            presenter.syncRitualState((LorviTroState) getArguments().getSerializable(LorviTroActivity.EXTRA_STATE));
        }

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached with the views; clearing the coach-mark handler drops any 1500
        // ms view lookups that highlightTutorialTarget queued against this list.
        presenter.detachView(this);
        coachMarkHolder.get().handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The listener is removed before the timer is cancelled and dropped; a null field makes
        // setRitualTimer and finishView skip the timer.
        if (countDownTimer != null) {
            countDownTimer.removeListener(this);
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    @Override
    public final void onDetach() {
        // Cleared before super so the host activity is not held past detach.
        host = null;
        super.onDetach();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs the resume task once the list has been laid out.
        ViewLayoutUtils.runOnGlobalLayout(binding.habitListView, new LorviTroRunnable(this, 0));
    }

    @Override
    public final void onPause() {
        // The streak view sits inside a list row, so it is found through the list and is absent
        // when that row is not shown.
        StreakView streakView = binding.habitListView.findViewById(R.id.streakView);
        if (streakView != null) {
            streakView.stopAnimations();
        }
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        StateSaver.saveInstanceState(this, outState);
    }

    @Override
    public final void onStop() {
        StreakView streakView = binding.habitListView.findViewById(R.id.streakView);
        if (streakView != null) {
            streakView.stopAnimations();
        }
        // Removes any progress fragment from the activity, as hideProgress and hideLoading also
        // do.
        ProgressFragment.cleanUp(requireActivity());
        super.onStop();
    }

    // -------------------------------------------------------------
    // Interactions

    public final void onRitualChanged(LorviTroHabitData data) {
        // Keeps the previous habit so its streak animation, list position and cached background
        // can be handled; oldState is null the first time.
        final LorviTroItem oldState = ritualState;
        ritualState = data.getHabitItem();

        if (oldState != null) {
            // Stop streak animations if visible
            StreakView streakView = binding.habitListView.findViewById(R.id.streakView);
            if (streakView != null) {
                streakView.stopAnimations();
            }
            binding.habitListView.smoothScrollToPosition(0);
        }

        // State and timing fields are set before the binding check, so they hold even when there
        // is no view and the rest is skipped.
        totalDuration = ritualState.elapsedMillis;
        midpointReported = false;
        habitShownAt = System.currentTimeMillis();

        if (binding == null) {
            return;
        }

        final UserHabit habit = ritualState.habit;
        // Picks the countdown: a remaining time carried in the state wins (for example 42000),
        // else the habit's countdown value, else -1, which setRitualTimer stores without loading
        // the timer. Only the countdown branch replaces totalDuration.
        if (ritualState.elapsedMillis != -1L) {
            setRitualTimer(ritualState.elapsedMillis, true);
        } else if (habit.isCountDownEnabled()) {
            totalDuration = habit.getCountDownValue();
            setRitualTimer(habit.getCountDownValue(), true);
        } else {
            setRitualTimer(-1L, true);
        }

        // Drops the old background from Picasso's cache when video backgrounds are off, or when
        // the old habit had no cover video and so used an image; with no old state or an empty URL
        // nothing is invalidated.
        if (!data.isAllowsVideoBackground()
                || oldState != null && !((HabitImageProvider) imageResolver).findCoverIndex(oldState.habit).isPresent()) {
            String oldBackgroundUrl = null;
            if (oldState != null) {
                oldBackgroundUrl = ((HabitImageProvider) imageResolver).resolveBackground(oldState.habit,
                                                                                          Optional.ofNullable(oldState.ritualId));
            }
            if (!StringUtils.isEmpty(oldBackgroundUrl)) {
                picasso.invalidate(oldBackgroundUrl);
            }
        }

        if (data.isAllowsVideoBackground()) {
            // A cover index is a raw video resource; it becomes a raw resource URI and is prepared
            // with the player's current playWhenReady flag.
            Optional<Integer> habitCoverVideo = ((HabitImageProvider) imageResolver).findCoverIndex(habit);
            if (habitCoverVideo.isPresent()) {
                Uri videoUri = RawResourceDataSource.buildRawResourceUri(habitCoverVideo.get().intValue());
                videoPlayer.prepareMedia(videoPlayer.playWhenReady, videoUri);
                // Video mode hides both image views and wires the same tap handling used for photo
                // backgrounds.
                setupTouchListeners();
                binding.videoPlayerView.setVisibility(View.VISIBLE);
                binding.backgroundImageView.setVisibility(View.GONE);
                binding.creationImageView.setVisibility(View.GONE);
            } else {
                loadBackground();
            }
        } else {
            loadBackground();
        }

        binding.habitTitleTextView.setText(habit.getName());

        ViewLayoutUtils.runOnGlobalLayout(binding.habitListView, new LorviTroRunnable(this, 1));

        // A new adapter is built for every habit, so list rows and positions follow the new
        // ritualState; it gets the shared countDownTimer and this fragment as listener.
        habitAdapter = new PlayHabitAdapter(
                picasso,
                statusBarHeight,
                countDownTimer,
                this,
                ritualState.habit,
                ritualState.scheduledTime.toLocalDate(),
                ritualState.title,
                ritualState.actions,
                ritualState.weightedItems,
                ritualState.position,
                userSettings.isPremium(),
                ritualState.optionalExtras,
                data.isShouldDisplaySkipSnoozeButtons(),
                data.isShouldDisplayStreakView(),
                ritualState.ritualInput);

        binding.habitListView.setAdapter(habitAdapter);

        // Reset for swipe sound fx
        firstSwipe = true;
        FragmentExtensionsKt.postDelayedOnView(this, binding.habitListView, 1000, new LorviTroRunnable(this, 2));
    }

    /**
     * Stores timerMillis in the state even when it is -1, but only a real duration reaches the
     * timer. The timer is cancelled, given the new length, and restarted only when reset is false.
     * Each call in onRitualChanged passes true, so there the timer is left loaded but stopped.
     */
    public final void setRitualTimer(long timerMillis, boolean reset) {
        ritualState.elapsedMillis = timerMillis;
        if (countDownTimer != null && timerMillis != -1L) {
            countDownTimer.cancel();
            countDownTimer.millisInFuture = timerMillis;
            if (!reset) {
                // Starts under the timer's monitor, so this does not interleave with other code
                // that synchronizes on the same timer.
                synchronized (countDownTimer) {
                    countDownTimer.startCountdown(countDownTimer.millisInFuture);
                }
            }
        }
    }

    // -------------------------------------------------------------
    // Timer

    @Override
    public final void onTimerFinished() {
        // Zero remaining time is stored so the state shows the habit's time as used up.
        ritualState.elapsedMillis = 0L;

        FragmentActivity hostActivity = getActivity();
        // Only a LorviTroActivity host gives access to the activity's sound manager and
        // text-to-speech.
        if (LorviTroActivity.class.isInstance(hostActivity)) {
            LorviTroActivity ritualActivity = LorviTroActivity.class.cast(hostActivity);
            UserHabit habit = ritualState.habit;
            LorviTroSoundManager activitySoundManager = ritualActivity.soundManager;
            if (activitySoundManager != null) {
                List<Integer> timeUpSounds = SoundResourceLists.TIME_UP_SOUNDS;
                // nextInt(size) gives an index from 0 to size-1, so each time-up sound is equally
                // likely; with three sounds the index is 0, 1 or 2.
                activitySoundManager.playSound(
                        timeUpSounds.get(activitySoundManager.soundLists.r.nextInt(timeUpSounds.size())).intValue(),
                        0,
                        null);
            }
            TextToSpeechManager textToSpeech = ritualActivity.textToSpeechManager;
            if (textToSpeech != null) {
                // Current speech is stopped first, so it does not run on under the time-up phrase
                // that carries the habit's name.
                textToSpeech.stop();
                ritualActivity.textToSpeechManager.speak(ritualActivity.getString(R.string.tts_time_up, habit.getName()), false);
            }
        }

        // Time up sound is only played here while the screen is off and no overlay is shown
        if (soundPlayer != null
                && !((PowerManager) getContext().getSystemService(Context.POWER_SERVICE)).isInteractive()) {
            // This second path uses the fragment's own sound player and runs only while the screen
            // is not interactive.
            LorviTroService lorviTroService = ((LorviTroActivity) getActivity()).lorviTroService;
            // A service that holds a binding counts as a full-screen activity being on, and then
            // this path plays nothing.
            final boolean fullscreenActivityOn = lorviTroService != null && lorviTroService.binding != null;
            if (!fullscreenActivityOn) {
                List<Integer> timeUpSounds = SoundResourceLists.TIME_UP_SOUNDS;
                soundPlayer.playSound(
                        timeUpSounds.get(soundPlayer.soundLists.r.nextInt(timeUpSounds.size())).intValue(),
                        0,
                        null);
            }
        }
    }

    @Override
    public final void onTimerTick(long millisUntilFinished) {
        // Stores the remaining time, then reports the midpoint once. With totalDuration 60000, the
        // first tick below 30000 calls presenter.onRitualCompleted; long division rounds down, so
        // 59999 gives a threshold of 29999.
        ritualState.elapsedMillis = millisUntilFinished;
        if (millisUntilFinished < totalDuration / 2 && !midpointReported) {
            midpointReported = true;
            presenter.onRitualCompleted();
        }
    }

    // -------------------------------------------------------------
    // Callbacks

    public final void toggleControls(boolean show) {
        // The flag flips whatever show is; show alone picks fading in or out.
        controlsVisible = !controlsVisible;
        final View[] ritualViews = {binding.habitTitleTextView, binding.habitListView, headerBar};
        for (View v : ritualViews) {
            if (show) {
                fadeIn(v);
            } else {
                fadeOut(v);
            }
        }
    }

    public final void playSwipeSound() {
        // Swipe sounds play only when the connection property is true and a sound player exists.
        final boolean connected = connectionChecker.getValue();
        if (connected && soundPlayer != null) {
            // The first swipe of a habit plays the swipe effect plus a start sound chosen by
            // attempt count, both with a delay of 30. Attempts 0 takes the first
            // HABIT_START_SOUNDS entry; attempts at or past the list size leave attemptSound 0, so
            // only the swipe plays.
            if (firstSwipe) {
                firstSwipe = false;
                long delay = 30;
                soundPlayer.playSound(R.raw.screenswipe_04, delay, null);

                int attemptSound = 0;
                List<Integer> indexedSounds = SoundResourceLists.HABIT_START_SOUNDS;
                if (ritualState.attempts < indexedSounds.size()) {
                    attemptSound = indexedSounds.get(ritualState.attempts).intValue();
                }
                if (attemptSound > 0) {
                    soundPlayer.playSound(attemptSound, delay, null);
                }
            } else {
                // Later swipes play a random SCREEN_SWIPE_SOUNDS entry with no delay.
                List<Integer> screenSwipeSounds = SoundResourceLists.SCREEN_SWIPE_SOUNDS;
                soundPlayer.playSound(
                        screenSwipeSounds.get(soundPlayer.soundLists.r.nextInt(screenSwipeSounds.size())).intValue(),
                        0,
                        null);
            }
        }
    }

    /**
     * Visibility is set when the animation starts, so a GONE view shows before its alpha climbs to
     * 1 over 200 ms.
     */
    public static void fadeIn(final View v) {
        v.animate()
         .alpha(1)
         .setDuration(200)
         .setInterpolator(AnimationInterpolators.defaultInterpolator)
         .setListener(new AnimatorListenerAdapter() {
             @Override
             public void onAnimationStart(Animator animation) {
                 v.setVisibility(View.VISIBLE);
             }
         });
    }

    /**
     * The view is marked GONE only once it is fully transparent, so it stays laid out while it
     * fades.
     */
    public static void fadeOut(final View v) {
        v.animate()
         .alpha(0)
         .setDuration(200)
         .setInterpolator(AnimationInterpolators.defaultInterpolator)
         .setListener(new AnimatorListenerAdapter() {
             @Override
             public void onAnimationEnd(Animator animation) {
                 v.setVisibility(View.GONE);
             }
         });
    }
    // Picasso callbacks for the background image

    @Override
    public final void onSuccess() {
        // Keeps the loaded drawable so applyDimFilter can tint it; nothing is kept when the
        // fragment has left its activity or the header bar was not found.
        if (binding.backgroundImageView != null && headerBar != null) {
            if (getActivity() != null) {
                backgroundDrawable = binding.backgroundImageView.getDrawable();
            }
        }
    }

    @Override
    public final void onError(Exception e) {
        // Logs the habit uid with Picasso's cache snapshot, then shows a plain color; that
        // ColorDrawable also becomes backgroundDrawable, so dimming still applies after a failed
        // load.
        Ln.e("LorviTroFragment",
             "Failed to load image for habit %1$s, picasso snapshot: %2$s",
             ritualState.getHabitDefinition().getUid(),
             picasso.getSnapshot().toString());
        if (binding.backgroundImageView != null) {
            int backgroundColor = getResources().getColor(R.color.lynch);
            backgroundDrawable = new ColorDrawable(backgroundColor);
            binding.backgroundImageView.setImageDrawable(backgroundDrawable);
        }
    }

    // -------------------------------------------------------------
    // Slide scrolling

    public final void updateHabitHeader() {
        // Three cases. When the habit has actions and no coach-mark future is set (or it is not
        // playable), the list scrolls to notes or training. Otherwise a playable habit gets its
        // hint target highlighted, and anything else scrolls to the habit controls row.
        boolean hasNoteOrTrainingCoachMark = ritualState.isPlayable() &&
                                             (coachMarkHolder.get().noteBlockView != null || coachMarkHolder.get().notesActionView != null);
        boolean hasTrainingToPlay = ritualState.actions != null && !ritualState.actions.isEmpty();
        if (hasTrainingToPlay && !hasNoteOrTrainingCoachMark) {
            scrollToNoteOrTraining(false);
        } else if (ritualState.isPlayable()) {
            highlightTutorialTarget();
        } else if (habitAdapter instanceof PlayHabitAdapter) {
            final PlayHabitAdapter adapter = habitAdapter;
            // The instanceof check is also false while habitAdapter is still null, before the
            // first onRitualChanged.
            habitScroller.scrollToPosition(adapter.layout.positionOf(PlayHabitPageType.HABIT_CONTROL), 0);
        }
    }

    // -------------------------------------------------------------
    // Api

    /**
     * @param useLowerHeader if true scrolls with an offset of two training item widths
     */
    public final void scrollToNoteOrTraining(boolean useLowerHeader) {
        if (binding.habitListView == null) {
            return;
        }
        if (habitAdapter instanceof PlayHabitAdapter) {
            final PlayHabitAdapter adapter = habitAdapter;
            // The notes row is preferred; a position of 0 is taken as no notes row and falls back
            // to the training row.
            int scrollPosition = adapter.layout.positionOf(PlayHabitPageType.HABIT_NOTES);
            if (scrollPosition == 0) {
                scrollPosition = adapter.layout.positionOf(PlayHabitPageType.TRAINING);
            }
            // The lower header leaves room for two training items, so a training_item_width of 120
            // px gives an offset of 240; otherwise the offset is a fixed 45 dp.
            if (useLowerHeader) {
                final int offset = (int) (getActivity().getResources().getDimension(R.dimen.training_item_width) * 2);
                habitScroller.scrollToPosition(scrollPosition, offset);
            } else {
                final int offset = DimensionUtils.dpToPx(45);
                habitScroller.scrollToPosition(scrollPosition, offset);
            }
        }
    }

    /**
     * Does nothing until a background image has loaded or failed. The parameter shadows the
     * dimAmount field, which this method leaves unchanged.
     */
    public final void applyDimFilter(float dimAmount) {
        if (backgroundDrawable == null) {
            return;
        }
        ColorMatrix cmatrix = new ColorMatrix();
        // this is for dimming effect;
        float maxDim = 125;
        // Lowers each color channel by up to 125 of 255: dimAmount 0.4 subtracts 50 and dimAmount
        // 1 subtracts 125, while alpha is untouched.
        float brightness = -maxDim * dimAmount;
        cmatrix.set(new float[]{1, 0, 0, 0, brightness,
                                0, 1, 0, 0, brightness,
                                0, 0, 1, 0, brightness,
                                0, 0, 0, 1, 0});
        float mSaturationPercentage = 0.8f;
        // setSaturation resets the matrix, so the saturation is applied on top of the dimming
        ColorMatrix saturationMatrix = new ColorMatrix();
        // Saturation falls as dimming grows: dimAmount 0.4 gives 1 - 0.32 = 0.68 and dimAmount 1
        // gives 0.2, so some color remains.
        saturationMatrix.setSaturation(1 - mSaturationPercentage * dimAmount);
        cmatrix.postConcat(saturationMatrix);

        // Replaces any earlier filter on the drawable; the tap handler clears it by setting null.
        backgroundDrawable.setColorFilter(new ColorMatrixColorFilter(cmatrix));
    }

    /**
     * Switches to image mode: the tap listeners from video or photo mode are removed, the video is
     * hidden and the overlay views fade back in before a new image is requested.
     */
    public final void loadBackground() {
        binding.habitListView.setOnTouchListener(null);
        binding.backgroundImageView.setOnClickListener(null);
        binding.videoPlayerView.setOnClickListener(null);
        binding.videoPlayerView.setVisibility(View.GONE);
        binding.backgroundImageView.setVisibility(View.VISIBLE);
        fadeIn(binding.habitTitleTextView);
        fadeIn(binding.habitListView);
        fadeIn(headerBar);

        final String backgroundUrl = ((HabitImageProvider) imageResolver).resolveBackground(ritualState.habit,
                                                                                           Optional.ofNullable(ritualState.ritualId));
        final int countDownValue = ritualState.getHabitDefinition().getCountDownValue();
        // The placeholder and fallback color is derived from the habit's countdown value through
        // ColorUtils.combine, then ColorUtils.adjust with 0.3.
        final int mutedColor = ColorUtils.adjust(0.3F, ColorUtils.combine(0, countDownValue));
        if (StringUtils.isNotEmpty(backgroundUrl)) {
            ViewUtils.setViewHeight(backgroundUrl.startsWith("gradient://") ? gradientHeight
                                                                            : statusBarHeight,
                                    binding.backgroundImageView);
            binding.creationImageView.setVisibility(View.GONE);
            // Cancels any pending load into this view first, so a slower earlier request cannot
            // replace the new image; this fragment receives onSuccess or onError.
            picasso.cancelRequest(binding.backgroundImageView);
            RequestCreator rq = picasso.load(backgroundUrl);
            rq.placeholder(new ColorDrawable(mutedColor));
            rq.into(binding.backgroundImageView, this);
            // Tap handling is wired only for image URLs, not for gradients.
            if (!backgroundUrl.startsWith("gradient://")) {
                setupTouchListeners();
            }
        } else {
            // With no URL, the image view cross-fades from whatever it showed to the muted color,
            // and the habit icon is drawn on top.
            ViewUtils.setViewHeight(gradientHeight, binding.backgroundImageView);

            ImageView backgroundView = binding.backgroundImageView;
            Drawable previousDrawable = backgroundView.getDrawable();
            // A running frame animation is stopped before it is handed to the cross-fade.
            if (previousDrawable instanceof AnimationDrawable) {
                ((AnimationDrawable) previousDrawable).stop();
            }
            // Clearing first detaches the old drawable from the view before it is passed into the
            // new CrossFadeDrawable.
            binding.backgroundImageView.setImageDrawable(null);
            backgroundView.setImageDrawable(new CrossFadeDrawable(mutedColor, previousDrawable));
            // The icon is hidden when its URL equals TimeZones.EMPTY; otherwise it is loaded and
            // fitted into the icon view, tagged with that view's context.
            if (ritualState.getHabitDefinition().getIconUrl().equals(TimeZones.EMPTY)) {
                binding.creationImageView.setVisibility(View.GONE);
            } else {
                binding.creationImageView.setVisibility(View.VISIBLE);
                picasso.load(ritualState.getHabitDefinition()
                                        .getIconUrl())
                       .tag(binding.creationImageView.getContext())
                       .fit()
                       .into(binding.creationImageView, null);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupTouchListeners() {
        // Acts only on taps whose y is above the scroll-up arrow's on-screen top. While
        // controlsVisible is false, a tap fades the overlay out and clears the dim filter; while
        // it is true, a tap fades the overlay back in. Taps below the arrow, or with no arrow row
        // in the list, return false.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View scrollUpImageView = binding.habitListView.findViewById(R.id.scrollUpImageView);
                if (scrollUpImageView != null) {
                    int[] itemXY = new int[2];
                    scrollUpImageView.getLocationOnScreen(itemXY);
                    if (itemXY[1] > e.getY()) {
                        if (controlsVisible) {
                            toggleControls(true);
                        } else {
                            toggleControls(false);
                            if (backgroundDrawable != null) {
                                backgroundDrawable.setColorFilter(null);
                            }
                        }
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
        binding.habitListView.setOnTouchListener(new TouchDispatcher(this, 2));
        // The video surface may not exist yet, so its click listener is set only when
        // getVideoSurfaceView returns a view.
        if (binding.videoPlayerView.getVideoSurfaceView() != null) {
            binding.videoPlayerView.getVideoSurfaceView().setOnClickListener(new DialogClickHandler(this, 24));
        }
        binding.backgroundImageView.setOnClickListener(new DispatchClickListener(this, 24));
    }

    /**
     * At most one lookup is queued at a time: each new one first clears the handler, and the notes
     * action is looked up only when the note block future is absent or already done.
     */
    public final void highlightTutorialTarget() {
        // Scroll to the new note item and resolve the pending coach mark target views
        if (habitAdapter instanceof PlayHabitAdapter) {
            final PlayHabitAdapter adapter = habitAdapter;
            int scrollToPosition = adapter.layout.positionOf(PlayHabitPageType.HABIT_NOTES);
            habitScroller.scrollToPosition(scrollToPosition, 0);

            final CoachMarkHolder mark = coachMarkHolder.get();
            ObservableListView listView = binding.habitListView;
            CompletableFuture<View> noteBlockView = mark.noteBlockView;
            Handler handler = mark.handler;
            if (noteBlockView != null && !noteBlockView.isDone()) {
                handler.removeCallbacksAndMessages(null);
                // After 1500 ms, the task gets the list, the note block's id and the pending
                // future.
                handler.postDelayed(new ViewOrErrorTask(listView, R.id.noteMainBlock, mark.noteBlockView), 1500L);
            } else {
                CompletableFuture<View> notesActionView = mark.notesActionView;
                if (notesActionView != null && !notesActionView.isDone()) {
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new ViewOrErrorTask(listView, R.id.action_show_habit_notes, mark.notesActionView), 1500L);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1 and 2 carry note results, and other codes are ignored. A deleted note
        // reloads the ritual by habitId; a new or updated note passes noteId, 0 if missing, to
        // presenter.setStartTime.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null &&
                    data.getBooleanExtra("isDeletedNote", false)) {
                    String habitId = data.getStringExtra("habitId");
                    presenter.loadRitual(habitId);
                } else if (resultCode == Activity.RESULT_OK && data != null &&
                           data.getBooleanExtra("isNewOrUpdatedNote", false)) {
                    long position = data.getLongExtra("noteId", 0);
                    presenter.setStartTime(position);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    final boolean deletedNote = data.getBooleanExtra("isDeletedNote", false);
                    final boolean listEmpty = data.getBooleanExtra("isListEmpty", false);
                    // Code 2 also reloads when the note list came back empty, and it checks
                    // deletion before the new-note flag.
                    if (deletedNote || listEmpty) {
                        String habitId = data.getStringExtra("habitId");
                        presenter.loadRitual(habitId);
                    } else {
                        final boolean newNote = data.getBooleanExtra("isNewOrUpdatedNote", false);
                        if (newNote) {
                            long position = data.getLongExtra("noteId", 0);
                            presenter.setStartTime(position);
                        }
                    }
                }
                break;
        }
    }

    // -------------------------------------------------------------
    // LorviTroView: what the presenter shows

    /** The ritual's step list as the presenter last gave it: the habits played and to play. */
    public List<RitualItem> ritualItems;
    /** What the step info names (the ritual being played). */
    public PropertyValue stepInfo;
    /**
     * Last music handed over by showRitualEntry; it is stored here, not played.
     */
    public BackgroundMusic backgroundMusic;
    /**
     * Set only by setSnoozeEnabled.
     */
    public boolean snoozeEnabled;
    /** When the habit being played was shown (epoch millis); its time is counted from here. */
    public long habitShownAt;

    @Override
    public final void showRitualItems(List<RitualItem> items, boolean scroll) {
        // The items are kept even without a view; the list scrolls to the top only when scroll is
        // true and the binding exists.
        ritualItems = items;
        if (scroll && binding != null) {
            binding.habitListView.smoothScrollToPosition(0);
        }
    }

    @Override
    public final void showHabitProgress(LordeRen lordeRen) {
        // Shows the progress title as a short toast.
        showMessage(lordeRen.getTitle());
    }

    @Override
    public final void showNextRitual(LorviTroSnapshot ritualSnapshot, ActionType actionType) {
        // The next-ritual and congratulation screens are both handled by closing this screen with
        // RESULT_OK; their arguments are not read.
        showRitualCompleted();
    }

    @Override
    public final void showCongratScreen(Screen congratScreen) {
        showRitualCompleted();
    }

    /** The habit to play, with the flags it is shown with. */
    @Override
    public final void showCongratulation(LorviTroHabitData habitData) {
        onRitualChanged(habitData);
    }

    /** The ritual is over: the caller learns it was played and the player closes. */
    @Override
    public final void showRitualCompleted() {
        // A detached fragment has no activity, and then nothing happens.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public final void showPlayReward(LorviTroInput input) {
        // A null input shows nothing, and an empty label is dropped by showMessage.
        if (input != null) {
            showMessage(input.label);
        }
    }

    /** The next habit to play, after one was done or skipped. */
    @Override
    public final void showAchievement(LorviTroHabitDataImpl habitData) {
        onRitualChanged(habitData);
    }

    /** The played habit is finished: its countdown stops. */
    @Override
    public final void finishView() {
        // Cancels the timer but keeps its listener and the field, so setRitualTimer can load and
        // restart it for the next habit.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final void showEmptyState() {
        // Finishes without setting a result, unlike showRitualCompleted.
        dismiss();
    }

    @Override
    public final void setSnoozeEnabled(boolean enabled) {
        snoozeEnabled = enabled;
    }

    @Override
    public final void showCompletedGoal(LordeRen goal) {
        showMessage(goal.getTitle());
    }

    @Override
    public final void hideProgress() {
        // hideProgress and hideLoading remove the same progress fragment; requireActivity throws
        // if the fragment is detached.
        ProgressFragment.cleanUp(requireActivity());
    }

    @Override
    public final void hideLoading() {
        ProgressFragment.cleanUp(requireActivity());
    }

    @Override
    public final void showError() {
        showMessage(getString(R.string.circles_generic_error_text));
    }

    @Override
    public final void showStepInfo(PropertyValue stepInfo) {
        this.stepInfo = stepInfo;
    }

    @Override
    public final void dismiss() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final void showMessage(String message) {
        // Skips the toast when the fragment is detached or StringUtils finds the message empty.
        if (getContext() != null && StringUtils.isNotEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void showRitualEntry(BackgroundMusic music) {
        backgroundMusic = music;
    }

    @Override
    public final void showSnoozeScreen(boolean isTest) {
        // Snooze is passed to LorviTroActivity.handleAction; other hosts do nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof LorviTroActivity) {
            ((LorviTroActivity) activity).handleAction(ActionType.RITUAL_SNOOZE);
        }
    }

    @Override
    public final void showInitialNoteHint(String habitId) {
        // A fresh, incomplete future is needed because highlightTutorialTarget schedules a lookup
        // only for a future that is not done; its presence also makes updateHabitHeader see a
        // pending coach mark for a playable habit.
        coachMarkHolder.get().noteBlockView = new CompletableFuture<>();
        highlightTutorialTarget();
    }

    @Override
    public final void showSubsequentNoteHint() {
        coachMarkHolder.get().noteBlockView = new CompletableFuture<>();
        highlightTutorialTarget();
    }

    @Override
    public final void showNoteListHint() {
        // Same pattern for the notes action button, which is looked up only once no note block
        // lookup is pending.
        coachMarkHolder.get().notesActionView = new CompletableFuture<>();
        highlightTutorialTarget();
    }

    /**
     * onAttach keeps the activity as host only when it implements this interface.
     */
    public interface HeaderViewProvider {
        View getHeaderView();
    }
}
