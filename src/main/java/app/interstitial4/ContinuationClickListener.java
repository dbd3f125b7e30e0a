/*
 * Reacts to the reward flow's continue signal by logging it and sending the held fragment on to
 * the post-reward deeplink from its screen config.
 */
package app.interstitial4;

import kotlin.jvm.internal.Intrinsics;

import android.view.animation.DecelerateInterpolator;

import co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumFragment;
import co.sylavik.shared.Ln;

import reward.RewardFlow;

/**
 * Callback that continues with the screen's post-reward deeplink.
 */
public final class ContinuationClickListener implements RewardFlow.ContinuationListener {

  public final InterstitialLifeSumFragment fragment;

  public ContinuationClickListener(InterstitialLifeSumFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onContinue() {
    InterstitialLifeSumFragment fragment = this.fragment;

    Intrinsics.checkNotNullParameter(fragment, "this$0");

    Ln.i("InterstitialLifeSumFragment", "handleContinuation()");
    // The config is read when the signal arrives, not at construction, so any config the fragment
    // holds by then is what is used.
    fragment.continueWithDeeplink(fragment.getScreenConfig().getPostRewardDeeplink());
  }
}
