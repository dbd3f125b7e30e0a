/*
 * Screen where the user enters a name for their ritual. onReadActivityData seeds currentName from
 * the host activity, and onBindingCreated puts it in the input with the cursor at the end. Every
 * edit flows through an Rx chain that writes the name back through setRitualName and decides
 * whether the call to action is enabled. A KeyboardHelper layout listener watches the activity's
 * decor view. onDestroyView undoes all of this: it removes the listener, disposes the subscription
 * and clears the handler, which also cancels the delayed action posted in onResume.
 */
package co.sylavik.app.ui.screen.alnotra;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.dispatch5.CallbackAdapter;
import app.dispatch5.TaggedDispatcher;

import app.ui.dialogs.ClickDispatcher;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.FragmentExtensionsKt;

import databinding.IncludeOnboardingBoldCtaBinding;
import databinding.FragmentNewRitualNameBinding;

import app.alnotra.ChallengeFragmentHolder;
import app.alnotra.OnboardingEditorActionListener;

import text.StringUtils;

import uiutils.EmojiFormatter;
import app.scheduler2.AndroidSchedulers;
import app.ui.util.HtmlFormatter;
import app.ui.util.KeyboardHelper;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class NewHabitNameFragment extends BaseAlnoTraFragment {
    public static final int DEFAULT_CODE = 0;

    /**
     * A no-argument Handler is bound to the looper of the thread that creates the fragment;
     * onResume posts to it and onDestroyView empties it.
     */
    public final Handler handler = new Handler();

    /**
     * The name shown in the input. onBindingCreated calls length() on it, so it must be set before
     * that method runs.
     */
    public String currentName;
    /**
     * Created in onBindingCreated and set to null in onDestroyView, so each new view registers a
     * fresh listener.
     */
    public KeyboardHelper layoutListener;
    /**
     * Disposing it also removes the TextWatcher, through the cancellable set in textChanges.
     */
    public Disposable disposable;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_new_ritual_name;
    }

    @Override
    public final CtaViewsHolder getCTAViewsHolder() {
        // The cast assumes the binding was inflated from the layout returned by getLayoutId.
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
        // An empty ritual name falls back to the challenge title. For example, ritualName "" with
        // title "Walk" shows "Walk", while ritualName "Run" shows "Run".
        currentName = StringUtils.isEmpty(activity.ritualName) ? activity.challengeTitle : activity.ritualName;
    }

    @Override
    public final void initBinding(ViewDataBinding binding, boolean isDarkTheme) {
        // The colors set below are the same whatever isDarkTheme says, because this method never
        // reads it.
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
     * Keeps the field and the activity's ritualName in step. When there is no host activity, only
     * the field changes.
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
        if (layoutListener != null) {
            // Removal needs the same listener object that onBindingCreated added; a new one would
            // leave the old one registered.
            layoutListener.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener.layoutListener);
            layoutListener = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
        // A null token removes every pending callback and message, so the action posted in
        // onResume cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs 300 ms after each resume. It is dropped if the view is destroyed first.
        FragmentExtensionsKt.postDelayedOnHandler(this, handler, 300L, new androidx.activity.CancelOrKeyboardAction(this, 29));
    }

    /** The text of the view now and after each change, until disposed. */
    public static Observable<CharSequence> textChanges(android.widget.TextView view) {
        // The watcher is registered before the first emission, and setCancellable removes it when
        // the subscriber disposes.
        return Observable.create(emitter -> {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Emits the live Editable, not a copy; the chain calls toString only after the
                    // debounce, so it reads the text as it is at that moment.
                    emitter.onNext(s);
                }
            };
            view.addTextChangedListener(watcher);
            emitter.setCancellable(() -> view.removeTextChangedListener(watcher));
            // Emits the current text once, so a subscriber sees the starting value without waiting
            // for an edit.
            emitter.onNext(view.getText());
        });
    }

    @Override
    public final void onBindingCreated(ViewDataBinding binding, Bundle savedInstanceState) {
        super.onBindingCreated(binding, savedInstanceState);

        FragmentNewRitualNameBinding nameBinding = (FragmentNewRitualNameBinding) binding;

        // Starts disabled. Because distinctUntilChanged only reports changes, the first
        // blank/non-blank result from the chain sets the real state.
        disableCta();
        nameBinding.cta.ctaButton.setOnClickListener(new ClickDispatcher(this, 9));

        nameBinding.nameInput.setOnEditorActionListener(new OnboardingEditorActionListener(this, 0));
        // The typed name, 100 ms after typing stops, is stored as the ritual name; the call to
        // action is disabled on the main thread while the name is blank.
        disposable = textChanges(nameBinding.nameInput)
                .debounce(100L, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .doAfterNext(new CallbackAdapter(this, 15)::accept)
                .map(StringUtils::isBlank)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread)
                .subscribe(new TaggedDispatcher(this, 14)::accept);

        //Header.
        nameBinding.header.setText(HtmlFormatter.fromHtml(getString(R.string.challenge_ritual_name_top_text)));

        //Input.
        nameBinding.nameInput.setText(currentName);
        // The setText above runs after the subscription exists, so the prefilled name also goes
        // through the debounce chain. The selection index equals the length of the text just set,
        // which puts the cursor at the end.
        nameBinding.nameInput.setSelection(currentName.length());

        //Paragraph.
        String text = getResources().getString(R.string.challenge_ritual_name_bottom_text, "💃");

        nameBinding.setBottomText(EmojiFormatter.INSTANCE.format(text));

        // The listener is assigned before registration so the first layout pass already has a
        // receiver.
        layoutListener = new KeyboardHelper((AlnoTraActivity) getHostActivity());
        layoutListener.listener = new ChallengeFragmentHolder(this);
        layoutListener.decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener.layoutListener);

    }
}
