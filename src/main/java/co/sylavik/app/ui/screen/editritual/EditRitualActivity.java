/*
 * Hosts the ritual editing screen. On a fresh start, onCreate turns one of three intent extras
 * into the arguments of a new EditRitualFragment, in the order "ritualType", "ritualId",
 * "ritualTag"; with none of them it cancels and finishes. Through ShareListener.onShare the
 * activity receives a title, a header image URL and a saturation flag, updates the toolbar, loads
 * the image with Picasso and fades it between grayscale and color through one shared ColorMatrix.
 * onPrimaryAction sets the isPremium flag, and finish turns that flag into a RESULT_OK carrying a
 * "premium" extra.
 */
package co.sylavik.app.ui.screen.editritual;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;
import co.sylavik.app.deeplink.AppDeepLink;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.PrimaryActionListener;
import co.sylavik.app.ui.screen.ShareListener;
import co.sylavik.app.ui.screen.alarm.AlarmDispatcher;
import co.sylavik.app.ui.views.TopCropImageView;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.enums.RitualType;

import com.evernote.android.state.State;
import com.squareup.picasso.Picasso;

import animation.AnimationInterpolators;
import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import app.ui.util.DimensionUtils;
import app.keyword.KeywordResolver;
import kotlin.Unit;
import app.support3.BatteryOptimizationReminderGuard;
import app.storage2.UiStorage;
import androidx.core.view.ViewPropertyAnimatorCompat;
import text.StringUtils;
import toolbar.ToolbarUtils;
import app.util.support.BrandWhitelist;
import com.squareup.picasso.Callback;

public class EditRitualActivity extends BaseActivity implements PrimaryActionListener, ComponentProvider, ShareListener {

    @BindView(R.id.headerImage) TopCropImageView headerImage;
    @BindView(R.id.headerbar) FrameLayout headerBar;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.statusBar) View statusBar;
    @BindView(R.id.frameLayout) FrameLayout layout;

    /**
     * None of these four are assigned in this class. settingsStore is read in onCreate, and
     * picasso in onShare, so they must be set before those run.
     */
    public BatteryOptimizationReminderGuard featureManager;
    public UiStorage settingsStore;
    public KeywordResolver stringFormatter;
    public Picasso picasso;

    @State boolean isPremium;

    public ScreenInjector activityComponent;
    /**
     * This is created only in finish. Any extras it already holds are kept and sent with the
     * premium result.
     */
    public Intent resultIntent;
    public Drawable headerDrawable;
    public String title;
    public String headerImageUrl;
    /**
     * Null means onShare has not run yet. On that first call the saturation is set at once instead
     * of being animated.
     */
    public Boolean saturated;
    /**
     * This is the current saturation, from 0 (grayscale) to 1 (full color). ObjectAnimator drives
     * it through setSaturation, using the property name "saturation".
     */
    public float saturation = 1f;
    /**
     * One matrix is reused for every filter. A new ColorMatrixColorFilter is built from it each
     * time it is applied.
     */
    public final ColorMatrix colorMatrix = new ColorMatrix();

    // Sizes the status bar spacer and the header bar to the top window inset.
    public static Unit applyTopInset(EditRitualActivity activity, Integer topInset) {
        View statusBarView = activity.findViewById(R.id.statusBar);
        ToolbarUtils.setHeight(topInset, statusBarView);
        FrameLayout headerBar = activity.headerBar;
        // Unboxing here means topInset must not be null.
        int topInsetValue = topInset;
        ToolbarUtils.setHeight(DimensionUtils.getActionBarHeight(activity) + topInsetValue, headerBar);
        return Unit.INSTANCE;
    }

    @AppDeepLink("ritualSettings/morning")
    public static Intent getMorningRitualSettinsIntent(Context context) {
        Intent editIntent = new Intent(context, EditRitualActivity.class);
        editIntent.putExtra("ritualType", RitualType.MORNING);
        return editIntent;
    }

    @AppDeepLink("ritualSettings/afternoon")
    public static Intent getAfternoonRitualSettinsIntent(Context context) {
        Intent editIntent = new Intent(context, EditRitualActivity.class);
        editIntent.putExtra("ritualType", RitualType.AFTERNOON);
        return editIntent;
    }

    @AppDeepLink("ritualSettings/evening")
    public static Intent getEveningRitualSettinsIntent(Context context) {
        Intent editIntent = new Intent(context, EditRitualActivity.class);
        editIntent.putExtra("ritualType", RitualType.EVENING);
        return editIntent;
    }

    /**
     * This puts no extras in the intent. onCreate needs a "ritualTag" string extra, so the tag
     * must reach the intent by some other path; otherwise the screen finishes with
     * RESULT_CANCELED.
     */
    @AppDeepLink("ritualSettings/{ritualTag}")
    public static Intent getIntentByRitualTag(Context context) {
        Intent editIntent = new Intent(context, EditRitualActivity.class);
        return editIntent;
    }

    public static Intent getIntentByRitualId(Context context, long ritualId) {
        Intent editIntent = new Intent(context, EditRitualActivity.class);
        Bundle bundle = new Bundle();
        // The ID is read back with getLongExtra in onCreate.
        bundle.putLong("ritualId", ritualId);
        editIntent.putExtras(bundle);
        return editIntent;
    }


    @Override
    public final void onPrimaryAction() {
        // This only records the flag. The result is sent later, when finish runs.
        isPremium = true;
    }

    @Override
    public final void finish() {
        // When the flag is false, no result is set here. The activity keeps any result set
        // earlier, such as RESULT_CANCELED from onCreate.
        if (isPremium) {
            if (resultIntent == null) {
                resultIntent = new Intent();
            }
            resultIntent.putExtra("premium", true);
            setResult(RESULT_OK, resultIntent);
        }
        super.finish();
    }

    @Override
    public final String getScreenName() {
        return "EditRitualActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ritual);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_done);

        Fragment screenFragment = null;
        // On recreation, the FragmentManager restores the fragment it already had, so adding
        // another one would stack two copies.
        if (savedInstanceState == null) {
            // The checks run in order, so an intent carrying both "ritualType" and "ritualId"
            // opens by type.
            if (getIntent().hasExtra("ritualType")) {
                RitualType ritualType = (RitualType) getIntent().getSerializableExtra("ritualType");
                screenFragment = new EditRitualFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("ritualType", ritualType);
                screenFragment.setArguments(bundle);
            } else if (getIntent().hasExtra("ritualId")) {
                long ritualId = getIntent().getLongExtra("ritualId", 0);
                screenFragment = new EditRitualFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("ritualId", ritualId);
                screenFragment.setArguments(bundle);
            } else if (getIntent().hasExtra("ritualTag")) {
                String ritualTag = getIntent().getStringExtra("ritualTag");
                screenFragment = new EditRitualFragment();
                Bundle bundle = new Bundle();
                bundle.putString("ritualTag", ritualTag);
                screenFragment.setArguments(bundle);
            } else {
                Ln.e("EditRitualActivity", "Can not show %s activity without bundle", "EditRitualActivity");
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragmentContainer, screenFragment);
            transaction.commit();
        }
        // This runs on every create, including recreation, so the panel is inflated again each
        // time.
        showStrongWarningIfSavingModeIsOn();

        View windowContent = findViewById(R.id.frameLayout);
        // This registers a callback on the root frame that receives the top window inset.
        ToolbarUtils.onTopInset(windowContent, new AlarmDispatcher(this, 2));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feedback, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final Object provideComponent() {
        // Because setup is lazy, repeated calls return the same component and inject only once.
        setupActivityComponent();
        return activityComponent;
    }

    @Override
    public final void setupActivityComponent() {
        if(activityComponent == null) {
            activityComponent = ComponentLookup.getScreenInjector(this);
            activityComponent.injectEditRitualActivity(this);
        }
    }

    @Override
    public final void onShare(String title, String imageUrl, boolean imageSaturated) {

        // toolbar is null before ButterKnife binds it, and again after the bindings are cleared.
        if(toolbar == null){
            return;
        }

        // The title is updated only when it changes. The first call always sets it, because
        // this.title starts as null.
        if (this.title == null || !this.title.equals(title)) {
            this.title = title;
            getSupportActionBar().setTitle(title);
            toolbar.setTitle(title);
        }

        // The image is reloaded only for a new URL, which avoids a Picasso request on every
        // onShare call.
        if (headerImageUrl == null || !headerImageUrl.equals(imageUrl)) {
            headerImageUrl = imageUrl;

            picasso.load(imageUrl).into(headerImage, new Callback() {
                @Override
                public void onSuccess() {
                    // The loaded drawable is kept so that setSaturation can filter it again later.
                    // The current matrix is applied at once, so the image matches the saturation
                    // reached so far.
                    headerDrawable = headerImage.getDrawable();
                    headerDrawable.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
        // On the first call the value jumps straight to 1 or 0. For example, imageSaturated false
        // shows a grayscale image with no fade.
        if (saturated == null) {
            saturated = imageSaturated;
            setSaturation(saturated ? 1f : 0f);
        } else if (saturated != imageSaturated) {
            saturated = imageSaturated;

            // An animation runs only when saturation is not already at its target. Each animation
            // runs over 200 ms from the fixed opposite end, and each frame goes through
            // setSaturation.
            if (saturated && saturation != 1f) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "saturation", 0f, 1f);
                animator.setDuration(200L);
                animator.start();
            } else if (!saturated && saturation != 0f) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "saturation", 1f, 0f);
                animator.setDuration(200L);
                animator.start();
            }
        }
    }

    /**
     * ObjectAnimator finds this setter by name, so it must stay public and keep the name
     * setSaturation. Before the image loads, headerDrawable is null and only the matrix changes.
     */
    public void setSaturation(float saturation ) {
        this.saturation = saturation;
        colorMatrix.setSaturation(saturation);
        if (headerDrawable != null) {
            headerDrawable.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        }
    }

    private void showStrongWarningIfSavingModeIsOn() {
        // The panel is considered only when the "alarm_saving_mode" preference is false (its
        // default) and BrandWhitelist has an entry for this device.
        boolean isNotificationSavingModeOff = settingsStore.storage.getBoolean("alarm_saving_mode", false) == false;
        if (isNotificationSavingModeOff && BrandWhitelist.findDeviceEntry() != null) {
            final String sysAppWhiteListUrl = getString(R.string.whitelisting_instructions_url);
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            boolean isIgnoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(getPackageName());
            // For example, if the app is already ignoring battery optimizations and the URL string
            // is not blank, the panel is skipped. If the app is not ignoring them, the panel is
            // shown.
            boolean whitelistingAppIsNeeded = !isIgnoringBatteryOptimizations || StringUtils.isBlank(sysAppWhiteListUrl);
            if (whitelistingAppIsNeeded) {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                // Inflating against layout gives the view its layout params. attachToRoot is false
                // because the next line adds it explicitly.
                View activateSavingModeSnackBar = layoutInflater.inflate(R.layout.layout_deactivate_saving_mode, layout, false);
                layout.addView(activateSavingModeSnackBar);

                TextView snackbarSubtitle = (TextView)activateSavingModeSnackBar.findViewById(R.id.snackbarSubtitle);
                final CharSequence subtitle = stringFormatter.resolve(getString(R.string.deactivate_alarm_saving_mode_text));
                snackbarSubtitle.setText(subtitle);
                final View shadowView = activateSavingModeSnackBar.findViewById(R.id.shadowView);
                final View snackbarContainer = activateSavingModeSnackBar.findViewById(R.id.snackbarContainer);
                final View callForAction = activateSavingModeSnackBar.findViewById(R.id.callForAction);

                // A 10dp elevation lifts the snackbar container above the shadow view.
                final float elevation = DimensionUtils.dpToPx(10);
                androidx.core.view.ViewCompat.setElevation(snackbarContainer, elevation);

                // The shadow fades from transparent to opaque over 180 ms.
                shadowView.setAlpha(0f);
                ViewPropertyAnimatorCompat shadowAnimator = androidx.core.view.ViewCompat.animate(shadowView);
                shadowAnimator.alpha(1.0F);
                shadowAnimator.setDuration(180L);
                shadowAnimator.start();

                // The container starts shifted down by its own height. After a 100 ms delay it
                // slides up to 0 over 250 ms with a decelerating curve.
                snackbarContainer.setTranslationY(snackbarContainer.getHeight());
                ViewPropertyAnimatorCompat snackbarAnimator = androidx.core.view.ViewCompat.animate(snackbarContainer);
                snackbarAnimator.translationY(0.0F);
                snackbarAnimator.setDuration(250L);
                snackbarAnimator.setInterpolator(AnimationInterpolators.DECELERATE);
                snackbarAnimator.setStartDelay(100L);
                snackbarAnimator.start();

                // Each listener receives the panel's views directly, because the activity keeps no
                // fields for them.
                shadowView.setOnClickListener(new ShadowClickListener(this, shadowView, snackbarContainer, activateSavingModeSnackBar));

                callForAction.setOnClickListener(new CallForActionClickListener(this, callForAction, shadowView, snackbarContainer, activateSavingModeSnackBar));
            }
        }

    }

}
