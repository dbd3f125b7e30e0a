/*
 * Lets the user choose a time of day for a challenge: up to three preset times from the fragment
 * arguments, plus a fourth row that opens a time picker for any other time. The chosen hour and
 * minute, along with a short locale-formatted label, are stored on the host activity.
 * restoreSelection rebuilds the row selection from those values when the screen is bound and when
 * the picker closes. One click listener serves all four rows and the CTA, routing through the
 * static onChoiceClicked, which also records which row was tapped. TimeOption.create turns an hour
 * and minute into a Date using one calendar shared by every call.
 */
package co.sylavik.app.ui.screen.alnotra;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import databinding.FragmentChooseTimeBinding;
import analytics.Analytics;
import co.sylavik.app.R;
import co.sylavik.app.ui.views.OnboardingBoldRowLayout;
import co.sylavik.app.ui.views.pickers.timepicker.TimePickerLayout;
import app.animation2.DurationFormatter;
import app.functional2.OneArgAction;
import app.di3.AppComponent;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.language.LanguageManager;
import camera.MultiTypeHandler;
import co.sylavik.app.ui.views.pickers.timepicker.TimePickerDialog;
import text.StringUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class ChooseTimeFragment extends BaseAlnoTraFragment<FragmentChooseTimeBinding> {

    /**
     * View ids of the four selectable rows in display order, with the custom-time row last;
     * selectChoice and initBinding walk this array.
     */
    public final static int[] choiceIds = new int[]{
            R.id.firstChoice,
            R.id.secondChoice,
            R.id.thirdChoice,
            R.id.pickMyOwnTime,
    };

    /**
     * Shared by every TimeOption.create call, which is why that method is synchronized.
     */
    public final static Calendar calendar = Calendar.getInstance();

    /**
     * Supplies the 24-hour preference for the time picker; it is taken from the app component in
     * onCreate.
     */
    public DurationFormatter timeFormat;

    public LanguageManager viewModelFactory;

    public String timeInfo;
    /**
     * Parsed from the times argument in onCreate. The first entry is the recommended default, so
     * the list must not be empty for restoreSelection to work when nothing is stored yet.
     */
    public List<TimeOption> timeOptions;

    @Override
    public final String getScreenName() {
        return "ChooseTimeFragment";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_choose_time;
    }

    @Override
    public final CtaViewsHolder getCTAViewsHolder() {
        return new CtaViewsHolder(
                binding.ctaLayout.ctaCard,
                binding.ctaLayout.actionButton
        );
    }

    @Override
    public final ImageView getBackgroundImageView() {
        return binding.backgroundLayout.backgroundImage;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dependency component is looked up through the host activity, so onCreate must run
        // while the fragment is attached.
        final AppComponent appComponent = ((ScreenInjector) ComponentLookup.providedComponent(getActivity())).createVideoComponent(
                new MultiTypeHandler(ChooseTimeFragment.this))
                .appComponent;
        this.timeFormat = appComponent.getRepository();
        this.viewModelFactory = appComponent.getDataStore();

        timeInfo = requireArguments().getString("timeInfo");
        ArrayList<String> possibleRawChoices = requireArguments().getStringArrayList("times");
        // Each entry is expected as hour:minute; for example "07:30" becomes hour 7, minute 30. A
        // string without a colon, or with non-numeric parts, throws while parsing.
        timeOptions = possibleRawChoices.stream()
                .<TimeOption>map(timeString -> {
                    final String[] parts = timeString.split(":");
                    return TimeOption.create(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
                })
                .collect(Collectors.toList());
    }

    @Override
    public final void initBinding(FragmentChooseTimeBinding binding, boolean lightStatusBar) {
        super.initBinding(binding, lightStatusBar);

        // Override default text colors
        final int black = ContextCompat.getColor(requireContext(), R.color.black_two);
        binding.title.setTextColor(black);

        final int colorForSubTitle = ContextCompat.getColor(requireContext(), R.color.black_two_80pc);
        binding.subtitle.setTextColor(colorForSubTitle);

        // All four rows, including the custom-time row, use the challenge's CTA colour when
        // selected.
        for (final int id : choiceIds) {
            OnboardingBoldRowLayout choice = getChoiceLayout(id);
            choice.setSelectedBackgroundColor(ctaColor);
            choice.setSelectedTextColor(Color.WHITE);
            choice.setUnselectedTextColor(ContextCompat.getColor(requireContext(), R.color.black_two));
        }
    }

    @Override
    public final void onBindingCreated(FragmentChooseTimeBinding binding, Bundle savedInstanceState) {
        super.onBindingCreated(binding, savedInstanceState);

        // Only the first row carries the recommended label, matching restoreSelection's default of
        // the first option.
        binding.firstChoice.setSecondaryText(getString(R.string.recommended));
        restoreSelection();

        binding.setTimeInfo(timeInfo);

        // The three preset rows are hidden first and then shown again, one per available option,
        // while the custom row always stays visible. Example: two times in the arguments show the
        // first and second rows and leave the third hidden; options beyond three never get a row.
        Arrays.stream(choiceIds)
                .filter(id -> id != R.id.pickMyOwnTime)
                .forEach(id -> getChoiceLayout(id).setVisibility(View.GONE));

        for (int i = 0; i < timeOptions.size() && i < 3; i++) {
            final TimeOption timeOption = timeOptions.get(i);
            final OnboardingBoldRowLayout choiceView = getChoiceView(i);
            // The short time format follows the default locale, for example 7:30 AM or 07:30.
            choiceView.setPrimaryText(DateFormat.getTimeInstance(DateFormat.SHORT).format(timeOption.getTime()));
            choiceView.setVisibility(View.VISIBLE);
        }

        binding.firstChoice.setOnClickListener(choiceClickListener);
        binding.secondChoice.setOnClickListener(choiceClickListener);
        binding.thirdChoice.setOnClickListener(choiceClickListener);
        binding.pickMyOwnTime.setOnClickListener(choiceClickListener);
        // The CTA shares the row listener, and onChoiceClicked tells it apart by its view id.
        binding.ctaLayout.actionButton.setOnClickListener(choiceClickListener);
    }

    /** The CTA tap is tracked, then the activity moves on to the next step. */
    public final void onCtaClicked() {
        Analytics.trackEvent("Fab Tap", new Analytics.EventProperties(
                "Category", "Challenges Feature", "Screen", "ChooseTimeFragment", "Id", challengeUid), true);
        proceed();
    }

    @Override
    public final Toolbar getToolbar() {return binding.toolbarLayout.toolbar;}

    /**
     * Requires an attached host activity. An empty humanReadableTimeChoice means no time was
     * stored yet, so the first option is both selected and written to the activity.
     */
    public final void restoreSelection() {
        final AlnoTraActivity activity = getHostActivity();
        Objects.requireNonNull(activity);
        if (!StringUtils.isNotEmpty(activity.humanReadableTimeChoice)) {
            selectChoice(R.id.firstChoice);
            selectTimeOption(timeOptions.get(0));
        } else {
            // Otherwise the stored hour and minute are rebuilt into an option and looked up among
            // the presets with equals.
            final PossibleTimeChoice previous = TimeOption.create(activity.hourOfDay, activity.minute);
            int index = IntStream.range(0, timeOptions.size())
                    .filter(i -> timeOptions.get(i).equals(previous))
                    .findFirst()
                    .orElse(-1);
            // A miss gives index -1, which getChoiceView maps to the custom row, and the stored
            // time is then shown there. Example: a stored 21:15 with presets 07:00 and 12:30
            // selects the custom row, labelled with 21:15.
            final View selection = getChoiceView(index);
            selectChoice(selection.getId());
            if (selection.getId() == R.id.pickMyOwnTime) {
                showCustomTime(previous);
            }
        }
    }

    /**
     * Static entry point used by choiceClickListener. The tapped id goes first to selectChoice;
     * then the CTA proceeds, or a row stores its preset and sends an analytics tap naming its
     * position.
     */
    public static void onChoiceClicked(ChooseTimeFragment fragment, View v) {
        final int id = v.getId();
        fragment.selectChoice(id);
        if (id == R.id.actionButton) {
            fragment.onCtaClicked();
        } else {
            String position;
            int index;
            if (id == R.id.firstChoice) {
                position = "First choice";
                index = 0;
            } else if (id == R.id.secondChoice) {
                position = "Second choice";
                index = 1;
            } else if (id == R.id.thirdChoice) {
                position = "Third choice";
                index = 2;
            } else if (id == R.id.pickMyOwnTime) {
                final Context ctx = v.getContext();
                // A picker is created only when none is open, so repeated taps on the custom row
                // do not stack dialogs; the dismiss listener below clears the field so that a
                // later tap can open a new one.
                if (fragment.timePickerDialog == null) {
                    final AlnoTraActivity ac = fragment.getHostActivity();
                    Objects.requireNonNull(ac);
                    final int selectionColor = fragment.ctaColor;
                    final boolean is24Hour = fragment.timeFormat.is24Hour();
                    // The picker opens on the time currently stored on the activity, in 12- or
                    // 24-hour mode as the formatter says, and is tinted with the CTA colour unless
                    // that colour is -1.
                    final int hourOfDay = ac.hourOfDay;
                    final int minute = ac.minute;
                    final TimeChoiceListener listener = new TimeChoiceListener(fragment);
                    final TimePickerDialog dialog = new TimePickerDialog(ctx);
                    dialog.is24Hour = is24Hour;
                    final TimePickerLayout timePickerLayout = dialog.timePickerLayout;
                    if (timePickerLayout != null) {
                        timePickerLayout.set24Hour(is24Hour);
                    }
                    if (timePickerLayout != null && selectionColor != -1) {
                        dialog.selectionColor = selectionColor;
                        timePickerLayout.setSelectionColor(selectionColor);
                    }
                    dialog.minute = minute;
                    if (timePickerLayout != null) {
                        timePickerLayout.setMinute(minute);
                    }
                    dialog.hour = hourOfDay;
                    if (timePickerLayout != null) {
                        timePickerLayout.setHour(hourOfDay);
                    }
                    dialog.cancelListener = null;
                    // TimeChoiceListener handles both a picked time and the picker closing, and
                    // writes the result back through this fragment.
                    dialog.timeSetListener = listener;
                    fragment.timePickerDialog = dialog;

                    dialog.setOnDismissListener(dialogInterface -> fragment.timePickerDialog = null);
                    fragment.timePickerDialog.show();
                }

                position = "Fourth choice";
                // No preset applies to the custom row, so index -1 skips selectTimeOption; the
                // time is stored only when the picker reports one.
                index = -1;
            } else {
                throw new IllegalStateException("Unhandled id " + id);
            }
            if (index != -1) {
                fragment.selectTimeOption(fragment.timeOptions.get(index));
            }
            Analytics.track(
                    "Button Tap",
                    new Analytics.EventProperties("Category", "Challenges Feature", "Screen", "ChooseTimeFragment",
                            "Value", position),
                    true);
        }
    }

    /**
     * Writes the hour, the minute and a short formatted label to the activity. The non-empty label
     * is what later makes restoreSelection use the stored time instead of the first option. Does
     * nothing when detached.
     */
    public final void selectTimeOption(TimeOption timeOption) {
        final AlnoTraActivity activity = getHostActivity();
        OneArgAction<AlnoTraActivity> storeTime = ac -> {
            ac.hourOfDay = timeOption.getHour();
            ac.minute = timeOption.getMinute();
            ac.humanReadableTimeChoice = DateFormat.getTimeInstance(DateFormat.SHORT).format(timeOption.getTime());
        };
        if (activity != null) {
            storeTime.invoke(activity);
        }
    }

    public final View.OnClickListener choiceClickListener = v -> onChoiceClicked(this, v);

    public TimePickerDialog timePickerDialog;

    /**
     * Only the row whose id matches is selected and every other row is deselected; an id outside
     * choiceIds deselects all four.
     */
    public final void selectChoice(int selectedChoiceId) {
        for (int choiceId : choiceIds) {
            getChoiceLayout(choiceId).setSelected(choiceId == selectedChoiceId);
        }
    }

    /**
     * Maps a row's view id to its binding field; any id outside choiceIds throws.
     */
    public final OnboardingBoldRowLayout getChoiceLayout(int number) {

        switch (number) {
            case R.id.firstChoice:
                return binding.firstChoice;
            case R.id.secondChoice:
                return binding.secondChoice;
            case R.id.thirdChoice:
                return binding.thirdChoice;
            case R.id.pickMyOwnTime:
                return binding.pickMyOwnTime;
            default:
                throw new IllegalStateException("Unhandled id " + number);
        }
    }

    /**
     * Maps a position to a row: indexes 0 to 2 give the preset rows, and every other value,
     * including -1, falls through to the custom-time row.
     */
    public final OnboardingBoldRowLayout getChoiceView(int choiceIndex) {
        OnboardingBoldRowLayout choiceView;
        switch (choiceIndex) {
            case 0:
                choiceView = binding.firstChoice;
                break;
            case 1:
                choiceView = binding.secondChoice;
                break;
            case 2:
                choiceView = binding.thirdChoice;
                break;
            default:
                choiceView = binding.pickMyOwnTime;
        }
        return choiceView;
    }

    /**
     * The custom row shows the chosen time as its main text and a note that it is another time as
     * its secondary text.
     */
    public final void showCustomTime(PossibleTimeChoice possibleTimeChoice) {
        binding.pickMyOwnTime.setPrimaryText(DateFormat.getTimeInstance(DateFormat.SHORT).format(possibleTimeChoice.getTime()));
        binding.pickMyOwnTime.setSecondaryText(getString(R.string.dialog_other_time));
    }

    /**
     * A time of day as a Date plus its hour and minute; create builds the PossibleTimeChoice
     * values used throughout this screen.
     */
    public abstract static class TimeOption {
        public abstract Date getTime();

        public abstract int getHour();

        public abstract int getMinute();

        public static synchronized PossibleTimeChoice create(int hours, int minutes) {
            // Clearing the shared calendar first resets every field, including the date, so two
            // calls with the same hour and minute give equal Dates. The class-level lock keeps
            // concurrent calls from mixing their fields.
            calendar.clear();
            calendar.set(Calendar.HOUR_OF_DAY, hours);
            calendar.set(Calendar.MINUTE, minutes);
            return new PossibleTimeChoice(calendar.getTime(), hours, minutes);
        }
    }
}
