package app.postdetails;

import android.content.Context;
import android.view.View;

import app.ui.util.KeyboardHelper;

import lifecycle.LifecycleScopeKt;

public final class FocusListener implements View.OnFocusChangeListener {
    public final PostDetailsFragment fragment;

    public FocusListener(PostDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean focused) {
        if (focused) {
            Context context = fragment.requireContext();
            KeyboardHelper.showKeyboard(context, v);
            LifecycleScopeKt.getLifecycleScope(fragment).launch(new DelayedRefreshCoroutine(fragment, null));
        }
    }
}
