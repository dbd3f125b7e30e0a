/*
 * Base for the fragments of a multi-step challenge flow hosted by AlnoTraActivity. It copies the
 * challenge's identity and colours from the activity and paints the root, the background image and
 * the call-to-action card with them. It also installs the fragment's toolbar as the support action
 * bar and reports screen opens. Subclasses supply the toolbar and may supply the background image
 * view and the CTA views; the default null returns make the colouring and visibility steps skip
 * those views. Colours must be read in onReadActivityData before initBinding runs, and proceed
 * hands control back to the activity for the next step.
 */
package co.sylavik.app.ui.screen.alnotra;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import analytics.Analytics;
import co.sylavik.shared.Ln;
import fragments.BaseBindingFragment;
import app.functional2.OneArgAction;
import text.StringUtils;
import app.ui.util.ColorUtils;
import app.ui.util.KeyboardHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

public abstract class BaseAlnoTraFragment<T extends ViewDataBinding> extends BaseBindingFragment<T, AlnoTraActivity> {

    public static final int DEFAULT_ID = 0;

    /**
     * Per-challenge values copied from the host activity in onReadActivityData; they hold their
     * defaults (null, 0, false) until that runs.
     */
    public String challengeUid;
    public String challengeTitle;
    public String backgroundImage;
    public int ctaColor;
    public int backgroundColor;
    /**
     * A shade of backgroundColor with a higher HSL lightness, used behind the background image and
     * the CTA card.
     */
    public int lighterBackgroundColor;
    public boolean isDarkBackground;

    /**
     * Pairs the CTA button with the card around it, so initBinding can tint both and
     * enableCta/disableCta can toggle the button.
     */
    public static final class CtaViewsHolder {
        public final CardView cardView;
        public final MaterialButton ctaButton;

        public CtaViewsHolder(MaterialCardView cardView, MaterialButton ctaButton) {
            this.cardView = cardView;
            this.ctaButton = ctaButton;
        }
    }

    /**
     * Returning null, the default, means the fragment has no background image, so initBinding and
     * onBindingCreated leave it alone.
     */
    public ImageView getBackgroundImageView() {
        return null;
    }

    public CtaViewsHolder getCTAViewsHolder() {
        return null;
    }

    @Override
    public void onReadActivityData(AlnoTraActivity activity) {
        final Window window = activity.getWindow();
        // Resize mode makes the window shrink when the soft keyboard opens, and any keyboard still
        // open from the previous step is closed.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        KeyboardHelper.hideKeyboard(activity);

        challengeUid = activity.challengeUid;
        challengeTitle = activity.challengeTitle;
        backgroundImage = activity.backgroundImage;
        ctaColor = activity.ctaColor;
        backgroundColor = activity.backgroundColor;
        // Raise the lightness component by 0.1, capped at 0.98
        float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(backgroundColor, hsl);
        // For example, lightness 0.5 becomes 0.6, while 0.93 stops at 0.98 instead of 1.03, so the
        // result never reaches full white.
        hsl[2] = Math.min(hsl[2] + 0.1f, 0.98f);
        lighterBackgroundColor = androidx.core.graphics.ColorUtils.HSLToColor(hsl);
        // The brightness check uses the original colour, not the lightened one.
        isDarkBackground = ColorUtils.getBrightness(backgroundColor) == ColorUtils.Brightness.DARK;
    }

    public abstract Toolbar getToolbar();

    @Override
    public final void sendScreenOpenEvent() {
        final AlnoTraActivity activity = getHostActivity();
        // Without an attached host there is no live flag to read, so no event is sent.
        if (activity == null) {
            return;
        }
        Analytics.track(
                "Screen Open",
                new Analytics.EventProperties("Category", "Challenges Feature", "Screen", getScreenName(), "Type",
                        activity.isSolneZo ? "Live" : "Regular"),
                true);
    }

    /**
     * Relies on the colours set in onReadActivityData; subclasses call super first and then apply
     * their own colours.
     */
    public void initBinding(T binding, boolean lightStatusBar) {
        binding.getRoot().setBackgroundColor(backgroundColor);
        final ImageView imageView = getBackgroundImageView();
        OneArgAction<ImageView> colorImage = mView -> mView.setBackgroundColor(lighterBackgroundColor);
        if (imageView != null) {
            colorImage.invoke(imageView);
        }
        final CtaViewsHolder ctaViewsHolder = getCTAViewsHolder();
        OneArgAction<CtaViewsHolder> colorCta = ctaView -> {
            // The button takes the challenge's CTA colour, while the card around it uses the
            // lighter background shade.
            ctaView.ctaButton.setBackgroundTintList(ColorStateList.valueOf(ctaColor));
            ctaView.cardView.setCardBackgroundColor(lighterBackgroundColor);
        };
        if (ctaViewsHolder != null) {
            colorCta.invoke(ctaViewsHolder);
        }
    }


    public void setupToolbar(View view) {
        final AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
        view.setFitsSystemWindows(true);
        // The toolbar must become the support action bar before requireSupportActionBar is used,
        // otherwise getSupportActionBar returns null and requireNonNull throws.
        appCompatActivity.setSupportActionBar(getToolbar());
        requireContext();
        final String title = "";
        requireSupportActionBar().setTitle(StringUtils.toDisplayString(title));
        requireSupportActionBar().setDisplayHomeAsUpEnabled(true);
        requireSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    /**
     * Throws NullPointerException when the activity has no support action bar, so call it only
     * after setupToolbar.
     */
    public final ActionBar requireSupportActionBar() {
        return Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar());
    }

    @Override
    public final void onPreBind() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Colouring runs once the view exists, with isDarkBackground passed as the second
        // argument.
        initBinding(binding, isDarkBackground);
    }

    @Override
    public void onBindingCreated(T binding, Bundle savedInstanceState) {
        setupToolbar(binding.getRoot());
        final ImageView view = getBackgroundImageView();
        OneArgAction<ImageView> showImage = imageView ->
                imageView.setVisibility(backgroundImage != null ? View.VISIBLE : View.GONE);
        if (view != null) {
            showImage.invoke(view);
        }
    }

    /**
     * Throws when the subclass provides no CTA views, whereas disableCta only logs a warning in
     * the same case.
     */
    public final void enableCta() {
        if (getCTAViewsHolder() == null) {
            throw new IllegalStateException("Fragment is must override getCTAViewsHolder() method");
        }

        getCTAViewsHolder().ctaButton.setEnabled(true);
    }

    public final void disableCta() {
        if (getCTAViewsHolder() == null) {
            Ln.w(getScreenName(), "Fragment is must override getCTAViewsHolder() method");
            return;
        }
        getCTAViewsHolder().ctaButton.setEnabled(false);
    }

    public void onCtaEnabled() {
        enableCta();
    }

    /**
     * Moves on to the next step: the host activity shows it, sliding in from the right.
     */
    public final void proceed() {
        final AlnoTraActivity activity = getHostActivity();
        // When the fragment is detached the call does nothing.
        if (activity != null) {
            activity.showCurrentStep();
        }
    }

}
