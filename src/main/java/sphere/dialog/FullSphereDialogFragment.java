/*
 * Full-screen plan picker dialog. On creation it takes a presenter, billing objects and an
 * analytics tracker from the injected component, and on each resume it asks the presenter to show
 * the dialog for the lazily supplied product id. showDialogConfig fills the texts, resolves the
 * product ids and fetches the products, then runs a second step on the UI thread executor.
 * bindConfig, given a fragment whose products are set, fills up to three plan buttons and reveals
 * the plan area with an animated constraint change. Plan clicks update selectedProduct and refresh
 * the price and billing text; continue reports the chosen id and dismisses.
 */
package sphere.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import co.thefab.mind.R;
import co.sylavik.app.ui.views.SpherePlanButton;
import co.sylavik.app.ui.views.ViewUtils;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.data.SphereDialogsConfigMap;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Optional;

import analytics.AnalyticsTracker;

import app.async.TaskContinuation;
import app.background.LorviTroNotifier;
import app.congrat.layerscene.DelayedAction;
import app.di3.AppComponent;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;
import app.dialog.DialogPresenter;
import app.dialog.DialogView;
import app.purchase.PriceFormatter;
import app.purchase.ProductsFetchReporter;
import app.tasks2.DispatchCallback;
import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;
import app.ui.util.ViewLayoutUtils;

import databinding.FragmentFullSphereDialogBinding;

import camera.MultiTypeHandler;


import app.animation.EaseInterpolator;


import scroll.MotivatorView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import skilllevel.ActionClickListener;

import inject.CachedSupplier;
import suppliers.CachedSuppliers;

import tasks.Task;

import screen.ScreenNameProvider;
import toolbar.ToolbarUtils;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import kotlin.Unit;

public class FullSphereDialogFragment extends DialogFragment implements DialogView, View.OnClickListener, MotivatorView, ScreenNameProvider {
    public static final int DEFAULT_INT = 0;

    public DialogPresenter presenter;
    public BillingClient billingManager;
    public BillingClient.BillingObserver billingObserver;
    public ProductsFetchReporter productRepository;
    /**
     * The chosen plan: null until bindConfig defaults it to the second product, then changed by
     * plan clicks and read by continue.
     */
    public PriceFormatter selectedProduct;

    public AnalyticsTracker analyticsTracker;
    /**
     * Read on every onResume and passed to the presenter.
     */
    public final CachedSupplier<Optional<String>> lazyProductId = CachedSuppliers.memoize(new LorviTroNotifier(this, 3));
    public PurchaseListener listener;

    public FragmentFullSphereDialogBinding binding;
    /**
     * Stored by showDialogConfig and read by plan clicks to rebuild the subprint and billing text.
     */
    public SphereDialogsConfigMap.SphereDialogConfig config;
    public ConstraintSet constraintSet;
    /**
     * bindConfig reads indices 0 and 1; index 2 is read only when a third plan is present or
     * clicked.
     */
    public ImmutableList<PriceFormatter> products;

    @Override
    public final String getScreenName() {
        return "FullSphereDialogFragment";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoPlayerComponent videoComponent = ((ScreenInjector) ComponentLookup.providedComponent(getActivity()))
                .createVideoComponent(new MultiTypeHandler(this));
        presenter = videoComponent.dialogPresenterProvider.get();
        AppComponent appComponent = videoComponent.appComponent;
        billingManager = appComponent.billingClientProvider.get();
        billingObserver = appComponent.billingObserverProvider.get();
        analyticsTracker = appComponent.analyticsTrackerProvider.get();
        productRepository = new ProductsFetchReporter(appComponent.analyticsTrackerProvider.get());
        // setStyle must be called here in onCreate, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, R.style.Theme_SylaVik_TranslucentStatusBar);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attached before the binding is inflated; showDialog, the call that leads to binding
        // writes, is made only from onResume.
        presenter.attachView(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_full_sphere_dialog, container, false, null);

        // Built from contentLayout and the same six views that showPlanLayout animates.
        // showPlanLayout passes this set to applyTo.
        constraintSet = new ConstraintSet();
        constraintSet.clone(binding.contentLayout);
        constraintSet.getParameters(binding.titleText.getId());
        constraintSet.getParameters(binding.descriptionText.getId());
        constraintSet.getParameters(binding.plansContainer.getId());
        constraintSet.getParameters(binding.billingInfoText.getId());
        constraintSet.getParameters(binding.subprintText.getId());
        constraintSet.getParameters(binding.termsText.getId());

        // The close button's top margin follows the top inset reported for it.
        ToolbarUtils.onTopInset(binding.closeButton, top -> {
            ToolbarUtils.setTopMargin(top, binding.closeButton);
            return Unit.INSTANCE;
        });
        ViewLayoutUtils.runOnGlobalLayout(binding.scrollView, new DelayedAction(this, 16));

        SpannableString content = new SpannableString(this.getString(R.string.terms_and_conditions));
        // The underline covers the whole string, from 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.termsText.setText(content);

        binding.termsText.setOnClickListener(new ActionClickListener(this, 4));

        // Stays hidden until showPlanLayout makes it visible.
        binding.bottomContainer.setVisibility(View.INVISIBLE);

        // Lets onScrollChanged switch the bottom container's background as the view scrolls.
        binding.scrollView.setScrollViewCallbacks(this);

        binding.closeButton.setOnClickListener(this);
        binding.continueButton.setOnClickListener(this);

        binding.firstPlan.setOnClickListener(this);
        binding.secondPlan.setOnClickListener(this);
        binding.thirdPlan.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        presenter.detachView(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter is asked again each time the fragment returns to
        // the foreground.
        presenter.showDialog(lazyProductId.get());
    }

    @Override
    public final void showDialogConfig(SphereDialogsConfigMap.SphereDialogConfig sphereDialogConfig) {
        this.config = sphereDialogConfig;

        binding.titleText.setText(sphereDialogConfig.getTitle());
        binding.descriptionText.setText(sphereDialogConfig.getDescription());
        binding.billingInfoText.setText(sphereDialogConfig.getBillingInfo());
        // Only the second plan gets the best-deal tag, the same plan bindConfig selects by
        // default.
        binding.secondPlan.setBestDealText(sphereDialogConfig.getBestDealTag());

        // Ids or aliases are resolved through billing before the fetch, and the resolved list is
        // also passed to the success continuation.
        final ArrayList resolvedIds = billingManager.resolveProductIds(sphereDialogConfig.getProductIdsOrAliases());
        // The second continuation, which carries the config, runs on the UI thread executor.
        billingObserver.fetchProducts(resolvedIds).onSuccess(new TaskContinuation(4, this, resolvedIds)).continueWith(new DispatchCallback(5, this, sphereDialogConfig), Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * Static, taking the fragment as a parameter. It needs at least two products; the third button
     * is shown only when there are exactly three, and any other count hides it.
     */
    public static void bindConfig(FullSphereDialogFragment fragment, SphereDialogsConfigMap.SphereDialogConfig config) {
        if (config.hasSubprintText()) {
            String text = config.getSubprintText();
            // replace PRICE VARIABLE
            if (text.contains("{{PRICE}}")) {
                // Example: a subprint of "Then {{PRICE}} a year", with the second product priced
                // 9.99, becomes "Then 9.99 a year"; the second product is used because it is the
                // default selection.
                text = text.replace("{{PRICE}}", fragment.products.get(1).formattedPrice());
            }
            fragment.binding.subprintText.setText(text);
        }

        if (config.hasSubprintColor()) {
            fragment.binding.subprintText.setTextColor(ColorUtils.parseColor(config.getSubprintColor()));
        }

        // A selection kept from an earlier call is not overwritten; the second button is checked
        // only when the selection is being defaulted.
        if (fragment.selectedProduct == null) {
            fragment.selectedProduct = fragment.products.get(1);
            fragment.binding.secondPlan.setChecked(true);
        }
        fragment.bindPlanButton(fragment.binding.firstPlan, fragment.products.get(0));
        fragment.bindPlanButton(fragment.binding.secondPlan, fragment.products.get(1));

        if (fragment.products.size() == 3) {
            fragment.bindPlanButton(fragment.binding.thirdPlan, fragment.products.get(2));
            fragment.showPlanLayout();
            fragment.binding.plansContainer.setVisibility(View.VISIBLE);
        } else {
            // showPlanLayout applies the saved constraint set first, so the margin change below is
            // applied on top of it rather than undone by it.
            fragment.showPlanLayout();

            // add start and end margins to the plans row when there is no third plan
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(fragment.binding.contentLayout);
            // Anchors 6 and 7 are ConstraintSet.START and END; 46 dp is converted to pixels for
            // the current density.
            constraintSet.setMargin(fragment.binding.plansContainer.getId(), 6, DimensionUtils.dpToPx(46));
            constraintSet.setMargin(fragment.binding.plansContainer.getId(), 7, DimensionUtils.dpToPx(46));
            constraintSet.applyTo(fragment.binding.contentLayout);

            fragment.binding.thirdPlan.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onUpOrCancelMotionEvent(ScrollState state) {
        // no op
    }

    public final void onBillingError() {
        // no op
    }

    @Override
    public final void onScrollChanged(int scrollY, boolean isFirstScroll) {
        if (binding != null) {
            // The end is reached when the content child's bottom fits in the viewport: a 2000 px
            // child in a 1200 px view reaches it at scrollY 800.
            boolean reachedBottom = (binding.scrollView.getChildAt(0).getBottom() <= (binding.scrollView.getHeight() + scrollY));
            if (reachedBottom) {
                binding.bottomContainer.setBackground(null);
            } else {
                ConstraintLayout layout = binding.bottomContainer;
                // While more content lies below, the bottom container gets a solid #202020
                // background; at the end the background is cleared.
                ViewUtils.setBackgroundColor(ColorUtils.colorFromHex(0, "#202020"), layout);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.continueButton) {
            // Without a listener, continue just dismisses.
            if (listener != null) {
                String resolvedId = selectedProduct.resolvedId();
                listener.onPlanSelected(resolvedId);
            }
            dismiss();
        } else if (v.getId() == R.id.closeButton) {
            dismiss();
        } else {
            // Clicking a plan that is already checked changes no selection, but the text refresh
            // below still runs.
            if (v.getId() == R.id.firstPlan && !binding.firstPlan.isChecked()) {
                // Each branch checks the clicked button and unchecks any other, so the clicked
                // plan ends up as the only checked one.
                selectedProduct = products.get(0);
                binding.firstPlan.toggle();
                if (binding.secondPlan.isChecked()) {
                    binding.secondPlan.toggle();
                }
                if (binding.thirdPlan.isChecked()) {
                    binding.thirdPlan.toggle();
                }
            } else if (v.getId() == R.id.secondPlan && !binding.secondPlan.isChecked()) {
                selectedProduct = products.get(1);
                binding.secondPlan.toggle();
                if (binding.firstPlan.isChecked()) {
                    binding.firstPlan.toggle();
                }
                if (binding.thirdPlan.isChecked()) {
                    binding.thirdPlan.toggle();
                }
            } else if (v.getId() == R.id.thirdPlan && !binding.thirdPlan.isChecked()) {
                selectedProduct = products.get(2);
                binding.thirdPlan.toggle();
                if (binding.firstPlan.isChecked()) {
                    binding.firstPlan.toggle();
                }
                if (binding.secondPlan.isChecked()) {
                    binding.secondPlan.toggle();
                }
            }

            PriceFormatter selected = this.selectedProduct;
            // The template is read again from config each time, so the placeholder is always
            // present to replace, even after earlier substitutions.
            if (config.hasSubprintText() && config.getSubprintText().contains("{{PRICE}}")) {
                String text = config.getSubprintText().replace("{{PRICE}}", selected.formattedPrice());
                binding.subprintText.setText(text);
            }

            PriceFormatter selected1 = this.selectedProduct;
            // Lifetime plans show the one-time billing string and hide the subprint; other plans
            // restore the config's billing text and show the subprint again.
            if (billingManager.isLifetime(selected1.resolvedId())) {
                // lifetime
                binding.billingInfoText.setText(R.string.one_time_billing);
                binding.subprintText.setVisibility(View.GONE);
            } else {
                binding.billingInfoText.setText(config.getBillingInfo());
                binding.subprintText.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Told the product id of the plan chosen with continue. */
    public interface PurchaseListener {
        void onPlanSelected(String productId);
    }

    /**
     * Type and recurrence labels come from the billing classification of the resolved id, checked
     * in the order monthly, lifetime, semi-annual, yearly; recurring plans that are not monthly
     * show the per-month label with an asterisk.
     */
    public final void bindPlanButton(SpherePlanButton button, PriceFormatter priceFormatter) {
        button.setPrice(priceFormatter.formattedPrice());
        button.setCurrency(priceFormatter.currencySymbol());
        final String productId = priceFormatter.resolvedId();
        if (billingManager.isMonthly(productId)) {
            button.setType(getString(R.string.monthly));
            button.setRecurrence(getString(R.string.per_month));
        } else if (billingManager.isLifetime(productId)) {
            button.setRecurrence(getString(R.string.one_time));
            button.setType(getString(R.string.lifetime));
        } else {
            button.setRecurrence(getString(R.string.per_month) + "*");
            if (billingManager.isSemiAnnual(productId)) {
                button.setType(getString(R.string.purchase_semi_annual_plan));
            } else if (billingManager.isYearly(productId)) {
                button.setType(getString(R.string.yearly));
            } else {
                // any other product type
                button.setType(getString(R.string.monthly));
            }
        }
    }

    /**
     * Hides the progress view, animates the six targeted views for 200 ms while the saved
     * constraint set is applied, then reveals the bottom container.
     */
    public final void showPlanLayout() {
        binding.progressView.setVisibility(View.GONE);

        ConstraintLayout layout = binding.contentLayout;
        Transition transition = new AutoTransition();
        transition.setDuration(200L);
        transition.setInterpolator(new EaseInterpolator());
        transition.addTarget(binding.titleText.getId());
        transition.addTarget(binding.descriptionText.getId());
        transition.addTarget(binding.plansContainer.getId());
        transition.addTarget(binding.billingInfoText.getId());
        transition.addTarget(binding.subprintText.getId());
        transition.addTarget(binding.termsText.getId());
        // beginDelayedTransition must come before applyTo, so the layout change that follows is
        // recorded and animated.
        TransitionManager.beginDelayedTransition(layout, transition);

        constraintSet.applyTo(binding.contentLayout);

        binding.bottomContainer.setVisibility(View.VISIBLE);
    }
}
