/*
 * Shows one training as a card with its image, title, subtitle and duration, and turns taps into
 * unlock, start, leave or remove-download actions. The host calls bindTraining first. isLocked and
 * setStartButtonEnabled(true) read the training field, so it must be set before they run. The
 * download methods then switch between the progress readout and the downloaded button as a
 * download moves on. onClick casts the listener to TrainingFragment and, for a downloaded
 * training, drives that fragment's TrainingService directly: it prepares the service, starts the
 * soundtrack and the step voice, starts the countdown and numbers the steps. Detaching cancels the
 * image load and clears the view bindings.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.sylavik.app.R;
import co.sylavik.app.android.TrainingService;
import co.sylavik.app.ui.screen.training.TrainingFragment;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.data.enums.DownloadState;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import javax.inject.Inject;

import app.animation2.AnimationFactory;
import animation.AnimationListenerAdapter;
import app.sound.AudioSource;
import app.shake.CommonUtils;
import androidx.core.content.ContextCompat;
import app.di3.ApplicationComponent;
import app.di3.ComponentLookup;
import snackbarcallbacks.FragmentClickAction;
import text.StringUtils;
import app.tasks2.SubscribeCallback;
import app.training.feedback.TrainingSaveCallback;
import app.util.support.HabitHeadController;
import app.sound.MusicHandler;
import app.support3.TrainingServiceAction;
import app.ui.util.ColorUtils;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.app.NotificationManagerCompat;
import co.sylavik.app.android.TrainingPersistentNotification;

public class TrainingStartView extends FrameLayout implements View.OnClickListener {

    /**
     * Returned by ButterKnife.bind in the constructor. onDetachedFromWindow unbinds through it,
     * which sets every bound view field to null, and a second unbind throws IllegalStateException.
     */
    public final Unbinder unbinder;
    /**
     * Filled by the component injection in the constructor. That runs before inflation, so it is
     * ready before any image load; used to load, cancel and invalidate the training image.
     */
    @Inject
    public Picasso picasso;

    @BindView(R.id.trainingImageView)
    ImageView trainingImageView;
    @BindView(R.id.trainingTitle)
    TextView trainingTitle;
    @BindView(R.id.trainingDuration)
    TextView trainingDuration;
    @BindView(R.id.trainingSubtitle)
    TextView trainingSubtitle;
    @BindView(R.id.trainingStartButton)
    GlowFloatingActionButton trainingStartButton;
    @BindView(R.id.cardViewTrainingStart)
    CardView cardViewTrainingStart;
    @BindView(R.id.notNowButton)
    TextView notNowButton;
    @BindView(R.id.colorDim)
    View colorDim;
    @BindView(R.id.downloadProgress)
    LinearLayout downloadProgressLayout;
    @BindView(R.id.downloadProgressValue)
    TextView downloadProgressValue;
    @BindView(R.id.downloadedButton)
    Button downloadedButton;
    @BindView(R.id.trainingBackground)
    View trainingBackground;

    /**
     * Set by bindTraining or setTraining; isLocked, setStartButtonEnabled(true) and onClick
     * dereference it.
     */
    public Training training;
    public OnTrainingActionListener listener;
    /**
     * Together with started and the training's premium flag, this decides isLocked.
     */
    public boolean unlockable;
    public boolean started;
    /**
     * The URL picked in bindTraining and later passed to picasso.invalidate on detach; stays null
     * if no image was bound.
     */
    public String imageUrl;

    /**
     * The order matters: injection comes first so picasso is set, the layout is inflated into this
     * view before binding because binding looks the ids up among the inflated children, and click
     * listeners are attached only after binding fills the fields.
     */
    public TrainingStartView(FragmentActivity context) {
        super(context, null);
        ((ApplicationComponent) ComponentLookup.componentFromContext(getContext())).injectTrainingStartView(this);
        inflate(context, R.layout.layout_training_start, this);
        unbinder = ButterKnife.bind(this, this);
        trainingStartButton.setOnClickListener(this);
        notNowButton.setOnClickListener(this);
        downloadedButton.setOnClickListener(this);
    }

    /**
     * Locked only when all three hold: the training is premium, it has not started, and it is
     * unlockable. For example premium=true, started=false, unlockable=true gives true, and after
     * markStarted the same training gives false.
     */
    public final boolean isLocked() {
        CommonUtils.checkNotNullMessage(training, "isLocked should only be called after init(...)");
        return training.getIsPremium() && !started && unlockable;
    }

    public void setOnTrainingActionListener(OnTrainingActionListener listener) {
        this.listener = listener;
    }

    /**
     * Makes isLocked return false from now on, hides the not-now button and shows the play icon;
     * it does not change whether the start button is enabled.
     */
    public final void markStarted() {
        started = true;
        notNowButton.setVisibility(View.GONE);
        trainingStartButton.setImageResource(R.drawable.ic_play_big_white);
    }

    public void setTraining(Training training) {
        this.training = training;
    }

    /**
     * The fields are assigned before isLocked runs because isLocked reads them. A locked card
     * shows the unlock icon, the not-now button and the button animation. The downloaded button is
     * shown only for an unlocked training whose state is DOWNLOADED. While downloading, the start
     * button is disabled and the current percentage is shown.
     */
    public final void bindTraining(final Training training,
                                   long trainingDurationMs,
                                   boolean started,
                                   boolean downloading,
                                   boolean hideDuration,
                                   long downloadProgress,
                                   boolean unlockable) {
        this.training = training;
        this.started = started;
        this.unlockable = unlockable;
        if (isLocked()) {
            trainingStartButton.setImageResource(R.drawable.ic_unlock_feature);
            notNowButton.setVisibility(View.VISIBLE);
            trainingStartButton.startAnimation();
        } else if (training.getDownloadState() == DownloadState.DOWNLOADED) {
            downloadedButton.setVisibility(View.VISIBLE);
        }

        setStartButtonEnabled(!downloading);
        if (downloading) {
            setDownloadProgress(downloadProgress);
        }

        // The placeholder color fills the background behind the image, with 0 passed as the
        // fallback color.
        trainingBackground.setBackgroundColor(ColorUtils.parseColorOr(0, training.get(Training.placeholderColorProperty)));
        cardViewTrainingStart.setPreventCornerOverlap(false);

        // Uses the big image when it is non-empty, and otherwise the regular image.
        imageUrl = !StringUtils.isEmpty(training.getBigImage()) ? training.getBigImage() : training.getImage();
        if (StringUtils.isNotEmpty(imageUrl)) {

            // Overlays a top-to-bottom gradient from black at 0.2 alpha to black at 0.4 alpha on
            // the image.
            int black = ContextCompat.getColor(getContext(), R.color.black);
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{ColorUtils.withAlpha(0.2f, black), ColorUtils.withAlpha(0.4f, black)});
            colorDim.setBackground(gradient);

            picasso.load(imageUrl)
                    .into(trainingImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            AlphaAnimation anim = AnimationFactory.createFadeIn(300L);
                            // The callback can fire after onDetachedFromWindow has unbound the
                            // views and set this field to null, so the fade-in runs only while the
                            // view is still bound.
                            if (trainingImageView != null) {
                                trainingImageView.startAnimation(anim);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });
        } else {
            // With no image URL, the image view is tinted with the training color if one is set,
            // and the missing image is logged.
            if (!StringUtils.isEmpty(training.get(Training.colorProperty))) {
                trainingImageView.setColorFilter(ColorUtils.parseColorOr(0, training.get(Training.colorProperty)));
            }
            Ln.e("TrainingStartView", "Training image is null or empty:" + training.toString());
        }
        trainingTitle.setText(training.getName());
        trainingSubtitle.setText(training.get(Training.subtitleProperty));
        // Rounded down to whole minutes, at least one minute
        long trainingDurationMinutes = trainingDurationMs > 60000L ?
                (trainingDurationMs - trainingDurationMs % 60000) : 60000L;
        // For example, 150000 ms becomes 150000 - 30000 = 120000 and so 2 minutes, while 45000 ms
        // and exactly 60000 ms both fall to the 60000 branch and show 1 minute.
        int minutes = (int) (trainingDurationMinutes / 60000L);
        if (hideDuration) {
            trainingDuration.setVisibility(View.GONE);
        } else {
            // The minute count is formatted through R.string.min and lowercased; with hideDuration
            // set, the text view is removed from the layout instead.
            trainingDuration.setText(getContext().getResources().getString(R.string.min, minutes).toLowerCase());
        }
    }


    /**
     * Re-enables the start button at once. The progress row fades out over 700 ms, and it is
     * swapped for the downloaded button only when that animation ends.
     */
    public final void showDownloadedButton() {
        setStartButtonEnabled(true);
        Animation fadeOut = AnimationFactory.createFadeOut(700L);
        fadeOut.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                downloadProgressLayout.setVisibility(View.GONE);
                downloadedButton.setVisibility(View.VISIBLE);
            }
        });
        downloadProgressLayout.startAnimation(fadeOut);
    }

    /**
     * Fades the downloaded button out over 700 ms and removes it from the layout only when the
     * animation ends.
     */
    public final void hideDownloadedButton() {
        Animation fadeOut = AnimationFactory.createFadeOut(700L);
        fadeOut.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                downloadedButton.setVisibility(View.GONE);
            }
        });
        downloadedButton.startAnimation(fadeOut);
    }

    /**
     * Disables the start button right away instead of waiting for the 700 ms fade-in to finish.
     */
    public final void showDownloadProgress() {
        Animation fadeIn = AnimationFactory.createFadeIn(700L);
        fadeIn.setAnimationListener(new DownloadProgressStartListener(this));
        downloadProgressLayout.startAnimation(fadeIn);
        setStartButtonEnabled(false);
    }

    /**
     * The format pads the number to three characters before the percent sign, so 7 shows as "  7%"
     * and 100 as "100%". The progress row is made visible at once, with no animation, if it was
     * hidden.
     */
    public final void setDownloadProgress(long downloadProgress) {
        if (downloadProgressValue != null) {
            downloadProgressValue.setText(String.format("%1$3d%%", downloadProgress));
        }
        if (downloadProgressLayout.getVisibility() != View.VISIBLE) {
            downloadProgressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enabling tints the button with the training color when one is set, and otherwise keeps its
     * current tint, then clears the icon filter. Disabling applies the alto background and the
     * warm_grey_six icon filter. Only the enabling branch reads training.
     */
    public final void setStartButtonEnabled(boolean enabled) {
        trainingStartButton.setEnabled(enabled);
        if (enabled) {
            if (!StringUtils.isEmpty(training.get(Training.colorProperty))) {
                ViewUtils.setBackgroundTint(ColorUtils.parseColorOr(0, training.get(Training.colorProperty)), trainingStartButton);
            }
            trainingStartButton.clearColorFilter();
        } else {
            ViewUtils.setBackgroundTint(getResources().getColor(R.color.alto), trainingStartButton);
            trainingStartButton.setColorFilter(getResources().getColor(R.color.warm_grey_six));
        }
    }

    /**
     * Cancels any pending load into the image view and removes imageUrl from Picasso's cache
     * before unbinding. Unbinding sets the bound fields to null, so code that runs later must
     * check them.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (trainingImageView != null) {
            picasso.cancelRequest(trainingImageView);
        }
        picasso.invalidate(imageUrl);
        unbinder.unbind();
    }

    @Override
    public final void onClick(View v) {
        // The start button has three outcomes. A locked training logs an event and opens the
        // subscription dialog keyed "training_" plus the training id. A training that is not
        // downloaded goes through startTraining. A downloaded one starts here on the service.
        if (v.getId() == trainingStartButton.getId()) {
            if (isLocked()) {
                if (listener != null) {
                    // Each branch casts listener to TrainingFragment, so a listener of any other
                    // type throws ClassCastException.
                    TrainingFragment fragment = (TrainingFragment) listener;
                    fragment.analytics.logEvent("TrainingFragment", "onSubscribeToSphere");
                    fragment.purchaseManager.showSphereSubscribeDialog(fragment.getParentFragmentManager(),
                            "training_" + fragment.trainingId, new TrainingSaveCallback(fragment));
                }
            } else if (training.getDownloadState() != DownloadState.DOWNLOADED) {
                if (listener != null) {
                    ((TrainingFragment) listener).startTraining();
                }
            } else {
                if (listener != null) {
                    TrainingFragment fragment = (TrainingFragment) listener;
                    BaseTransientBottomBar snackbar = fragment.snackbar;
                    // Any remove-download snackbar still showing is dismissed before the training
                    // starts.
                    if (snackbar != null && snackbar.isShown()) {
                        fragment.snackbar.dismiss();
                    }
                    fragment.presenter.onStartTraining();
                    TrainingService service = fragment.trainingService;
                    // Playback has not started yet
                    if (service.currentStepIndex == -1) {
                        // The foreground flag is cleared and a visible persistent notification is
                        // cancelled before prepare(). Afterwards the notification is shown again
                        // only if prepare() left foreground false.
                        service.foreground = false;
                        if (service.notificationVisible) {
                            NotificationManagerCompat.from(service).cancel(TrainingPersistentNotification.NOTIFICATION_ID);
                        }
                        service.prepare();
                        if (!service.foreground) {
                            service.foreground = true;
                            service.showNotification();
                        }
                        // The soundtrack plays only when the training names one, looping according
                        // to the training's loop property and with no completion callback.
                        if (!StringUtils.isEmpty(service.training.get(Training.soundTrackProperty))) {
                            AudioSource.Path soundtrack = new AudioSource.Path(service.training.get(Training.soundTrackProperty));
                            boolean loop = service.training.get(Training.soundTrackLoopProperty);
                            service.soundtrackHandler.play(service.getApplicationContext(), soundtrack, loop, null);
                        }
                        // currentStep is assigned inside the condition, and only when
                        // currentStepIndex, read again after prepare(), is below steps.size(). The
                        // image check further down reads whatever currentStep then holds.
                        if (service.currentStepIndex < service.steps.size()
                                && !StringUtils.isEmpty((service.currentStep = service.steps.get(service.currentStepIndex)).getSoundUrl())) {
                            AudioSource.Path voice = new AudioSource.Path(service.currentStep.getSoundUrl());
                            // A step that has a duration loops its voice with a loop count of 5; a
                            // step without one plays once with a count of 0.
                            boolean looping = !service.currentStep.hasNoDuration();
                            MusicHandler voicePlayer = service.musicHandler;
                            Context applicationContext = service.getApplicationContext();
                            int loopCount = looping ? 5 : 0;
                            TrainingServiceAction voiceCallback = new TrainingServiceAction(service, service.getSoundEnabled());
                            voicePlayer.setLoopCount(loopCount);
                            voicePlayer.play(applicationContext, voice, looping, voiceCallback);
                            // Seeks only for a positive offset: a step start time of 5000 with an
                            // elapsedTime of 2000 seeks to 3000, while an elapsedTime of 6000
                            // gives -1000 and no seek.
                            int seekPosition = (int) (service.getStartTime(service.currentStep) - service.elapsedTime);
                            if (seekPosition > 0) {
                                service.musicHandler.seekTo(seekPosition);
                            }
                        }
                        // The step image reaches the service's listener only when both the image
                        // and the listener exist, and it is passed with false.
                        if (!StringUtils.isEmpty(service.currentStep.get(TrainingStep.image))) {
                            String image = service.currentStep.get(TrainingStep.image);
                            TrainingService.TrainingListener trainingListener = service.listener;
                            if (trainingListener != null) {
                                trainingListener.onStepChanged(image, false);
                            }
                        }
                        // A new controller is built from remainingTime and 100L and registered
                        // with the service as its listener. Its countdown is started from
                        // millisInFuture while the controller's lock is held.
                        service.paused = false;
                        (service.timer = new HabitHeadController(service.remainingTime, 100L)).addListener(service);
                        HabitHeadController timer = service.timer;
                        synchronized (timer) {
                            timer.startCountdown(timer.millisInFuture);
                        }
                        // Number the steps that are shown with a number
                        if (service.stepNumbersDirty) {
                            // The numbers are rebuilt only while stepNumbersDirty is set. Only
                            // steps flagged isStep are counted, so steps [intro, A, B] with the
                            // intro unflagged give A=1, B=2 and a count of 2. A repeated uid
                            // overwrites its map entry but still increases the count.
                            HashMap<String, Integer> stepNumbers = service.stepNumbers;
                            stepNumbers.clear();
                            service.numberedStepCount = 0;
                            for (TrainingStep step : service.steps) {
                                if (step.get(TrainingStep.isStep)) {
                                    service.numberedStepCount++;
                                    stepNumbers.put(step.getUid(), service.numberedStepCount);
                                }
                            }
                            service.stepNumbersDirty = false;
                        }
                    }
                }
            }
        } else if (v.getId() == notNowButton.getId()) {
            // "Not now" finishes the whole host activity, not only this view.
            if (listener != null) {
                ((TrainingFragment) listener).getActivity().finish();
            }
        } else if (v.getId() == downloadedButton.getId()) {
            if (listener != null) {
                TrainingFragment fragment = (TrainingFragment) listener;
                BaseTransientBottomBar snackbar = fragment.snackbar;
                // A new indefinite snackbar, naming the training and offering the remove-download
                // action, is built only when none is showing, so repeated taps do not stack
                // snackbars.
                if (snackbar == null || !snackbar.isShown()) {
                    (fragment.snackbar = Snackbar.make(fragment.queueLayout,
                            fragment.getString(R.string.training_remove_download_text, fragment.trainingData.training.getName()), Snackbar.LENGTH_INDEFINITE))
                            .setActionTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.lipstick));
                    fragment.snackbar.setAction(R.string.training_remove_download_button, new FragmentClickAction(fragment, 5));
                    fragment.snackbar.show();
                }
            }
        }
    }

    /**
     * Declares no methods; onClick casts any listener set here to TrainingFragment.
     */
    public interface OnTrainingActionListener {
    }

    /** Hides the whole start view. */
    public final void hide() {
        setVisibility(View.GONE);
    }
}
