package co.sylavik.app.ui.screen.lorvitro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Random;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import app.sound.LorviTroSoundManager;
import app.sound.SoundResourceLists;
import app.tts.TextToSpeechManager;
import co.sylavik.app.R;
import co.sylavik.app.android.LorviTroService;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;
import value.LongValue;

/**
 * Plays a ritual: hosts LorviTroFragment under a header bar. What to play comes in the
 * "lorviTroState" extra (a LorviTroState); the intent builders below make one from a ritual id.
 * The callers read RESULT_OK as "the ritual was played", and refresh their ritual lists.
 */
public class LorviTroActivity extends BaseActivity implements ComponentProvider<ScreenInjector>, LorviTroFragment.HeaderViewProvider {
    public static final Integer CURRENT_INDEX = 0;
    /** Request code of the pending intent the alarm head sends to open the player. */
    public static final Integer MINUS_THREE = -3;
    public static final Integer HABIT_HEAD_REQUEST_CODE = 2;
    public static final Integer NOTIFICATION_REQUEST_CODE = 3;
    public static final String EXTRA_STATE = "lorviTroState";
    public static final String EXTRA_SOURCE = "source";

    public ScreenInjector activityComponent;
    /** Set by injection; without them the player plays no sounds and speaks nothing. */
    public LorviTroSoundManager soundManager;
    public TextToSpeechManager textToSpeechManager;
    /** The service that shows the habit head while the player is in the background, if bound. */
    public LorviTroService lorviTroService;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Toolbar toolbar;
    public LorviTroState lorviTroState;
    /** The id of the ritual being played; -1 when none. */
    public long lastRitualTimestamp = -1L;
    public boolean ritualInProgress;
    private final Random random = new Random();
    private int containerId;

    public static Intent intentForRitualId(long ritualId, Context context, String source, boolean shouldNavigateToHome) {
        LorviTroState state = new LorviTroState.Builder()
                .setRitualIdentifier(new LongValue(ritualId))
                .setShouldNavigateToHome(shouldNavigateToHome)
                .build();
        Intent intent = new Intent(context, LorviTroActivity.class);
        intent.putExtra(EXTRA_STATE, state);
        intent.putExtra(EXTRA_SOURCE, source);
        return intent;
    }

    /** Starts the ritual at the habit in the given position. */
    public static Intent intentForRitualPosition(Context context, long ritualId, int position, long userHabitId, String habitId) {
        LorviTroState state = new LorviTroState.Builder()
                .setRitualIdentifier(new LongValue(ritualId))
                .setFirstPosition(position)
                .setCurrentHabitId(habitId)
                .build();
        Intent intent = new Intent(context, LorviTroActivity.class);
        intent.putExtra(EXTRA_STATE, state);
        intent.putExtra("userHabitId", userHabitId);
        return intent;
    }

    public static Intent newIntent(long ritualId, Context context, String source, boolean shouldNavigateToHome) {
        return intentForRitualId(ritualId, context, source, shouldNavigateToHome);
    }

    /** The player opened from a reminder card; the card's type and title go along as extras. */
    public static Intent newReminderIntent(Context context, long ritualId, int cardType, String source, String cardTitle) {
        Intent intent = intentForRitualId(ritualId, context, source, false);
        intent.putExtra("cardType", cardType);
        intent.putExtra("cardTitle", cardTitle);
        return intent;
    }

    @Override
    public void setupActivityComponent() {
        // Guarded so that the call from provideComponent injects only once.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            this.activityComponent.injectLorviTroActivity(this);
        }
    }

    @Override
    public ScreenInjector provideComponent() {
        setupActivityComponent();
        return this.activityComponent;
    }

    @Override
    public String getScreenName() {
        return "LorviTroActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readState(getIntent());
        FrameLayout root = new FrameLayout(this);
        FrameLayout container = new FrameLayout(this);
        this.containerId = savedInstanceState != null ? savedInstanceState.getInt("containerId", View.generateViewId()) : View.generateViewId();
        container.setId(this.containerId);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.toolbar = new Toolbar(this);
        this.toolbar.setId(R.id.headerbar);
        root.addView(this.toolbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.ritualInProgress = true;
        // On recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            LorviTroFragment fragment = new LorviTroFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(this.containerId, fragment)
                    .commit();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A resume from the habit head or a notification brings the saved state along.
        setIntent(intent);
        readState(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("containerId", this.containerId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back in front: the player shows the habit again, not the habit head.
        stopService(new Intent(this, LorviTroService.class));
        this.ritualInProgress = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // While the ritual plays in the background, the habit head goes on with the habit.
        LorviTroFragment fragment = playFragment();
        if (this.ritualInProgress && !isFinishing() && fragment != null && fragment.ritualState != null) {
            UserHabit habit = fragment.ritualState.habit;
            Intent intent = new Intent(this, LorviTroService.class);
            intent.putExtra("userhabitId", habit.getId());
            intent.putExtra("userHabitName", habit.getName());
            Integer countDown = habit.getCountDownValue();
            if (countDown != null) {
                intent.putExtra("habitCountDownValue", countDown.intValue());
            }
            intent.putExtra("currentRitualId", this.lastRitualTimestamp);
            intent.putExtra("currentRitualName", habit.getRitual().getName());
            intent.putExtra("lorviTroState", this.lorviTroState);
            startService(intent);
        }
    }

    @Override
    public void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void readState(Intent intent) {
        Object state = intent.getSerializableExtra(EXTRA_STATE);
        if (state instanceof LorviTroState) {
            this.lorviTroState = (LorviTroState) state;
            this.lastRitualTimestamp = this.lorviTroState.getRitualId();
        }
    }

    @Override
    public View getHeaderView() {
        return this.toolbar;
    }

    /** The played fragment, or null before it is attached. */
    private LorviTroFragment playFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(this.containerId);
        return fragment instanceof LorviTroFragment ? (LorviTroFragment) fragment : null;
    }

    /**
     * Acts on the current habit: the presenter saves what was done with it (done, skipped or
     * snoozed) and goes on to the next habit, or to the ritual's end. Either way the caller learns
     * that the ritual was played.
     */
    public void handleAction(ActionType actionType) {
        LorviTroFragment fragment = playFragment();
        if (fragment != null && fragment.presenter != null) {
            fragment.presenter.saveRitualProgress(actionType, fragment.habitShownAt);
        }
        setResult(RESULT_OK);
    }

    /** The user went on with the ritual after the training prompt. */
    public void handleTrainingAction() {
        this.ritualInProgress = true;
    }

    /** Plays the sound for what was done with a habit: done or swiped past. */
    public void playHabitFeedback(ActionType actionType) {
        if (this.soundManager == null) {
            return;
        }
        List<Integer> sounds = actionType == ActionType.HABIT_COMPLETE
                ? SoundResourceLists.HABIT_DONE_SOUNDS
                : SoundResourceLists.SCREEN_SWIPE_SOUNDS;
        this.soundManager.playSound(sounds.get(this.random.nextInt(sounds.size())), 0, null);
    }

    /** Opens the audio coaching of a ritual's daily coaching item; the ritual pauses meanwhile. */
    public void openCoachingAudio(String coachingId, DailyCoachingType contentType) {
        this.ritualInProgress = false;
        Intent intent = new Intent(this, CoachingAudioActivity.class);
        intent.putExtra("coachingId", coachingId);
        intent.putExtra("type", contentType);
        intent.putExtra("source", coaching.CoachingPresenterBase.CoachingTrigger.PLAY_RITUAL);
        intent.putExtra("autoplayEnabled", true);
        startActivity(intent);
    }
}
