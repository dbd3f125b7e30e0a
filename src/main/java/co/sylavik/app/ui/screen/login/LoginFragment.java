/*
 * Shows the first login screen, with a Google button, an email button and a terms text with links.
 * Google sign-in starts on a click or, once, from an argument when the view is bound. While
 * sign-in runs, both buttons are disabled and the Google button shows its loading state. That
 * loading flag also blocks back and is what isLoaded reports. releaseView undoes that state when
 * the host needs the screen usable again.
 */
package co.sylavik.app.ui.screen.login;

import app.ui.dialogs.ViewClickHandler;
import app.ui.dialogs.ClickDispatcher;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.GoogleLoginProgressButton;

import terms.RuleEngineHelper;
import app.ui.util.SnackbarUtils;
import app.keyword.KeywordResolver;
import listeners.LoginScreenListener;
import app.di3.ScreenInjector;
import app.di3.ComponentLookup;
import app.di3.VideoPlayerComponent;
import camera.MultiTypeHandler;
import app.util.support.ConnectivityUtils;
import databinding.FragmentLoginBinding;

import java.util.Optional;

public class LoginFragment extends LoginBaseFragment.BindingLoginFragment implements LoginScreenListener, loginscreen.LoginFragment {

    public static final int DEFAULT_VALUE = 0;
    public KeywordResolver viewModel;

    @Override
    public final String getLogTag() {
        return "LoginFragment";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * Back is blocked when the intent carries isRequired=true or while the Google button is
     * loading. It casts binding, so it needs a bound view.
     */
    @Override
    public final boolean isBackEnabled() {
        return !(getLoginActivity() != null && getLoginActivity().getIntent().getBooleanExtra("isRequired", false)) &&
                !((FragmentLoginBinding) binding).googleButton.loading;
    }

    @Override
    public final int getShadowResId() {
        // Hides the close icon (-1) only when sign-in is required by the intent.
        return  (getLoginActivity() != null && getLoginActivity().getIntent().getBooleanExtra("isRequired", false)) ? -1 : R.drawable.ic_cross;
    }

    @Override
    public final Optional<String> getSubtitle(Context context) {
        return Optional.of(context.getString(R.string.login_email));
    }

    @Override
    public final boolean isLoaded() {
        // Reports the Google button's loading flag, which startGoogleSignIn sets and releaseView
        // clears.
        return ((FragmentLoginBinding) binding).googleButton.loading;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenInjector screenInjector = (ScreenInjector) ComponentLookup.getComponent(getActivity());
        VideoPlayerComponent component = screenInjector.createVideoComponent(new MultiTypeHandler(this));
        viewModel = component.appComponent.keywordResolverProvider.get();
    }

    @Override
    public final void onBindingReady(ViewDataBinding binding, Bundle savedInstanceState) {
        FragmentLoginBinding loginBinding = (FragmentLoginBinding) binding;
        loginBinding.googleButton.setOnClickListener(new ViewClickHandler(this, 13));
        loginBinding.emailButton.setOnClickListener(new ClickDispatcher(this, 17));
        ((FragmentLoginBinding) this.binding).termsText.setMovementMethod(LinkMovementMethod.getInstance());
        ((FragmentLoginBinding) this.binding).termsText.setText(RuleEngineHelper.buildTermsText(this.requireActivity(), this.viewModel), TextView.BufferType.SPANNABLE);

        // With triggerGoogleSignIn=true, sign-in starts only on a first creation. After recreation
        // savedInstanceState is non-null, so a second attempt is not started.
        if (this.getArguments() != null && this.getArguments().getBoolean("triggerGoogleSignIn", false)) {
            if (savedInstanceState == null) {
                this.startGoogleSignIn();
            }
        }
    }

    @Override
    public final void releaseView() {
        ViewDataBinding currentBinding = this.binding;
        // Does nothing once the binding is gone. Otherwise it reverses each step startGoogleSignIn
        // took on the buttons.
        if (currentBinding != null) {
            ((FragmentLoginBinding) currentBinding).emailButton.setEnabled(true);
            GoogleLoginProgressButton button = ((FragmentLoginBinding) this.binding).googleButton;
            button.setEnabled(true);
            button.loading = false;
            button.transitionDrawable.reverseTransition(1000);
            button.invalidate();
        }
    }

    public final void startGoogleSignIn() {
        boolean connected = true;
        // Without a network, only a short snackbar is shown and no button state changes.
        if(!ConnectivityUtils.isNetworkAvailable(this.getContext())) {
            SnackbarUtils.showShortSnackbar(this.getView(), this.getString(R.string.card_internet_required_title));
            connected = false;
        }

        if(connected) {
            ((FragmentLoginBinding) this.binding).emailButton.setEnabled(false);
            GoogleLoginProgressButton button = ((FragmentLoginBinding) this.binding).googleButton;
            button.setEnabled(false);
            button.transitionDrawable.startTransition(1000);
            button.progressAnimator.start();
            // The flag is set before the activity call so isBackEnabled and isLoaded already see
            // the loading state. invalidate makes the button redraw with it.
            button.loading = true;
            button.invalidate();
            this.getLoginActivity().signInWithGoogle();
        }

    }

    @Override
    public final String getScreenName() {
        return "LoginFragment";
    }
}
