package toolbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.ui.util.DimensionUtils;
import co.sylavik.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Helpers that lay screens out under the status bar: each reads the top system-window inset
 * when the window dispatches insets.
 */
public final class ToolbarUtils {

    private ToolbarUtils() {
    }

    /**
     * Calls onTop with the top system-window inset, in pixels, on every insets dispatch to view.
     * The insets are passed on unconsumed.
     */
    public static void onTopInset(View view, final Function1<? super Integer, Unit> onTop) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            onTop.invoke(insets.getInsets(WindowInsetsCompat.Type.systemBars()).top);
            return insets;
        });
    }

    /** Calls onHeight once with view's height, in pixels, just before view is next drawn. */
    public static void doOnPreDraw(final View view, final Function1<? super Integer, Unit> onHeight) {
        OneShotPreDrawListener.add(view, () -> onHeight.invoke(view.getHeight()));
    }

    /** Keeps statusBarView as tall as the status bar over root. */
    public static void fitStatusBar(View root, final View statusBarView) {
        onTopInset(root, top -> {
            setHeight(top, statusBarView);
            return Unit.INSTANCE;
        });
    }

    /** Moves target down by the top inset of root, on top of the margin it has now. */
    public static void applyWindowInsets(View root, final View target) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        final int baseMargin = params instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) params).topMargin : 0;
        onTopInset(root, top -> {
            setTopMargin(baseMargin + top, target);
            return Unit.INSTANCE;
        });
    }

    /** Pads target down by the top inset of root, keeping its other paddings. */
    public static void applyTopPadding(View root, final View target) {
        onTopInset(root, top -> {
            target.setPadding(target.getPaddingLeft(), top, target.getPaddingRight(), target.getPaddingBottom());
            return Unit.INSTANCE;
        });
    }

    /** A toolbar drawn under the status bar: action-bar height plus the inset, content padded down by it. */
    public static void applyToolbarInset(int top, View toolbar) {
        toolbar.setPadding(toolbar.getPaddingLeft(), top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        setHeight(DimensionUtils.getActionBarHeight(toolbar.getContext()) + top, toolbar);
    }

    public static void setTopMargin(int topMargin, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
            view.setLayoutParams(params);
        }
    }

    public static void setHeight(int height, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /** Moves the activity's toolbar (id toolbar), when it has one, down by the status bar's height. */
    public static void setupToolbar(Activity activity) {
        View toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            applyWindowInsets(activity.findViewById(android.R.id.content), toolbar);
        }
    }

    /** Colors the toolbar's title and tints its navigation and overflow icons. */
    public static void applyColor(int color, Toolbar toolbar) {
        toolbar.setTitleTextColor(color);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.mutate().setTint(color);
        }
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.mutate().setTint(color);
        }
    }
}
