/*
 * Handles clicks on the interstitial's negative button. Any other action code instead opens the
 * web view with no URL. For code 0 the negative deeplink is routed three ways: a known app scheme
 * opens that app. When the fragment has a host, the onboarding presenter is told and the CTA
 * handler runs with the deeplink, the button background and the button. Otherwise the screen
 * presenter is told, the stored config is cleared, the deeplink is launched and the activity is
 * closed.
 */
package app.interstitial4;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumFragment;

import java.util.Optional;

import app.storage2.UiStorage;
import app.ui.interstitial.DeeplinkSchemes;
import app.ui.util.ActivityUtils;

/**
 * Click listener for the negative button (action 0); other actions open the web view.
 */
public final class NegativeButtonClickListener implements View.OnClickListener {

  public final int action;
  public final InterstitialLifeSumFragment fragment;

  public NegativeButtonClickListener(InterstitialLifeSumFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    InterstitialLifeSumFragment fragment = this.fragment;
    switch (action) {
      case 0 -> {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        String deeplink = fragment.getScreenConfig().getNegativeButtonDeeplink();

        // A null deeplink never matches a scheme, so it goes to one of the two other branches.
        boolean isDeeplinkApp = deeplink != null
            && DeeplinkSchemes.schemes.contains(deeplink);
        if (isDeeplinkApp) {
          fragment.openDeeplinkApp(deeplink);
        } else if (fragment.findHost().isPresent()) {
          fragment.getOnboardingStepPresenter().onNegativeClicked();
          String customAction = fragment.getScreenConfig()
              .getNegativeButtonBackground();
          Button button = fragment.negativeButton;
          // The button is a late-set field, so reading it before setup throws instead of passing
          // null on.
          if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("negativeButton");
            throw null;
          }
          fragment.handleCtaClick(deeplink, customAction, button);
        } else {
          fragment.getInterstitialScreenPresenter().onNegativeButtonClicked();

          UiStorage uiStorage = fragment.uiStorage;
          if (uiStorage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiStorage");
            throw null;
          }
          // The clear comes first, so the stored config is already gone before the deeplink
          // launches and the activity closes.
          uiStorage.clearInterstitialScreenConfig();

          fragment.launchDeeplink(deeplink);
          fragment.closeActivity();
        }
      }
      default -> {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // An empty Optional means no URL is given, unlike the terms link in the onboarding branch
        // of the dispatching listener.
        ActivityUtils.openWebview(
            fragment.requireActivity(),
            Optional.empty()
        );
      }
    }
  }
}
