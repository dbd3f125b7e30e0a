/*
 * Edit form for a medicine habit. Its arguments choose create mode (a name) or edit mode (an id),
 * and the presenter is asked either to schedule new data or to load the existing habit. The
 * presenter fills the form through the ReminderView callbacks: showHabitDetails, showReminders,
 * showTimeOfDay and showPremium. User edits update habit and rituals and set habitChanged, and
 * notifyActivityState tells the host whether saving is allowed. The host then reads habit,
 * originalRituals and rituals for saveHabit. The presenter is attached in onCreateView and
 * detached in onDestroyView, so its callbacks arrive while the views are bound.
 */
package co.sylavik.app.ui.screen.createhabit;

import app.animation2.DurationFormatter;
import app.di3.AppComponent;
import app.animation2.TimeZones;
import app.dispatch.CallbackDispatcher;
import app.di3.AppComponentImpl;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;
import app.dispatch5.CallbackAdapter;
import app.habit.create.ReminderPresenterBase;
import app.habit.create.ReminderView;
import app.shake.CommonUtils;
import challenge.card.ChallengeCardState;
import listeners.DismissClickListener;
import app.ui.touch.TouchHandler;
import app.ui.util.DimensionUtils;
import app.ui.util.KeyboardHelper;

import adapter.CreateMedSuccessCallback;
import adapter.HabitIconAdapter;

import analytics.AnalyticsTracker;

import analytics3.HmsPickerDialog;

import camera.MultiTypeHandler;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.QueuedAction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.sylavik.app.R;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.FragmentExtensionsKt;
import co.sylavik.app.ui.screen.PrimaryActionListener;
import co.sylavik.app.ui.screen.ShareListener;
import co.sylavik.app.ui.views.CircleIndicator;
import co.sylavik.app.ui.views.CustomGridLayout;
import co.sylavik.app.ui.views.ErrorLabelLayout;
import co.sylavik.app.ui.views.RitualCheckbox;
import co.sylavik.app.ui.views.SettingsLinearLayout;
import co.sylavik.app.ui.views.TintableImageView;
import co.sylavik.app.ui.views.foreground.ForegroundLinearLayout;
import co.sylavik.app.ui.views.pickers.hmspicker.HmsPicker;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.enums.RitualType;

import com.google.common.collect.Lists;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import text.StringUtils;

public class CreateMedFragment extends BaseFragment implements HmsPickerDialog.OnPickListener, CustomGridLayout.OnItemClickListener, ReminderView, RitualCheckbox.OnCheckedChangeListener {

    public static final int DEFAULT_RESULT = 0;
    @BindView(R.id.habitNameEditText)
    EditText habitNameEditText;
    @BindView(R.id.targetRitualsView)
    SettingsLinearLayout targetRitualsView;
    @BindView(R.id.morningRitualCheckbox)
    RitualCheckbox morningRitualCheckbox;
    @BindView(R.id.afternoonRitualCheckbox)
    RitualCheckbox afternoonRitualCheckbox;
    @BindView(R.id.eveningRitualCheckbox)
    RitualCheckbox eveningRitualCheckbox;
    @BindView(R.id.habitSettingsSectionIcon)
    TintableImageView habitSettingsSectionIcon;
    @BindView(R.id.habitNameErrorLayout)
    ErrorLabelLayout habitNameErrorLayout;
    @BindView(R.id.habitIconPager)
    ViewPager habitIconPager;
    @BindView(R.id.habitIconPagerIndicator)
    CircleIndicator habitIconPagerIndicator;
    @BindView(R.id.habitDurationView)
    SettingsLinearLayout habitDurationView;
    @BindView(R.id.habitDurationButton)
    ForegroundLinearLayout habitDurationButton;
    @BindView(R.id.addNewRitualNoteHelp)
    ImageView addNewRitualNoteHelp;
    @BindView(R.id.habitQuestionForNote)
    EditText habitQuestionForNote;
    @BindView(R.id.habitFrequencyTitleTextView)
    TextView habitFrequencyTitleTextView;
    @BindView(R.id.habitFrequencyDescriptionTextView)
    TextView habitFrequencyDescriptionTextView;
    @BindView(R.id.habitDurationTextView)
    TextView habitDurationTextView;

    /**
     * Obtained in onCreate; the host activity calls saveHabit on it directly.
     */
    public ReminderPresenterBase habitPresenter;
    /**
     * Null until the presenter calls showHabitDetails; onItemClick, onPicked and
     * showDurationPicker all read it without a check.
     */
    public Habit habit;
    public ShareListener activityListener;
    /**
     * Null until the first showTimeOfDay. Until then onCheckedChanged ignores box changes, and
     * notifyActivityState reports that saving is not allowed.
     */
    public ArrayList<RitualType> rituals;
    /**
     * Snapshot of the rituals as first loaded; it is passed to saveHabit next to the edited list.
     */
    public ArrayList<RitualType> originalRituals;
    public ActionClickListener nameWatcher;
    public HabitIconAdapter iconAdapter;
    public PrimaryActionListener pagerListener;
    public Unbinder unbinder;
    public Picasso picasso;
    public AnalyticsTracker presenter;
    public CallbackDispatcher habitLoadCallback;
    /**
     * Set and cleared only by showPremium; while true, saving is blocked.
     */
    public boolean hasNameError;
    public String habitId;
    public String habitName;
    /**
     * True when the fragment was opened with a habitId and not a habitName.
     */
    public boolean isHabitEdit;
    public RuleEngineHelper noteWatcher;
    /**
     * Set by choosing an icon, picking a duration, or a real ritual change, and never reset in
     * this class.
     */
    public boolean habitChanged;
    public AndroidPurchaseManager purchaseManager;

    public static void toggleEveningRitual(CreateMedFragment fragment) {
        fragment.eveningRitualCheckbox.toggle();
    }

    public static void toggleMorningRitual(CreateMedFragment fragment) {
        fragment.morningRitualCheckbox.toggle();
    }

    public static void toggleAfternoonRitual(CreateMedFragment fragment) {
        fragment.afternoonRitualCheckbox.toggle();
    }

    public static void hideNoteHelp(CreateMedFragment fragment) {
        fragment.addNewRitualNoteHelp.setVisibility(View.GONE);
    }

    /** Opens the duration picker; the habit name, when set, is its subtitle. */
    public static void showDurationPicker(CreateMedFragment fragment) {
        String title;
        String subtitle = null;
        if (!StringUtils.isEmpty(fragment.habit.getName())) {
            title = fragment.getString(R.string.create_habit_hms_picker_title_with_habit_name);
            subtitle = fragment.habit.getName();
        } else {
            title = fragment.getString(R.string.create_habit_hms_picker_title_without_habit_name);
        }
        HmsPickerDialog dialog = new HmsPickerDialog(fragment.getActivity());
        dialog.setTitle(title);
        dialog.subtitle = subtitle;
        HmsPicker picker = dialog.picker;
        if (picker != null) {
            picker.setSubtitle(subtitle);
        }
        dialog.tag = null;
        dialog.listener = fragment;
        dialog.show();
    }

    public static void showNameKeyboard(CreateMedFragment fragment) {
        KeyboardHelper.showKeyboard(fragment.getActivity(), fragment.habitNameEditText);
    }

    public static void clearNameFocus(CreateMedFragment fragment) {
        // The keyboard is hidden only if the name field actually had focus.
        if (fragment.habitNameEditText.hasFocus()) {
            fragment.habitNameEditText.clearFocus();
            KeyboardHelper.hideKeyboard(fragment.getActivity());
        }
    }

    @Override
    public void onItemClick(int position) {
        if (habitNameEditText.hasFocus()) {
            habitNameEditText.clearFocus();
            KeyboardHelper.hideKeyboard(getActivity());
        }

        // The position indexes the icon adapter's items directly.
        ChallengeCardState state = iconAdapter.items.get(position);
        // An enabled item that is not selected opens the subscribe dialog and leaves the habit
        // unchanged. Any other item applies its title as both icon fields and its subtitle as the
        // color.
        if (state.enabled && !state.selected) {
            presenter.trackSphereSubscribeDialog("CreateMedFragment", "onItemClick");
            purchaseManager.showSphereSubscribeDialog(getParentFragmentManager(), "habit_icon", new CreateMedSuccessCallback(this));
        } else {
            habit.set(Habit.iosIcon, state.title);
            habit.set(Habit.icon, state.title);
            habit.set(Habit.color, state.subtitle);

            HabitIconAdapter adapter = (HabitIconAdapter) iconAdapter;
            // Keeps a single item expanded: all items are collapsed and this one is marked. The
            // redraw happens only when the item was not already expanded.
            if (!state.expanded) {
                Iterator<ChallengeCardState> iterator = adapter.items.iterator();
                while (iterator.hasNext()) {
                    ChallengeCardState challengeCardState = iterator.next();
                    challengeCardState.expanded = false;
                }
                state.expanded = true;
                adapter.notifyDataSetChanged();
            }
            habitChanged = true;
        }
    }

    @Override
    public void showPremium(boolean show) {
        if (show) {
            final String errorMessage = getResources().getString(R.string.create_habit_name_exists_error);
            this.hasNameError = true;
            habitNameErrorLayout.setError(errorMessage);
            // Focus moves to the name field only when that field is editable.
            if (canEditName()) {
                habitNameEditText.requestFocus();
            }
            notifyActivityState();
        } else {
            this.hasNameError = false;
            habitNameErrorLayout.clearError();
            notifyActivityState();
        }
    }

    @Override
    public void showReminders(ArrayList reminderItems) {
        // A fresh icon adapter is paired with a fresh pager adapter, which starts at one page with
        // columnsPerPage unmeasured.
        iconAdapter = new HabitIconAdapter(getActivity(), picasso, reminderItems);
        habitIconPager.setAdapter(new CreateMedFragment.IconPagerAdapter());

        // Icons are disabled when the name cannot be edited, that is, for an existing non-custom
        // habit.
        if (!canEditName()) {
            iconAdapter.enabled = false;
            iconAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPicked(int hours, int minutes, Object tag) {
        // 1 h 30 min gives 3,600,000 + 1,800,000 = 5,400,000 ms. A pick of 0:00 stores 0 and turns
        // the countdown off.
        int timeInMillis = hours * 3600000 + minutes * 60000;
        habitDurationTextView.setText(DurationFormatter.format(getResources(), timeInMillis));
        habit.set(Habit.countDownValue, timeInMillis);
        habit.set(Habit.countDownEnabled, timeInMillis != 0);
        habitChanged = true;
    }

    @Override
    public void close() {

    }

    @Override
    public void showHabitDetails(Habit habit) {
        this.habit = habit;

        // The watcher is removed before setText, so the programmatic text does not reach it; it is
        // re-added only when the name is editable.
        if (nameWatcher != null) {
            habitNameEditText.removeTextChangedListener(nameWatcher);
        }
        habitNameEditText.setText(habit.getName());
        if (canEditName()) {
            // The duration label, cursor position, enabling and watcher are set only for an
            // editable name. Otherwise the field keeps the disabled state set in onCreateView.
            habitDurationTextView.setText(DurationFormatter.format(getResources(), habit.get(Habit.countDownValue).intValue()));
            habitNameEditText.setSelection(this.habit.getName().length());
            habitNameEditText.setEnabled(true);
            if (nameWatcher == null) {
                nameWatcher = new ActionClickListener(this);
            }
            habitNameEditText.addTextChangedListener(nameWatcher);
        }

        if (!StringUtils.isEmpty(habit.getNoteQuestion())) {
            habitQuestionForNote.setText(habit.getNoteQuestion());
            habitQuestionForNote.setSelection(habitQuestionForNote.getText().length());
        }

        // Relies on noteWatcher, which onCreateView creates before it asks the presenter to load.
        habitQuestionForNote.addTextChangedListener(noteWatcher);
    }

    /**
     * @return True if we can edit the habit name, false otherwise.
     */
    public boolean canEditName() {
        // In create mode this returns true without touching habit. In edit mode it reads the
        // habit's custom flag, so the habit must already be loaded.
        return !isHabitEdit || habit.getIsCustom();
    }

    @Override
    public String getScreenName() {
        return "CreateMedFragment";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both host interfaces are optional. A listener left null makes notifyActivityState do
        // nothing.
        if (context instanceof ShareListener) {
            this.activityListener = (ShareListener) context;
        }
        if (context instanceof PrimaryActionListener) {
            this.pagerListener = (PrimaryActionListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenInjector screenInjector = (ScreenInjector) ComponentLookup.getComponent(getActivity());
        VideoPlayerComponent videoComponent = screenInjector.createVideoComponent(new MultiTypeHandler(this));
        AppComponent appComponent = videoComponent.appComponent;
        picasso = (Picasso) appComponent.picassoProvider.get();
        AppComponentImpl activityComponent = videoComponent.appComponentImpl;
        purchaseManager = activityComponent.androidPurchaseManagerProvider.get();
        presenter = appComponent.analyticsTrackerProvider.get();
        habitPresenter = activityComponent.reminderPresenterProvider.get();

        Bundle args = getArguments();
        // Arguments are required; the host always supplies one of the two keys.
        CommonUtils.checkNotNullMessage(args, "getArguments()==null");

        // habitName is checked first, so a bundle with both keys opens in create mode; with
        // neither key creation fails.
        if (args.containsKey("habitName")) {
            habitName = args.getString("habitName");
            isHabitEdit = false;
        } else if (args.containsKey("habitId")) {
            habitId = args.getString("habitId");
            isHabitEdit = true;
        } else {
            throw new IllegalStateException("At least [habitName] or [habitId] extra should be provided");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_create_habit, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Attached before any load request below, so the presenter's callbacks find this view.
        habitPresenter.attach(this);

        // Gives every non-EditText view in the inflated tree a touch handler.
        attachClearFocusTouch(view);

        targetRitualsView.setVisibility(View.VISIBLE);
        habitFrequencyTitleTextView.setText(R.string.create_habit_consumption_frequency_title);
        habitFrequencyDescriptionTextView.setText(R.string.create_habit_consumption_frequency_description);

        morningRitualCheckbox.setOnCheckedChangeListener(this);
        morningRitualCheckbox.setOnClickListener(new DismissClickListener(this,8));

        afternoonRitualCheckbox.setOnCheckedChangeListener(this);
        afternoonRitualCheckbox.setOnClickListener(new DismissClickListener(this,9));

        eveningRitualCheckbox.setOnCheckedChangeListener(this);
        eveningRitualCheckbox.setOnClickListener(new DismissClickListener(this,7));

        habitSettingsSectionIcon.setImageResource(R.drawable.ic_medicine_name);

        if (isHabitEdit) {
            habitNameEditText.setEnabled(false);

            // nameWatcher outlives the view, so a recreated view in edit mode drops any watcher
            // left from earlier.
            if (nameWatcher != null) {
                habitNameEditText.removeTextChangedListener(nameWatcher);
            }
        } else {
            habitNameEditText.setEnabled(true);
            if (nameWatcher == null) {
                nameWatcher = new ActionClickListener(this);
            }
            habitNameEditText.addTextChangedListener(nameWatcher);
            habitNameEditText.requestFocus();
            // In create mode the name field takes focus, and after a 200 ms delay a queued action
            // is posted on it.
            FragmentExtensionsKt.postDelayedOnView(this, habitNameEditText, 200L, new QueuedAction(this,20));
        }

        // The duration row is made visible and clickable only when creating.
        if (!isHabitEdit) {
            habitDurationView.setVisibility(View.VISIBLE);
            habitDurationButton.setOnClickListener(new DismissClickListener(this,10));
        }

        addNewRitualNoteHelp.setOnClickListener(new DismissClickListener(this,11));

        // Must exist before the load below, because showHabitDetails adds it as a listener.
        noteWatcher = new RuleEngineHelper(this);

        habitLoadCallback = new CallbackDispatcher(8);
        // Edit mode loads by id. Create mode schedules with the name and the default time zone.
        // Both share one callback.
        if (isHabitEdit) {
            habitPresenter.loadReminders(habitLoadCallback, habitId);
        } else {
            habitPresenter.scheduleReminders(habitName, TimeZones.DEFAULT, habitLoadCallback);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released before the presenter is detached.
        unbinder.unbind();
        habitPresenter.detach(this);
    }

    public void notifyActivityState() {
        if (this.activityListener != null) {
            // After choosing an icon with rituals [MORNING] and no name error, this is true.
            // Unchecking the last ritual makes it false.
            boolean canSave = this.habitChanged && !hasNameError && rituals != null && !rituals.isEmpty();

            this.activityListener.onShare(
                    null,
                    null,
                    canSave);
        }
    }

    @Override
    public String getLogTag() {
        return "CreateMedFragment";
    }

    @Override
    public void showTimeOfDay(List<RitualType> rituals) {
        // Both lists are copied only on the first call, so later calls keep the user's edits and
        // the original snapshot.
        if (this.rituals == null) {
            this.rituals = Lists.newArrayList(rituals);
            this.originalRituals = Lists.newArrayList(rituals);
        }

        // For each ritual in the list, the matching checkbox is set to the opposite of its current
        // state.
        if (this.rituals.contains(RitualType.MORNING)) {
            morningRitualCheckbox.setChecked(!morningRitualCheckbox.checked, true);
        }

        if (this.rituals.contains(RitualType.AFTERNOON)) {
            afternoonRitualCheckbox.setChecked(!afternoonRitualCheckbox.checked, true);
        }

        if (this.rituals.contains(RitualType.EVENING)) {
            eveningRitualCheckbox.setChecked(!eveningRitualCheckbox.checked, true);
        }

    }

    /**
     * A ritual checked or unchecked by the user: the medicine is to be put in it or taken out of it.
     * The loaded rituals are already in the list when showTimeOfDay checks their boxes.
     */
    @Override
    public void onCheckedChanged(RitualCheckbox checkbox, boolean checked) {
        // Any checkbox other than morning or afternoon is treated as evening.
        RitualType type = checkbox == morningRitualCheckbox ? RitualType.MORNING
                : checkbox == afternoonRitualCheckbox ? RitualType.AFTERNOON : RitualType.EVENING;
        if (rituals == null) {
            return;
        }
        // Adding skips duplicates, and habitChanged is set only when the list really changed. The
        // host is notified in every case once the list exists.
        if (checked && !rituals.contains(type)) {
            rituals.add(type);
            habitChanged = true;
        } else if (!checked && rituals.remove(type)) {
            habitChanged = true;
        }
        notifyActivityState();
    }

    public class IconPagerAdapter extends PagerAdapter {
        /**
         * -1 means the grid has not yet been measured.
         */
        public int columnsPerPage = -1;
        /**
         * Tracks the amount of pages that need to exist to display all icons.
         */
        public int pageCount = 1;

        public IconPagerAdapter() {
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(final View view, final Object o) {
            return view.equals(o);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final CustomGridLayout grid = new CustomGridLayout(CreateMedFragment.this.getActivity());
            grid.setNumRows(2);
            grid.setColumnHeight(DimensionUtils.dpToPx(56) + DimensionUtils.dpToPx(12));
            grid.setColumnWidth(DimensionUtils.dpToPx(56));
            grid.setHorizontalSpacing(DimensionUtils.dpToPx(10));
            grid.setAdapter(iconAdapter);
            grid.setOnItemClickListener(CreateMedFragment.this);

            // The first grid waits for its layout to report the column count. Later grids start at
            // position × columnsPerPage; for example, page 1 with 8 columns starts at icon 8.
            if (columnsPerPage == -1) {
                grid.setAfterLayoutListner(new CallbackAdapter(this,20));
            } else {
                grid.setAdapterOffset(position * columnsPerPage);
            }

            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView((View) object);
        }

        public static void updatePageCount(CreateMedFragment.IconPagerAdapter adapter, int count) {
            adapter.columnsPerPage = count;
            CreateMedFragment fragment = adapter.getFragment();

            // 13 icons with 6 columns give 13 / 6 = 2.17, rounded up to 3 pages.
            adapter.pageCount = (int) (Math.ceil(Math.ceil((float) fragment.iconAdapter.getCount() * 1.0f / (float) adapter.columnsPerPage)));

            if (fragment.iconAdapter.hasCheckedItem) {
                // With a checked item, icons are interleaved by half the column count rounded up;
                // 6 or 5 columns both give 3.
                fragment.iconAdapter.interleave((int) Math.ceil(adapter.columnsPerPage / 2.0));
            }

            adapter.notifyDataSetChanged();
            // The indicator is attached after the page count changes, so it shows the new number
            // of pages.
            fragment.habitIconPagerIndicator.setViewPager(fragment.habitIconPager);
        }

        private CreateMedFragment getFragment() {
            return CreateMedFragment.this;
        }
    }

    public void attachClearFocusTouch(View view) {
        // EditText views get no handler, so taps on text fields behave as usual. Every ViewGroup
        // is walked recursively down to its leaves.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new TouchHandler(this,1));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                attachClearFocusTouch(((ViewGroup) view).getChildAt(i));
        }
    }
}
