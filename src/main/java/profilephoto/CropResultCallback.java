/*
 * Turns a successful activity result carrying a data Uri into a square uCrop request, capped at
 * 500×500 pixels and writing to a fresh temp Uri from the fragment, then launches it with the
 * fragment's crop launcher.
 */
package profilephoto;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import co.sylavik.app.ui.screen.profile.edit.EditProfileFragment;

import com.yalantis.ucrop.UCrop;

import kotlin.jvm.internal.Intrinsics;

public final class CropResultCallback implements ActivityResultCallback {
    public final EditProfileFragment editor;

    public CropResultCallback(EditProfileFragment editProfileFragment) {
        this.editor = editProfileFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        EditProfileFragment editProfileFragment = this.editor;
        Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
        // A result code other than RESULT_OK (-1), or a result without an Intent or data Uri,
        // leaves intent null, so nothing is launched.
        if (result.getResultCode() == -1) {
            Intent intent = null;
            Intent intent2 = result.getData();
            if (intent2 != null) {
                Uri data = intent2.getData();
                if (data != null) {
                    UCrop withMaxResultSize = UCrop.of(data, editProfileFragment.createTempImageUri()).withAspectRatio(1.0f, 1.0f).withMaxResultSize(500, 500);
                    UCrop.Options options = editProfileFragment.cropOptions;
                    // cropOptions must be set before a result arrives; when it is null,
                    // UninitializedPropertyAccessException is thrown.
                    if (options != null) {
                        intent = withMaxResultSize.withOptions(options).getIntent(editProfileFragment.requireContext());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cropOptions");
                        throw null;
                    }
                }
            }
            if (intent != null) {
                editProfileFragment.getCropLauncher().launch(intent);
            }
        }
    }
}
