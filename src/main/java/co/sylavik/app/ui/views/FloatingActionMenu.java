/*
 * Lays out a main FloatingActionButton at the bottom-right corner inside the padding, with added
 * buttons stacked upward above it, each button's FabLabel to its left. open and close flip the
 * opened flag, show or hide every menu button and label, and then tell toggleListener. Delayed
 * callbacks wait ANIMATION_DURATION after an animated change. onMeasure and onLayout use the same
 * rules: buttons share the menu button's centre line, are 16dp apart and keep their slots while
 * hidden.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.sylavik.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A floating action button that opens a column of smaller buttons above it, each with a label on
 * its left. The menu button sits at the bottom end; tapping it opens or closes the menu.
 */
public class FloatingActionMenu extends ViewGroup {
    public static final int DEFAULT_STATE = 0;
    /**
     * Delay for open and closeAndRun callbacks when animated, and the length of show's scale
     * animation.
     */
    private static final long ANIMATION_DURATION = 200;

    /**
     * Added in the constructor, before any menu button, so it is the first child.
     */
    public final FloatingActionButton menuButton;
    /** Buttons added with addMenuButton that are still in the menu. */
    public int buttonCount;
    public boolean opened;
    public boolean animated = true;
    /** Whether the menu button is shown (see show() and hides done through menuButton). */
    public boolean visible = true;
    public boolean showRequested;
    public MenuStateListener toggleListener;
    /**
     * Vertical gap above the menu button and between stacked buttons.
     */
    private final int spacing;
    private final int labelMargin;

    public interface MenuStateListener {
        void onMenuToggle(boolean opened, boolean animated);
    }

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = dp(16);
        labelMargin = dp(8);
        // Lets children draw outside their own bounds.
        setClipChildren(false);
        menuButton = new FloatingActionButton(context);
        // Reads animated when the click happens, so later changes to that field take effect.
        menuButton.setOnClickListener(view -> toggle(animated));
        addView(menuButton);
    }

    /** The view showing the menu button's icon. */
    public ImageView getMenuIconView() {
        // menuButton is an ImageButton, so it is its own icon view.
        return menuButton;
    }

    public void setOnMenuToggleListener(MenuStateListener listener) {
        toggleListener = listener;
    }

    public void setColors(int color) {
        menuButton.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /** Adds a button (and the FabLabel kept in its R.id.fab_label tag) to the menu. */
    public void addMenuButton(FloatingActionButton button) {
        // The label has to be in the button's tag before this call, or it is never added. It is
        // added before its button, and getMenuButtons skips it.
        FabLabel label = (FabLabel) button.getTag(R.id.fab_label);
        if (label != null) {
            addView(label);
            label.setVisibility(opened ? View.VISIBLE : View.INVISIBLE);
        }
        addView(button);
        // New items take the menu's current state, so an item added while the menu is open shows
        // at once.
        button.setVisibility(opened ? View.VISIBLE : View.INVISIBLE);
        buttonCount++;
    }

    public void toggle(boolean animate) {
        if (opened) {
            close(animate);
        } else {
            open(animate, null);
        }
    }

    /** Shows the menu's buttons; onOpened runs once they are shown. */
    public void open(boolean animate, Runnable onOpened) {
        // A repeat open changes nothing, but onOpened below still runs.
        if (!opened) {
            opened = true;
            for (FloatingActionButton button : getMenuButtons()) {
                button.show(animate);
                FabLabel label = (FabLabel) button.getTag(R.id.fab_label);
                if (label != null) {
                    label.show(animate);
                }
            }
            if (toggleListener != null) {
                toggleListener.onMenuToggle(true, animate);
            }
        }
        if (onOpened != null) {
            // When animated, the callback runs ANIMATION_DURATION (200ms) later. When not, it is
            // posted with no delay.
            postDelayed(onOpened, animate ? ANIMATION_DURATION : 0);
        }
    }

    public void close(boolean animate) {
        if (opened) {
            opened = false;
            for (FloatingActionButton button : getMenuButtons()) {
                button.hide(animate);
                FabLabel label = (FabLabel) button.getTag(R.id.fab_label);
                if (label != null) {
                    label.hide(animate);
                }
            }
            if (toggleListener != null) {
                toggleListener.onMenuToggle(false, animate);
            }
        }
    }

    /** Closes the menu, then runs action once the buttons are gone (at once if it was closed). */
    public void closeAndRun(boolean animate, Runnable action) {
        boolean wasOpened = opened;
        close(animate);
        // Delays only when an animated close really started. Otherwise action runs right away on
        // this thread.
        if (wasOpened && animate) {
            postDelayed(action, ANIMATION_DURATION);
        } else {
            action.run();
        }
    }

    /** Brings the menu button back after it was hidden. */
    public void show() {
        showRequested = true;
        // Already visible: only showRequested is set.
        if (!visible) {
            visible = true;
            menuButton.animate().cancel();
            menuButton.setVisibility(View.VISIBLE);
            // setListener(null) stops a listener left from an earlier animation on menuButton from
            // running when this one ends.
            menuButton.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).setListener(null).start();
        }
    }

    /**
     * Filters children in the order they were added, so the first button added sits lowest, just
     * above the menu button.
     */
    private List<FloatingActionButton> getMenuButtons() {
        List<FloatingActionButton> buttons = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton && child instanceof FloatingActionButton) {
                buttons.add((FloatingActionButton) child);
            }
        }
        return buttons;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured at the size it asks for, whatever the menu itself is given.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(unspecified, unspecified);
        }
        int width = menuButton.getMeasuredWidth();
        int height = menuButton.getMeasuredHeight();
        for (FloatingActionButton button : getMenuButtons()) {
            // A button centred on the menu button's centre needs its own width plus half the size
            // difference to the right. With a 56dp menu button and a 40dp button that is 40 + 8 =
            // 48dp, before the label margin and label.
            int rowWidth = button.getMeasuredWidth() + (menuButton.getMeasuredWidth() - button.getMeasuredWidth()) / 2;
            FabLabel label = (FabLabel) button.getTag(R.id.fab_label);
            // A label counts only if this menu is its parent, as addMenuButton makes it.
            if (label != null && label.getParent() == this) {
                rowWidth += labelMargin + label.getMeasuredWidth();
            }
            width = Math.max(width, rowWidth);
            // Invisible buttons still count, so the height does not change when the menu opens or
            // closes.
            height += spacing + button.getMeasuredHeight();
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Centre line of the menu button, half its width in from the right padding. Every menu
        // button is centred on it.
        int centerX = right - left - getPaddingRight() - menuButton.getMeasuredWidth() / 2;
        int bottomY = bottom - top - getPaddingBottom();
        menuButton.layout(centerX - menuButton.getMeasuredWidth() / 2, bottomY - menuButton.getMeasuredHeight(),
                centerX + menuButton.getMeasuredWidth() / 2, bottomY);
        // From here on, bottomY is the top of the last placed view, and each button is stacked one
        // spacing above it.
        bottomY -= menuButton.getMeasuredHeight();
        for (FloatingActionButton button : getMenuButtons()) {
            bottomY -= spacing;
            int buttonTop = bottomY - button.getMeasuredHeight();
            int buttonLeft = centerX - button.getMeasuredWidth() / 2;
            button.layout(buttonLeft, buttonTop, buttonLeft + button.getMeasuredWidth(), bottomY);
            FabLabel label = (FabLabel) button.getTag(R.id.fab_label);
            if (label != null && label.getParent() == this) {
                int labelRight = buttonLeft - labelMargin;
                // The label is centred vertically on its button and ends labelMargin (8dp) left of
                // the button's left edge.
                int labelTop = buttonTop + (button.getMeasuredHeight() - label.getMeasuredHeight()) / 2;
                label.layout(labelRight - label.getMeasuredWidth(), labelTop, labelRight, labelTop + label.getMeasuredHeight());
            }
            // The next button is stacked above this one.
            bottomY = buttonTop;
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
