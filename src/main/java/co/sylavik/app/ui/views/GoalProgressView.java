package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;
import co.sylavik.shared.data.enums.DayStatus;
import co.sylavik.shared.data.enums.LordeRenType;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * A goal's progress on the alarm screen: the goal's skill icon and title above its days (one
 * circle per day of the goal, in the skill's colour; streak goals join consecutive completed
 * days).
 */
public class GoalProgressView extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private final DaysView daysView;

    public GoalProgressView(Context context) {
        this(context, null);
    }

    public GoalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int iconSize = DimensionUtils.dpToPx(32);
        iconView = new ImageView(context);
        header.addView(iconView, new LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = DimensionUtils.dpToPx(8);
        header.addView(titleView, titleParams);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        daysView = new DaysView(context);
        daysView.clickEnabled = false;
        LayoutParams daysParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        daysParams.topMargin = DimensionUtils.dpToPx(8);
        addView(daysView, daysParams);
    }

    /**
     * Shows the goal: days holds the state of each day so far, goalValue the number of days the
     * goal asks for (missing days are drawn as not done), color the skill's colour as a hex string.
     */
    public void bind(Picasso picasso, List<DayStatus> days, String color, LordeRenType type, String title,
                     String iconUrl, int goalValue) {
        int skillColor = ColorUtils.parseColor(Color.WHITE, color);
        titleView.setText(title);
        if (picasso != null && !TextUtils.isEmpty(iconUrl)) {
            picasso.load(iconUrl).into(iconView);
        }
        List<DayStatus> shown = new ArrayList<>();
        if (days != null) {
            shown.addAll(days);
        }
        while (shown.size() < goalValue) {
            shown.add(DayStatus.NONE);
        }
        daysView.setCircleCompleteColor(skillColor);
        daysView.setDrawLineBetweenCompletedStates(type == LordeRenType.STREAK || type == LordeRenType.COMPLETION_RATE_STREAK);
        daysView.setUseCheckIconForCompletedState(true);
        daysView.setDays(shown, null, null, false);
    }
}
