/*
 * Shows the habit form for both creating and editing. onCreate pulls its collaborators from the
 * host activity's component and takes the mode from whichever argument key is present.
 * onCreateView then binds the views, attaches the presenter and asks it either to load the habit
 * by id or to start a new one from a name. The presenter drives the screen through the
 * CreateHabitView callbacks: icons fill a paged grid, habit data fills the fields, a name-exists
 * flag toggles the error label and the host's done item, and a saved habit's uid goes into the
 * activity's result before it closes. Input goes back to the presenter through the text watchers,
 * the duration picker and icon clicks, and onDestroyView releases the binder and presenter.
 */
package co.sylavik.app.ui.screen.createhabit;

import android.annotation.SuppressLint;
import camera.MultiTypeHandler;
import app.di3.VideoPlayerComponent;
import app.di3.AppComponent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import analytics.AnalyticsTracker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import challenge.card.ChallengeCardState;

import app.shake.CommonUtils;

import co.sylavik.app.R;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.FragmentExtensionsKt;
import co.sylavik.app.ui.screen.PrimaryActionListener;
import co.sylavik.app.ui.screen.ShareListener;
import co.sylavik.app.ui.views.CircleIndicator;
import co.sylavik.app.ui.views.CustomGridLayout;
import co.sylavik.app.ui.views.ErrorLabelLayout;
import co.sylavik.app.ui.views.SettingsLinearLayout;
import co.sylavik.app.ui.views.foreground.ForegroundLinearLayout;
import co.sylavik.app.ui.views.pickers.hmspicker.HmsPicker;
import co.sylavik.shared.data.Habit;

import com.squareup.picasso.Picasso;

import app.di3.AppComponentImpl;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;

import analytics3.HmsPickerDialog;

import app.dispatch.CallbackDispatcher;

import app.animation2.DurationFormatter;
import app.animation2.TimeZones;

import app.habit.create.CreateHabitPresenter;
import app.habit.create.CreateHabitView;

import adapter.CreateHabitSuccessCallback;
import adapter.HabitIconAdapter;

import java.util.ArrayList;


import text.StringUtils;

import app.ui.util.DimensionUtils;
import app.ui.util.KeyboardHelper;

public class CreateHabitFragment extends BaseFragment implements HmsPickerDialog.OnPickListener, CustomGridLayout.OnItemClickListener, CreateHabitView {

    public static final int DEFAULT_VALUE = 0;
    public Picasso picasso;
    public AndroidPurchaseManager purchaseManager;
    public AnalyticsTracker logger;
    public CreateHabitPresenter presenter;
    public HabitIconAdapter iconAdapter;
    public NameWatcher nameWatcher;
    public boolean isHabitEditMode;
    public String habitName;
    public ShareListener screenListener;
    public PrimaryActionListener purchaseListener;
    public CallbackDispatcher debouncer;
    public CallbackDispatcher throttler;
    @BindView(R.id.habitNameEditText)
    EditText habitNameEditText;

    @BindView(R.id.habitNameErrorLayout)
    ErrorLabelLayout habitNameErrorLayout;

    @BindView(R.id.habitIconPager)
    ViewPager habitIconPager;

    @BindView(R.id.habitIconPagerIndicator)
    CircleIndicator habitIconPagerIndicator;

    @BindView(R.id.habitDurationView)
    SettingsLinearLayout habitDurationView;

    @BindView(R.id.habitDurationTextView)
    TextView habitDurationTextView;

    @BindView(R.id.habitDurationButton)
    ForegroundLinearLayout habitDurationButton;

    @BindView(R.id.habitRitualQuestion)
    EditText habitQuestionForNote;

    @BindView(R.id.addNewRitualNoteHelp)
    ImageView addNewRitualNoteHelp;

    @BindView(R.id.powerUpSection)
    SettingsLinearLayout powerUpSection;

    public String habitId;
    public Unbinder unbinder;

    public CreateHabitFragment() {
    }

    /**
     * Static so the delayed callback in onCreateView can show the keyboard for the name field of
     * the given fragment.
     */
    public static void showKeyboard(CreateHabitFragment fragment) {
        KeyboardHelper.showKeyboard(fragment.getActivity(), fragment.habitNameEditText);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host may implement either listener; a field stays null otherwise, which is why
        // showPowerUpsVisible null-checks screenListener.
        if (context instanceof ShareListener) {
            this.screenListener = (ShareListener) context;
        }

        if (context instanceof PrimaryActionListener) {
            this.purchaseListener = (PrimaryActionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host's provided component must be a ScreenInjector, as CreateHabitActivity's is;
        // otherwise the cast fails. App-level and activity-level dependencies are both read from
        // the child component built here.
        VideoPlayerComponent fragmentComponent = ((ScreenInjector) ComponentLookup.providedComponent(getActivity()))
                .createVideoComponent(new MultiTypeHandler(this));
        AppComponent appComponent = fragmentComponent.appComponent;
        picasso = (Picasso) appComponent.picassoProvider.get();
        AppComponentImpl activityComponent = fragmentComponent.appComponentImpl;
        purchaseManager = activityComponent.androidPurchaseManagerProvider.get();
        logger = appComponent.analyticsTrackerProvider.get();
        presenter = activityComponent.createHabitPresenterProvider.get();

        final Bundle arguments = getArguments();
        CommonUtils.checkNotNullMessage(arguments, "getArguments()==null");
        // habitName is checked first, so it wins if both keys are present. The key counts even
        // with a null value, so a create launch without a name still takes this branch with a null
        // habitName.
        if (arguments.containsKey("habitName")) {
            //Creating a new habit
            habitName = arguments.getString("habitName");
            isHabitEditMode = false;
        } else if (arguments.containsKey("habitId")) {
            //Editing an existing habit
            habitId = arguments.getString("habitId");
            isHabitEditMode = true;
        } else {
            // With neither key there is nothing to load or create, so the fragment fails at once.
            throw new IllegalStateException("At least [habitName] or [habitId] extra should be provided");
        }
    }

    @Override
    public final String getLogTag() {
        return "CreateHabitFragment";
    }

    @Override
    public String getScreenName() {
        return CreateHabitFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_create_habit, container, false);
        // Binding must come before any @BindView field is touched. attachView must come before
        // loadHabit or createHabit below, so the presenter has a view to call back.
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);

        setupTouchListeners(view);

        habitNameEditText.requestFocus();
        // Focus is given now, but the keyboard is requested 200 ms later on the view.
        FragmentExtensionsKt.postDelayedOnView(this, habitNameEditText, 200L, () -> showKeyboard(CreateHabitFragment.this));

        nameWatcher = new NameWatcher(this);

        // The duration row and its picker button are set up only when creating; in edit mode the
        // row keeps the visibility set by the layout.
        if (!isHabitEditMode) {
            habitDurationView.setVisibility(View.VISIBLE);
            habitDurationButton.setOnClickListener(view1 -> presenter.onDurationSelected());
        }

        addNewRitualNoteHelp
                .setOnClickListener(button -> addNewRitualNoteHelp.setVisibility(View.GONE));

        QuestionWatcher questionWatcher = new QuestionWatcher(this);
        // Both dispatchers must exist before the loadHabit or createHabit call below, which
        // receives them.
        debouncer = new CallbackDispatcher(10);
        throttler = new CallbackDispatcher(13);
        habitQuestionForNote.addTextChangedListener(questionWatcher);

        habitNameEditText.addTextChangedListener(nameWatcher);

        if (isHabitEditMode) {
            presenter.loadHabit(debouncer, throttler, habitId);
        } else {
            presenter.createHabit(habitName, TimeZones.DEFAULT, debouncer, throttler);
        }

        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupTouchListeners(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new TouchFocusListener(this));
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);
                setupTouchListeners(innerView);
            }
        }
    }

    @Override
    public void finish() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears every bound view field, and the presenter is detached right after so it
        // stops calling into this view.
        unbinder.unbind();
        presenter.detachView(this);
    }

    public String getStackTag() {
        return "CreateHabitFragment";
    }

    @Override
    public void showPowerUpsVisible(boolean exists) {
        // With exists true, the done item is disabled, the duplicate-name error is shown and the
        // name field is focused again. With false, done is re-enabled and the error is cleared.
        if (exists) {
            if (screenListener != null) {
                screenListener.onShare(null, null, false);
            }
            habitNameErrorLayout.setError(
                    getResources().getString(R.string.create_habit_name_exists_error));
            habitNameEditText.requestFocus();
        } else {
            if (screenListener != null) {
                screenListener.onShare(null, null, true);
            }
            habitNameErrorLayout.clearError();
        }

    }

    @Override
    public void showReminders(ArrayList icons) {
        // Builds the shared icon adapter. The pager starts with one page until the first grid
        // measures how many icons fit.
        this.iconAdapter = new HabitIconAdapter(getActivity(), picasso, icons);
        final IconPagerAdapter pagerAdapter = new IconPagerAdapter();
        habitIconPager.setAdapter(pagerAdapter);
    }

    @Override
    public void showHabitInfo(Habit habit, boolean premium) {
        // Each field is rewritten only when its text differs, which keeps the cursor where it is
        // and avoids firing the text watchers again for unchanged values. When text is replaced,
        // the cursor moves to its end.
        if (!habitDurationTextView.getText().toString().equals(DurationFormatter.formatDuration(getResources(), habit.get(Habit.countDownValue)))) {
            habitDurationTextView.setText(DurationFormatter.formatDuration(getResources(), habit.get(Habit.countDownValue)));
        }
        if (!habitNameEditText.getText().toString().equals(habit.getName())) {
            habitNameEditText.setText(habit.getName());
            habitNameEditText.setSelection(habit.getName().length());
        }
        if (!habitQuestionForNote.getText().toString().equals(habit.getNoteQuestion())) {
            habitQuestionForNote.setText(habit.getNoteQuestion());
            habitQuestionForNote.setSelection(habitQuestionForNote.getText().length());
        }
        // This only hides the power-up section and never shows it again.
        if (!premium) {
            powerUpSection.setVisibility(View.GONE);
        }

        final String iconUrl = habit.getIconUrl();
        // iconAdapter comes from showReminders, so that must run first. A card is selected when
        // its title equals the habit's icon URL, so a null URL leaves every card unselected.
        for (ChallengeCardState icon : iconAdapter.items) {
            icon.selected = icon.title.equals(iconUrl);
        }
        iconAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHabitDetails(Habit habit) {
        String title;
        String subtitle = null;
        // The picker title mentions the habit only when a name has been entered, and the name then
        // becomes the subtitle.
        if (!StringUtils.isEmpty(habit.getName())) {
            title = getActivity().getString(R.string.create_habit_hms_picker_title_with_habit_name);
            subtitle = habit.getName();
        } else {
            title = getActivity().getString(R.string.create_habit_hms_picker_title_without_habit_name);
        }
        final HmsPickerDialog dialog = new HmsPickerDialog(getActivity());
        dialog.setTitle(title);
        dialog.subtitle = subtitle;
        final HmsPicker picker = dialog.picker;
        // dialog.picker may be null, so the subtitle is also stored on the dialog itself.
        if (picker != null) {
            picker.setSubtitle(subtitle);
        }
        // No tag is attached, so onPicked receives null for it; this fragment is the listener that
        // receives the chosen time.
        dialog.tag = null;
        dialog.listener = this;
        dialog.show();
    }

    @Override
    public void onPicked(int hours, int minutes, Object tag) {
        // For example, 1 h 30 min gives 3,600,000 + 1,800,000 = 5,400,000 ms; int arithmetic holds
        // values up to about 596 hours.
        final int durationInMilliseconds = hours * 3600 * 1000 + minutes * 60 * 1000;
        habitDurationTextView.setText(DurationFormatter.formatDuration(getResources(), durationInMilliseconds));

        presenter.setDuration(durationInMilliseconds);
    }

    @Override
    public void onItemClick(int position) {
        // The name field gives up focus and the keyboard is hidden before the icon is handled.
        if (habitNameEditText.hasFocus()) {
            habitNameEditText.clearFocus();
            KeyboardHelper.hideKeyboard(getActivity());
        }

        // position is used directly as an index into iconAdapter.items.
        final ChallengeCardState card = iconAdapter.items.get(position);
        presenter.addReminder(card);
    }

    @Override
    public void showTitle(String iconUrl) {
        // Logs the tap, then opens the purchase manager's subscribe dialog with a callback that
        // carries this fragment and iconUrl.
        logger.logEvent("CreateHabitFragment", "onItemClick");
        purchaseManager
                .showSphereSubscribeDialog(getParentFragmentManager(), "habit_icon", new CreateHabitSuccessCallback(this, iconUrl));
    }

    @Override
    public void showHabit(Habit habit) {
        // getActivity() is null once the fragment is detached, and the cast requires
        // CreateHabitActivity as the host. The uid stored as habitId is delivered with RESULT_OK
        // by the activity's finish().
        final CreateHabitActivity activity = (CreateHabitActivity) getActivity();
        if (activity != null) {
            final String uid = habit.getUid();
            if (activity.resultIntent == null) {
                activity.resultIntent = new Intent();
            }
            activity.resultIntent.putExtra("habitId", uid);
            activity.finish();
        }
    }

    /**
     * Every page is a grid over the same iconAdapter, shifted by an offset; there is one page
     * until the first grid reports its capacity.
     */
    public class IconPagerAdapter extends PagerAdapter {

        private int iconsPerPage;

        private int pageCount;

        IconPagerAdapter() {
            // -1 means the number of icons per page has not been measured yet.
            this.iconsPerPage = -1;
            this.pageCount = 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the grid view itself, so the page key and the view are the
            // same object.
            return view.equals(o);
        }

        @Override
        public int getCount() {
            return this.pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Two rows of cells 56 dp wide and 68 dp tall, with 10 dp horizontal spacing.
            final CustomGridLayout grid = new CustomGridLayout(getActivity());
            grid.setNumRows(2);
            final int itemWidth = DimensionUtils.dpToPx(56);
            final int itemHeight = itemWidth + DimensionUtils.dpToPx(12);
            grid.setColumnHeight(itemHeight);
            grid.setColumnWidth(itemWidth);
            grid.setHorizontalSpacing(DimensionUtils.dpToPx(10));
            grid.setAdapter(CreateHabitFragment.this.iconAdapter);
            grid.setOnItemClickListener(CreateHabitFragment.this);
            if (this.iconsPerPage == -1) {
                // The first page measures how many icons fit before the page count is known
                grid.setAfterLayoutListner(this::setIconsPerPage);
            } else {
                // Later pages start at their own slice of the shared adapter: with 8 icons per
                // page, page 2 begins at item 16.
                grid.setAdapterOffset(this.iconsPerPage * position);
            }

            container.addView(grid);
            return grid;
        }

        public void setIconsPerPage(int iconsPerPage) {
            this.iconsPerPage = iconsPerPage;
            // For example, 20 icons at 8 per page gives ceil(2.5) = 3 pages.
            this.pageCount = (int) Math.ceil(1.0f * CreateHabitFragment.this.iconAdapter.getCount() / this.iconsPerPage);

            if (CreateHabitFragment.this.iconAdapter.hasCheckedItem) {
                // The argument is half a page rounded up: 7 icons per page passes 4.
                CreateHabitFragment.this.iconAdapter.interleave((int) Math.ceil(iconsPerPage / 2.0));
            }

            // The pager picks up the new page count here, and the indicator is attached only once
            // that count is known.
            notifyDataSetChanged();
            habitIconPagerIndicator.setViewPager(habitIconPager);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the grid that instantiateItem added to the container.
            container.removeView((View) object);
        }
    }
}
