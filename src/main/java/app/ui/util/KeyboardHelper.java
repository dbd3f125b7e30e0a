/*
 * Tracks the soft keyboard for an activity window and offers static helpers that show or hide it
 * through the InputMethodManager. The deprecated constructor registers layoutListener on the decor
 * view's tree observer. On each global layout the listener measures how much of the root view the
 * visible frame leaves uncovered, keeps the first value as a baseline, and treats more than 100dp
 * above it as an open keyboard. While the keyboard is open it pads bottomPaddingView by the extra
 * height and hides a label in the listener's fragment binding; otherwise it clears the padding and
 * shows the label.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import co.sylavik.app.ui.screen.BaseActivity;
import databinding.FragmentNewRitualNameBinding;
import app.alnotra.ChallengeFragmentHolder;

public final class KeyboardHelper {

    public final View decorView;
    public KeyboardCallback listener;

    public View bottomPaddingView;

    /**
     * Only records the decor view; unlike the deprecated constructor it registers no layout
     * listener, so keyboard tracking never runs for instances built here.
     */
    public KeyboardHelper(@NonNull final BaseActivity activity) {
        this.decorView = activity.getWindow().getDecorView();
    }

    @Deprecated
    public KeyboardHelper(ViewGroup bottomPaddingView, Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        this.bottomPaddingView = bottomPaddingView;
        // Field initialisers run before the constructor body, so layoutListener already exists
        // here even though it is declared further down.
        this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    public static void hideKeyboard(Activity activity) {
        // Nothing happens without an activity or a focused view, since the window token comes from
        // the focused view.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }

    }

    /**
     * Hides the keyboard shown for view; true when it was shown and is now hidden.
     */
    public static boolean hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
        return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboardFrom(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager imm = (InputMethodManager)context.getSystemService("input_method");
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    public static boolean isKeyboardActive(EditText editText) {
        // The EditText only supplies the context; isActive() with no argument asks about any view
        // in the input method, not this one.
        return ((InputMethodManager)editText.getContext().getSystemService("input_method")).isActive();
    }

    public static void showKeyboard(Context context, View view) {
        if (context != null && view != null) {
            // Focus moves to the view first so the input method has it as the target.
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager)context.getSystemService("input_method");
            imm.showSoftInput(view, 0);
        }

    }

    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            Rect r = new Rect();
            KeyboardHelper.this.decorView.getWindowVisibleDisplayFrame(r);
            // Height of the root view not covered by the visible frame, in dp
            float dip = DimensionUtils.pxToDp(KeyboardHelper.this.decorView.getRootView().getHeight() - (r.bottom - r.top));

            // -1 marks an unset baseline, so the first layout's value, say 48dp, becomes the
            // baseline for all later ones.
            if (KeyboardHelper.this.baseFrameHeight == -1.0F) {
                KeyboardHelper.this.baseFrameHeight = dip;
            }

            // Example: with a baseline of 48dp and 348dp now, 300 > 100, so the padding becomes
            // dpToPx(300); a rise of only 80dp counts as closed and resets it to 0.
            if (dip - KeyboardHelper.this.baseFrameHeight > (float)100) {
                if (KeyboardHelper.this.bottomPaddingView != null) {
                    KeyboardHelper.this.bottomPaddingView.setPadding(0, 0, 0, DimensionUtils.dpToPx(dip - KeyboardHelper.this.baseFrameHeight));
                }

                if (KeyboardHelper.this.listener != null) {
                    // Any non-null listener is cast to ChallengeFragmentHolder, and its fragment
                    // binding to FragmentNewRitualNameBinding.
                    ChallengeFragmentHolder listener = (ChallengeFragmentHolder)KeyboardHelper.this.listener;
                    final FragmentNewRitualNameBinding binder = (FragmentNewRitualNameBinding) listener.fragment.binding;
                    final View label = binder.labelLayout.label;
                    label.setVisibility(View.INVISIBLE);
                }
            } else {
                if (KeyboardHelper.this.bottomPaddingView != null) {
                    KeyboardHelper.this.bottomPaddingView.setPadding(0, 0, 0, 0);
                }

                if (KeyboardHelper.this.listener != null) {
                    ChallengeFragmentHolder listener = (ChallengeFragmentHolder)KeyboardHelper.this.listener;
                    final FragmentNewRitualNameBinding binder = (FragmentNewRitualNameBinding) listener.fragment.binding;
                    final View label = binder.labelLayout.label;
                    label.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    public float baseFrameHeight = -1.0F;
    public interface KeyboardCallback {
    }
}
