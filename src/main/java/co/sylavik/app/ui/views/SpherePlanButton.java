/*
 * Shows a checkable plan card built from a data-binding layout. Five strings come from the
 * SpherePlanButton styleable attributes and are pushed into the binding through setters that also
 * cache them. Checking adds the checked drawable state and recolors the title, body texts and
 * divider; it also sets or clears the container background. onClick simply toggles.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import co.sylavik.app.R;

import databinding.LayoutSpherePlanButtonBinding;

import app.ui.util.ColorUtils;
import androidx.core.content.ContextCompat;

public class SpherePlanButton extends ConstraintLayout implements Checkable, View.OnClickListener {

    /**
     * This state is merged into the drawable state only while the button is checked.
     */
    public static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public String bestDealText = null;
    public String type = null;
    public String price = null;
    public String currency = null;
    public String recurrence = null;
    public LayoutSpherePlanButtonBinding binding;

    public boolean checked = false;

    public SpherePlanButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Without attributes all five strings stay null and the setters below pass null to the
        // binding.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpherePlanButton);

            try {
                // The indices are positions in the R.styleable.SpherePlanButton array, so changing
                // that attribute set changes which string each index returns.
                bestDealText = a.getString(0);
                type = a.getString(4);
                price = a.getString(2);
                currency = a.getString(1);
                recurrence = a.getString(3);
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                a.recycle();
            }
        }
        // The layout is attached to this view. The setters run after it so that their null check
        // on the binding passes and the values reach the layout.
        binding = (LayoutSpherePlanButtonBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_sphere_plan_button, this, true, null);
        setBestDealText(bestDealText);
        setType(type);
        setPrice(price);
        setCurrency(currency);
        setRecurrence(recurrence);
    }

    public void setBestDealText(String bestDealText) {
        this.bestDealText = bestDealText;

        if (binding != null) {
            binding.setBestDealText(bestDealText);
        }
    }

    public void setType(String type) {
        this.type = type;

        if (binding != null) {
            binding.setType(type);
        }
    }

    public void setPrice(String price) {
        this.price = price;

        if (binding != null) {
            binding.setPrice(price);
        }
    }

    public void setCurrency(String currency) {
        this.currency = currency;

        if (binding != null) {
            binding.setCurrency(currency);
        }
    }


    public void setRecurrence(String recurrence) {
        this.recurrence = recurrence;

        if (binding != null) {
            binding.setRecurrence(recurrence);
        }
    }


    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked.
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(states, CHECKED_STATE_SET);
        }
        return states;
    }


    @Override
    public void setChecked(boolean checked) {
        // Repeating the current state returns early. Since checked starts false, an initial
        // setChecked(false) leaves the layout's own colors untouched.
        if (checked == this.checked) {
            return;
        }

        this.checked = checked;
        // The field is set first because refreshDrawableState calls onCreateDrawableState, which
        // reads isChecked.
        refreshDrawableState();

        if (binding != null) {
            // Modify our state according to whether or not we're checked.
            int mainColor;
            int bodyTextColor;

            if (isChecked()) {
                mainColor = ColorUtils.parseColor(0, "#76f9ff");
                bodyTextColor = ColorUtils.parseColor(0, "#0a4e51");
                binding.titleText.setTextColor(ColorUtils.parseColor(0, "#00bcbc"));
                binding.container.setBackground(
                        ContextCompat.getDrawable(binding.container.getContext(), R.drawable.rectangle_rounded_corners_robins));
            } else {
                // Unchecked, the title and body texts share one resource color and the container
                // background is removed.
                mainColor = ColorUtils.parseColor(0, "#bebebe");
                bodyTextColor = ContextCompat.getColor(binding.titleText.getContext(), R.color.brownish_grey_three);
                binding.titleText.setTextColor(bodyTextColor);
                binding.container.setBackground(null);
            }
            // The divider and the three body texts are colored after the branch, using whichever
            // pair of colors it chose.
            binding.divider.setBackgroundColor(mainColor);
            binding.typeText.setTextColor(bodyTextColor);
            binding.priceText.setTextColor(bodyTextColor);
            binding.recurrenceText.setTextColor(bodyTextColor);
        }

    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final void toggle() {
        // Toggling goes through setChecked, so it gets the same early return and recoloring.
        setChecked(!checked);
    }

    @Override
    public final void onClick(View v) {
        toggle();
    }
}
