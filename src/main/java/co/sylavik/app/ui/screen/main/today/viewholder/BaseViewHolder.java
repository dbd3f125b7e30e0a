package co.sylavik.app.ui.screen.main.today.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Optional;

import app.home.HomePresenter;
import app.today.adapter.TodayAdapter;
import app.today2.TodayAnimatorListener;
import app.today2.ViewStateAdapter;
import home.items.CardData;

/**
 * Base of every card holder of the today list. It keeps the bound item and the presenter, and
 * holds the card's animation hooks; the defaults end at once without animating.
 */
public abstract class BaseViewHolder<T extends CardData> extends RecyclerView.ViewHolder {

    public final HomePresenter presenter;

    /** Set by TodayAdapter while the view is attached, null otherwise. */
    public TodayAdapter adapter;

    /** The item of the last bind, null before the first one. */
    public T item;

    /** Hears taps on the holder's actionable card; set by whoever shows the card. */
    public CardListener cardListener;

    /** Told which actionable card was tapped. */
    public interface CardListener {
        void onCardAction(CardData item);
    }

    public BaseViewHolder(ViewGroup parent, int layout, HomePresenter presenter) {
        this(inflate(parent, layout), presenter);
    }

    public BaseViewHolder(View itemView, HomePresenter presenter) {
        super(itemView);
        this.presenter = presenter;
    }

    /**
     * Data-binding layouts go through DataBindingUtil, so that their binding exists for the holder
     * to fetch; plain layouts through the inflater.
     */
    private static View inflate(ViewGroup parent, int layout) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, parent, false);
        return binding != null ? binding.getRoot() : inflater.inflate(layout, parent, false);
    }

    public Optional<T> getItem() {
        return Optional.ofNullable(item);
    }

    public void bind(T item) {
        this.item = item;
    }

    /** Staggered entrance of the card's views, offset by the given delay in ms. */
    public void startAnimation(int offset) {
    }

    public void animateIn(ViewStateAdapter callback, long delay) {
        callback.onAnimationEnd(itemView);
    }

    public void animateOut(ViewPropertyAnimatorListener callback, long delay) {
        callback.onAnimationEnd(itemView);
    }

    /** Plays the card's completion; the callback hears when it is over. */
    public void animateOutInProgress(TodayAnimatorListener callback) {
        callback.onAnimationEnd(itemView);
    }

    public void hideContent() {
    }

    public void showContent() {
    }

    public void onRecycle() {
    }

    public boolean isAnimated() {
        return false;
    }

    public boolean isCompletable() {
        return false;
    }

    public boolean isDismissible() {
        return false;
    }

    public boolean isSwipeable() {
        return false;
    }

    public boolean isExpandable() {
        return false;
    }

    public boolean isFullSpan() {
        return false;
    }

    public boolean isSavingMode() {
        return false;
    }

    /**
     * Circular reveal of the congratulation layer from its centre; icon and text then fade in and
     * the callback hears the end of the text's fade. A view not laid out yet skips the reveal.
     */
    public void playRevealCongrat(final View reveal, final ViewPropertyAnimatorListener callback,
                                  final View icon, final View text) {
        reveal.setVisibility(View.VISIBLE);
        int cx = reveal.getWidth() / 2;
        int cy = reveal.getHeight() / 2;
        if (!reveal.isAttachedToWindow() || cx == 0 || cy == 0) {
            icon.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            callback.onAnimationEnd(reveal);
            return;
        }
        Animator animator = ViewAnimationUtils.createCircularReveal(reveal, cx, cy, 0f,
                (float) Math.hypot(cx, cy));
        animator.setDuration(400L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateView(icon, 0, null);
                animateView(text, 100, callback);
            }
        });
        animator.start();
    }

    /**
     * Fades the view in and slides it up into place after delay ms; the listener, if any, hears
     * the animation.
     */
    public static void animateView(View view, int delay, ViewPropertyAnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.setTranslationY(view.getResources().getDisplayMetrics().density * 16f);
        ViewCompat.animate(view)
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(delay)
                .setDuration(300L)
                .setListener(listener)
                .start();
    }
}
