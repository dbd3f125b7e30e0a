package co.sylavik.app.ui.screen.alnotra;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.dispatch5.CallbackAdapter;
import app.dispatch5.TaggedDispatcher;

import app.ui.dialogs.ClickDispatcher;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.FragmentUtils;

import databinding.IncludeOnboardingBoldCtaBinding;
import databinding.FragmentNewRitualNameBinding;

import dispatch.CallbackDispatcher;

import app.alnotra.ChallengeFragmentHolder;
import app.alnotra.OnboardingEditorActionListener;

import predicates.TextFunction;

import text.StringUtils;

import uiutils.EmojiFormatter;
import app.ui.util.HtmlFormatter;
import app.ui.util.KeyboardHelper;

import java.util.concurrent.TimeUnit;

public class NewHabitNameFragment extends BaseAlnoTraFragment {
    public static final int DEFAULT_CODE = 0;

    public final Handler handler = new Handler();

    public String currentName;
    public KeyboardHelper layoutListener;
    public bd0.d_2 disposable;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_new_ritual_name;
    }

    @Override
    public final CtaViewsHolder getCTAViewsHolder() {
        IncludeOnboardingBoldCtaBinding cta = ((FragmentNewRitualNameBinding) this.binding).cta;
        return new CtaViewsHolder(cta.ctaLayout, cta.ctaButton);
    }

    @Override
    public final String getFragmentName() {
        return "NewHabitNameFragment";
    }

    @Override
    public final Toolbar getToolbar() {
        FragmentNewRitualNameBinding binding = (FragmentNewRitualNameBinding) this.binding;
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public final ImageView getBackgroundImageView() {
        FragmentNewRitualNameBinding binding = (FragmentNewRitualNameBinding) this.binding;
        return binding.backgroundLayout.backgroundImage;
    }

    @Override
    public final void onReadActivityData(AlnoTraActivity activity) {
        super.onReadActivityData(activity);
        // onBindingCreated calls currentName.length(), so the value chosen here must be non-null
        // by then. The challenge title is used whenever the activity's ritualName is empty.
        currentName = StringUtils.isEmpty(activity.ritualName) ? activity.challengeTitle : activity.ritualName;
    }

    @Override
    public final void initBinding(ViewDataBinding binding, boolean isDarkTheme) {
        super.initBinding(binding, isDarkTheme);

        FragmentNewRitualNameBinding nameBinding = (FragmentNewRitualNameBinding) binding;
        int headlineTextColor = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.black_two);
        nameBinding.header.setTextColor(headlineTextColor);

        int descriptionTextColor = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.black_two_80pc);
        nameBinding.description.setTextColor(descriptionTextColor);

        int inputTextColor = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.black_two);

        int inputHintTextColor = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.black_two_50pc);
        //Input.
        nameBinding.nameInput.setTextColor(inputTextColor);
        nameBinding.nameInput.setHintTextColor(inputHintTextColor);

    }

    /**
     * This keeps the fragment's name and the activity's ritualName in step. With no host activity,
     * only the local field changes.
     */
    public final void setRitualName(String newName) {
        currentName = newName;
        final AlnoTraActivity activity = (AlnoTraActivity) getHostActivity();
        if (activity != null) {
            activity.ritualName = currentName;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener must be removed from the tree observer before the reference is dropped, or
        // the registration stays alive. A fresh helper is built in onBindingCreated.
        if (layoutListener != null) {
            layoutListener.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener.layoutListener);
            layoutListener = null;
        }
        if (disposable != null) {
            yc0.b_2.b(disposable);
        }
        // A null token removes every pending callback and message, including the task posted 300
        // ms after onResume. That task then cannot run once the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is re-posted on every resume with a 300 ms delay. onDestroyView clears it through
        // the same handler.
        FragmentUtils.postDelayed(this, handler, 300L, new androidx.activity.b_2(this, 29));
    }

    @Override
    public final void onBindingCreated(ViewDataBinding binding, Bundle savedInstanceState) {
        super.onBindingCreated(binding, savedInstanceState);

        FragmentNewRitualNameBinding nameBinding = (FragmentNewRitualNameBinding) binding;

        // The CTA starts disabled until the text stream enables it.
        disableCta();
        nameBinding.cta.ctaButton.setOnClickListener(new ClickDispatcher(this, 9));

        nameBinding.nameInput.setOnEditorActionListener(new OnboardingEditorActionListener(this, 0));
        dd0.b_2 delayedChanges = new pb0.c_2(nameBinding.nameInput).f(100L, TimeUnit.MILLISECONDS);
        dd0.e_2 transformedChanges = new dd0.e_2<>(delayedChanges, new TextFunction(3));
        dd0.d_2 handledChanges = new dd0.d_2<>(transformedChanges, new CallbackAdapter(this, 15));
        dd0.e_2 convertedChanges = new dd0.e_2<>(handledChanges, new CallbackDispatcher(8));
        dd0.c_2 distinctChanges = new dd0.c_2<>(convertedChanges);
        // Deliver the text changes on the main thread scheduler.
        vc0.b_2 scheduler = vc0.a_2.a;
        // Both guards throw before anything is subscribed, so a missing scheduler or a
        // non-positive buffer size aborts view creation.
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = tc0.b_2.a;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        android.support.v4.media.a_2 observable = new dd0.f_2<>(distinctChanges, scheduler, bufferSize);
        bd0.d_2 observer = new bd0.d_2<>(new TaggedDispatcher(this, 14));
        observable.p(observer);
        // The observer is kept so onDestroyView can hand it to yc0.b_2.b. The field is not nulled
        // there and is replaced on the next onBindingCreated.
        disposable = observer;

        //Header.
        nameBinding.header.setText(HtmlFormatter.fromHtml(getString(R.string.challenge_ritual_name_top_text)));

        //Input.
        nameBinding.nameInput.setText(currentName);
        // The selection index equals the text length, so it is only valid after setText above.
        // This puts the cursor after the prefilled name.
        nameBinding.nameInput.setSelection(currentName.length());

        //Paragraph.
        String text = getResources().getString(R.string.challenge_ritual_name_bottom_text, "💃");

        nameBinding.setBottomText(EmojiFormatter.INSTANCE.format(text));

        layoutListener = new KeyboardHelper((AlnoTraActivity) getHostActivity());
        layoutListener.listener = new ChallengeFragmentHolder(this);
        layoutListener.decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener.layoutListener);

    }
}
