/*
 * Runs one of three captured actions on the argument passed to invoke, chosen by kind. Kind 0
 * styles a step's CTA card and button with the fragment's colors, kind 1 copies a list of days
 * into the activity's selectedDays, and any other kind binds a ritual item to its view holder.
 * payload and arg are cast to the types each kind expects, so a mismatched pair throws
 * ClassCastException.
 */
package co.sylavik.app.ui.screen.alnotra;

import android.content.res.ColorStateList;
import android.graphics.Color;

import co.sylavik.app.ui.screen.main.today.viewholder.RitualViewHolder;

import com.google.android.material.button.MaterialButton;

import app.functional2.OneArgAction;
import home.items.RitualItem;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

public final class OnboardingBindingConsumer implements OneArgAction {
    public OnboardingBindingConsumer(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    public final Object payload;
    public final int kind;

    // kind selects which captured action runs on the argument
    @Override
    public void invoke(Object arg) {
        switch (kind) {
            case 0:
                BaseAlnoTraFragment fragment = (BaseAlnoTraFragment) payload;
                BaseAlnoTraFragment.CtaViewsHolder viewHolder = (BaseAlnoTraFragment.CtaViewsHolder) arg;
                viewHolder.cardView.setCardBackgroundColor(fragment.lighterBackgroundColor);
                // ColorStateList uses the first state set that matches: a disabled button matches
                // the first entry and turns gray, and the empty set matches everything else,
                // giving ctaColor.
                int[][] states = {new int[] {-android.R.attr.state_enabled}, new int[]{}};
                int disabled = Color.GRAY;
                int[] colors = new int[] {disabled, fragment.ctaColor};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                ViewCompat.setBackgroundTintList(viewHolder.ctaButton, colorStateList);
                MaterialButton button = viewHolder.ctaButton;
                // Toggled twice, so the enabled state ends up unchanged
                button.setEnabled(!button.isEnabled());
                button.setEnabled(!button.isEnabled());
                viewHolder.ctaButton.setTextColor(Color.WHITE);
                break;
            case 1:
                List daysFilter = (List) payload;
                AlnoTraActivity activity = (AlnoTraActivity) arg;
                // A new ArrayList copies the elements, so later changes to the payload list do not
                // reach the activity's selectedDays.
                activity.selectedDays = new ArrayList(daysFilter);
                break;
            default:
                // Every kind other than 0 and 1 lands here.
                RitualViewHolder.bindRitual((RitualViewHolder) payload, (RitualItem) arg);
                break;
        }
    }
}
