/*
 * Picasso callback that makes the challenge image container visible once the image has loaded; a
 * failed load changes nothing.
 */
package completion;

import com.squareup.picasso.Callback;

public final class ChallengeImageLoadCallback implements Callback {
    public final ChallengeCompletedFragment fragment;

    public ChallengeImageLoadCallback(ChallengeCompletedFragment challengeCompletedFragment) {
        this.fragment = challengeCompletedFragment;
    }

    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void onSuccess() {
        // 0 is View.VISIBLE.
        this.fragment.binding.imageContainer.setVisibility(0);
    }
}
