/*
 * Keeps the create-post broadcast button's label and background in step with its checked state.
 * When checked it shows the broadcast-on text over the fragment's enabled color; when unchecked it
 * shows the broadcast-off text over brown_grey_four.
 */
package app.feed.createpost;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.feed.createpost.CreatePostFragment;

import com.google.android.material.button.MaterialButton;

import databinding.FragmentCreatePostBinding;

public final class CreatePostBroadcastListener implements MaterialButton.OnCheckedChangeListener {
    public final CreatePostFragment fragment;

    public CreatePostBroadcastListener(CreatePostFragment createPostFragment) {
        this.fragment = createPostFragment;
    }

    @Override
    public final void onCheckedChanged(MaterialButton materialButton, boolean z) {
        CreatePostFragment createPostFragment = this.fragment;
        Intrinsics.checkNotNullParameter(createPostFragment, "this$0");
        if (z) {
            // The button is reached through the fragment's binding rather than through the
            // materialButton argument.
            FragmentCreatePostBinding createPostBinding = createPostFragment.binding;
            if (createPostBinding != null) {
                MaterialButton materialButton2 = createPostBinding.broadcastButton;
                materialButton2.setText(R.string.circles_post_broadcast_on);
                // getEnabledTextColor supplies the background color here, not a text color.
                materialButton2.setBackgroundColor(createPostFragment.getEnabledTextColor());
                return;
            }
            // If binding is not yet set, either branch throws an uninitialized-property exception.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FragmentCreatePostBinding createPostBinding2 = createPostFragment.binding;
        if (createPostBinding2 != null) {
            MaterialButton materialButton3 = createPostBinding2.broadcastButton;
            materialButton3.setText(R.string.circles_post_broadcast_off);
            Context context = materialButton3.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The color is resolved through the button's own context using the theme-less
            // Resources.getColor(int).
            materialButton3.setBackgroundColor(context.getResources().getColor(R.color.brown_grey_four));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
