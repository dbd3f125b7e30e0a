package co.sylavik.app.ui.views;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

import schedule.ScheduleStatus;

/**
 * The bubble above the FAB menu that offers the next ritual: its label and a launch button. It is
 * swiped away through the SwipeDismissBehavior its layout params carry; the dismissed listener
 * hears about that.
 */
public final class RitualBubble extends LinearLayout {

    public interface OnDismissedListener {
        void onDismissed();
    }

    public interface OnBubbleClickListener {
        void onBubbleClick();
    }

    /**
     * Started by BubbleAnimationListener when the entry animation ends; null means no follow-up.
     */
    public AnimatorSet animatorSet;
    public final TextView labelView;
    public final Button launchButton;
    public ScheduleStatus status;

    public RitualBubble(Context context) {
        this(context, null);
    }

    public RitualBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        labelView = new TextView(context);
        addView(labelView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        launchButton = new Button(context);
        launchButton.setText(android.R.string.ok);
        addView(launchButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the status's label. The launch button is shown only when launchable is true.
     */
    public void bind(ScheduleStatus status, boolean launchable) {
        this.status = status;
        labelView.setText(status.label);
        launchButton.setVisibility(launchable ? View.VISIBLE : View.GONE);
    }

    public void setOnBubbleClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setOnBubbleClickListener(OnBubbleClickListener listener) {
        setOnClickListener(listener == null ? null : view -> listener.onBubbleClick());
    }

    public void setOnLaunchClickListener(View.OnClickListener listener) {
        launchButton.setOnClickListener(listener);
    }

    /**
     * Hooks the listener to the swipe behavior the layout params hold now. A behavior set later
     * needs a new call.
     */
    public void setOnDismissedListener(OnDismissedListener listener) {
        if (!(getLayoutParams() instanceof CoordinatorLayout.LayoutParams)) {
            return;
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) getLayoutParams()).getBehavior();
        if (behavior instanceof SwipeDismissBehavior) {
            ((SwipeDismissBehavior<?>) behavior).setListener(new SwipeDismissBehavior.OnDismissListener() {
                @Override
                public void onDismiss(View view) {
                    if (listener != null) {
                        listener.onDismissed();
                    }
                }

                @Override
                public void onDragStateChanged(int state) {
                }
            });
        }
    }
}
