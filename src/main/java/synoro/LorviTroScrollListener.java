/*
 * Drives the play-ritual header from the list's scroll offset: the header parallaxes, the content
 * dims in proportion to how much of lastPosition has been scrolled, the header bar background
 * crossfades between transparent and gradient, the title bar fades out near full dim, and the
 * header bar gets elevation only at full dim. lastPosition is set by LorviTroRunnable kind 1, and
 * while it is 0 nothing happens. dimAmount and headerBarElevation.style are shared fragment state;
 * dimAmount holds the last applied progress, so an unchanged progress skips the dim, background
 * and title-bar steps.
 */
package synoro;

import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import co.sylavik.app.ui.screen.lorvitro.LorviTroBackgroundState;
import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;
import co.sylavik.shared.Ln;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import databinding.FragmentPlayRitualBinding;

import scroll.MotivatorView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

public final class LorviTroScrollListener implements MotivatorView {
    public final LorviTroFragment fragment;

    public LorviTroScrollListener(LorviTroFragment lorviTroFragment) {
        this.fragment = lorviTroFragment;
    }

    @Override
    public final void onDownMotionEvent() {
    }

    @Override
    public final void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    public final void onScrollChanged(int scrollY, boolean firstScroll) {
        LorviTroFragment lorviTroFragment = this.fragment;
        float elevation;
        FragmentPlayRitualBinding binding = lorviTroFragment.binding;
        // lastPosition 0 means the distance is not measured yet, and this check also keeps the
        // division by lastPosition below from dividing by zero.
        if (binding != null && lorviTroFragment.lastPosition != 0) {
            // Parallax: the header scrolls at a third of the list speed.
            if (scrollY >= 0 && scrollY < LorviTroFragment.headerOffset * 2) {
                // Integer division: scrollY 100 moves the container to 33. Outside the allowed
                // range the container keeps its last offset.
                binding.parallaxContainer.scrollTo(0, scrollY / 3);
            }
            // For scrollY from 0 up, progress runs from 0 to 1: with lastPosition 400, scrollY 100
            // gives 0.25 and scrollY 600 is clamped to 400 and gives 1.0.
            int min = Math.min(scrollY, lorviTroFragment.lastPosition);
            float progress = ((float) min) * (1.0f / ((float) lorviTroFragment.lastPosition));
            // Exact float comparison with the stored value, so offsets that map to the same
            // progress do no work here; for example every scrollY past lastPosition gives 1.0.
            if (progress != lorviTroFragment.dimAmount) {
                lorviTroFragment.dimAmount = progress;
                lorviTroFragment.applyDimFilter(progress);
                // With no host the background crossfade is skipped, but the dim and the title-bar
                // fade still happen.
                LorviTroFragment.HeaderViewProvider headerViewProvider = lorviTroFragment.host;
                if (headerViewProvider != null) {
                    // The header view's background must be a TransitionDrawable, or this cast
                    // throws.
                    TransitionDrawable transitionDrawable = (TransitionDrawable) headerViewProvider.getHeaderView().getBackground();
                    if (scrollY <= lorviTroFragment.lastPosition) {
                        // Within the measured distance: ordinal 0 leaves the drawable alone, 1
                        // reverses the crossfade over 400 ms, 2 resets it at once, and any other
                        // value is only logged; the style becomes TRANSPARENT in every case.
                        int ordinal = lorviTroFragment.headerBarElevation.style.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    Ln.d("LorviTroFragment", "Unknown state %s", lorviTroFragment.headerBarElevation.style);
                                } else {
                                    transitionDrawable.resetTransition();
                                }
                            } else {
                                transitionDrawable.reverseTransition(400);
                            }
                        }
                        LorviTroBackgroundState backgroundState = lorviTroFragment.headerBarElevation;
                        LorviTroBackgroundState.BackgroundStyle backgroundStyle = LorviTroBackgroundState.BackgroundStyle.TRANSPARENT;
                        backgroundState.getClass();
                        backgroundState.style = backgroundStyle;
                    } else {
                        // Past the measured distance: ordinal 0 starts the crossfade over 400 ms,
                        // 2 jumps to its end with a 0 ms transition, 1 leaves it alone, and others
                        // are logged; the style then becomes GRADIENT.
                        int ordinal = lorviTroFragment.headerBarElevation.style.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    Ln.d("LorviTroFragment", "Unknown state %s", lorviTroFragment.headerBarElevation.style);
                                } else {
                                    transitionDrawable.startTransition(0);
                                }
                            }
                        } else {
                            transitionDrawable.startTransition(400);
                        }
                        LorviTroBackgroundState backgroundState = lorviTroFragment.headerBarElevation;
                        LorviTroBackgroundState.BackgroundStyle backgroundStyle = LorviTroBackgroundState.BackgroundStyle.GRADIENT;
                        backgroundState.getClass();
                        backgroundState.style = backgroundStyle;
                    }
                }
                View titleBar = lorviTroFragment.binding.titleBar;
                if (titleBar != null) {
                    // The title bar fades out from 0.95 dim, e.g. progress 0.96, and back in below
                    // that; the fade runs again on each progress change.
                    if (lorviTroFragment.dimAmount >= 0.95d) {
                        titleBar.animate().alpha(0.0f).start();
                    } else {
                        titleBar.animate().alpha(1.0f).start();
                    }
                }
            }
            // Runs on every call that passes the guard, even when progress did not change:
            // headerBar is raised by headerBarElevation.alpha only at full dim, that is scrollY at
            // or beyond lastPosition, and lies flat otherwise.
            View view = lorviTroFragment.headerBar;
            if (lorviTroFragment.dimAmount == 1.0f) {
                elevation = lorviTroFragment.headerBarElevation.alpha;
            } else {
                elevation = 0.0f;
            }
            ViewCompat.setElevation(view, elevation);
        }
    }
}
