/*
 * Styles a view as it is created: a Button gets a background tint from the amaranth color resource
 * and the typeface from StringUtils. Every view, Button or not, is returned as the same instance.
 */
package app.onboarding2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;

import java.util.WeakHashMap;

import androidx.core.content.ContextCompat;
import view.inflater.ViewCreator;
import text.StringUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class ButtonStyler implements ViewCreator {
    @Override
    public final View createView(Context context, View view) {
        int i = OnBoardingActivity.DEFAULT_VALUE;
        if (view instanceof Button) {
            // A single-color ColorStateList gives every state, including pressed and disabled, the
            // same tint.
            ColorStateList valueOf = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.amaranth));
            ViewCompat.setBackgroundTintList(view, valueOf);
            ((Button) view).setTypeface(StringUtils.getTypeface());
        }
        return view;
    }
}
