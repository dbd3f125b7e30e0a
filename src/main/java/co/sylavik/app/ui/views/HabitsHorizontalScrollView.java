/*
 * Builds a sideways-scrolling strip of fixed-width items, each an icon over a name of up to two
 * lines. Each setHabits call clears the strip and rebuilds it, reading the name from each
 * UserHabit and the colour and icon URL from its Habit. The given Picasso loads the images. The
 * strip's single child is a wrapping horizontal LinearLayout, and the scroll bar is hidden.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.UserHabit;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A horizontal row of habits, each its icon (tinted with the habit's colour) above its name,
 * scrolling sideways when the row is wider than the screen.
 */
public class HabitsHorizontalScrollView extends HorizontalScrollView {
    /**
     * Sizes are in dp and converted to pixels when items are built. Every item is 88 dp wide
     * whatever its name's length, so long names wrap to two lines and then end in an ellipsis.
     */
    private static final int ICON_SIZE_DP = 48;
    private static final int ITEM_WIDTH_DP = 88;

    private final LinearLayout habitsContainer;

    public HabitsHorizontalScrollView(Context context) {
        this(context, null);
    }

    public HabitsHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        habitsContainer = new LinearLayout(context);
        habitsContainer.setOrientation(LinearLayout.HORIZONTAL);
        habitsContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(habitsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Replaces the row with one item per habit, in the list's order. */
    public void setHabits(Picasso picasso, List<UserHabit> habits) {
        // Rebuilding from scratch means repeated calls replace the items instead of appending to
        // them. An empty list leaves the strip empty, and the list itself must not be null because
        // the loop iterates it directly.
        habitsContainer.removeAllViews();
        Context context = getContext();
        int iconSize = DimensionUtils.dpToPx(ICON_SIZE_DP);
        int padding = DimensionUtils.dpToPx(8);
        for (UserHabit userHabit : habits) {
            Habit habit = userHabit.getHabit();
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(padding, padding, padding, padding);

            ImageView icon = new ImageView(context);
            // CENTER_INSIDE shrinks larger images to fit the 48 dp box and never enlarges smaller
            // ones.
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            item.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER_HORIZONTAL);
            name.setMaxLines(2);
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setText(userHabit.getName());
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Half the 8 dp item padding, so 4 dp separates the icon from the name.
            nameParams.topMargin = padding / 2;
            item.addView(name, nameParams);

            // Without a Habit the item still shows its name, but the icon stays empty and
            // untinted.
            if (habit != null) {
                if (!TextUtils.isEmpty(habit.getColor())) {
                    // The colour filter stays on the ImageView, so it tints whatever Picasso loads
                    // into it later.
                    icon.setColorFilter(ColorUtils.parseColor(Color.DKGRAY, habit.getColor()));
                }
                // Without a Picasso instance or a URL, no image is requested and the icon stays
                // blank.
                if (picasso != null && !TextUtils.isEmpty(habit.getIconUrl())) {
                    picasso.load(habit.getIconUrl()).into(icon);
                }
            }
            habitsContainer.addView(item, new LinearLayout.LayoutParams(
                    DimensionUtils.dpToPx(ITEM_WIDTH_DP), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
