/*
 * Shows a reminder as a popup that slides up over a dimmed screen, with a header image, the
 * ritual's main habit or goal progress, and buttons to start, open the list, snooze or go to
 * settings. onCreate reads the reminder id, ritual id and image from the intent, sizes and loads
 * the header through one of three PopupImageLayout strategies, wires the buttons, and then calls
 * alarmPresenter.completeRitual. showCompletionResult fills in the content and, once the header
 * image task has finished, showAndPlayIntro slides the popup open and may play a habit sound. The
 * start, list, snooze-duration and dim-area choices all slide the popup shut through hidePopup
 * before acting. onUserLeaveHint and onStop together decide whether AlarmHeadService starts when
 * the screen goes away.
 */
package co.sylavik.app.ui.screen.alarm;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import animation.AnimationInterpolators;
import animation.AnimationListenerAdapter;
import animation.PopupSlideAnimation;

import app.async.UseCaseContinuation;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.callback.AlarmScreenAction;
import app.ui.callback.PopupAlarmAction;

import co.sylavik.app.R;
import co.sylavik.app.alarm.AlarmHeadService;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.editritual.EditRitualActivity;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.screen.draridor.DrariDorActivity;
import co.sylavik.app.ui.views.AudioStreamType;
import co.sylavik.app.ui.views.FloatingActionButton;
import co.sylavik.app.ui.views.GlowFloatingActionButton;
import co.sylavik.app.ui.views.GoalProgressView;
import co.sylavik.app.ui.views.TintableImageView;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.UserHabit;

import com.evernote.android.state.State;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.config4.RemoteConfigStore;

import app.datetime.DateTimes;

import app.di3.ComponentLookup;

import filestore.FileStore;

import images.ImageResolver;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import app.transport.FileUploadPresenter;

import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

import loader.LoadCallback;

import ritual2.AlneVel;
import ritual2.RitualView;

import app.snapshot.HabitSnapshot;

import app.sound.AudioSource;
import app.sound.MusicHandler;

import app.storage2.BooleanProperty;
import app.storage2.UserStorage;

import app.util.support.AndroidUtils;

import tasks.Task;
import tasks.TaskCompletionSource;

import toolbar.ToolbarUtils;

import transformation.RadiiBuilder;
import transformation.RoundedTransform;

import app.transport.TransportBackend;
import app.transport.TransportView;

import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;
import app.ui.util.ViewLayoutUtils;

public class PopupAlarmActivity extends BaseActivity implements RitualView, TransportView {

    public static final int DEFAULT_INT = 0;

    @BindView(R.id.alarm_root_coordinator) View                     rootLayout;
    @BindView(R.id.alarm_status_bar) View                           statusBarPlaceholder;
    @BindView(R.id.btn_setting) ImageButton                         settingButton;
    @BindView(R.id.alarm_popup_container) ViewGroup                 popupContainer;
    @BindView(R.id.alarm_image_header) ImageView                    headerBackground;
    @BindView(R.id.popup_habit_image) TintableImageView             habitIconImageView;
    @BindView(R.id.popup_habit_title) TextView                      habitTitle;
    @BindView(R.id.alarm_header_tip) TextView                       headerTip;
    @BindView(R.id.btn_launch_ritual) GlowFloatingActionButton      buttonLaunch;
    @BindView(R.id.btn_snooze) Button                               buttonSnooze;
    @BindView(R.id.btn_snooze_five_min) FloatingActionButton        buttonSnoozeFiveMin;
    @BindView(R.id.btn_snooze_ten_min) FloatingActionButton         buttonSnoozeTenMin;
    @BindView(R.id.btn_snooze_twenty_five_min) FloatingActionButton buttonSnoozeTwentyFiveMin;
    @BindView(R.id.btn_list) Button                                 buttonList;
    @BindView(R.id.alarm_dim_overlay) View                          dimView;
    @BindView(R.id.popup_goal_container) GoalProgressView           goalProgressView;
    @BindView(R.id.popup_habit_container) View                      habitContainer;

    /**
     * -1 is the value when the intent carries no reminderId extra; it is passed as is to
     * completeRitual and to AlarmHeadService.
     */
    @State long   reminderId = -1;
    @State long   ritualId;
    /**
     * Header image key; it also selects the header scale type and gives the dominant colour of the
     * popup background in onCreate.
     */
    @State String ritualImage;
    /**
     * Built in showCompletionResult and kept so that onBackPressed can restore the header tip
     * after snooze mode has replaced its text.
     */
    @State String timeForRitualString;

    @Inject public UserStorage        userProvider;
    @Inject public RemoteConfigStore  configStore;
    @Inject public Picasso            imageLoader;
    @Inject public AlneVel    alarmPresenter;
    @Inject public TransportBackend   uiHelper;
    @Inject public FileStore          ritualScreenHelper;


    /**
     * Gates both the alarm sound fetch in showCompletionResult and the intro habit sound in
     * showAndPlayIntro.
     */
    @Inject @Named("habit_sound_enabled") public BooleanProperty  soundEnabledFlag;
    /**
     * Read only in onStop, to decide whether an unanswered popup should hand over to
     * AlarmHeadService.
     */
    @Inject @Named("headed_alarm_enabled") public BooleanProperty  alarmHeadEnabledFlag;

    /**
     * Created only in showCompletionResult when sound is enabled; onPrefetchStarted and
     * onPrefetchFailed load into it, so they rely on that step having run first.
     */
    public MusicHandler          alarmSoundPlayer;
    /** Fetches the alarm sound; the path to play comes back through onPrefetchFailed. */
    @Inject public FileUploadPresenter alneVel;
    /**
     * Replaced by a new handler on every playSound call.
     */
    public MusicHandler          effectSoundPlayer;

    /**
     * Fully open height in pixels; the open and close slides run between 0 and this value.
     */
    public int     popupHeight;


    /**
     * Exit curve for everything that fades or shrinks away; entranceInterpolator is used for
     * everything that appears.
     */
    public final FastOutLinearInInterpolator snoozeInterpolator   = AnimationInterpolators.EXIT;
    public final LinearOutSlowInInterpolator entranceInterpolator = AnimationInterpolators.ENTER;

    /**
     * True while the snooze choices are on screen; onBackPressed checks it to return to the main
     * mode instead of closing.
     */
    public boolean snoozeShown;
    /**
     * True when the screen is left without a decision, either dismissed by the dim area or back,
     * or left by Home before any interaction; onStop then may start the alarm head.
     */
    public boolean finishRequested = false;
    /**
     * Set by every button that makes a decision, so a later Home press is not treated as an
     * unanswered alarm.
     */
    public boolean userInteracted  = false;
    /**
     * Not saved state, so the guard in showAndPlayIntro resets if the activity is recreated.
     */
    public boolean entranceStarted;
    /**
     * Decides whether the snooze and back animations act on goalProgressView or habitContainer; it
     * must match the container that showCompletionResult made visible.
     */
    @State boolean ritualHasHabitWithGoal;

    /**
     * Task of the completion source handed to the header image callback; showCompletionResult
     * delays the intro until it is completed or cancelled.
     */
    public Task<Void> pendingAction;


    @Override public boolean shouldTrackAppOpen() {
        return false;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing zero as both enter and exit animations turns off the window transition, so only
        // the popup's own slide is visible; onPause does the same on the way out.
        overridePendingTransition(0, 0);

        setContentView(R.layout.activity_popup_alarm);
        ButterKnife.bind(this);

        // Both presenters are attached before completeRitual is called at the end of this method,
        // and they are detached again in onDestroy.
        alarmPresenter.attachView(this);
        alneVel.attachView(this);

        // Read parameters
        if (savedInstanceState == null) {
            // Extras are read only on first creation; after a recreation, the @State fields keep
            // their values and the intent is not read again.
            Bundle arguments = getIntent().getExtras();
            if (arguments != null) {
                if (arguments.containsKey("reminderId")) {
                    reminderId = arguments.getLong("reminderId");
                }
                if (arguments.containsKey("ritualId")) {
                    ritualId = arguments.getLong("ritualId");
                }

                if (arguments.containsKey("ritualImage")) {
                    ritualImage = arguments.getString("ritualImage");
                }
            }
        }

        popupHeight = getResources().getDimensionPixelSize(R.dimen.popup_height);

        // Reverse the layout initial state, to hide
        ViewLayoutUtils.runOnGlobalLayout(popupContainer, new Runnable() {
            @Override public void run() {
                // Collapsing the container to height 0 after the first layout keeps the popup
                // hidden until showAndPlayIntro slides it from 0 to popupHeight.
                popupContainer.getLayoutParams().height = 0;
                popupContainer.requestLayout();
            }
        });

        int popupCornerRadius = getResources().getDimensionPixelSize(R.dimen.popup_corner_radius);
        // The ordinal of the image's scale type picks the strategy: 0 scaled, 1 crop, 2 wide. Any
        // other ordinal throws, so a new scale type has to be mapped here.
        int headerTypeOrdinal = ImageResolver.getScaleType(ritualImage).ordinal();
        PopupImageLayout imageLayout;
        if (headerTypeOrdinal == 0) {
            imageLayout = new ScaledHeaderLayout();
        } else if (headerTypeOrdinal == 1) {
            imageLayout = new CropHeaderLayout();
        } else if (headerTypeOrdinal == 2) {
            imageLayout = new WideHeaderLayout();
        } else {
            throw new IllegalStateException("Unhandled type");
        }
        RoundedTransform  imageTransform = imageLayout.createCornerTransform(popupCornerRadius);
        TaskCompletionSource<Void> imageLoadingSource = new TaskCompletionSource<>();


        imageLayout.applyLayoutParams(headerBackground);

        // The request loads ritualImage, adds the strategy's corner transform, applies the
        // strategy's sizing for the screen width, and delivers the image into the header with a
        // callback that holds imageLoadingSource.
        RequestCreator ritualImageRequest = imageLoader.load(ritualImage);
        ritualImageRequest.transform(imageTransform);
        imageLayout.transformImage(ritualImageRequest, DimensionUtils.screenWidth(this))
                .into(headerBackground, new RitualImageCallback(this, imageLoadingSource));
        pendingAction = imageLoadingSource.task;

        // Set popup background
        final int baseColor = ImageResolver.getDominantColor(this, ritualImage);
        // The strip colour is the image's dominant colour blended with the black_20pc colour. Both
        // gradient stops are equal, so the fill is flat.
        final int stripCol = ColorUtils.blend(baseColor, ContextCompat.getColor(this, R.color.black_20pc));
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{stripCol, stripCol});
        // GradientDrawable radii come in x,y pairs clockwise from the top-left corner, so the four
        // zeros keep the top corners square and only the two bottom corners are rounded.
        shape.setCornerRadii(new float[]{0, 0, 0, 0, popupCornerRadius, popupCornerRadius, popupCornerRadius, popupCornerRadius});
        popupContainer.setBackground(shape);

        // Setup buttons
        // Start button animation
        buttonLaunch.startAnimation();
        buttonLaunch.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Starting the ritual stops the glow, plays the snap sound with 0.5 passed as rate
                // only when no overlay is active, and then slides the popup shut.
                buttonLaunch.stopAnimation();
                if (!AndroidUtils.isOverlayActive(PopupAlarmActivity.this)) {
                    playSound(0.5f, R.raw.play_snap);
                }
                userInteracted = true;
                hidePopup(null);
                // hidePopup gets no callback here, so ending the activity is left to whatever
                // follows deleteRitual.
                alarmPresenter.deleteRitual();
            }
        });

        // A tap on the popup body and the list button take the same path: mark the interaction,
        // slide shut, and call scheduleReminder.
        popupContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                userInteracted = true;
                hidePopup(null);
                alarmPresenter.scheduleReminder();
            }
        });

        buttonList.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                userInteracted = true;
                hidePopup(null);
                alarmPresenter.scheduleReminder();
            }
        });

        buttonSnooze.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Snooze mode does not close the popup. The main controls fade out over 300 ms,
                // then the three snooze buttons grow in with start delays of 300, 400 and 500 ms,
                // so they appear one after another once the fade ends. userInteracted is not set
                // here, so pressing Home in snooze mode still counts as unanswered.
                snoozeShown = true;
                //Hide first mode
                buttonLaunch.animate().cancel();
                buttonLaunch.animate()
                        .scaleX(0f)
                        .scaleY(0f)
                        .alpha(0f)
                        .setDuration(300)
                        .setStartDelay(0)
                        .setInterpolator(snoozeInterpolator)
                        .start();
                buttonList.animate().cancel();
                buttonList.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .setStartDelay(0)
                        .setInterpolator(snoozeInterpolator)
                        .start();
                buttonSnooze.animate().cancel();
                buttonSnooze.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .setStartDelay(0)
                        .setInterpolator(snoozeInterpolator)
                        .start();
                // Fades out whichever content container showCompletionResult made visible.
                if (ritualHasHabitWithGoal) {
                    goalProgressView.animate().cancel();
                    goalProgressView.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .setStartDelay(0)
                            .setInterpolator(snoozeInterpolator)
                            .start();
                } else {
                    habitContainer.animate().cancel();
                    habitContainer.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .setStartDelay(0)
                            .setInterpolator(snoozeInterpolator)
                            .start();
                }
                headerTip.animate().cancel();
                headerTip.animate().alpha(0f)
                        .setDuration(300)
                        .setStartDelay(0)
                        .setInterpolator(snoozeInterpolator)
                        .start();

                // Show snooze mode
                headerTip.setAlpha(0);
                // Replaces the ritual-time tip; onBackPressed restores timeForRitualString.
                headerTip.setText(getString(R.string.popoup_take_your_time, userProvider.getDisplayName()));
                headerTip.setTranslationY(DimensionUtils.dpToPx(10));
                headerTip.animate()
                        .translationY(0f)
                        .alpha(1f)
                        .setInterpolator(entranceInterpolator)
                        .setDuration(300)
                        .setStartDelay(300)
                        .start();
                buttonSnoozeFiveMin.animate().cancel();
                buttonSnoozeFiveMin.setScaleX(0);
                buttonSnoozeFiveMin.setScaleY(0);
                buttonSnoozeFiveMin.setAlpha(0);
                buttonSnoozeFiveMin.setVisibility(View.VISIBLE);
                buttonSnoozeFiveMin.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setInterpolator(entranceInterpolator)
                        .setDuration(300)
                        .setStartDelay(300)
                        .start();
                buttonSnoozeTenMin.animate().cancel();
                buttonSnoozeTenMin.setScaleX(0);
                buttonSnoozeTenMin.setScaleY(0);
                buttonSnoozeTenMin.setAlpha(0);
                buttonSnoozeTenMin.setVisibility(View.VISIBLE);
                buttonSnoozeTenMin.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setInterpolator(entranceInterpolator)
                        .setDuration(300)
                        .setStartDelay(400)
                        .start();
                buttonSnoozeTwentyFiveMin.animate().cancel();
                buttonSnoozeTwentyFiveMin.setScaleX(0);
                buttonSnoozeTwentyFiveMin.setScaleY(0);
                buttonSnoozeTwentyFiveMin.setAlpha(0);
                buttonSnoozeTwentyFiveMin.setVisibility(View.VISIBLE);
                buttonSnoozeTwentyFiveMin.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setInterpolator(entranceInterpolator)
                        .setDuration(300)
                        .setStartDelay(500)
                        .start();
            }
        });

        // Settings
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Opens the ritual editor and finishes at once, without the close slide and
                // without setting finishRequested.
                startActivity(EditRitualActivity.getIntentByRitualId(PopupAlarmActivity.this, ritualId));
                finish();
            }
        });

        // Snooze
        buttonSnoozeFiveMin.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                userInteracted = true;
                hidePopup(null);
                // Each snooze button passes its own minute count (5, 10 or 25) after starting the
                // close slide.
                alarmPresenter.snoozeRitual(5);
            }
        });
        buttonSnoozeTenMin.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                userInteracted = true;
                hidePopup(null);
                alarmPresenter.snoozeRitual(10);
            }
        });
        buttonSnoozeTwentyFiveMin.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                userInteracted = true;
                hidePopup(null);
                alarmPresenter.snoozeRitual(25);
            }
        });

        dimView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Tapping outside the popup slides it shut, and only then sets finishRequested and
                // finishes. onStop, which follows finish, can therefore start the alarm head.
                Callable<Void> cb = new Callable<Void>() {
                    @Override public Void call() throws Exception {
                        finishRequested = true;
                        finish();
                        return null;
                    }
                };
                hidePopup(cb);
            }
        });

        // Process Reminder
        alarmPresenter.completeRitual(reminderId,DateTimes.now());

        ToolbarUtils.onTopInset(rootLayout, new AlarmDispatcher(this, 0));
    }


    /**
     * The dim layer fades from fully opaque to clear while the container slides from popupHeight
     * to 0 over 300 ms; fill-after keeps it closed. The callback, when given, runs at the end of
     * the slide. An exception it throws is caught and passed to Ln.e, so the animation listener
     * itself does not throw.
     */
    public void hidePopup(final Callable<Void> callback) {
        dimView.setAlpha(1);
        dimView.animate().alpha(0).start();
        Animation closeAnimation = new PopupSlideAnimation(popupContainer, popupHeight, 0);
        closeAnimation.setDuration(300);
        closeAnimation.setFillAfter(true);
        closeAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    try {
                        callback.call();
                    } catch (Exception e) {
                        Ln.e("PopupAlarmActivity", e, "Calling callback failed");
                    }
                }
            }

            @Override public void onAnimationStart(Animation animation) {
                popupContainer.setVisibility(View.VISIBLE);
            }
        });
        popupContainer.startAnimation(closeAnimation);
    }

    /**
     * Runs at most once per instance: the dim layer fades in and the container slides from 0 to
     * popupHeight. A sound plays only when the remote flag config_first_habit_sound_play (default
     * true) and the habit sound flag are on, the ritual rings in silent mode or no overlay is
     * active, and a main habit exists.
     */
    public void showAndPlayIntro(UserHabit mainHabit, final boolean playSound) {

        if (entranceStarted) {
            return;
        }
        entranceStarted = true;

        // Show the popup
        dimView.setAlpha(0);
        dimView.animate().alpha(1).start();

        Animation openAnimation = new PopupSlideAnimation(popupContainer, 0, popupHeight);
        openAnimation.setDuration(300);
        openAnimation.setFillAfter(true);
        popupContainer.startAnimation(openAnimation);


        // Play intro sound
        if (configStore.getBooleanValue("config_first_habit_sound_play", Boolean.TRUE) &&
            soundEnabledFlag.getValue() &&
            (playSound || !AndroidUtils.isOverlayActive(PopupAlarmActivity.this)) &&
            mainHabit != null) {
            // The habit uid is compared with a fixed set of ids, each tied to one raw sound played
            // with rate 1.0. A uid outside the set plays nothing.
            switch (mainHabit.getHabit()
                    .getUid()) {
                case "hMUfhBGtXv":
                    playFullVolumeSound(R.raw.play_drinkwater);
                    break;
                case "I6VQC2F26C":
                    playFullVolumeSound(R.raw.play_meditate);
                    break;
                case "0mZDZkNWH9":
                    playFullVolumeSound(R.raw.play_breakfast_alt);
                    break;
                case "hSiQTS7KML":
                    playFullVolumeSound(R.raw.play_exercise);
                    break;
                case "3uppZOpFoE":
                    playFullVolumeSound(R.raw.play_begrateful);
                    break;
                case "7Khaqz9unk":
                    playFullVolumeSound(R.raw.play_disconnect);
                    break;
                case "EHEDddKZAN":
                    playFullVolumeSound(R.raw.play_writetodo);
                    break;
            }

        }
    }

    /**
     * The presenter is done with the snooze: the popup, already slid shut, closes.
     */
    @Override public void hideLoading() {
        finish();
    }

    @Override public void showRitual(Ritual ritual) {
        // addFlags keeps any flags the helper already set on the intent; CLEAR_TOP reuses an
        // existing instance of the ritual screen in the task.
        Intent intent = DrariDorActivity.createIntent(this, ritual.getId(), false, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override public void showRitualWithTitle(Ritual ritual, String ritualTitle) {
        Intent intent = LorviTroActivity.intentForRitualId(ritual.getId(), this, ritualTitle, true);
        // setFlags replaces any flags LorviTroActivity.intentForRitualId set, and CLEAR_TASK
        // empties the target task before the screen starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override public void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Detaches both presenters after super, mirroring the attach calls in onCreate.
        alarmPresenter.detachView(this);
        alneVel.detachView(this);
    }

    @Override public String getScreenName() {
        return "PopupAlarmActivity";
    }

    /**
     * In snooze mode, back returns to the main mode. The snooze buttons shrink with delays of 0,
     * 100 and 200 ms, so the last one ends at 500 ms, and the main controls come back after a 600
     * ms delay, once that has finished. Outside snooze mode, back acts like a tap on the dim area:
     * slide shut, then set finishRequested and finish.
     */
    @Override public void onBackPressed() {
        // Back leaves snooze mode if it is shown
        if (snoozeShown) {
            snoozeShown = false;

            // Hide snooze mode
            buttonSnoozeFiveMin.animate().cancel();
            buttonSnoozeFiveMin.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .alpha(0f)
                    .setInterpolator(snoozeInterpolator)
                    .setDuration(300)
                    .setStartDelay(0)
                    .start();
            buttonSnoozeTenMin.animate().cancel();
            buttonSnoozeTenMin.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .alpha(0f)
                    .setInterpolator(snoozeInterpolator)
                    .setDuration(300)
                    .setStartDelay(100)
                    .start();
            buttonSnoozeTwentyFiveMin.animate().cancel();
            buttonSnoozeTwentyFiveMin.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .alpha(0f)
                    .setInterpolator(snoozeInterpolator)
                    .setDuration(300)
                    .setStartDelay(200)
                    .start();
            headerTip.animate().cancel();
            headerTip.animate().alpha(0f)
                    .setDuration(300)
                    .setStartDelay(0)
                    .setInterpolator(snoozeInterpolator)
                    .start();

            // Restore initial mode
            headerTip.setAlpha(0);
            headerTip.setText(timeForRitualString);
            headerTip.setTranslationY(DimensionUtils.dpToPx(10));
            headerTip.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setInterpolator(entranceInterpolator)
                    .setDuration(300)
                    .setStartDelay(600)
                    .start();
            buttonLaunch.animate().cancel();
            buttonLaunch.setAlpha(0f);
            buttonLaunch.setScaleY(0f);
            buttonLaunch.setScaleX(0f);
            buttonLaunch.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(300)
                    .setInterpolator(entranceInterpolator)
                    .setStartDelay(600)
                    .start();
            buttonList.animate().cancel();
            buttonList.setAlpha(0f);
            buttonList.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setInterpolator(entranceInterpolator)
                    .setStartDelay(600)
                    .start();
            buttonSnooze.animate().cancel();
            buttonSnooze.setAlpha(0f);
            buttonSnooze.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setInterpolator(entranceInterpolator)
                    .setStartDelay(600)
                    .start();
            // Brings back the same container that the snooze click faded out.
            if (ritualHasHabitWithGoal) {
                goalProgressView.animate().cancel();
                goalProgressView.setAlpha(0f);
                goalProgressView.animate()
                        .alpha(1f)
                        .setDuration(300)
                        .setInterpolator(entranceInterpolator)
                        .setStartDelay(600)
                        .start();
            } else {
                habitContainer.animate().cancel();
                habitContainer.setAlpha(0f);
                habitContainer.animate()
                        .alpha(1f)
                        .setDuration(300)
                        .setInterpolator(entranceInterpolator)
                        .setStartDelay(600)
                        .start();
            }
            headerTip.animate().cancel();
            headerTip.setAlpha(0f);
            headerTip.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setInterpolator(entranceInterpolator)
                    .setStartDelay(600)
                    .start();
        } else {
            hidePopup(new Callable<Void>() {
                @Override public Void call() throws Exception {
                    finishRequested = true;
                    finish();
                    return null;
                }
            });
        }
    }

    @Override public void onStop() {
        super.onStop();

        // Example: a dim-area tap, a back press, or Home before any decision leaves
        // finishRequested true, and with the headed alarm flag on, the reminder moves to
        // AlarmHeadService. After a decision button it stays false and no head is started.
        if (finishRequested) {
            if (alarmHeadEnabledFlag.getValue()) {
                AlarmHeadService.startAlarmHead(PopupAlarmActivity.this, reminderId);
            }
        }
    }

    @Override public void onUserLeaveHint() {
        super.onUserLeaveHint();

        // To track if finished from HOME
        if (userInteracted) {
            // Home after a decision clears any earlier mark; Home before any decision marks the
            // alarm as unanswered for onStop.
            finishRequested = false;
        } else {
            finishRequested = true;
        }
    }

    @Override public void setupActivityComponent() {
        // Fills the @Inject fields; onCreate uses alarmPresenter and alneVel directly, so this
        // injection must run first.
        ComponentLookup.getScreenInjector(this).injectPopupAlarmActivity(this);
    }

    @Override public void onPrefetchStarted() {
        // Loads the bundled ringtone_simplebip resource into alarmSoundPlayer without autoplay, so
        // alarmSoundPlayer must already exist.
        AudioSource soundSource = new AudioSource.Resource(R.raw.ringtone_simplebip);
        alarmSoundPlayer.load(this, soundSource, false, new PopupAlarmAction(this, 0));
    }

    @Override public void onPrefetchFailed(String alarmSoundURL) {
        // Wraps the returned string as an AudioSource.Path for alarmSoundPlayer, so the string
        // must be a path the player can read.
        AudioSource soundSource = new AudioSource.Path(alarmSoundURL);
        alarmSoundPlayer.load(this, soundSource, false, new androidx.activity.ActionFunction(this, 2));
    }

    public void playSound(float rate, int resourceId) {
        // Each call builds a fresh handler and sets its load listener before load is called.
        effectSoundPlayer = new MusicHandler(4, 4, rate, AudioStreamType.MUSIC_PLAYER);
        effectSoundPlayer.onLoadListener = new AlarmScreenAction(this, 1);
        AudioSource soundSource = new AudioSource.Resource(resourceId);
        effectSoundPlayer.load(this, soundSource, false, new LoadCallback(this, 3));
    }

    public void playFullVolumeSound(int raw) {
        playSound(1.0f, raw);
    }

    /**
     * When hasGoal is true, the snapshot's skill and goal are dereferenced, so both must be
     * non-null. pendingAction is read at the end, so this must not run before onCreate has
     * assigned it.
     */
    @Override public void showCompletionResult(HabitSnapshot habitSnapshot) {
        ritualHasHabitWithGoal = habitSnapshot.hasGoal;
        // Built once per result and reused by onBackPressed to restore the tip.
        timeForRitualString = getString(R.string.popoup_ritual_time_for_ritual, userProvider.getDisplayName(), habitSnapshot.ritual.getName());
        headerTip.setText(timeForRitualString);

        final UserHabit mainHabit = habitSnapshot.habit;
        if (ritualHasHabitWithGoal) {

            goalProgressView.setVisibility(View.VISIBLE);
            final Skill skill = habitSnapshot.skill;
            final LordeRen completedGoal = habitSnapshot.goal;
            goalProgressView.bind(imageLoader, habitSnapshot.goalTypes, skill.getColor(), completedGoal.getType(), completedGoal.getTitle(), skill.getIcon(), habitSnapshot.goalValue);


        } else {
            habitContainer.setVisibility(View.VISIBLE);


            // Without a main habit the container is still shown, but the title and icon keep their
            // layout defaults.
            if (mainHabit != null) {
                habitTitle.setText(mainHabit.getName());
                RequestCreator requestCreator = imageLoader.load(mainHabit.getHabit().getIconUrl());
                requestCreator.tag(habitIconImageView.getContext());
                requestCreator.into(habitIconImageView, null);
            }

        }

        // The sound player is created before openLink, because the prefetch callbacks load
        // straight into alarmSoundPlayer.
        if (soundEnabledFlag.getValue()) {
            String alarmSoundUrl = configStore.getString("config_url_alarm_sound");

            alarmSoundPlayer = new MusicHandler(4, 5, AudioStreamType.MUSIC_PLAYER);
            alarmSoundPlayer.onLoadListener = new PopupAlarmAction(this, 1);
            alneVel.openLink(alarmSoundUrl);
        }
        // If the header image task has already finished, the intro starts now, with the ritual's
        // ring-in-silent-mode value as playSound; otherwise a UseCaseContinuation carrying this
        // snapshot is chained onto the task.
        if (pendingAction.isCompleted() || pendingAction.isCancelled()) {
            showAndPlayIntro(mainHabit, habitSnapshot.ritual.get(Ritual.ringInSilentModeProperty));
        } else {
            pendingAction.continueWith(new UseCaseContinuation(3, this, habitSnapshot));
        }
    }

    /**
     * Strategy for the header image: how Picasso sizes it, which radii its transform rounds, and
     * how the ImageView is constrained. onCreate picks one instance from the image's scale type
     * and uses it once.
     */
    public abstract static class PopupImageLayout {
        public abstract RequestCreator transformImage(RequestCreator creator, int screenWidth);

        public abstract RoundedTransform createCornerTransform(int popupCornerRadius);

        public abstract void applyLayoutParams(ImageView popupHeaderImage);
    }

    public static final class CropHeaderLayout extends PopupImageLayout {


        @Override public RequestCreator transformImage(RequestCreator creator, int screenWidth) {
            // fit() defers sizing until headerBackground has been measured, and centerCrop then
            // fills those bounds.
            creator.fit();
            creator.centerCrop();
            return creator;
        }

        @Override public RoundedTransform createCornerTransform(int popupCornerRadius) {
            // Sets radii entries 2 and 3 to the popup corner radius and leaves the other entries
            // at the builder's defaults.
            RadiiBuilder radiiBuilder = new RadiiBuilder();
            float radius = popupCornerRadius;
            float[] radii = radiiBuilder.radii;
            radii[3] = radius;
            radii[2] = radius;
            return new RoundedTransform(radiiBuilder);
        }



        @Override public void applyLayoutParams(ImageView headerBackground) {
            ConstraintLayout.LayoutParams imageLayoutParams = ((ConstraintLayout.LayoutParams) headerBackground.getLayoutParams());
            // Full-width percent and zero height are constraint-driven sizes; 0 for leftToLeft and
            // topToTop is ConstraintLayout's parent id, so the image is pinned to the parent's
            // left and top.
            imageLayoutParams.matchConstraintPercentWidth = 1;
            imageLayoutParams.matchConstraintDefaultWidth = 0;
            imageLayoutParams.height = 0;
            imageLayoutParams.leftToLeft = 0;
            imageLayoutParams.topToTop = 0;
            headerBackground.setLayoutParams(imageLayoutParams);
            headerBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public static final class WideHeaderLayout extends PopupImageLayout {



        @Override public RequestCreator transformImage(RequestCreator creator, int screenWidth) {
            // Resizes to the screen width at a 16:9 ratio. Example: width 1080 gives 1080*9 =
            // 9720, divided by 16 is 607.5, truncated to a 1080×607 target that the image fits
            // inside.
            return creator
                    .resize(screenWidth, (int) (screenWidth * 9 / 16f))
                    .centerInside();
        }

        @Override public RoundedTransform createCornerTransform(int popupCornerRadius) {
            // Rounds the same radii entries as CropHeaderLayout.
            RadiiBuilder radiiBuilder = new RadiiBuilder();
            float radius = popupCornerRadius;
            float[] radii = radiiBuilder.radii;
            radii[3] = radius;
            radii[2] = radius;
            return new RoundedTransform(radiiBuilder);
        }

        @Override public void applyLayoutParams(ImageView lessWideHeaderLayout) {
            ConstraintLayout.LayoutParams imageLayoutParams = ((ConstraintLayout.LayoutParams) lessWideHeaderLayout.getLayoutParams());
            imageLayoutParams.matchConstraintPercentWidth = 1;
            imageLayoutParams.matchConstraintDefaultWidth = 0;
            // Wrap-content height with only the left edge pinned to the parent. FIT_END aligns the
            // scaled image to the bottom-right of the view.
            imageLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            imageLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            imageLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            lessWideHeaderLayout.setLayoutParams(imageLayoutParams);
            lessWideHeaderLayout.setScaleType(ImageView.ScaleType.FIT_END);
        }
    }

    public static final class ScaledHeaderLayout extends PopupImageLayout {

        /**
         * Shared by the resize and the percent width, so the bitmap is decoded at the width the
         * view will take.
         */
        private static final float HEADER_HORIZONTAL_WEIGHT = 0.65f;


        @Override public RequestCreator transformImage(RequestCreator creator, int screenWidth) {
            // Example: screen width 1000 gives width 650, and 650*9 = 5850 divided by 16 is
            // 365.625, truncated to 365, for a 650×365 target.
            final int width = (int) (HEADER_HORIZONTAL_WEIGHT * screenWidth);
            final int height = (int) (width * 9 / 16f);
            creator.resize(width, height);
            creator.centerInside();
            return creator;
        }

        @Override public RoundedTransform createCornerTransform(int popupCornerRadius) {
            RadiiBuilder radiiBuilder = new RadiiBuilder();
            // Only radii entry 2 is set, unlike the other two layouts, which also set entry 3.
            radiiBuilder.radii[2] = popupCornerRadius;
            return new RoundedTransform(radiiBuilder);
        }


        @Override public void applyLayoutParams(ImageView headerBackground) {
            ConstraintLayout.LayoutParams imageLayoutParams = ((ConstraintLayout.LayoutParams) headerBackground.getLayoutParams());
            imageLayoutParams.matchConstraintPercentWidth = HEADER_HORIZONTAL_WEIGHT;
            imageLayoutParams.matchConstraintDefaultWidth = 0;
            imageLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            // Both edges are left unset, so the image's position comes only from the constraints
            // kept in the layout file, not from constraints added here.
            imageLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            imageLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            headerBackground.setLayoutParams(imageLayoutParams);
            headerBackground.setScaleType(ImageView.ScaleType.FIT_END);
        }
    }

}
