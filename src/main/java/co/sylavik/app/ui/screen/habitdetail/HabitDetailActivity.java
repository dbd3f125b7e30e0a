/*
 * Shows one habit in a card that slides over a dimmed window, and lets the user add the habit, or
 * edit and delete it when it is custom. onCreate binds the views, wires the DragScroller, attaches
 * the presenter and reads the intent, which asks the presenter to fetch the habit. The presenter
 * answers through the OnboardingView callbacks. Each outcome (edited, deleted, added) is stored as
 * an extra in the shared resultData intent and set with RESULT_OK, so a caller can see several
 * outcomes at once. The habitEdited flag, set after recreation or a new intent, skips the opening
 * slide and reports the habit as edited instead.
 */
package co.sylavik.app.ui.screen.habitdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.createhabit.CreateHabitActivity;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.views.AddHabitFabFrameLayout;
import co.sylavik.app.ui.views.DragScroller;
import co.sylavik.app.ui.views.ViewUtils;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.UserHabit;

import com.evernote.android.state.State;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;

import onboarding3.OnboardingFlow;

import java.util.Optional;

import app.onboarding3.OnboardingPresenterBase;
import app.onboarding3.OnboardingView;

import text.StringUtils;

import toolbar.ToolbarUtils;

import app.ui.util.ColorUtils;
import app.ui.util.HtmlFormatter;
import app.ui.util.MessageDialogBuilder;
import app.ui.util.ViewLayoutUtils;

public class HabitDetailActivity extends BaseActivity implements OnboardingView, ComponentProvider {

    /**
     * Window scrim: black at alpha 200 of 255. onCreate installs it at drawable alpha 0 and raises
     * it to 255 only on a recreated screen.
     */
    public static final int SCRIM_COLOR = Color.argb(200, 0, 0, 0);
    /**
     * State sets passed to setImageState to choose the checked or unchecked frame of the FAB icon.
     */
    public static final int[] CHECKED_STATE = new int[]{android.R.attr.state_checked};
    public static final int[] EMPTY_STATE = new int[]{};
    private Handler handler = new Handler();

    @BindView(R.id.habitEditButton)
    ImageButton habitEditButton;

    @BindView(R.id.habitDeleteButton)
    ImageButton habitDeleteButton;

    @State
    String habitId;

    @State
    long ritualId;

    @State
    boolean isAdded;

    /**
     * One intent is shared by every callback, so extras from earlier steps stay in the result.
     */
    @State
    Intent resultData;
    /**
     * Both flags are true when the screen was recreated or got a new intent, and false on a first
     * launch.
     */
    public boolean hasSavedState;
    public boolean habitEdited;
    public ScreenInjector activityComponent;
    /**
     * While true and a scroller exists, back presses are ignored.
     */
    public boolean backLocked;

    public Picasso picasso;
    public AndroidPurchaseManager purchaseManager;
    /**
     * Asked first on every back press, resumed in onResume and released in onDestroy.
     */
    public OnboardingFlow lifecycleHandler;
    public OnboardingPresenterBase presenter;
    public DragScroller scroller;
    public AddHabitFabFrameLayout addHabitFab;
    public ImageView fabIcon;
    public Habit habit;
    public ColorDrawable backgroundDrawable;
    public View statusBarView;
    public ImageView headerImage;
    public ImageView headerIcon;
    public TextView tipTextView;
    public TextView whyTextView;
    public TextView habitTitleView;
    public TextView habitSubtitleView;
    /**
     * Given to the scroller in onCreate; it keeps a reference back to this screen.
     */
    public final DragScroller.Listener scrollListener = new DragListener(this);
    /** Set once the slide-out animation reaches its end value. */
    public boolean scrollTargetReached;

    /** The screen's side of its DragScroller: the scroller's tasks reach the screen through it. */
    public static final class DragListener implements DragScroller.Listener {
        public final HabitDetailActivity activity;

        public DragListener(HabitDetailActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * A habit that is not yet added asks the presenter to download its content. An already added
     * habit only closes the card.
     */
    public static void handleFabAction(HabitDetailActivity activity) {
        if (!activity.isAdded) {
            activity.presenter.downloadContent();
        } else {
            activity.closeWithAnimation();
        }
    }

    @Override
    public final void onJourneyLoaded(Habit ritualStep, boolean isAdded) {
        this.habit = ritualStep;
        this.isAdded = isAdded;
        String habitUid = habit.getUid();
        // Built-in habits come with a bundled header image
        Optional<Integer> drawableRes;
        // A null uid is checked first because switching on a null String throws
        // NullPointerException.
        if (habitUid != null) {
            switch (habitUid) {
                case "1WFOw3nKCV":
                    drawableRes = Optional.of(R.drawable.img_eat_healthy_small);
                    break;
                case "7Khaqz9unk":
                    drawableRes = Optional.of(R.drawable.img_disconnect_small);
                    break;
                case "hMUfhBGtXv":
                    drawableRes = Optional.of(R.drawable.img_drink_water_small);
                    break;
                case "EHEDddKZAN":
                    drawableRes = Optional.of(R.drawable.img_todo_small);
                    break;
                default:
                    drawableRes = Optional.empty();
                    break;
            }
        } else {
            drawableRes = Optional.empty();
        }

        // The bundled resource id becomes a URL string, so both branches below load through
        // Picasso.
        String drawableUrl = null;
        if (drawableRes.isPresent()) {
            drawableUrl = "resource://" + drawableRes.get();
        }

        // Bundled image: hide the icon, dim the image to 60% opacity, paint the status bar black,
        // and load the image cropped to fill, skipping the memory cache on both read and write.
        if (!StringUtils.isEmpty(drawableUrl)) {
            headerIcon.setVisibility(View.GONE);
            headerImage.setAlpha(0.6f);
            ViewUtils.setBackgroundColor(ContextCompat.getColor(this, R.color.black), statusBarView);
            RequestCreator request = picasso.load(drawableUrl);
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            request.fit();
            request.centerCrop();
            request.into(headerImage, null);
        } else {
            // No bundled image: tint the header with the habit colour at 30% alpha and the status
            // bar at 20%. Then load the remote icon and draw it in the 25% white colour through
            // SRC_IN.
            headerImage.setAlpha(1.0f);
            int backgroundColor = ColorUtils.withAlpha(0.3f, ColorUtils.parseColor(0, habit.getColor()));
            headerImage.setImageDrawable(new ColorDrawable(backgroundColor));
            ViewUtils.setBackgroundColor(ColorUtils.withAlpha(0.2f, ColorUtils.parseColor(0, habit.getColor())), statusBarView);
            headerIcon.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.white_25pc), PorterDuff.Mode.SRC_IN));
            headerIcon.setVisibility(View.VISIBLE);
            RequestCreator request = picasso.load(habit.getIconUrl());
            request.tag(headerIcon.getContext());
            request.fit();
            request.into(headerIcon, null);
        }

        // Only custom habits can be edited or deleted.
        if (habit.getIsCustom()) {
            habitEditButton.setVisibility(View.VISIBLE);
            habitDeleteButton.setVisibility(View.VISIBLE);
        } else {
            habitEditButton.setVisibility(View.GONE);
            habitDeleteButton.setVisibility(View.GONE);
        }

        habitTitleView.setText(habit.getName());
        habitSubtitleView.setText(StringUtils.nullToEmpty(habit.getSubtitle()).trim());

        // With an empty description, both the tip and the why views are hidden. Otherwise the HTML
        // description is shown in a text view that scrolls by itself.
        if (StringUtils.isEmpty(habit.get(Habit.description))) {
            tipTextView.setVisibility(View.GONE);
            whyTextView.setVisibility(View.GONE);
        } else {
            tipTextView.setText(HtmlFormatter.fromHtml(habit.get(Habit.description)));
            tipTextView.setMovementMethod(new ScrollingMovementMethod());
            tipTextView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);
        }

        // Sets the FAB to the loaded state with no animation.
        updateAddButton(isAdded, false);

        // First load: show the scroller and open it on the next pre-draw, once it has been laid
        // out. After an edit or recreation the card is not reopened; the habit uid is reported as
        // edited.
        if (!habitEdited) {
            if (scroller != null) {
                scroller.setVisibility(View.VISIBLE);
                ViewLayoutUtils.runOnPreDraw(scroller, false, () -> scroller.open());
            }
        } else {
            if (resultData == null) {
                resultData = new Intent();
            }
            resultData.putExtra("habitEdited", habit.getUid());
            setResult(RESULT_OK, resultData);
        }
    }

    @Override
    public final void onJourneyUpdated(Habit ritualStep) {
        if (resultData == null) {
            resultData = new Intent();
        }
        resultData.putExtra("habitDeleted", ritualStep.getUid());
        setResult(RESULT_OK, resultData);
        closeWithAnimation();
    }

    public final void closeWithAnimation() {
        // The slide-out runs first; finish follows 500 ms later on the scroller's queue so the
        // animation can play.
        scroller.close();
        scroller.postDelayed(this::finish, 500L);
    }

    public final void readIntent(Intent intent) {
        if (intent == null) {
            finish();
        } else {
            habitId = intent.getStringExtra("habitId");
            ritualId = intent.getLongExtra("ritualId", 0);
            presenter.fetchJourney(ritualId, habitId);
        }
    }

    /**
     * Keeps the FAB and its icon in step. If the icon is not already the animated state-list
     * drawable it is replaced, then tinted with the accent colour when checked or white when not.
     */
    public final void updateAddButton(boolean checked, boolean animate) {
        addHabitFab.setAdded(checked, animate);
        ImageView imageView = fabIcon;
        Drawable d = imageView.getDrawable();

        if (!(d instanceof AnimatedStateListDrawable)) {
            d = ResourcesCompat.getDrawable(getResources(), R.drawable.add_habit_fab_icon_anim, getTheme());
            imageView.setImageDrawable(d);
        }

        imageView.setColorFilter(checked ? getResources().getColor(R.color.theme_color_accent) : Color.WHITE);

        int[] target = checked ? CHECKED_STATE : EMPTY_STATE;
        int[] from = checked ? EMPTY_STATE : CHECKED_STATE;

        // Animated: show the opposite state, jump there so nothing plays, then set the target so
        // the drawable animates from → target. Otherwise set the target and jump to it, with no
        // animation.
        if (animate) {
            imageView.setImageState(from, false);
            d.jumpToCurrentState();
            imageView.setImageState(target, false);
        } else {
            imageView.setImageState(target, false);
            d.jumpToCurrentState();
        }
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final String getScreenName() {
        return "HabitDetailActivity";
    }

    @Override
    public final void onLoadingStarted() {
        analytics.track("showSphereSubscribeDialog", new analytics.Analytics.EventProperties("Screen", "HabitDetailActivity"));
        purchaseManager.showSphereSubscribeDialog(getSupportFragmentManager(),
                "habit_per_ritual",
                new app.tasks2.SubscribeCallback() {
                    @Override
                    public void onSuccess(String productId, boolean isPremium) {
                        presenter.downloadContent();
                    }
                });
    }

    @Override
    public final void onStepLoaded(UserHabit userHabit) {
        updateAddButton(true, true);
        addHabitFab.postDelayed(this::closeWithAnimation, 600L);
        if (resultData == null) {
            resultData = new Intent();
        }
        resultData.putExtra("userHabitAdded", userHabit.getId());
        setResult(RESULT_OK, resultData);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                presenter.downloadContent();
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    presenter.applyJourneyUpdate(ritualId, habit);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        if (lifecycleHandler.onBackPressed(this)) {
            if (scroller != null) {
                if (!backLocked) {
                    scroller.close();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent status bar; 131072 keeps the window from taking the input method focus
        getWindow().setStatusBarColor(0);
        getWindow().setFlags(131072, 131072);
        setContentView(R.layout.activity_habit_detail);
        ButterKnife.bind(this);
        purchaseManager.successDialogIndex = 2;
        this.presenter.attachView(this);
        this.scroller = findViewById(R.id.multiscroller);
        View transparentView = findViewById(R.id.transparent_view);
        this.statusBarView = findViewById(R.id.statusBar);

        if (scroller != null) {
            // A tap on the transparent area above the card closes it.
            transparentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scroller.close();
                }
            });
        }

        // Any recreation is treated like a return from editing: no opening slide, and the habit is
        // reported as edited.
        habitEdited = savedInstanceState != null;
        hasSavedState = habitEdited;
        // The scrim starts fully transparent.
        backgroundDrawable = new ColorDrawable(SCRIM_COLOR);
        backgroundDrawable.setAlpha(0);
        getWindow().setBackgroundDrawable(backgroundDrawable);
        // The scroller needs its content, card and transparent views, plus the listener, before it
        // can animate. It stays invisible until onJourneyLoaded shows it.
        scroller.contentScroller = (ScrollView) scroller.findViewById(R.id.content_scroller);
        scroller.cardContainer = scroller.findViewById(R.id.card_container);
        scroller.transparentView = scroller.findViewById(R.id.transparent_view);
        scroller.listener = this.scrollListener;
        scroller.setVisibility(View.INVISIBLE);
        // A recreated screen skips the opening animation, so the scrim is made fully opaque before
        // the first draw.
        ViewLayoutUtils.runOnPreDraw(scroller, true, () -> {
            if (habitEdited) {
                backgroundDrawable.setAlpha(255);
            }
        });
        habitTitleView = findViewById(R.id.habitTitle);
        habitSubtitleView = findViewById(R.id.habitSubtitle);
        tipTextView = findViewById(R.id.habitTipText);
        headerImage = findViewById(R.id.habitHeaderImage);
        headerIcon = findViewById(R.id.habitHeaderIcon);
        whyTextView = findViewById(R.id.habitWhyText);
        fabIcon = findViewById(R.id.addHabitButtonIcon);
        addHabitFab = findViewById(R.id.addHabitButton);
        // Starts from the restored isAdded, or false on a first launch.
        updateAddButton(isAdded, false);
        ViewCompat.setElevation(addHabitFab, getResources().getDimensionPixelSize(R.dimen.fab_elevation));
        addHabitFab.setOnClickListener(view -> handleFabAction(this));
        // Request code 1 is matched in onActivityResult.
        habitEditButton.setOnClickListener(view -> {
            Intent intent = new Intent(HabitDetailActivity.this, CreateHabitActivity.class);
            intent.putExtra("habitId", habit.getUid());
            intent.putExtra("type", "habit");
            startActivityForResult(intent, 1);
        });
        // Asks for confirmation before deleting. DialogDismissListener handles the confirm button
        // and calls presenter.deleteHabit.
        habitDeleteButton.setOnClickListener(view -> {
            String message = getString(R.string.habit_delete_message, habit.getName());
            MessageDialogBuilder builder = new MessageDialogBuilder(HabitDetailActivity.this);
            builder.setPositiveText(R.string.habit_delete_yes);
            builder.setNegativeText(R.string.habit_delete_no);
            builder.headerSection = new DialogDismissListener(HabitDetailActivity.this);
            MessageDialogBuilder.TextSectionBuilder titleBuilder = builder.new TextSectionBuilder(builder);
            titleBuilder.text = message;
            titleBuilder.toTextMessage().buildDialog().show();
        });
        // Read last, so every view used by the presenter's callbacks is already bound.
        readIntent(getIntent());
        ToolbarUtils.fitStatusBar(this.scroller, this.statusBarView);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        lifecycleHandler.release();
        this.presenter.detachView(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        habitEdited = true;
        hasSavedState = true;
        readIntent(intent);
    }

    @Override
    public final void setupActivityComponent() {
        if (activityComponent == null) {
            activityComponent = ComponentLookup.getScreenInjector(this);
            activityComponent.injectHabitDetailActivity(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        lifecycleHandler.onResume();
    }

    @Override
    public final Object provideComponent() {
        setupActivityComponent();
        return activityComponent;
    }
}
