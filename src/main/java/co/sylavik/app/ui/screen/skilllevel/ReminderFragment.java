/*
 * Shows one skill level's reminder screen: a colored header image, a title, HTML content, a
 * remind-me button and a Compose done block at the bottom. onCreate takes the presenter and
 * helpers from the activity's DI component and reads skillLevelId and showRemindMeDialog from the
 * arguments. onCreateView binds the views and builds the ReminderDialog, onStart attaches the
 * presenter and calls jumpTo with skillLevelId, and onStop detaches it. showReminder fills the
 * screen from a SkillLevel and an optional existing Reminder. Button clicks, the dialog's
 * onReminderSet callback and the menu's complete action call back into the presenter, and
 * scrolling fades the header in.
 */
package co.sylavik.app.ui.screen.skilllevel;

import co.sylavik.app.ui.screen.draridor.DrariDorActivity;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import app.capture.TaskDispatcher;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualTimeCalculator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.presenter.feature.OnboardingPresenter;
import app.presenter.feature.SkillLevelReminderView;

import androidx.compose.runtime.SnapshotIntStateKt;

import co.sylavik.app.R;
import co.sylavik.app.ui.dialogs.ReminderDialog;
import co.sylavik.app.ui.screen.ShareManager;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.alarm.AlarmDispatcher;
import co.sylavik.app.ui.views.ActionBarIconGlow;
import co.sylavik.app.ui.views.SimpleReminderView;
import co.sylavik.app.ui.views.html.HtmlTextView;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.Reminder;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.material.button.MaterialButton;

import app.animation2.MonthNames;
import app.animation2.DurationFormatter;
import app.animation2.WebViewBridge;

import kotlin.Unit;

import org.joda.time.DateTime;

import app.ui.util.ViewLayoutUtils;
import app.ui.util.ColorUtils;

import androidx.core.view.ViewCompat;

import app.storage2.UserStorage;

import camera.MultiTypeHandler;

import app.tasks2.ContractAnimator;

import scroll.MotivatorView;

import com.github.ksoichiro.android.observablescrollview.ScrollState;

import app.di3.AppComponent;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;

import app.ui.viewutil.ViewExtensionsKt;

import app.datetime.DateTimes;

import app.store.MultiCaseCallable;

import app.draridor.DrariDorCallback;

import app.ui.doneblock.DoneBlockKt;

import skilllevel.GoalView;
import skilllevel.ReminderTextListener;
import skilllevel.ReminderViewListener;

import androidx.core.content.ContextCompat;

import tasks.Task;

public class ReminderFragment extends BaseFragment implements View.OnClickListener, ReminderDialog.OnReminderSetListener, MotivatorView, SkillLevelReminderView {
    /**
     * Alpha passed to ColorUtils.withAlpha for the skill color, and the starting value of the done
     * block's int state.
     */
    public static final int defaultValue = 0;

    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.skillLevelReminder)
    SimpleReminderView skillLevelReminderView;
    @BindView(R.id.reminderContent)
    HtmlTextView reminderContent;
    @BindView(R.id.onTimeRemindMe)
    MaterialButton onTimeRemindMe;
    @BindView(R.id.contentTilte)
    TextView contentTilte;
    @BindView(R.id.headerView)
    FrameLayout headerView;
    @BindView(R.id.reminderButtonContainer)
    LinearLayout reminderButtonContainer;
    @BindView(R.id.reminderCompletedTextView)
    TextView reminderCompletedTextView;
    @BindView(R.id.reminderContentIntroTextView)
    TextView reminderContentIntroTextView;
    @BindView(R.id.contentImageView)
    ImageView contentImageView;
    @BindView(R.id.doneBlock)
    ComposeView doneBlock;
    @BindView(R.id.contentLinearLayout)
    LinearLayout contentLinearLayout;

    /**
     * Read from the "skillLevelId" argument in onCreate and passed to presenter.jumpTo on every
     * onStart.
     */
    public String skillLevelId;
    public WebViewBridge analytics;
    public OnboardingPresenter presenter;

    public Unbinder unbinder;
    public ReminderManager reminderScheduler;

    /**
     * Set in onAttach only when the host implements GoalView, otherwise null, so each use checks
     * for null first.
     */
    public GoalView reminderListener;
    /**
     * Created in onCreateView with this fragment as its listener; showReminder uses it to format
     * an existing reminder's time.
     */
    public ReminderDialog reminderDialog;
    /**
     * Created in onCreateOptionsMenu, so it is null until the menu is built; showReminder
     * null-checks it and onCreateOptionsMenu rechecks the loaded level, so the completed tint is
     * applied in either order.
     */
    public ActionBarIconGlow actionBarIcon;

    /**
     * Last SkillLevel passed to showReminder; null until then.
     */
    public SkillLevel reminder;


    public UserStorage skillLevelManager;
    public ShareManager router;
    public View headerBackground;
    public View headerBar;
    /**
     * Scroll distance over which onScrollChanged fades the header in; it is the divisor of the
     * fade fraction.
     */
    public int maxScrollOffset;

    /**
     * Set in showReminder when an existing reminder is present; it makes onClick complete the
     * level instead of opening the dialog.
     */
    public boolean reminderSet = false;
    /**
     * Read from the "showRemindMeDialog" argument in onCreate.
     */
    public boolean showRemindMeDialog = false;
    public DurationFormatter dateProvider;

    /**
     * Casts the task's result to String and renders it as HTML; a result that is not a String
     * throws ClassCastException.
     */
    public static void setReminderContent(ReminderFragment fragment, Task task) {
        fragment.reminderContent.setHtmlFromString((String) task.getResult());
    }

    // Keeps the bottom of the content clear of the done block.
    public static Unit applyDoneBlockPadding(ReminderFragment fragment) {
        // Keeps the layout's own bottom padding and adds the block's height: bottom padding 16 and
        // block height 120 give 136, and a second call would add 120 again, giving 256.
        View contentLinearLayout = fragment.contentLinearLayout;
        int paddingStart = contentLinearLayout.getPaddingStart();
        int paddingTop = fragment.contentLinearLayout.getPaddingTop();
        int paddingEnd = fragment.contentLinearLayout.getPaddingEnd();
        int paddingBottom = fragment.contentLinearLayout.getPaddingBottom();
        contentLinearLayout.setPadding(paddingStart, paddingTop, paddingEnd,
                fragment.doneBlock.getHeight() + paddingBottom);
        // Returns Unit so it can be used where Kotlin expects a function returning Unit.
        return Unit.INSTANCE;
    }

    @Override
    public String getLogTag() {
        return "ReminderFragment";
    }

    @Override
    public String getScreenName() {
        return "ReminderFragment";
    }

    @Override
    public void setAlarmEnabled(boolean enabled) {
        // Only true calls showEmpty; false does nothing.
        if (reminderListener != null && enabled) {
            reminderListener.showEmpty();
        }
    }

    @Override
    public void showDuration(long duration) {
        if (reminderListener != null) {
            reminderListener.setDuration(duration);
        }
    }

    @Override
    public void showTitle(String title) {
        if (reminderListener != null) {
            // showTitle maps to the GoalView's showMessage, and showSubtitle below maps to
            // showError.
            reminderListener.showMessage(title);
        }
    }

    @Override
    public void showSubtitle(String subtitle) {
        if (reminderListener != null) {
            reminderListener.showError(subtitle);

        }
    }

    @Override
    public void openRitual(long ritualId) {
        // Opens DrariDorActivity for the given ritual id, passing false for both flags.
        startActivity(DrariDorActivity.createIntent(requireActivity(), ritualId, false, false));
    }

    @Override
    public void showReminder(Reminder existingReminder, SkillLevel skillLevel) {
        // Stored so that onCreateOptionsMenu can tint the action icon if the menu is built after
        // this call.
        reminder = skillLevel;

        // This one color is used for the header image, the intro text and the button tint.
        int color = ColorUtils.withAlpha(defaultValue, skillLevel.getSkill().getColor());
        contentImageView.setImageDrawable(new ColorDrawable(color));

        contentTilte.setText(skillLevel.getContentTitle());

        reminderContentIntroTextView.setTextColor(color);

        reminderContent.setHtmlTextViewClient(new ReminderTextListener(this));
        // Completed levels show only the completed text; the button is hidden and its listeners
        // are not set.
        if (skillLevel.getState() == LockState.COMPLETED) {
            onTimeRemindMe.setVisibility(View.GONE);
            reminderCompletedTextView.setVisibility(View.VISIBLE);
        } else {

            onTimeRemindMe.setBackgroundTintList(ColorStateList.valueOf(color));

            onTimeRemindMe.setVisibility(View.VISIBLE);
            // An existing reminder's time of day is applied to now and formatted by the dialog,
            // the button becomes the complete action with the roti tint, and reminderSet switches
            // onClick to completion.
            if (existingReminder != null) {
                skillLevelReminderView.setVisibility(View.VISIBLE);
                String reminderText = reminderDialog.formatTime(getContext(), RitualTimeCalculator.applyTimeOfDay(existingReminder, DateTimes.now()));
                skillLevelReminderView.setReminderText(reminderText);
                skillLevelReminderView.setVisibility(View.VISIBLE);
                onTimeRemindMe.setText(getString(R.string.button_reminder_complete));
                onTimeRemindMe.setBackgroundTintList(ContextCompat.getColorStateList(requireActivity(), R.color.roti));
                reminderSet = true;
            }
            // Both listeners are set again on each call, replacing earlier ones.
            skillLevelReminderView.setOnReminderSetListener(new ReminderViewListener(this));
            onTimeRemindMe.setOnClickListener(this);

        }

        // Loads the content in the background and shows it on the UI thread.
        Task.callInBackground(new MultiCaseCallable(3, this, skillLevel)).continueWith(
                new ContractAnimator(this, 7),
                Task.UI_THREAD_EXECUTOR);

        // The flag comes from the arguments and is cleared once the dialog opens, so only the
        // first showReminder call with it set opens the dialog.
        if (showRemindMeDialog) {
            showRemindMeDialog = false;
            showReminderDialog();
        }

        // Tints the menu icon only if onCreateOptionsMenu has already created it.
        if (skillLevel.getState() == LockState.COMPLETED) {
            if (actionBarIcon != null)
                actionBarIcon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getActivity(), R.color.sycamore), PorterDuff.Mode.SRC_IN));
        }

        // doneBlock.getHeight() is 0 if the block has not been laid out yet.
        DoneBlockKt.animateDoneBlock(doneBlock, doneBlock.getHeight(), 0f);
    }

    @Override
    public void onDownMotionEvent() {}

    @Override
    public void onUpOrCancelMotionEvent(ScrollState state) {}

    @Override
    public void onReminderSet(DateTime date, boolean hasRingtone, String reminderText) {
        // Called by reminderDialog: the presenter gets the chosen time and ringtone flag, the
        // reminder view shows the dialog's text, and the host's title shows the date formatted
        // with dateProvider.
        presenter.startStep(date, hasRingtone);
        skillLevelReminderView.setReminderText(reminderText);
        if (reminderListener != null) {
            reminderListener.showTitle(MonthNames.formatDate(getActivity(), date, dateProvider));
        }
    }

    public void showReminderDialog() {
        reminderDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement GoalView leave reminderListener null.
        if (context instanceof GoalView) {
            this.reminderListener = (GoalView) context;
        }

    }

    @Override
    public void onClick(View view) {
        // Only the remind-me button is handled here.
        if (view.getId() == onTimeRemindMe.getId()) {

            // With a reminder set, the click completes the level: the reminder view hides, the
            // completed text scales from 0 to 1 with an overshoot over 200 ms, and
            // presenter.start() runs only when the animation ends.
            if (reminderSet) {
                skillLevelReminderView.setVisibility(View.GONE);
                reminderCompletedTextView.setScaleX(0);
                reminderCompletedTextView.setScaleY(0);
                reminderCompletedTextView.setAlpha(0);
                reminderCompletedTextView.animate()
                        .alpha(1)
                        .scaleX(1)
                        .scaleY(1)
                        .setDuration(200)
                        .setInterpolator(new OvershootInterpolator())
                        .setListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationStart(Animator animation) {
                                // Made visible at animation start; its scale and alpha are 0 at
                                // that moment, so it grows in without a flash.
                                reminderCompletedTextView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                presenter.start();
                            }
                        })
                        .start();
            } else {
                // Without a reminder the click opens the dialog, and the result comes back through
                // onReminderSet.
                showReminderDialog();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // The activity's component must be a ScreenInjector or the cast throws; the screen
        // component is built with a MultiTypeHandler that wraps this fragment.
        VideoPlayerComponent screenComponent = ((ScreenInjector) ComponentLookup.providedComponent(activity)).createVideoComponent(new MultiTypeHandler(this));

        presenter = screenComponent.appComponentImpl.skillLevelReminderPresenterProvider.get();
        AppComponent component = screenComponent.appComponent;

        // The remaining dependencies come from the shared AppComponent held by the screen
        // component.
        skillLevelManager = component.userStorageProvider.get();
        analytics = new WebViewBridge();

        router = AppComponent.provideShareManager(component);
        reminderScheduler = component.reminderManagerProvider.get();

        dateProvider = component.getRepository();
        // getArguments() must not be null; a missing key gives null for the id and false for the
        // flag.
        skillLevelId = getArguments().getString("skillLevelId");

        showRemindMeDialog = getArguments().getBoolean("showRemindMeDialog");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.skill_level_reminder, menu);

        MenuItem action_complete = menu.findItem(R.id.action_complete);
        // The icon is a custom action view, and its TaskDispatcher callback gets this fragment and
        // the menu item.
        actionBarIcon = new ActionBarIconGlow(getActivity());
        actionBarIcon.setImageResource(R.drawable.ic_done);

        actionBarIcon.setCallBack(new TaskDispatcher(7, this, action_complete));
        if (reminder != null && reminder.getState() == LockState.COMPLETED)
            actionBarIcon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getActivity(), R.color.sycamore), PorterDuff.Mode.SRC_IN));
        action_complete.setActionView(actionBarIcon);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // ButterKnife.bind fills the @BindView fields, so no bound view can be used before this
        // line.
        final View view = inflater.inflate(R.layout.fragment_reminder, container, false);
        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        scrollView.setScrollViewCallbacks(this);
        // The header views are looked up in the activity's layout, not in this fragment's.
        headerBar = getActivity().findViewById(R.id.headerbar);
        headerBackground = getActivity().findViewById(R.id.headerBackground);

        ViewLayoutUtils.runOnGlobalLayout(reminderButtonContainer, new SkillLevelDismissListener(this, 0));

        // Built here, after onCreate, so dateProvider is already set.
        reminderDialog = new ReminderDialog(getContext(), dateProvider);
        reminderDialog.listener = this;
        // INVISIBLE rather than GONE, so the block still takes part in layout and gets a height
        // for whenLaidOut and animateDoneBlock.
        doneBlock.setVisibility(View.INVISIBLE);

        ViewExtensionsKt.whenLaidOut(doneBlock, new AlarmDispatcher(this, 7));
        // Starts the Compose content with an int state of 0, and its callback wraps the presenter.
        DoneBlockKt.setDoneBlockContent(doneBlock, SnapshotIntStateKt.mutableIntStateOf(defaultValue),
                new DrariDorCallback(presenter, 2));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view; a second call throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_complete) {
            // The complete action calls presenter.start() directly, without the button's
            // animation.
            presenter.start();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attach comes before jumpTo, so the presenter already has this view when it is asked to
        // load skillLevelId.
        presenter.attach(this);
        presenter.jumpTo(skillLevelId);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with attach in onStart.
        presenter.detach(this);
    }

    @Override
    public void onScrollChanged(int i, boolean b) {
        // The scroll position is clamped to 0..maxScrollOffset and turned into a fraction: with
        // maxScrollOffset 300, i=150 gives 0.5 (half-faded header and title), and i=400 clamps to
        // 1, which raises the elevation and hides the title.
        float offset = (float) Math.min(Math.max(i, 0), maxScrollOffset) / maxScrollOffset;
        headerBackground.setAlpha(offset);
        if (offset == 1) {

            // Elevation is written only when it differs, so repeated scroll events at the ends do
            // not set it again.
            if (ViewCompat.getElevation(headerBar) != getResources().getDimension(R.dimen.headerbar_elevation))
                ViewCompat.setElevation(headerBar, getResources().getDimension(R.dimen.headerbar_elevation));
        } else {

            if (ViewCompat.getElevation(headerBar) != 0)
                ViewCompat.setElevation(headerBar, 0);
        }
        contentTilte.setAlpha(1 - offset);
        // The header view stays in place until scrolled past maxScrollOffset, then moves down by
        // the excess: i=400 with 300 gives 100.
        headerView.setTranslationY(Math.max(i - maxScrollOffset, 0));
    }


}
