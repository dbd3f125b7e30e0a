/*
 * Opens SelectTrainingActivity for one expanded category card, passing the category's ref id and
 * content type. TrainingCategoryAdapter creates one per bind. It reaches the fragment through the
 * holder's listener, which must be a FastTrainingFragment for the cast to succeed.
 */
package co.sylavik.app.ui.screen.fasttraining;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import co.sylavik.app.ui.screen.selecttraining.SelectTrainingActivity;
import co.sylavik.shared.data.TrainingCategory;

import app.content.model.CategoryItem;

public final class TrainingCategoryClickListener implements View.OnClickListener {
    public final TrainingCategoryAdapter.ButterknifeViewHolder holder;
    public final CategoryItem categoryItem;

    public TrainingCategoryClickListener(TrainingCategoryAdapter.ButterknifeViewHolder holder, CategoryItem cat) {
        this.holder = holder;
        this.categoryItem = cat;
    }

    @Override
    public final void onClick(View v) {
        TrainingCategoryAdapter.CategoryListener listener = this.holder.listener;
        if (listener != null) {
            String ref = this.categoryItem.ref.id;
            FastTrainingFragment fastTrainingFragment = (FastTrainingFragment) listener;
            FragmentActivity activity = fastTrainingFragment.getActivity();
            Intent intent = new Intent(activity, SelectTrainingActivity.class);
            intent.putExtra("trainingDataId", ref);
            intent.putExtra("contentType", this.categoryItem.ref.type);
            // A bitmap the size of the clicked card serves as the thumbnail for a scale-up
            // transition that starts at the card's position on screen.
            Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            ComponentActivity hostActivity = fastTrainingFragment.getActivity();
            int requestCode = fastTrainingFragment.trainingRequestCode;
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // Started from the host activity, so the result goes to the activity's
            // onActivityResult with the fragment's request code, which is 1 under
            // FastTrainingActivity.
            hostActivity.startActivityForResult(intent, requestCode,
                    ActivityOptions.makeThumbnailScaleUpAnimation(v, bitmap, location[0], location[1]).toBundle());
        }
    }
}
