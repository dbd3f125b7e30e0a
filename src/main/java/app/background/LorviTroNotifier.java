package app.background;

import java.util.Optional;

import com.google.common.base.Supplier;

import completion.ChallengeCompletedFragment;
import sphere.dialog.FullSphereDialogFragment;
import util.supplier.Supplier2;

/**
 * Kind-dispatched supplier reading a fragment's arguments. Kind 2: the track id a
 * ChallengeCompletedFragment was opened for. Kind 3: the source a FullSphereDialogFragment was
 * opened from, if given.
 */
public final class LorviTroNotifier implements Supplier, Supplier2 {
    public final Object target;
    public final int kind;

    public LorviTroNotifier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 2:
                return ((ChallengeCompletedFragment) this.target).requireArguments().getString("ChallengeEndFragment.KEY_TRACK_ID");
            case 3:
                return Optional.ofNullable(((FullSphereDialogFragment) this.target).requireArguments().getString("FullSphereDialogFragment.KEY_SOURCE"));
            default:
                throw new IllegalStateException("Unknown kind: " + this.kind);
        }
    }
}
