package co.sylavik.app.ui.screen.alnotra;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import databinding.FragmentChooseDaysBinding;
import co.sylavik.app.R;
import co.sylavik.app.ui.views.OnboardingBoldRowLayout;
import co.sylavik.shared.util.MiscUtils;
import app.functional2.OneArgAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Lets the user pick weekdays. The choice is written to the host activity's selectedDays, and the
 * CTA is enabled only while at least minDays are picked.
 */
public class ChooseDaysFragment extends BaseAlnoTraFragment<FragmentChooseDaysBinding> {

    public static final int DEFAULT_ID2 = 0;

    public String daysInfo;
    public ArrayList<String> recommendedDays;
    public int minDays;

    @Override
    public final String getScreenName() {
        return "ChooseDaysFragment";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_choose_days;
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
        return binding.backgroundLayout.imageView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        daysInfo = requireArguments().getString("daysInfo");
        // recommendedDays must be present because updateDayState iterates it directly. A missing
        // minDays reads as 0, so even an empty selection enables the CTA.
        recommendedDays = requireArguments().getStringArrayList("recommendedDays");
        minDays = requireArguments().getInt("minDays");
    }

    @Override
    public final void initBinding(FragmentChooseDaysBinding binding, boolean lightStatusBar) {
        super.initBinding(binding, lightStatusBar);

        // Override default text colors
        final int black = ContextCompat.getColor(requireContext(), R.color.black_two);
        binding.title.setTextColor(black);

        final int colorForSubTitle = ContextCompat.getColor(requireContext(), R.color.black_two_80pc);
        binding.subtitle.setTextColor(colorForSubTitle);

        List<OnboardingBoldRowLayout> days = Arrays.asList(
                binding.monday,
                binding.tuesday,
                binding.wednesday,
                binding.thursday,
                binding.friday,
                binding.saturday,
                binding.sunday
        );
        for (OnboardingBoldRowLayout day : days) {
            day.setSelectedBackgroundColor(ctaColor);
            day.setSelectedTextColor(Color.WHITE);
            day.setUnselectedTextColor(ContextCompat.getColor(requireContext(), R.color.black_two));
        }
    }

    /**
     * Day names compare case-insensitively. A day in recommendedDays gets the recommended label. A
     * non-empty earlier selection on the activity decides the selected state; otherwise the
     * recommended days are preselected. For example, with recommended "monday" and stored
     * ["Friday"], Monday is labelled but only Friday is selected.
     */
    public final void updateDayState(OnboardingBoldRowLayout view, String day) {
        boolean recommended = false;
        for (String recommendDay : recommendedDays) {
            if (recommendDay.equalsIgnoreCase(day)) {
                recommended = true;
                break;
            }
        }
        final AlnoTraActivity activity = Objects.requireNonNull(getHostActivity());
        boolean alreadySelected = false;
        for (String selectedDay : activity.selectedDays != null ? activity.selectedDays : Collections.<String>emptyList()) {
            if (selectedDay.equalsIgnoreCase(day)) {
                alreadySelected = true;
                break;
            }
        }
        if (recommended) {
            view.setSecondaryText(getString(R.string.recommended));
        }
        // An empty list counts the same as null, so clearing every day and coming back restores
        // the recommendations.
        if (MiscUtils.isNotEmpty(Objects.requireNonNull(getHostActivity()).selectedDays)) {
            view.setSelected(alreadySelected);
        } else {
            view.setSelected(recommended);
        }
    }

    /**
     * Rebuilds the list from the row states in Monday-to-Sunday order, using capitalized English
     * names, and replaces the activity's list. With minDays 3, picking Monday and Wednesday gives
     * a count of 2 and keeps the CTA disabled.
     */
    public final void updateSelectedDays() {
        ArrayList<String> selectedDays = new ArrayList<>();
        int count = 0;
        if (binding.monday.isSelected()) {
            selectedDays.add("Monday");
            count++;
        }
        if (binding.tuesday.isSelected()) {
            selectedDays.add("Tuesday");
            count++;
        }
        if (binding.wednesday.isSelected()) {
            selectedDays.add("Wednesday");
            count++;

        }
        if (binding.thursday.isSelected()) {
            selectedDays.add("Thursday");
            count++;
        }
        if (binding.friday.isSelected()) {
            selectedDays.add("Friday");
            count++;
        }
        if (binding.saturday.isSelected()) {
            selectedDays.add("Saturday");
            count++;
        }
        if (binding.sunday.isSelected()) {
            selectedDays.add("Sunday");
            count++;
        }

        AlnoTraActivity alnoTraActivity = getHostActivity();
        OneArgAction<AlnoTraActivity> selectDays = ac -> ac.selectedDays = selectedDays;
        if (alnoTraActivity != null) {
            selectDays.invoke(alnoTraActivity);
        }

        boolean validSelection = count >= minDays;
        if (validSelection) {
            enableCta();
        } else {
            disableCta();
        }
    }


    @Override
    public final void onBindingCreated(FragmentChooseDaysBinding binding, Bundle savedInstanceState) {
        super.onBindingCreated(binding, savedInstanceState);

        // Start disabled; updateSelectedDays below re-enables the CTA when the restored selection
        // meets minDays.
        disableCta();

        binding.setDaysInfo(daysInfo);

        // These calls must run before updateSelectedDays. Otherwise it would write the still
        // unselected rows back over the activity's saved days.
        updateDayState(binding.monday, "Monday");
        updateDayState(binding.tuesday, "Tuesday");
        updateDayState(binding.wednesday, "Wednesday");
        updateDayState(binding.thursday, "Thursday");
        updateDayState(binding.friday, "Friday");
        updateDayState(binding.saturday, "Saturday");
        updateDayState(binding.sunday, "Sunday");

        updateSelectedDays();

        binding.monday.setOnClickListener(dayClickListener);
        binding.tuesday.setOnClickListener(dayClickListener);
        binding.wednesday.setOnClickListener(dayClickListener);
        binding.thursday.setOnClickListener(dayClickListener);
        binding.friday.setOnClickListener(dayClickListener);
        binding.saturday.setOnClickListener(dayClickListener);
        binding.sunday.setOnClickListener(dayClickListener);
        binding.ctaLayout.actionButton.setOnClickListener(v -> onCtaClicked());
    }

    @Override
    public final Toolbar getToolbar() {return binding.toolbarLayout.toolbar;}

    public final View.OnClickListener dayClickListener = v -> {
        v.setSelected(!v.isSelected());
        updateSelectedDays();
    };
}
