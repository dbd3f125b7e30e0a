/*
 * Inflates the card's layout into itself, shows the layout's android:text in it, and keeps a
 * checked flag. Every change of the flag refreshes the drawable state, so drawables that have a
 * checked state show it, and then tells the listener. toggle changes the state with the fade;
 * setChecked without animate changes it with no fade.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.FrameLayout;

import databinding.CardRitualCheckboxBinding;

/**
 * A checkable ritual choice (morning, afternoon or evening): its ritual's word (the layout's
 * android:text) under a mark that shows its state through the checked drawable state. It tells its
 * listener each time the state changes.
 */
public class RitualCheckbox extends FrameLayout implements Checkable {

    /**
     * The default body lets a listener ignore the callback without overriding it.
     */
    public interface OnCheckedChangeListener {
        default void onCheckedChanged(RitualCheckbox checkbox, boolean checked) {
        }
    }

    /**
     * Merged into the drawable state while checked.
     */
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    public boolean checked;
    private OnCheckedChangeListener listener;

    public RitualCheckbox(Context context) {
        super(context);
        showRitual(null);
    }

    public RitualCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        showRitual(attrs);
    }

    public RitualCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showRitual(attrs);
    }

    private void showRitual(AttributeSet attrs) {
        // Asks only for android:text, so index 0 below is that attribute.
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        // Attaches the inflated layout as children of this view.
        CardRitualCheckboxBinding binding = CardRitualCheckboxBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.ritualCheckboxText.setText(a.getText(0));
        // Releases the TypedArray once the text is read.
        a.recycle();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /** Sets the state; animate fades the change in. */
    public void setChecked(boolean checked, boolean animate) {
        // Setting the current state does nothing, so the listener hears only real changes and no
        // fade plays.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
        if (animate) {
            // Drops to 60% opacity, then fades back to full over 200 ms.
            setAlpha(0.6f);
            animate().alpha(1f).setDuration(200).start();
        }
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // A toggle always fades.
        setChecked(!checked, true);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room for state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
