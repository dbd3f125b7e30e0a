package itemclick;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.util.ActivityUtils;
import co.sylavik.app.ui.screen.lorvitro.PlayHabitAdapter;
import co.sylavik.app.ui.screen.training.TrainingActivity;
import co.sylavik.shared.data.TrainingDataId;
import home.items.DailyCoachingItem;
import onboarding.trainingdata.TrainingDataItem;

/**
 * A click on an item of a list, chosen by kind; the adapter's listener is the playing fragment.
 * Kind 3 opens a daily coaching through its deeplink, kind 4 plays a training from the ritual.
 * Clicks while the adapter has no listener are ignored.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public ItemClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                Fragment fragment = (Fragment) ((PlayHabitAdapter) target).listener;
                if (fragment != null) {
                    ActivityUtils.openDeeplinkByString(fragment.requireActivity(), ((DailyCoachingItem) item).deeplink);
                }
                return;
            }
            case 4: {
                Fragment fragment = (Fragment) ((PlayHabitAdapter) target).listener;
                TrainingDataId training = ((TrainingDataItem) item).getTrainingData();
                if (fragment != null && training.contentType == TrainingDataId.Kind.TRAINING) {
                    Intent intent = TrainingActivity.createIntent(fragment.requireActivity(), training.id);
                    // TrainingActivity treats a training started from a ritual differently.
                    intent.putExtra("lorviTroCall", true);
                    fragment.startActivity(intent);
                }
                return;
            }
            default:
                throw new IllegalStateException("ItemClickListener kind " + kind + " is not written");
        }
    }
}
