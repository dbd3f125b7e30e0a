/*
 * Shows a full-screen alarm for one reminder over the lock screen, passes that reminder to the
 * presenter and draws the snapshot the presenter returns. onCreate reads the reminder id, inflates
 * the binding, attaches this activity to the presenter and asks it to complete the ritual. The
 * presenter answers through the view methods implemented here: showCompletionResult, showRitual,
 * showRitualWithTitle and hideLoading. When voice is on, a spoken greeting is queued and the
 * shared AlarmKlaxon player is faded down, then back up in onUtteranceDone. Back, the menu and the
 * volume keys mute, unmute or adjust that player, and leaving stops the alarm.
 */
package co.sylavik.app.ui.screen.alarm;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import co.sylavik.app.R;
import co.sylavik.app.alarm.AlarmHeadService;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.screen.draridor.DrariDorActivity;
import co.sylavik.app.ui.views.ViewUtils;
import co.sylavik.app.ui.views.QuitRitualView;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;

import com.evernote.android.state.State;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import images.ImageResolver;
import images.ImageResource;
import app.background.AlarmKlaxon;
import app.sound.MusicHandler;
import app.ui.dialogs.DialogClickHandler;
import app.ui.dialogs.DispatchClickListener;
import listeners.SkipClickListener;
import app.ui.dialogs.ViewClickHandler;
import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;
import app.tts.TextToSpeechManager;
import app.tts.TtsListener;
import app.tts2.TtsSpeaker;
import app.dispatch5.CallbackAdapter2;
import app.snapshot.HabitSnapshot;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import app.language.BooleanObservable;
import app.language.LanguageManager;
import app.datetime.NowSource;
import app.di3.ComponentLookup;
import app.util.support.AndroidUtils;
import ritual2.AlneVel;
import ritual2.RitualView;
import databinding.ActivityFullscreenAlarmBinding;

import java.util.Timer;
import java.util.TimerTask;

public class FullScreenAlarmActivity extends BaseActivity implements TtsListener, QuitRitualView.QuitListener, RitualView {
    public static final int NONE = 0;

    /**
     * Player volume saved just before the alarm is lowered for speech, or -1 when no player
     * exists; onUtteranceDone fades back to this value.
     */
    @State int alarmVolume;
    /**
     * Image name that ImageResolver turns into the background image, the overlay color and the
     * scale type; it is taken from the launch extras.
     */
    @State String ritualImage;
    /**
     * The current speech engine wrapper. onCreate may create one, showCompletionResult shuts down
     * any existing one before replacing it, and onStop shuts it down.
     */
    public TextToSpeechManager speechController;
    public ActivityFullscreenAlarmBinding binding;
    public Toolbar toolbar;

    public LanguageManager languageManager;
    public MusicHandler musicHandler;
    /**
     * Controls whether the mute menu item is shown; muteAlarm clears it and unmuteAlarm sets it,
     * and each is followed by invalidateOptionsMenu.
     */
    public boolean menuVisible = true;

    /**
     * -1 means no reminder was supplied, and onCreate then leaves for the main screen.
     */
    @State
    long reminderId = -1L;
    @State
    long ritualId = -1L;
    /**
     * Set by onUtteranceDone. The delayed volume drop checks it, so a greeting that has already
     * ended does not lower the alarm.
     */
    @State
    boolean utteranceCompleted = false;

    /**
     * True while the quit view is showing; back uses it to choose between muteAlarm and
     * unmuteAlarm.
     */
    public boolean muted = false;
    /**
     * Set in onUserLeaveHint and read by startAlarmHead.
     */
    public boolean pendingHeadStart = false;
    public boolean leaveHintSeen = false;
    /** Set once the launch button is tapped. */
    public boolean playClicked = false;
    public Picasso picasso;

    /**
     * Filled from the snapshot by showCompletionResult; showRitual and showRitualWithTitle read
     * them, so they stay null until the presenter has delivered a result.
     */
    public Ritual ritual;
    public Reminder userSession;
    /**
     * Supplied by setupActivityComponent through the screen injector; onCreate and the view
     * callbacks use these fields, so injection must happen before onCreate's body runs.
     */
    public AlneVel presenter;
    public UserStorage userStorage;
    public BooleanProperty soundEnabled;
    public BooleanProperty alarmHeadEnabled;
    public BooleanProperty voiceEnabled;
    public NowSource nowSource;
    public BooleanObservable ttsAvailability;

    /**
     * Stores the snapshot's ritual and reminder and fills the goal card, the titles, the launch
     * button and the progress view. It then builds a fresh speech engine only when both the
     * ritual's voice-alarm property and the voice setting are on, and it speaks a greeting only
     * when the ritual has a habit.
     */
    @Override
    public void showCompletionResult(HabitSnapshot sessionHabitSnapshot) {
        ritual = sessionHabitSnapshot.ritual;
        userSession = sessionHabitSnapshot.reminder;
        if(sessionHabitSnapshot.hasGoal) {
            binding.goalProgressCard.setVisibility(View.VISIBLE);
            binding.goalProgressCard.bind(picasso, sessionHabitSnapshot.goalTypes, sessionHabitSnapshot.skill.getColor(), sessionHabitSnapshot.goal.getType(),
                sessionHabitSnapshot.goal.getTitle(), sessionHabitSnapshot.skill.getIcon(), sessionHabitSnapshot.goalValue);
        } else {
            // Without a goal, the goal card keeps its layout visibility and the ritual title is
            // moved down to a 63dp top margin.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.ritualTitle.getLayoutParams();
            lp.topMargin = DimensionUtils.dpToPx(63);
        }
        binding.quitRitualView.setRitualName(ritual.getName());
        binding.ritualTitle.setText(ritual.getName());
        UserHabit userHabit = sessionHabitSnapshot.habit;
        // With a habit, the launch button shows the habit icon, loaded at 36dp square,
        // center-cropped and tinted with the habit's color. Without a habit, the button gets the
        // wattle tint and the habit title is removed from the layout.
        if (userHabit != null) {
            binding.habitTitle.setText(userHabit.getHabit().getName());
            RequestCreator requestCreator = picasso.load(userHabit.getHabit().getIconUrl());
            requestCreator.resize(DimensionUtils.dpToPx(36), DimensionUtils.dpToPx(36));
            requestCreator.centerCrop();
            requestCreator.into(binding.launchButton, null);
            binding.launchButton.setColorFilter(ColorUtils.parseColor(0, userHabit.getHabit().getColor()));
        } else {
            binding.launchButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.wattle));
            binding.habitTitle.setVisibility(View.GONE);
        }
        // The snapshot's date-time is reduced to its local date before the scores and streak are
        // drawn.
        binding.progressView.setProgress(sessionHabitSnapshot.date.toLocalDate(), sessionHabitSnapshot.scores, sessionHabitSnapshot.streak, false);

        // TTS
        if (ritual.get(Ritual.activateVoiceAlarmProperty) && voiceEnabled.getValue()) {
            // An engine created in onCreate or by an earlier call is shut down before it is
            // replaced, so only one engine is live at a time.
            if (speechController != null) {
                speechController.shutdown();
            }
            speechController = new TextToSpeechManager(languageManager.getSupportedLocale(), this, new TtsSpeaker(getApplicationContext()));
            DebugLogger debugLogger = new DebugLogger();
            speechController.errorListener = debugLogger;
            // The engine is expected to be the TtsSpeaker passed to the constructor, so it reports
            // to the same logger as the manager.
            if (speechController.engine != null) {
                ((TtsSpeaker) speechController.engine).listener = debugLogger;
            }
            speechController.initialize();
            if (userHabit != null) {
                if (voiceEnabled.getValue()) {
                    // Lower the alarm while the voice speaks
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (!utteranceCompleted) {
                                Ln.v("AlarmKlaxon", "AlarmKlaxon.getVolume");
                                MusicHandler player = AlarmKlaxon.player;
                                alarmVolume = player != null ? player.getVolume() : -1;
                                AlarmKlaxon.fadeToVolume(10, 5000);
                            }
                        }
                    }, 2500);

                    // The callback adapter is attached before playSilence and speak are called, so
                    // it is already in place for both requests.
                    CallbackAdapter2 adapter = new CallbackAdapter2(this, 10);
                    if (speechController.engine != null) {
                        ((TtsSpeaker) speechController.engine).callback = adapter;
                    }
                    speechController.playSilence(5000);
                    String text = "";
                    // Each known habit uid selects its own launcher sentence, formatted with the
                    // user's display name only. Any other habit uses the generic sentence, which
                    // also receives the habit's name.
                    switch (userHabit.getHabit().getUid()) {
                        case "SQcqXkgF9h":
                            text = String.format(getString(R.string.ritual_launcher_shower), userStorage.getDisplayName());
                            break;
                        case "QE10KTODNu":
                            text = String.format(getString(R.string.ritual_launcher_walk), userStorage.getDisplayName());
                            break;
                        case "3uppZOpFoE":
                            text = String.format(getString(R.string.ritual_launcher_begrateful), userStorage.getDisplayName());
                            break;
                        case "TbuS9VolKn":
                            text = String.format(getString(R.string.ritual_launcher_feelgreat), userStorage.getDisplayName());
                            break;
                        case "7Khaqz9unk":
                            text = String.format(getString(R.string.ritual_launcher_disconnect), userStorage.getDisplayName());
                            break;
                        case "I6VQC2F26C":
                            text = String.format(getString(R.string.ritual_launcher_meditate), userStorage.getDisplayName());
                            break;
                        case "hMUfhBGtXv":
                            text = String.format(getString(R.string.ritual_launcher_drinkwater), userStorage.getDisplayName());
                            break;
                        case "ecnOKaTp5U":
                            text = String.format(getString(R.string.ritual_launcher_takevitamin), userStorage.getDisplayName());
                            break;
                        case "hSiQTS7KML":
                            text = String.format(getString(R.string.ritual_launcher_exercise), userStorage.getDisplayName());
                            break;
                        case "EHEDddKZAN":
                            text = String.format(getString(R.string.ritual_launcher_todo), userStorage.getDisplayName());
                            break;
                        default:
                            text = String.format(getString(R.string.ritual_launcher_speech), userStorage.getDisplayName(), userHabit.getName());
                    }
                    speechController.speak(text, false);
                }
            }

        }

    }

    /**
     * Opens the ritual screen in a cleared task, so the alarm cannot be returned to, and then
     * closes this one. The id comes from userSession, so showCompletionResult must have run first.
     */
    @Override
    public void showRitualWithTitle(Ritual ritual, String title) {
        Intent intent = LorviTroActivity.intentForRitualId(userSession.getRitual().getId(), this, title, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the ritual detail screen for the ritual stored by showCompletionResult with NEW_TASK
     * and CLEAR_TOP, and then finishes.
     */
    @Override
    public void showRitual(Ritual ritual) {
        Intent intent = DrariDorActivity.createIntent(this, this.ritual.getId(), false, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The presenter is done with the snooze or the stop: the alarm screen closes.
     */
    @Override
    public void hideLoading() {
        finish();
    }

    /**
     * Quit view callback: stops the launch button's pulse, then asks the presenter for a snooze of
     * 30; the long variant below asks for 60.
     */
    @Override
    public void onSnoozeRequested() {
        if (binding.launchButton != null) {
            binding.launchButton.stopAnimation();
        }
        presenter.snoozeRitual(30);
    }

    @Override
    public void onSnoozeLongRequested() {
        if (binding.launchButton != null) {
            binding.launchButton.stopAnimation();
        }
        presenter.snoozeRitual(60);
    }

    /**
     * Stops the pulse first, then asks the presenter to stop the alarm; hideLoading closes the
     * screen when the presenter is done.
     */
    @Override
    public void onDismissRequested() {
        if (binding.launchButton != null) {
            binding.launchButton.stopAnimation();
        }
        presenter.stopAlarm();
    }

    /**
     * Back never leaves this screen. The first press mutes and shows the quit view, and the next
     * press unmutes and hides it.
     */
    @Override
    public void onBackPressed() {
        if (muted) {
            unmuteAlarm();
        } else {
            muteAlarm();
        }
    }

    @Override
    public String getScreenName() {
        return "FullScreenAlarmActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(
            // Show over and dismiss the lock screen
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        // Hides the status and navigation bars in sticky immersive mode. Because the layout
        // extends under the navigation bar, the bottom container's margin is set to that bar's
        // height further down.
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);

        // Extras are read only on a fresh start; on recreation, the @State fields keep the values
        // restored for them.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("reminderId")) {
                    reminderId = extras.getLong("reminderId", -1L);
                }
                if (extras.containsKey("ritualId")) {
                    ritualId = extras.getLong("ritualId", -1L);
                }
                if (extras.containsKey("ritualImage")) {
                    ritualImage = extras.getString("ritualImage");
                }
            }
        }

        // Without a reminder there is nothing to show, so the screen closes and the main screen
        // opens in a cleared task. The return stops the rest of onCreate, which needs the binding
        // and the reminder, from running.
        if (reminderId == -1L) {
            finish();
            final Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }

        // The binding must exist before attachView and completeRitual are called, because
        // presenter callbacks such as showCompletionResult write into it.
        binding = (ActivityFullscreenAlarmBinding) DataBindingUtil.setContentView(this, R.layout.activity_fullscreen_alarm);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        presenter.attachView(this);
        // Completion is requested with the reminder id and the current time taken from nowSource.
        presenter.completeRitual(reminderId, nowSource.now());

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setPadding(0, 0, DimensionUtils.dpToPx(8), 0);
        toolbar.setNavigationIcon(R.drawable.ic_close_low_contrast);
        toolbar.setNavigationOnClickListener(new DialogClickHandler(this, 3));
        // The cancel flag is reset before the pulse starts; snooze and dismiss stop the pulse
        // again through stopAnimation.
        binding.launchButton.animationCancelled = false;
        binding.launchButton.scaleAnimator.start();
        binding.launchButton.setOnClickListener(new DispatchClickListener(this, 3));
        binding.optionsButton.setOnClickListener(new ViewClickHandler(this, 3));
        binding.skipButton.setOnClickListener(new SkipClickListener(this, 4));
        binding.tapToStartText.setText(getString(R.string.ritual_launcher_tap_to_start, userStorage.getDisplayName()));
        binding.quitRitualView.setListener(this);

        // The overlay color is the image's dominant color blended with the black_20pc color
        // resource.
        int ritualColor = ImageResolver.getDominantColor(this, ritualImage);
        int colorOverBackground = ColorUtils.blend(ritualColor, ContextCompat.getColor(this, R.color.black_20pc));
        binding.colorOverlay.setBackgroundColor(colorOverBackground);

        int ritualScaleType = ImageResolver.getScaleType(ritualImage).ordinal();
        // Scale type ordinals 0 and 2 both give FIT_END and ordinal 1 gives CENTER_CROP; any other
        // ordinal keeps the layout's scale type.
        switch (ritualScaleType) {
            case 0:
                binding.backgroundImage.setScaleType(android.widget.ImageView.ScaleType.FIT_END);
                break;
            case 1:
                binding.backgroundImage.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                break;
            case 2:
                binding.backgroundImage.setScaleType(android.widget.ImageView.ScaleType.FIT_END);
                break;
            default:
                break;
        }
        ImageResource imageResource = ImageResolver.getImageResource(ritualImage);
        int imageResId;
        // An image name that cannot be resolved yields -1 as the resource id.
        if (imageResource == null) {
            imageResId = -1;
        } else {
            // Prefer the alternate resource when there is one
            imageResId = imageResource.alternateResId != null ? imageResource.alternateResId : imageResource.resId;
        }
        RequestCreator requestCreator = picasso.load(imageResId);
        // Picasso neither reads this image from its memory cache nor stores it there.
        requestCreator.memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE);
        requestCreator.into(binding.backgroundImage, null);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)binding.bottomContainer.getLayoutParams();
        param.bottomMargin = DimensionUtils.getNavigationBarHeight(this);
        // Turns the screen on when the alarm appears and keeps it on until onUserLeaveHint clears
        // KEEP_SCREEN_ON.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // An engine is started whenever voice is enabled, before the presenter reports back;
        // showCompletionResult may then replace it with one that uses DebugLogger.
        if (voiceEnabled.getValue()) {
            speechController = new TextToSpeechManager(languageManager.getSupportedLocale(), this, new TtsSpeaker(getApplicationContext()));
            NullableErrorLogger errorLogger = new NullableErrorLogger();
            speechController.errorListener = errorLogger;
            if (speechController.engine != null) {
                ((TtsSpeaker) speechController.engine).listener = errorLogger;
            }
            speechController.initialize();
        }
    }

    @Override
    public boolean shouldTrackAppOpen() {
        return false;
    }

    /**
     * Fills the presenter, Picasso, storage, settings and time source fields through the screen
     * injector.
     */
    @Override
    public void setupActivityComponent() {
        ComponentLookup.getScreenInjector(this).injectFullScreenAlarmActivity(this);
    }

    /**
     * The mute icon is white, at alpha 127 of 255 when sound is enabled and 63 when it is
     * disabled; the item is visible only while menuVisible is true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ritual_launcher, menu);
        MenuItem muteItem = menu.findItem(R.id.action_mute_unmute);
        if (muteItem != null) {
            boolean value = soundEnabled.getValue();
            Drawable icon = ViewUtils.getTintedDrawable(getBaseContext(), R.drawable.ic_sound_immersive_mode, R.color.white);
            icon.setAlpha(value ? 127 : 63);
            muteItem.setIcon(icon);
        }
        muteItem.setVisible(menuVisible);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Tapping the mute item flips the soundEnabled setting and rebuilds the menu so the icon alpha
     * follows the new value; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_mute_unmute) {
            boolean newValue = !soundEnabled.getValue();
            soundEnabled.setValue(newValue);
            invalidateOptionsMenu();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Hides the menu and changes the alarm player only while the klaxon is enabled and playing. It
     * also mutes any speech engine and shows the quit view at the toolbar's vertical midpoint; for
     * example, a toolbar from 0 to 56 px gives 28 for both coordinates.
     */
    public void muteAlarm() {
        menuVisible = false;
        invalidateOptionsMenu();
        Ln.v("AlarmKlaxon", "AlarmKlaxon.mute");
        if (AlarmKlaxon.enabled && AlarmKlaxon.player != null && AlarmKlaxon.player.isPlaying()) {
            AlarmKlaxon.player.setBalance(1000);
        }
        if (speechController != null && speechController.engine != null) {
            ((TtsSpeaker) speechController.engine).setMuted(true);
        }
        int start = toolbar.getTop();
        int end = toolbar.getBottom();
        int midPoint = (start + end) / 2;
        binding.quitRitualView.show(midPoint, midPoint);
        muted = true;
    }

    /**
     * Undoes muteAlarm: shows the menu, sets a playing player's volume to 1000, unmutes speech and
     * hides the quit view.
     */
    public void unmuteAlarm() {
        menuVisible = true;
        invalidateOptionsMenu();
        Ln.v("AlarmKlaxon", "AlarmKlaxon.unmute");
        if (AlarmKlaxon.enabled && AlarmKlaxon.player != null && AlarmKlaxon.player.isPlaying()) {
            AlarmKlaxon.player.setVolume(1000);
        }
        if (speechController != null && speechController.engine != null) {
            ((TtsSpeaker) speechController.engine).setMuted(false);
        }
        binding.quitRitualView.hide();
        muted = false;
    }

    /**
     * Detaches from the presenter so it no longer calls back into a destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView(this);
    }

    /**
     * Speech is shut down on every stop; only onCreate and showCompletionResult create a new
     * engine.
     */
    @Override
    public void onStop() {
        if (speechController != null) {
            speechController.shutdown();
        }
        super.onStop();
    }

    /**
     * Leaving by the home or recents button stops the alarm and lets the screen sleep. The alarm
     * head service is started only when pendingHeadStart (true while leaveHintSeen is false) and
     * the alarm head setting both allow it.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        presenter.stopAlarm();

        pendingHeadStart = !leaveHintSeen;

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        startAlarmHead();
    }

    /**
     * While the alarm head feature is on, each resume sends AlarmHeadService its stop action.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (alarmHeadEnabled.getValue()) {
            Intent intent = new Intent(this, AlarmHeadService.class);
            intent.setAction("co.thefab.mind.core.AlarmHeadService.stopAlarmHead");
            AndroidUtils.startService(this, intent);
        }
    }

    @Override
    public void onTtsInitialized() {

    }

    /**
     * Speech counts as ready only when the availability observable currently reports true and
     * voice is enabled.
     */
    @Override
    public boolean isReady() {
        return ttsAvailability.currentValue() && voiceEnabled.getValue();
    }

    public void startAlarmHead() {
        if (pendingHeadStart && alarmHeadEnabled.getValue()) {
            AlarmHeadService.startAlarmHead(this, reminderId);
        }
    }

    /**
     * Fades the alarm back to the saved alarmVolume over 3000 and marks the utterance complete, so
     * a volume drop that has not fired yet will skip itself.
     */
    public static void onUtteranceDone(FullScreenAlarmActivity activity) {
        AlarmKlaxon.fadeToVolume(activity.alarmVolume, 3000);
        activity.utteranceCompleted = true;
    }

    /**
     * Volume keys are consumed on both press and release, so they never reach the default
     * handling. Only the release changes the alarm player's stream volume, by -15 or +15, and only
     * while the klaxon is enabled and playing; other keys go to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Ln.v("FullScreenAlarmActivity", "RitualLauncher - dispatchKeyEvent - " + event.getKeyCode());
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    Ln.v("AlarmKlaxon", "AlarmKlaxon.adjustVolumeDown");
                    if (AlarmKlaxon.enabled && AlarmKlaxon.player != null && AlarmKlaxon.player.isPlaying()) {
                        AlarmKlaxon.player.setStreamVolume(-15);
                    }
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    Ln.v("AlarmKlaxon", "AlarmKlaxon.adjustVolumeUp");
                    if (AlarmKlaxon.enabled && AlarmKlaxon.player != null && AlarmKlaxon.player.isPlaying()) {
                        AlarmKlaxon.player.setStreamVolume(15);
                    }
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }
}
