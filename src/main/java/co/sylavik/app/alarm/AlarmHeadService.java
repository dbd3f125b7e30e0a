/*
 * Foreground service that shows a floating head for a reminder and reacts to taps, moves and
 * removal. onStartCommand first posts the ongoing notification. For the start action it then loads
 * the reminder, creates the dismisser and binding on first use, adds the head through
 * HabitHeadDismisser, loads the ritual image with Picasso and starts a background timeline load
 * through the presenter. Callbacks from the presenter attached in onCreate and from the dismisser
 * arrive through the overridden interface methods. binding and headShown are shared state:
 * removeAlarmHead clears them, and callbacks that arrive later skip their work when binding is
 * null.
 */
package co.sylavik.app.alarm;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.AudioManager;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import alarmhead.AudioFocusHelper;
import alarmhead.HeadAttachStateListener;

import analytics.AnalyticsTracker;

import chathead.DismissTarget;
import chathead.HabitHeadDismisser;
import chathead.HabitHeadListener;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.views.AudioStreamType;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.config4.RemoteConfigStore;

import databinding.WidgetAlarmheadBinding;

import app.datetime.NowSource;

import app.di3.ApplicationComponent;
import app.di3.ComponentLookup;

import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.Builder;

import image.ImageUrls;

import app.screen.ContentView;
import app.screen.InterstitialPresenter;
import app.screen.SyncTask;
import app.screen.TimelineLoader;
import app.tasks2.TaskContinuation;

import app.language.LanguageSettingsScreen;

import org.joda.time.DateTime;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import app.repository.ScheduleRepository;

import services.ServiceUtils;

import app.sound.MusicHandler;
import app.sound.AudioSource;

import tasks.Task;

import app.ui.util.DimensionUtils;

public class AlarmHeadService extends Service implements HabitHeadListener, View.OnClickListener, ContentView {

    /**
     * onStartCommand dispatches on these two actions; any other action only posts the
     * notification.
     */
    public static final String ACTION_START_HEAD = "co.thefab.mind.core.AlarmHeadService.startAlarmHead";
    public static final String ACTION_STOP_HEAD = "co.thefab.mind.core.AlarmHeadService.stopAlarmHead";

    public ScheduleRepository scheduleRepository;
    public RemoteConfigStore remoteConfigStore;
    public InterstitialPresenter presenter;
    public Picasso picasso;
    public NowSource nowSource;
    public AnalyticsTracker analyticsTracker;
    public LanguageSettingsScreen languageSettingsScreen;
    /**
     * Holds the last reminder found; a failed lookup in onStartCommand leaves the previous value.
     * onClick reads it, so a tap is expected only after a reminder has been found.
     */
    public Reminder reminder;
    public MusicHandler musicHandler;
    // hold reference to binding so we can unregister listeners when destroyed
    public WidgetAlarmheadBinding binding;
    public HabitHeadDismisser habitHeadDismisser;
    /**
     * Set when onStartCommand shows a head and cleared by removeAlarmHead.
     */
    public boolean headShown;
    /**
     * Absolute back-arrow translation, measured on the first position update and then reused; 0
     * means not yet measured.
     */
    public int translationOffset;
    // used for knowing which direction to animate the head to
    public boolean headAtStart;
    /**
     * Half the display width in pixels, computed on the first get() and cached by
     * Suppliers.memoize, by which time the service has a context. Example: a 1080-pixel-wide
     * display gives 540.0.
     */
    public final Supplier<Float> screenCenterX;
    /**
     * Kept in a field because Picasso holds targets weakly, so a local target could be collected
     * before the image arrives. On success the bitmap fades in over 300 ms from a transparent
     * layer; failures and placeholders are ignored.
     */
    public final Target imageLoadCallback;
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener;

    public AlarmHeadService() {
        DimensionUtils.dpToPx(20);
        headAtStart = true;
        screenCenterX = Suppliers.memoize(() -> getResources().getDisplayMetrics().widthPixels / 2.0F);
        imageLoadCallback = new Target() {
            @Override
            public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                AlarmHeadService service = AlarmHeadService.this;
                // The head may have been removed while the image was loading; with binding null,
                // the bitmap is dropped.
                if (service.binding != null) {
                    Drawable[] backgrounds = {new ColorDrawable(0), new BitmapDrawable(service.getResources(), bitmap)};
                    TransitionDrawable transitionDrawable = new FadeTransitionDrawable(backgrounds);
                    service.binding.headView.setFullImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(300);
                }
            }

            @Override
            public final void onBitmapFailed(Exception e, Drawable errorDrawable) {}

            @Override
            public final void onPrepareLoad(Drawable placeHolderDrawable) {}
        };
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public final void onAudioFocusChange(int focusChange) {
                // Only a permanent loss gives up focus; transient losses are ignored.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    AlarmHeadService service = AlarmHeadService.this;
                    AudioFocusHelper.abandonFocus(service.audioFocusListener, service.getApplicationContext());
                }
            }
        };
    }

    /**
     * The reminder id travels as the extra that onStartCommand reads. The service is started in
     * the foreground, so onStartCommand must call startForeground promptly, and it does so before
     * handling any action.
     */
    public static void startAlarmHead(Context context, long reminderId) {
        Intent intent = new Intent(context, AlarmHeadService.class);
        intent.putExtra("reminderId", reminderId);
        intent.setAction(AlarmHeadService.ACTION_START_HEAD);
        ServiceUtils.startForegroundService(context, intent);
    }

    @Override
    public final void showCount(int count) {
        WidgetAlarmheadBinding currentBinding = binding;
        // Ignored once the head is gone. The delayed transition animates the count change inside
        // content, and the back arrow, hidden since inflation, becomes visible.
        if (currentBinding != null) {
            currentBinding.setCount(count);
            androidx.transition.TransitionManager.beginDelayedTransition(binding.content, null);
            binding.backArrow.setAlpha(1.0F);
        }
    }

    @Override
    public final void onHeadRemoved() {
        // Drops the foreground state and its notification, then ends the service once the head has
        // been dismissed.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public final void onHeadMoved() {
        ViewDataBinding currentBinding = binding;
        if (currentBinding != null) {
            // The position check is deferred by 200 ms on the root view's queue. If the head is
            // removed first, updateHeadPosition finds no binding or parent and does nothing.
            currentBinding.getRoot().postDelayed(this::updateHeadPosition, 200L);
        }
    }

    public final void updateHeadPosition() {
        ViewDataBinding currentBinding = binding;
        // Requires the root to be attached to a parent, because the parent's WindowManager layout
        // params carry the head's x position.
        if (currentBinding != null && currentBinding.getRoot().getParent() != null) {
            // get x pos of layout
            int x = ((WindowManager.LayoutParams) ((ViewGroup) binding.getRoot().getParent()).getLayoutParams()).x;
            // check if the head is at left or right
            boolean onLeft = binding.getRoot().getWidth() / 2 + x < screenCenterX.get().floatValue();

            // Measured once from the arrow's initial translation. The sign is dropped so the arrow
            // can be sent to either +offset or -offset.
            if (translationOffset == 0) {
                translationOffset = (int) Math.abs(binding.backArrow.getTranslationX());
            }

            //Animate back arrow
            if (onLeft && headAtStart) {
                // The head is now on the left while the arrow still faces the start side, so the
                // arrow slides to +offset.
                headAtStart = false;
                binding.backArrow.animate()
                        .setDuration(200L)
                        .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                        .translationX(translationOffset)
                        .start();
            } else if (!onLeft && !headAtStart) {
                // The head is back on the right, so the arrow returns to -offset.
                headAtStart = true;
                binding.backArrow.animate()
                        .setDuration(200L)
                        .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                        .translationX(-translationOffset)
                        .start();
            }
        }
    }

    public final String getScreenName() {
        return "ALARM_HEAD";
    }

    public final void removeAlarmHead() {
        // Does nothing unless a head is shown, so repeated calls are
        // harmless.
        if (!headShown) {
            return;
        }
        // The dismisser is destroyed before the binding is dropped. The click listener is detached
        // so the root view no longer refers to this service.
        HabitHeadDismisser dismisser = habitHeadDismisser;
        if (dismisser != null) {
            dismisser.destroy();
        }
        ViewDataBinding currentBinding = binding;
        if (currentBinding != null) {
            currentBinding.getRoot().setOnClickListener(null);
            binding = null;
        }
        headShown = false;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onClick(View view) {
        analyticsTracker.track("Tap Alarm Head");
        // play sound to match app sound
        if (!ServiceUtils.isSilentMode(this)) {
            final MusicHandler handler = new MusicHandler(4, 4, 0.5F, AudioStreamType.MUSIC_PLAYER);
            musicHandler = handler;
            // The listener releases the player when it is invoked, so each tap's handler frees
            // itself; musicHandler only keeps the latest one.
            handler.listener = () -> {
                handler.release();
                return kotlin.Unit.INSTANCE;
            };

            AudioSource.Resource src = new AudioSource.Resource(R.raw.play_snap);
            // start is called from the callback passed to play, not immediately after play
            // returns.
            handler.play(this, src, false, () -> {
                handler.start();
                return kotlin.Unit.INSTANCE;
            });
        }
        InterstitialPresenter currentPresenter = this.presenter;
        long ritualId = reminder.getRitualId();
        // Looks up the current reminder's ritual and, on success, continues with a
        // TaskContinuation built on the presenter.
        currentPresenter.store.observeById(ritualId).onSuccessTask(new TaskContinuation(currentPresenter, 25));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ((ApplicationComponent) ComponentLookup.providedComponent(getApplicationContext())).injectAlarmHeadService(this);
        presenter.attachView(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ends the foreground state and removes the notification whatever path led to destruction.
        stopForeground(true);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Ln.i("AlarmHeadService", "AlarmHeadService.onStartCommand() with %s", intent);
        // With no intent there is nothing to show. START_NOT_STICKY asks the system not to
        // recreate the service after it is killed.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // AlarmHeadService is a foreground service, so a notification has to be shown to the user
        String contentText = getString(R.string.notification_advanced_features,
                getString(R.string.notification_channel_advanced_features_description));
        Builder builder = new Builder(this, "advancedFeatures");
        builder.setAutoCancel(false);
        builder.setLocalOnly(true);
        builder.setOngoing(true);
        builder.setSmallIcon(R.drawable.ic_launch_ritual_white);
        BigTextStyle style = new BigTextStyle();
        style.bigText(contentText);
        builder.setStyle(style);
        builder.setContentTitle(contentText);
        builder.setCategory("alarm");
        // Called before any action is handled, so even a stop request satisfies the
        // foreground-start requirement. 32088 is the notification id.
        startForeground(32088, builder.build());
        final String action = intent.getAction();
        if (ACTION_START_HEAD.equals(action)) {
            // A missing extras bundle or key gives -1, which is passed to findById like any other
            // id. A null result means no head is shown and reminder keeps its old value.
            final long reminderId = intent.getExtras() != null ? intent.getLongExtra("reminderId", -1L) : -1L;
            final Reminder found = scheduleRepository.findById(reminderId);
            if (found != null) {
                reminder = found;
            }
            if (languageSettingsScreen.isEnabled() && found != null) {
                // The dismisser is created once per service instance and reused; it receives its
                // trash icons here.
                if (habitHeadDismisser == null) {
                    habitHeadDismisser = new HabitHeadDismisser(this, this);
                    habitHeadDismisser.dismissTarget.fixedIcon.setImageResource(R.drawable.ic_trash_fixed);

                    DismissTarget dismissTarget = habitHeadDismisser.dismissTarget;
                    ImageView actionIcon = dismissTarget.actionIcon;
                    actionIcon.setImageResource(R.drawable.ic_trash_action);
                    Drawable trashIcon = actionIcon.getDrawable();
                    if (trashIcon != null) {
                        // The dismiss target is sized from the action icon's intrinsic size. With
                        // no drawable, the sizes stay as they were.
                        dismissTarget.iconWidth = trashIcon.getIntrinsicWidth();
                        dismissTarget.iconHeight = trashIcon.getIntrinsicHeight();
                    }
                }
                analyticsTracker.track("Alarm Head Show");

                // The view is built only when no head exists, so a repeated start reuses it and
                // only reloads the image and timeline below.
                if (binding == null) {
                    binding = (WidgetAlarmheadBinding) DataBindingUtil.inflate(LayoutInflater.from(this),
                            R.layout.widget_alarmhead, null, false, null);

                    // attach actions to UI
                    binding.getRoot().setOnClickListener(this);
                    binding.getRoot().addOnAttachStateChangeListener(new HeadAttachStateListener(this));
                    // initially invisible so the user doesn't see the icon until the image is loaded
                    binding.backArrow.setAlpha(0.0F);

                    // The pulse interval comes from remote config; with no value, the head keeps
                    // its own default.
                    Integer pulseEveryMin = remoteConfigStore.getIntegerValue("config_alarm_head_pulse_every_minutes");

                    if (pulseEveryMin != null) {
                        binding.headView.setPulseEveryMinutes(pulseEveryMin);
                    }
                    HabitHeadDismisser.Params params = new HabitHeadDismisser.Params();
                    params.scale = 1.0F;
                    params.margin = DimensionUtils.dpToPx(16);
                    params.topInset = DimensionUtils.getStatusBarHeight(this);
                    habitHeadDismisser.addHead(binding.getRoot(), params);

                    // The position is read after the view has been laid out, so the arrow starts
                    // on the correct side.
                    binding.getRoot().post(this::updateHeadPosition);
                }

                headShown = true;
                // reminder is the one just found here, because this branch requires found to be
                // non-null.
                picasso.load(ImageUrls.toUrl(reminder.getRitual().getImage()))
                        .into(imageLoadCallback);

                InterstitialPresenter currentPresenter = this.presenter;
                long ritualId = reminder.getRitualId();
                DateTime time = nowSource.now();
                // TimelineLoader runs in the background for the ritual at the current time. Its
                // result continues into SyncTask on the io executor.
                Task.callInBackground(new TimelineLoader(currentPresenter, ritualId, time))
                        .continueWith(new SyncTask(currentPresenter, 0), Task.ioExecutor);
            }
        } else if (ACTION_STOP_HEAD.equals(action)) {
            // The head is removed first and then the service ends; removeAlarmHead tolerates
            // having no head shown.
            removeAlarmHead();
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public final void showItemDetail(Ritual ritual, String source) {
        removeAlarmHead();

        // NEW_TASK with CLEAR_TASK starts the activity in a fresh task, which a service needs
        // because it has no task of its own.
        Intent playIntent = LorviTroActivity.intentForRitualId(ritual.getId(), this, source, true);
        playIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        stopSelf();
        // The head is already removed and the service stopped. The launch goes through a one-shot,
        // immutable PendingIntent, and a cancelled intent is logged rather than thrown.
        PendingIntent playActivityIntent = PendingIntent.getActivity(getApplicationContext(),
                LorviTroActivity.MINUS_THREE.intValue(), playIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        try {
            playActivityIntent.send();
        } catch (PendingIntent.CanceledException e) {
            Ln.e("ActivityUtils", e, "Failed to launch the given intent");
        }
    }

    /**
     * TransitionDrawable subtype used for the head image's fade-in; it adds no behaviour of its
     * own.
     */
    public static final class FadeTransitionDrawable extends TransitionDrawable {

        FadeTransitionDrawable(Drawable[] layers) {
            super(layers);
        }
    }
}
