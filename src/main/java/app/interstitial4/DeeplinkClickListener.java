/*
 * Handles clicks on an interstitial fragment, and the action code fixed at construction picks the
 * response. Code 0 shows a bottom sheet of deeplink choices, starts a reward video, or continues
 * with the single configured deeplink. Every other code reports a positive click to the onboarding
 * presenter and starts the login activity with the email step requested, through the fragment's
 * activity launcher.
 */
package app.interstitial4;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumFragment;
import co.sylavik.app.ui.screen.login.LoginActivity;
import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;

import java.util.List;

import app.ui.interstitial.InterstitialBottomSheetFragment;

/**
 * Click listener that opens the screen's deeplink (action 0) or the email login (other actions).
 */
public final class DeeplinkClickListener implements View.OnClickListener {

  public final int action;
  public final InterstitialLifeSumFragment fragment;

  public DeeplinkClickListener(InterstitialLifeSumFragment fragment, int action) {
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

        String deeplink = fragment.getScreenConfig().getDeeplink();
        List<InterstitialScreenConfig.Deeplink> itemList = fragment.getScreenConfig().getDeeplinks();
        boolean empty = true;
        boolean isInstance = false;
        // A null list and an empty list both count as empty, so only a list with at least one
        // entry leads to the bottom sheet.
        if (itemList != null && !itemList.isEmpty()) {
          empty = false;
        }

        if (empty) {
          // The prefix test is case-sensitive. For example "showRewardVideo/x" starts the reward
          // video, while "showrewardvideo/x" or a null deeplink goes to continueWithDeeplink
          // unchanged.
          if (deeplink != null && kotlin.text.StringsKt.startsWith(deeplink, "showRewardVideo/", false)) {
            isInstance = true;
          }
          if (isInstance) {
            Intrinsics.checkNotNull(deeplink);
            fragment.showRewardVideo(deeplink);
          } else {
            fragment.continueWithDeeplink(deeplink);
          }
        } else {
          InterstitialBottomSheetFragment bottomSheet = new InterstitialBottomSheetFragment();
          Intrinsics.checkNotNullParameter(itemList, "itemList");
          bottomSheet.setItemList(itemList);
          // The handler gets the fragment and the single config deeplink as well as the list the
          // sheet shows.
          bottomSheet.setOnDeeplinkSelected(new DeeplinkHandler(fragment, deeplink));
          bottomSheet.show(fragment.getChildFragmentManager(), bottomSheet.getTag());
        }
      }
      default -> {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        fragment.getOnboardingStepPresenter().onPositiveClicked();
        int loginCode = LoginActivity.REQUEST_CODE;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        Intent intent = new Intent(context, LoginActivity.class);
        // This extra is what makes the login screen open at its email step.
        intent.putExtra("shouldDisplayEmailStep", true);
        fragment.getActivityLauncher().launch(intent);
      }
    }
  }
}
