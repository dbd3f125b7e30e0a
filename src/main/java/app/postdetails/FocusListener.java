/*
 * Focus handler for the post details screen. When a view gains focus, it opens the soft keyboard
 * for that view and starts a delayed refresh coroutine tied to the fragment.
 */
package app.postdetails;

import android.content.Context;
import android.view.View;

import app.ui.util.KeyboardHelper;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FocusListener implements View.OnFocusChangeListener {
    public final PostDetailsFragment fragment;

    public FocusListener(PostDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean focused) {
        // Losing focus does nothing; the keyboard is not hidden here.
        if (focused) {
            Context context = fragment.requireContext();
            KeyboardHelper.showKeyboard(context, v);
            // Launched in the fragment's lifecycle scope, so the pending refresh is cancelled if
            // that lifecycle is destroyed first.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> DelayedRefreshCoroutineKt.delayedRefreshCoroutine(fragment, continuation));
        }
    }
}
