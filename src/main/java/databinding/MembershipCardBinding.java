/*
 * Holds direct references to the fourteen views of a membership card, so code can reach them
 * without findViewById. Unlike the data-binding classes beside it, it keeps no dirty state and
 * schedules nothing. The constructor stores each view once, and getRoot derives the root on every
 * call from contentLayout's current parent.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.sylavik.app.ui.views.circularreveal.RevealFrameLayout;

/**
 * View binding of membership_card.xml, included in fragment_sphere_benefits.xml as
 * membership_card. SphereBenefitsActivity binds it by hand and passes no root: the root is the
 * LinearLayout holding contentLayout.
 */
public final class MembershipCardBinding implements ViewBinding {
  /**
   * Also anchors getRoot, which reports this layout's parent as the binding's root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView membershipCardDescription;

  @NonNull
  public final TextView privilegedMemberTextView;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final RevealFrameLayout revealLayout;

  @NonNull
  public final RelativeLayout revealView;

  @NonNull
  public final Button showUpgradeCardButton;

  @NonNull
  public final ImageView sphereMemberPlanImageView;

  @NonNull
  public final TextView upgradeCardDescription;

  @NonNull
  public final TextView upgradeCardTitle;

  @NonNull
  public final ImageView upgradeMeImage;

  @NonNull
  public final Button upgradeToAnnualButton;

  @NonNull
  public final TextView username;

  /**
   * Takes every view ready-made and looks nothing up, so the caller is responsible for passing
   * views from the same inflated card.
   */
  public MembershipCardBinding(@NonNull LinearLayout contentLayout, @NonNull View divider,
      @NonNull TextView membershipCardDescription, @NonNull TextView privilegedMemberTextView,
      @NonNull ImageView productIcon, @NonNull RevealFrameLayout revealLayout,
      @NonNull RelativeLayout revealView, @NonNull Button showUpgradeCardButton,
      @NonNull ImageView sphereMemberPlanImageView, @NonNull TextView upgradeCardDescription,
      @NonNull TextView upgradeCardTitle, @NonNull ImageView upgradeMeImage,
      @NonNull Button upgradeToAnnualButton, @NonNull TextView username) {
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.membershipCardDescription = membershipCardDescription;
    this.privilegedMemberTextView = privilegedMemberTextView;
    this.productIcon = productIcon;
    // RevealFrameLayout comes from the app's own views package, not from the platform widgets.
    this.revealLayout = revealLayout;
    this.revealView = revealView;
    this.showUpgradeCardButton = showUpgradeCardButton;
    this.sphereMemberPlanImageView = sphereMemberPlanImageView;
    this.upgradeCardDescription = upgradeCardDescription;
    this.upgradeCardTitle = upgradeCardTitle;
    this.upgradeMeImage = upgradeMeImage;
    this.upgradeToAnnualButton = upgradeToAnnualButton;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Computed each time rather than stored, so it follows contentLayout if it is moved; a parent
    // that is not a LinearLayout makes the cast throw ClassCastException.
    return (LinearLayout) contentLayout.getParent();
  }
}
