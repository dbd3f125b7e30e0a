/*
 * Builds the drawables behind a MaterialCardView and keeps them in step: a shape drawable for the
 * card's background, a second shape drawable layered into the checked-state foreground, and a
 * lazily made ripple over a third. One ShapeAppearanceModel is shared by all of them, and
 * setShapeModel pushes each change to every one that exists. Padding comes from the corner shapes:
 * calculateEdgeInset turns a corner treatment and size into an inset, and getMaxCornerInset takes
 * the largest over four corners. wrapWithCompatPadding adds that inset to elevation-based insets,
 * and updateContentPadding adds it to the content padding. setCheckedIcon swaps the icon into the
 * layered foreground only after getCheckedLayer has built it; before that the icon is stored and
 * read at build time.
 */
package ui.cardview;

import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import co.thefab.mind.R;

import com.google.android.material.card.MaterialCardView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.shape.CornerTreatment;

/**
 * The {@link MaterialCardView} backend class. It creates the {@link MaterialShapeDrawable}s for the card's
 * background and foreground, applies the shape appearance on the background, foreground and ripple, and
 * controls the padding insets due to corners and shadows.
 */
public final class MaterialCardViewHelper {

  /**
   * State set matched by the checked-icon entry of the StateListDrawable, so the icon shows only
   * while the card reports the checked state.
   */
  public static final int[] checkedStateSet = { android.R.attr.state_checked };
  /**
   * About 0.7071; used to find how far a rounded corner's arc lies inside the square corner.
   */
  public static final double COS_45 = Math.cos(Math.toRadians(45D));

  public final MaterialCardView materialCardView;
  /**
   * Shape drawn as the middle layer of the checked foreground; here it receives the shape model
   * and no other styling.
   */
  public final MaterialShapeDrawable backgroundShape;
  /**
   * Card background styled from the materialCardViewStyle theme attribute; its resolved corner
   * sizes feed the inset math, and it is the drawable set as the view's background.
   */
  public final MaterialShapeDrawable cardBackground;
  /**
   * Extra padding added on top of the corner inset in updateContentPadding; it starts as an empty
   * Rect.
   */
  public final Rect contentPadding = new Rect();

  public Drawable foregroundDrawable;
  public Drawable checkedIcon;
  public int strokeWidth;
  public ColorStateList rippleColor;
  public ColorStateList checkedIconTint;
  public ShapeAppearanceModel shapeAppearanceModel;
  public ColorStateList strokeColor;
  public RippleDrawable rippleDrawable;
  public LayerDrawable layerDrawable;
  /**
   * Stays null until getCheckedLayer first runs, which is why setShapeModel checks it.
   */
  public MaterialShapeDrawable foregroundShapeDrawable;
  public boolean isCheckable;
  /**
   * When true, updateBackground leaves the view's current background alone and only replaces the
   * foreground.
   */
  public boolean backgroundSetInternally = false;
  public int checkedIconSize;
  public int checkedIconMargin;

  public MaterialCardViewHelper(MaterialCardView card, AttributeSet attrs) {
    this.materialCardView = card;
    cardBackground =
        new MaterialShapeDrawable(card.getContext(), attrs, R.attr.materialCardViewStyle,
            R.style.Widget_MaterialComponents_CardView);
    cardBackground.initializeElevationOverlay(card.getContext());
    cardBackground.setShadowColor(Color.DKGRAY);

    ShapeAppearanceModel shapeAppearanceModel = cardBackground.getShapeAppearanceModel();
    ShapeAppearanceModel.Builder shapeAppearanceModelBuilder =
        shapeAppearanceModel.toBuilder();

    final TypedArray a =
        card.getContext().obtainStyledAttributes(attrs, R.styleable.CardView, R.attr.materialCardViewStyle,
            R.style.CardView);
    // A value at index 3 of the CardView attributes overrides all four corner sizes of the theme's
    // shape with one dimension; without it the theme's corners stay as they are.
    if (a.hasValue(3)) {
      float radius = a.getDimension(3, 0f);
      shapeAppearanceModelBuilder.setAllCornerSizes(radius);
    }
    // Created before the setShapeModel call below, which applies the shape model to it.
    backgroundShape = new MaterialShapeDrawable();
    setShapeModel(shapeAppearanceModelBuilder.build());
    // Recycled only after its last read.
    a.recycle();
  }

  /**
   * Rounded corners inset by (1 - cos 45°) times the size, so a 16px radius gives about 4.69px;
   * cut corners inset by half the size, so 16px gives 8px; any other treatment gives 0.
   */
  public static float calculateEdgeInset(final CornerTreatment cornerTreatment, final float cornerSize) {
    if (cornerTreatment instanceof RoundedCornerTreatment) {
      return (float) ((1D - COS_45) * cornerSize);
    }
    if (cornerTreatment instanceof CutCornerTreatment) {
      return cornerSize / 2;
    }
    return 0;
  }

  /**
   * Takes each corner's treatment from the stored model but its size as resolved by
   * cardBackground, and returns the largest; one rounded 16px corner and three cut 4px corners
   * give max(4.69, 2) = 4.69.
   */
  public final float getMaxCornerInset() {
    return Math.max(
        Math.max(
            calculateEdgeInset(shapeAppearanceModel.getTopLeftCorner(), cardBackground.getTopLeftCornerResolvedSize()),
            calculateEdgeInset(shapeAppearanceModel.getTopRightCorner(),
                cardBackground.getTopRightCornerResolvedSize())),
        Math.max(
            calculateEdgeInset(shapeAppearanceModel.getBottomRightCorner(),
                cardBackground.getBottomRightCornerResolvedSize()),
            calculateEdgeInset(shapeAppearanceModel.getBottomLeftCorner(),
                cardBackground.getBottomLeftCornerResolvedSize())));
  }

  /** Returns the {@link LayerDrawable} which encapsulates all layers for checked state. */
  public final LayerDrawable getCheckedLayer() {
    // Built on the first call only; the ripple uses the rippleColor held at that moment, has no
    // mask, and wraps the new foreground shape as its content.
    if (rippleDrawable == null) {
      foregroundShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
      rippleDrawable = new RippleDrawable(rippleColor, null, foregroundShapeDrawable);
    }
    if (layerDrawable == null) {
      StateListDrawable stateListDrawable = new StateListDrawable();
      if (checkedIcon != null) {
        stateListDrawable.addState(checkedStateSet, checkedIcon);
      }
      layerDrawable = new LayerDrawable(new Drawable[] { rippleDrawable, backgroundShape, stateListDrawable });
      // Tags the third layer with the checked-layer id so setCheckedIcon can replace it later
      // without rebuilding the ripple or background layers.
      layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
    }
    return layerDrawable;
  }

  /**
   * With compat padding on, maxCardElevation 4 and a corner inset of 4.69 that applies, top and
   * bottom get ceil(4 * 1.5 + 4.69) = 11 and left and right get ceil(4 + 4.69) = 9; with compat
   * padding off, all four insets are 0.
   */
  public final NoPaddingInsetDrawable wrapWithCompatPadding(Drawable userDrawable) {
    int nativePadding = 0;
    int horizontalOffset = 0;
    int verticalOffset = 0;
    if (materialCardView.getUseCompatPadding()) {
      nativePadding = (int) Math.ceil(materialCardView.getMaxCardElevation() * 1.5F + (shouldApplyCornerPadding() ? getMaxCornerInset() : 0f));
      horizontalOffset = (int) Math.ceil(materialCardView.getMaxCardElevation() + (shouldApplyCornerPadding() ? getMaxCornerInset() : 0f));
      verticalOffset = nativePadding;
    }
    return new NoPaddingInsetDrawable(userDrawable, horizontalOffset, verticalOffset, horizontalOffset, nativePadding);
  }

  public final void setCheckedIcon(Drawable icon) {
    checkedIcon = icon;
    if (icon != null) {
      // Mutated before tinting so the tint does not reach other users of the same drawable's
      // shared state.
      checkedIcon = checkedIcon.mutate();
      DrawableCompat.setTintList(checkedIcon, checkedIconTint);
    }

    // If the layered foreground is not built yet, getCheckedLayer reads checkedIcon itself;
    // otherwise a fresh state list replaces the old one, and a null icon leaves that layer empty.
    if (layerDrawable != null) {
      StateListDrawable stateListDrawable = new StateListDrawable();
      if (checkedIcon != null) {
        stateListDrawable.addState(checkedStateSet, checkedIcon);
      }
      layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, stateListDrawable);
    }
  }

  public final void setShapeModel(ShapeAppearanceModel shapeAppearanceModel) {
    this.shapeAppearanceModel = shapeAppearanceModel;
    cardBackground.setShapeAppearanceModel(shapeAppearanceModel);
    // Bitmap shadow drawing is turned on only when the new shape is not a plain rounded rectangle.
    cardBackground.setShadowBitmapDrawingEnable(!cardBackground.isRoundRect());
    if (backgroundShape != null) {
      backgroundShape.setShapeAppearanceModel(shapeAppearanceModel);
    }
    if (foregroundShapeDrawable != null) {
      foregroundShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
    }
  }

  /**
   * All three must hold: overlap prevention on, a rounded-rectangle background and compat padding
   * on.
   */
  public final boolean shouldApplyCornerPadding() {
    return materialCardView.getPreventCornerOverlap() && cardBackground.isRoundRect()
        && materialCardView.getUseCompatPadding();
  }

  public final void updateContentPadding() {
    boolean shouldNotMeasureCorner = !materialCardView.getPreventCornerOverlap() || cardBackground.isRoundRect();
    // With overlap prevention and compat padding on, 16px rounded corners and a card radius of 16,
    // the corner inset 4.69 minus the same 4.69 gives 0. With overlap prevention on, compat
    // padding off and 16px cut corners, the inset is 8 and nothing is subtracted. The int cast
    // truncates the float toward zero.
    int horizontalPadding = (int) ((!shouldNotMeasureCorner || shouldApplyCornerPadding() ? getMaxCornerInset() : 0f)
        - (materialCardView.getPreventCornerOverlap() && materialCardView.getUseCompatPadding()
            ? (float) ((1D - COS_45) * materialCardView.getRadius()) : 0f));

    // The same corner value is added to all four sides of contentPadding.
    materialCardView.setContentPadding(
        horizontalPadding + contentPadding.left,
        horizontalPadding + contentPadding.top,
        horizontalPadding + contentPadding.right,
        horizontalPadding + contentPadding.bottom
    );
  }

  public final void updateBackground() {
    if (!backgroundSetInternally) {
      materialCardView.setBackground(wrapWithCompatPadding(cardBackground));
    }
    // The foreground is re-wrapped on every call, even when the background is left alone.
    materialCardView.setForeground(wrapWithCompatPadding(foregroundDrawable));
  }

}
