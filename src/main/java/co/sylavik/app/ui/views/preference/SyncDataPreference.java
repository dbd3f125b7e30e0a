/*
 * Shows a sync icon in the entry's widget frame and spins it while a sync runs. The syncing flag
 * bridges the time between the screen starting a sync and the row being bound: startSyncAnimation
 * sets it even before a view exists, and onBindViewHolder starts the spin on each fresh icon while
 * it is set. The flag drops when the rotation's end callback fires.
 */
package co.sylavik.app.ui.views.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

/**
 * A settings entry that starts a data sync: a sync icon at its end turns while the sync runs.
 * The screen clears the animation (progressView.clearAnimation()) when the sync ends.
 */
public class SyncDataPreference extends Preference {
    /** The sync icon; null until the entry is shown. */
    public View progressView;
    /**
     * Set by startSyncAnimation and cleared by the rotation's end callback.
     */
    private boolean syncing;

    public SyncDataPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncDataPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View frame = holder.findViewById(android.R.id.widget_frame);
        if (frame instanceof android.view.ViewGroup) {
            android.view.ViewGroup widgetFrame = (android.view.ViewGroup) frame;
            // A bound row can be bound again, so the old icon is removed first; otherwise each
            // bind would add another icon.
            widgetFrame.removeAllViews();
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(android.R.drawable.ic_popup_sync);
            widgetFrame.addView(icon);
            widgetFrame.setVisibility(View.VISIBLE);
            // Each bind points progressView at the newest icon.
            progressView = icon;
            // A sync started before this bind resumes turning on the new icon.
            if (syncing) {
                startSyncAnimation();
            }
        }
    }

    /** Turns the sync icon until its animation is cleared. */
    public void startSyncAnimation() {
        syncing = true;
        if (progressView == null) {
            // Without a view only the flag is kept, and the next bind starts the rotation.
            return;
        }
        // Going from 360 to 0 degrees turns the icon counter-clockwise about its own centre.
        RotateAnimation rotation = new RotateAnimation(360f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        // One turn per second at constant speed, repeated until the animation is cleared or
        // replaced.
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                syncing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        progressView.startAnimation(rotation);
    }
}
