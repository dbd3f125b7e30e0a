/*
 * Shows a membership benefits screen: the activity sets up a toolbar with a glowing heart action
 * and hosts a single fragment that renders a membership card inside a scroll view. The fragment
 * fills the card from the member's stored name and latest purchased product, then uses the billing
 * client to decide whether to offer an upgrade card for the annual product. When the card is
 * offered, the annual price is fetched asynchronously and handed back on the UI thread. Scrolling
 * in the fragment raises or flattens the activity's header bar, so the fragment expects this
 * activity as its host. Its dependencies are injected in onCreate, which must run before
 * onCreateView uses them.
 */
package co.sylavik.app.ui.screen.spherebenefits;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import androidx.viewbinding.ViewBindings;
import co.sylavik.app.R;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.PrimaryActionListener;
import co.sylavik.app.ui.views.ActionBarIconGlow;
import co.sylavik.app.ui.views.ViewUtils;
import co.sylavik.app.ui.views.circularreveal.RevealFrameLayout;
import co.sylavik.shared.billing.BillingClient;

import com.evernote.android.state.State;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.core.content.ContextCompat;

import databinding.MembershipCardBinding;
import databinding.SphereBenefitsBinding;

import app.di3.AppComponent;
import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;

import app.ui.dialogs.DialogDismissListener;

import app.tasks2.InventoryManager;

import app.ui.listeners.ActionClickHandler;
import app.ui.listeners.CallbackDispatcher;
import app.ui.listeners.ScreenClickHandler;

import camera.MultiTypeHandler;

import reveal.RevealAnimator;

import scroll.MotivatorView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import app.storage2.UserStorage;

import text.StringUtils;

import app.support3.DispatchingCallback;
import app.purchase.PriceFormatter;

import tasks.Task;

import app.ui.util.ColorUtils;
import app.ui.util.MessageDialogBuilder;
import app.ui.util.RevealAnimations;

import androidx.core.view.ViewCompat;

import app.tasks2.SubscribeCallback;

public class SphereBenefitsActivity extends BaseActivity implements PrimaryActionListener, ComponentProvider {
    /**
     * Set to true by onPrimaryAction and never cleared in this class.
     */
    @State
    boolean isPremium;

    public MenuItem actionLoveItem;
    public Toolbar toolbar;
    public View headerBar;
    public ActionBarIconGlow loveIconGlow;
    public String moduleName;
    /**
     * Built lazily by setupActivityComponent; it stays null until provideComponent or
     * setupActivityComponent is first called.
     */
    public ScreenInjector screenComponent;

    @Override
    public final void onPrimaryAction() {
        isPremium = true;
    }

    @Override
    public final String getScreenName() {
        return "SphereBenefitsActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sphere_benefits);
        // The window background is cleared here, and the decor view is painted white a few lines
        // below instead.
        getWindow().setBackgroundDrawable(null);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        headerBar = findViewById(R.id.headerbar);

        setSupportActionBar(this.toolbar);
        // getSupportActionBar is non-null at this point because setSupportActionBar has just
        // installed the toolbar.
        getSupportActionBar().setTitle(getString(R.string.sphere_benefits_title));
        this.toolbar.setNavigationIcon(ViewUtils.getTintedDrawable(this, R.drawable.ic_cross, R.color.black));
        this.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black));
        // The header starts flat; onScrollChanged raises it once the scroll leaves the top.
        ViewCompat.setElevation(headerBar, 0);
        int statusBarColor = ColorUtils.parseColor(0, "#662273");
        getWindow().setStatusBarColor(statusBarColor);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

        // Forces onCreateOptionsMenu to run, which installs the glowing heart view.
        invalidateOptionsMenu();

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and adding it again would stack a duplicate. moduleName
        // is also read only here and is not saved, so it stays null after recreation.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra("module")) {
                this.moduleName = getIntent().getStringExtra("module");
            }

            // moduleSource is null when the intent has no "module" extra. The key is still put in
            // the arguments, so the fragment reads null and sends no "sphere_icon" event.
            String moduleSource = moduleName;
            Fragment fragment = new SphereBenefitsFragment();
            Bundle args = new Bundle();
            args.putString("moduleSource", moduleSource);
            fragment.setArguments(args);

            FragmentManager supportFragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.fragmentContainer, fragment);
            transaction.commit();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sphere_benefits, menu);
        // findItem returns null if the menu lacks action_love. In that case no glow view is
        // installed and loveIconGlow stays null, which onOptionsItemSelected checks before
        // touching it.
        actionLoveItem = menu.findItem(R.id.action_love);
        if (actionLoveItem != null) {
            loveIconGlow = new ActionBarIconGlow(this);
            loveIconGlow.setCallBack(new CallbackDispatcher(this, 0));
            actionLoveItem.setActionView(loveIconGlow);
            loveIconGlow.setImageResource(R.drawable.ic_love_premium);
            // The glow runs from the moment the menu is built until the heart is tapped.
            loveIconGlow.startGlow();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // A tap stops the glow and then opens the appreciation dialog. cancel() runs first, so
            // the current listeners still receive its cancel and end callbacks; they are removed
            // only afterwards, so none of them hears later runs of the same animator.
            case R.id.action_love: {
                ActionBarIconGlow loveIconGlow = this.loveIconGlow;
                if (loveIconGlow != null) {
                    AnimatorSet defaultAnimation = loveIconGlow.glowAnimator;
                    if (defaultAnimation != null) {
                        defaultAnimation.cancel();
                        loveIconGlow.glowAnimator.removeAllListeners();
                    }
                }

                MessageDialogBuilder builder = new MessageDialogBuilder(this);
                builder.setNeutralText(R.string.dialog_sphere_appreciation_close);
                builder.setPositiveTextColor(R.color.lipstick);
                builder.enabled = true;

                // Inflated with a null parent, so any layout params on the layout's root tag are
                // dropped; the dialog builder hosts the view.
                builder.contentView = LayoutInflater.from(this).inflate(R.layout.dialog_sphere_appreciation, null);
                Dialog appreciationDialog = builder.buildDialog();
                appreciationDialog.setOnDismissListener(new DialogDismissListener(this, 3));
                appreciationDialog.show();
                return true;
            }
            // The navigation icon is the cross set in onCreate; tapping it finishes the screen
            // rather than navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final Object provideComponent() {
        setupActivityComponent();
        return screenComponent;
    }

    @Override
    public final void setupActivityComponent() {
        // The null check makes setup idempotent, so calling it again from provideComponent does
        // not inject the activity a second time.
        if (screenComponent == null) {
            screenComponent = ComponentLookup.getScreenInjector(this);
            screenComponent.injectSphereBenefitsActivity(this);
        }
    }

    /**
     * Receives scroll callbacks from its own scroll view to drive the host's header elevation. All
     * dependency fields are assigned in onCreate.
     */
    public static class SphereBenefitsFragment extends BaseFragment implements MotivatorView {
        public static final int DEFAULT_VALUE = 0;

        public Picasso picasso;
        public UserStorage memberManager;
        public AndroidPurchaseManager purchaseManager;
        public InventoryManager subscriptionHelper;
        public BillingClient billingManager;
        public AnalyticsTracker analytics;

        /**
         * Member-card views shown to an existing member; they are faded to alpha 0 while the
         * upgrade face covers them.
         */
        public View[] premiumViews;

        /**
         * Upgrade-face views: the image, title, description and annual button. They are visible
         * only when an upgrade is offered.
         */
        public View[] hiddenViews;

        public SphereBenefitsBinding binding;

        public String moduleSource;
        public String productId;
        public String annualProductId;
        /**
         * Read by SphereBenefitsAnimationListener. While true, each reveal end schedules another
         * run 30 seconds later instead of clearing animating.
         */
        public boolean repeatAnimation = true;
        /**
         * Set at reveal start and cleared when the animation finishes for good. showUpgradeCard
         * uses it to choose which face of the card is visible.
         */
        public boolean animating;

        @Override
        public final String getLogTag() {
            return "SphereBenefitsFragment";
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            View view = inflater.inflate(R.layout.fragment_sphere_benefits, container, false);

            // Bind the views by hand; a missing view fails with its resource name
            View cardView = ViewBindings.findChildViewById(view, R.id.membership_card);
            if (cardView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.membership_card)));
            }
            // Before each lookup, missingId is set to the ID about to be checked, so the throw
            // after the labelled block names exactly the view that was absent. For example, a card
            // without productIcon breaks out with missingId equal to R.id.productIcon.
            int missingId;
            // Every break jumps past the block to the final throw; only a card with all of its
            // views reaches return view.
            bindCard:
            {
                missingId = R.id.cardUpgradeTextLayout;
                if ((LinearLayout) ViewBindings.findChildViewById(cardView, R.id.cardUpgradeTextLayout) == null) {
                    break bindCard;
                }
                missingId = R.id.contentLayout;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(cardView, R.id.contentLayout);
                if (contentLayout == null) {
                    break bindCard;
                }
                missingId = R.id.divider;
                View divider = ViewBindings.findChildViewById(cardView, R.id.divider);
                if (divider == null) {
                    break bindCard;
                }
                missingId = R.id.membershipCardDescription;
                TextView membershipCardDescription = (TextView) ViewBindings.findChildViewById(cardView, R.id.membershipCardDescription);
                if (membershipCardDescription == null) {
                    break bindCard;
                }
                missingId = R.id.privilegedMemberTextView;
                TextView privilegedMemberTextView = (TextView) ViewBindings.findChildViewById(cardView, R.id.privilegedMemberTextView);
                if (privilegedMemberTextView == null) {
                    break bindCard;
                }
                missingId = R.id.productIcon;
                ImageView productIcon = (ImageView) ViewBindings.findChildViewById(cardView, R.id.productIcon);
                if (productIcon == null) {
                    break bindCard;
                }
                missingId = R.id.revealLayout;
                RevealFrameLayout revealLayout = (RevealFrameLayout) ViewBindings.findChildViewById(cardView, R.id.revealLayout);
                if (revealLayout == null) {
                    break bindCard;
                }
                missingId = R.id.revealView;
                RelativeLayout revealView = (RelativeLayout) ViewBindings.findChildViewById(cardView, R.id.revealView);
                if (revealView == null) {
                    break bindCard;
                }
                missingId = R.id.showUpgradeCardButton;
                Button showUpgradeCardButton = (Button) ViewBindings.findChildViewById(cardView, R.id.showUpgradeCardButton);
                if (showUpgradeCardButton == null) {
                    break bindCard;
                }
                missingId = R.id.sphereMemberPlanImageView;
                ImageView sphereMemberPlanImageView = (ImageView) ViewBindings.findChildViewById(cardView, R.id.sphereMemberPlanImageView);
                if (sphereMemberPlanImageView == null) {
                    break bindCard;
                }
                missingId = R.id.upgradeCardDescription;
                TextView upgradeCardDescription = (TextView) ViewBindings.findChildViewById(cardView, R.id.upgradeCardDescription);
                if (upgradeCardDescription == null) {
                    break bindCard;
                }
                missingId = R.id.upgradeCardTitle;
                TextView upgradeCardTitle = (TextView) ViewBindings.findChildViewById(cardView, R.id.upgradeCardTitle);
                if (upgradeCardTitle == null) {
                    break bindCard;
                }
                missingId = R.id.upgradeMeImage;
                ImageView upgradeMeImage = (ImageView) ViewBindings.findChildViewById(cardView, R.id.upgradeMeImage);
                if (upgradeMeImage == null) {
                    break bindCard;
                }
                missingId = R.id.upgradeToAnnualButton;
                Button upgradeToAnnualButton = (Button) ViewBindings.findChildViewById(cardView, R.id.upgradeToAnnualButton);
                if (upgradeToAnnualButton == null) {
                    break bindCard;
                }
                missingId = R.id.username;
                TextView username = (TextView) ViewBindings.findChildViewById(cardView, R.id.username);
                if (username == null) {
                    break bindCard;
                }
                LinearLayout membershipCard = (LinearLayout) cardView;
                MembershipCardBinding card = new MembershipCardBinding(contentLayout, divider, membershipCardDescription,
                    privilegedMemberTextView, productIcon, revealLayout, revealView, showUpgradeCardButton,
                    sphereMemberPlanImageView, upgradeCardDescription, upgradeCardTitle, upgradeMeImage,
                    upgradeToAnnualButton, username);
                // premium_features is looked up on the root view, not the card, so it fails with
                // its own ID rather than through missingId.
                View premiumFeatures = ViewBindings.findChildViewById(view, R.id.premium_features);
                if (premiumFeatures == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.premium_features)));
                }
                LinearLayout premiumFeaturesLayout = (LinearLayout) premiumFeatures;

                // The layout's root must be an ObservableScrollView. It is passed to the binding
                // both as the root and as the scroll view.
                ObservableScrollView scrollView = (ObservableScrollView) view;
                binding = new SphereBenefitsBinding(scrollView, card, scrollView);
                // Scroll events now reach onScrollChanged, which sets the header elevation.
                scrollView.setScrollViewCallbacks(this);

                //fill Member card info
                binding.card.username.setText(memberManager.getDisplayName());

                // Both arrays must exist before showUpgradeCard runs below, because every branch
                // of it loops over them.
                premiumViews = new View[]{binding.card.productIcon, binding.card.sphereMemberPlanImageView,
                    binding.card.privilegedMemberTextView, binding.card.username, binding.card.showUpgradeCardButton, binding.card.divider, binding.card.membershipCardDescription
                };
                hiddenViews = new View[]{binding.card.upgradeMeImage, binding.card.upgradeCardTitle, binding.card.upgradeCardDescription, binding.card.upgradeToAnnualButton};

                // Check subscription
                productId = memberManager.getLatestPurchasedProduct();
                // A member with no stored value counts as able to manage their subscription,
                // because the default is true.
                if (memberManager.preferences.getBoolean("can_manage_subscription", true)) {
                    BillingClient commonClient = this.billingManager;
                    // If the billing settings either report the product as a feature or mark it as
                    // set, no upgrade is offered. Otherwise the annual counterpart is looked up
                    // and the upgrade card is shown.
                    boolean isMonthly = commonClient.userSettings.hasFeature(productId) || commonClient.userSettings.isSet(productId);
                    if (!isMonthly) {
                        // annualProductId must be assigned before showUpgradeCard(true), which
                        // reads it to request the annual price.
                        annualProductId = billingManager.getAnnualProductId(productId);
                        showUpgradeCard(true);
                        // The constant comes first, so a null moduleSource simply gives false. The
                        // event fires only when an upgrade is offered and the screen was opened
                        // from "sphere_icon".
                        if ("sphere_icon".equals(moduleSource)) {
                            analytics.track("Tap Sphere Icon", new Analytics.EventProperties("Type", "Upgrade"));
                        }
                    } else {
                        showUpgradeCard(false);
                    }
                } else {
                    showUpgradeCard(false);
                }

                return view;
            }
            // Reached only through a break, with missingId naming the card view that was not
            // found.
            throw new NullPointerException("Missing required view with ID: ".concat(cardView.getResources().getResourceName(missingId)));
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runs before onCreateView, so every dependency used there is already set. The cast
            // requires the host's component to be a ScreenInjector, which is what
            // SphereBenefitsActivity.provideComponent returns.
            VideoPlayerComponent videoPlayerComponent = ((ScreenInjector) ComponentLookup.getComponent(getActivity())).createVideoComponent(new MultiTypeHandler(this));
            AppComponent appComponent = videoPlayerComponent.appComponent;
            picasso = (Picasso) appComponent.picassoProvider.get();
            memberManager = (UserStorage) appComponent.userStorageProvider.get();
            purchaseManager = videoPlayerComponent.appComponentImpl.androidPurchaseManagerProvider.get();
            subscriptionHelper = appComponent.getInventoryManager();
            billingManager = appComponent.billingClientProvider.get();
            analytics = appComponent.analyticsTrackerProvider.get();
            // moduleSource stays null when there are no arguments or the key is absent. The
            // activity always puts the key, though its value may be null.
            if (getArguments() != null && getArguments().containsKey("moduleSource")) {
                moduleSource = getArguments().getString("moduleSource");
            }
        }

        @Override
        public final void onDownMotionEvent() {
        }

        @Override
        public final void onScrollChanged(int newpos, boolean animated) {
            // The cast ties this fragment to SphereBenefitsActivity; any other host throws
            // ClassCastException here. Elevation is switched, not ramped: a position of 0 gives 0,
            // and any other position, even 1, gives the full headerbar_elevation dimension.
            View headerBar = ((SphereBenefitsActivity) getActivity()).headerBar;
            ViewCompat.setElevation(headerBar, newpos == 0 ? 0 : getResources().getDimension(R.dimen.headerbar_elevation));
        }

        @Override
        public final void onUpOrCancelMotionEvent(ScrollState scrollState) {
        }

        /**
         * Starts a 900 ms circular reveal on view, centred on the button. The button's coordinates
         * are relative to contentLayout, so only the vertical centre is offset by contentLayout's
         * top. Example: a button spanning left 100, right 300, top 40 and bottom 80, inside a
         * contentLayout whose top is 200, gives a centre of (200, 260). reverse is passed on as
         * the callback's show flag, with shownViews and hideViews as its two view groups.
         */
        public final void animateRevealFrom(final Button button, RelativeLayout view, final View[] hideViews, final View[] shownViews, final boolean reverse, RevealAnimations.NoOpAnimatorListener animatorListener) {
            final int cx = (button.getRight() + button.getLeft()) / 2;
            final int cy = (button.getTop() + button.getBottom()) / 2;
            final int y = binding.card.contentLayout.getTop() + cy;
            int d = 0;
            // The two radii are 0 and the larger side of revealView, and reverse swaps their
            // order. For a 600 by 400 revealView, the pair is (0, 600) forward and (600, 0)
            // reversed.
            int lastRadius = !reverse ? 0 : Math.max(binding.card.revealView.getWidth(), binding.card.revealView.getHeight());
            if (!reverse) {
                d = Math.max(binding.card.revealView.getWidth(), binding.card.revealView.getHeight());
            }
            RevealAnimator revealAnimator = RevealAnimations.startReveal(view, cx, y, lastRadius, d);
            revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // The view fades in the reveal callback each wait 500 ms, so they begin partway
            // through this 900 ms reveal.
            revealAnimator.setDuration(900);
            revealAnimator.addRevealCallback(new SphereBenefitsRevealCallback(this, animatorListener, view, reverse, shownViews, hideViews));
            revealAnimator.start();
        }

        /**
         * True shows the reveal layout and both buttons, wires their handlers and fetches the
         * annual price. False removes the upgrade views and the buttons, then loads the gold
         * member image. On the true path, animating picks the visible face: during an animation
         * the upgrade views show and the premium views are transparent. Otherwise the premium
         * views are opaque and the upgrade views are INVISIBLE, still taking up space.
         */
        public final void showUpgradeCard(boolean isToBeUpgraded) {
            if (isToBeUpgraded) {
                binding.card.revealLayout.setVisibility(View.VISIBLE);
                Drawable revealDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.background_card_deep_radius_white);
                // SRC_IN with white keeps the drawable's shape and alpha but paints every visible
                // pixel white.
                revealDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                binding.card.revealView.setBackground(revealDrawable);

                if (animating) {
                    for (View view : hiddenViews) {
                        view.setVisibility(View.VISIBLE);
                    }
                    binding.card.revealView.setVisibility(View.VISIBLE);
                    for (View premiumView : premiumViews) {
                        premiumView.setAlpha(0);
                    }
                } else {
                    for (View view : hiddenViews) {
                        view.setVisibility(View.INVISIBLE);
                    }
                    binding.card.revealView.setVisibility(View.INVISIBLE);
                    for (View premiumView : premiumViews) {
                        premiumView.setAlpha(1);
                    }
                }

                binding.card.revealLayout.addOnAttachStateChangeListener(new SphereBenefitsAttachListener(this));
                binding.card.showUpgradeCardButton.setOnClickListener(new ActionClickHandler(this, 0));

                // No price request is made when either ID is empty, for example when no annual
                // counterpart was found. The formatted price from onSuccess goes to
                // DispatchingCallback on Task.UI_THREAD_EXECUTOR, so that step runs on the main
                // thread.
                if (!StringUtils.isEmpty(productId) && !StringUtils.isEmpty(annualProductId)) {
                    // The annual product's store price, formatted for the card texts.
                    subscriptionHelper.getProducts(java.util.Collections.singletonList(annualProductId)).onSuccess((tasks.Continuation) products -> {
                        PriceFormatter priceFormatter = new PriceFormatter();
                        priceFormatter.initWith2(billingManager, (java.util.List) products.getResult());
                        priceFormatter.idOrAlias = annualProductId;
                        return priceFormatter.formattedPrice();
                    }).continueWith(new DispatchingCallback(this, 8), Task.UI_THREAD_EXECUTOR);
                }
            } else {
                // GONE rather than INVISIBLE, so the upgrade face takes no space on the
                // member-only card.
                binding.card.revealLayout.setVisibility(View.GONE);
                for (View view : hiddenViews) {
                    view.setVisibility(View.GONE);
                }
            }

            // The annual button has a click handler only while it is visible; on the hidden path
            // the handler is cleared.
            if (isToBeUpgraded) {
                binding.card.showUpgradeCardButton.setVisibility(View.VISIBLE);
                binding.card.upgradeToAnnualButton.setVisibility(View.VISIBLE);
                binding.card.upgradeToAnnualButton.setOnClickListener(new ScreenClickHandler(this, 0));
            } else {
                binding.card.showUpgradeCardButton.setVisibility(View.GONE);
                binding.card.upgradeToAnnualButton.setVisibility(View.GONE);
                binding.card.upgradeToAnnualButton.setOnClickListener(null);
            }

            // fit() makes Picasso wait until the image view has been measured, and centerCrop
            // depends on that measured size.
            if (!isToBeUpgraded) {
                RequestCreator requestCreator = picasso.load(R.drawable.ic_fabulous_gold_sphere_member);
                requestCreator.fit();
                requestCreator.centerCrop();
                requestCreator.into(binding.card.sphereMemberPlanImageView, null);
            }
        }

        /**
         * Logs the purchase start, then subscribes to annualProductId. On success the card
         * switches to the member face.
         */
        public final void upgradeToAnnual() {
            analytics.trackPurchaseInitiated("SphereBenefitsFragment", "doUpgradeToAnnual", "subscribe", annualProductId, null);
            purchaseManager.subscribe(annualProductId, "sphere_benefits_upgrade_card", null, new SubscribeCallback() {
                @Override
                public final void onSuccess(String productId, boolean isNew) {
                    // The qualified name is needed because the callback's productId parameter
                    // shadows the field.
                    SphereBenefitsFragment.this.productId = annualProductId;
                    showUpgradeCard(false);
                    // showUpgradeCard(false) does not restore alpha, so premium views left at 0 by
                    // an animation fade back in here: 500 ms after a 500 ms delay.
                    if (animating) {
                        for (View view : premiumViews) {
                            view.animate().alpha(1).setDuration(500).setStartDelay(500).start();
                        }
                    }
                }
            });
        }
    }
}
