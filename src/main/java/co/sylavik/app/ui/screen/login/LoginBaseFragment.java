/*
 * Base classes for the fragments of the login flow, all of which must be hosted by a LoginActivity
 * because onAttach casts the context to it. ViewLoginFragment builds its UI from a LoginViewConfig
 * and reports back navigation and loaded state from that view. BindingLoginFragment inflates a
 * data-binding layout and passes the binding to the subclass once the view exists. The outer class
 * supplies defaults for back navigation, the shadow drawable and the subtitle.
 */
package co.sylavik.app.ui.screen.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.ui.util.KeyboardHelper;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.views.LoginView;
import co.sylavik.app.ui.views.LoginViewConfig;

import loginscreen.LoginFragment;

import java.util.Optional;

public abstract class LoginBaseFragment extends BaseFragment {
    public final LoginActivity getLoginActivity() {
        final FragmentActivity activity = getActivity();
        // Returns null while detached, and throws ClassCastException if the host is not a
        // LoginActivity.
        return activity == null ? null : (LoginActivity) activity;
    }

    /**
     * This method is called from {@link #onAttach(Context)}
     */
    @CallSuper
    public void attachToActivity(@NonNull LoginActivity activity) {
        // Hides the keyboard on every attach, and @CallSuper requires overrides to keep this
        // behavior.
        KeyboardHelper.hideKeyboard(activity);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to anything other than a
        // LoginActivity.
        attachToActivity((LoginActivity) context);
    }

    public abstract static class ViewLoginFragment extends LoginBaseFragment implements loginscreen.LoginFragment {
        public LoginView view;

        @Override
        public boolean isBackEnabled() {
            // Back navigation is allowed only until the view reports loaded, and this requires
            // onCreateView to have run, since view is null before that.
            return !view.loaded;
        }

        @Override
        public final boolean isLoaded() {
            return view.loaded;
        }

        @Nullable
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final LoginView view = new LoginView(getContext());
            view.setContent(createViewConfig());
            // Keeps the view in the field that isLoaded, isBackEnabled and releaseView read.
            return (this.view = view).getRootView();
        }

        public abstract LoginViewConfig createViewConfig();

        @Override
        public final void releaseView() {
            // The null check lets release be called before any view was created.
            if (view != null) view.release();
        }
    }

    public abstract static class BindingLoginFragment<T extends ViewDataBinding> extends LoginBaseFragment {
        public T binding;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated without attaching to the container, and the fragment manager adds the root
            // itself.
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false, null);
            return binding.getRoot();
        }

        @CallSuper
        @Override
        public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Fails fast if a subclass overrides onCreateView without setting binding.
            if (binding == null) throw new IllegalStateException("Binding shouldn't be null.");
            onBindingReady(binding, savedInstanceState);
        }

        public abstract void onBindingReady(@NonNull T binding, @Nullable Bundle savedInstanceState);

        // Should return valid layout resource id.
        public abstract int getLayoutId();
    }

    /**
     * @return whether back navigation is enabled. {@link LoginFragment} implementations
     * base it on their loaded state.
     */
    public boolean isBackEnabled() {
        // ViewLoginFragment overrides this to depend on its view's loaded flag.
        return true;
    }

    /**
     * @return drawable resource id of the shadow shown for this fragment
     */
    @DrawableRes
    public int getShadowResId() {
        return R.drawable.ic_up_shadow;
    }

    /**
     * @param context context to resolve strings with
     * @return the subtitle of this fragment, if any
     */
    public Optional<String> getSubtitle(Context context) {
        return Optional.empty();
    }
}
