/*
 * Runs one of three small callbacks on a received value, chosen by the case number given with the
 * target: completing a task with a string, laying a fading gradient over an image view, or
 * forwarding actionable cards to a view holder's listener. Any case number other than 0 or 1 takes
 * the card branch.
 */
package app.store;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import app.functional2.OneArgAction;

import co.sylavik.app.ui.screen.alnotra.BaseAlnoTraFragment;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;

import colors.ColorAlphaUtils;

import home.items.CardData;

import tasks.TaskCompletionSource;

// Handles a value with one of several captured actions, chosen by caseIndex.
public final class MultiCaseConsumer implements OneArgAction {
    public final int caseIndex;
    public final Object target;

    /**
     * Takes the target before the case number, the reverse of the MultiCaseCallable constructor.
     */
    public MultiCaseConsumer(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void invoke(Object value) {
        switch (caseIndex) {
            case 0: {
                String newValue = (String) value;
                ((TaskCompletionSource) target).setResult(newValue);
                return;
            }
            case 1: {
                ImageView imageView = (ImageView) value;
                BaseAlnoTraFragment fragment = (BaseAlnoTraFragment) target;
                int[] colors = new int[2];
                colors[0] = fragment.backgroundColor;
                // Alpha 153 of 255 is 60% opacity, so the gradient runs from the full background
                // colour at the top to the same colour at 60% at the bottom.
                colors[1] = ColorAlphaUtils.setAlpha(colors[0], 153);
                GradientDrawable gradient = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM, colors);
                gradient.setCornerRadius(0f);
                imageView.setForeground(gradient);
                return;
            }
            default: {
                CardData cardData = (CardData) value;
                BaseViewHolder viewHolder = (BaseViewHolder) target;
                if (cardData.isActionable()) {
                    viewHolder.cardListener.onCardAction(cardData);
                }
                return;
            }
        }
    }
}
