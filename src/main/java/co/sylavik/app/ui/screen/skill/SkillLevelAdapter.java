/*
 * Feeds a skill's levels into the fragment's list. The fragment replaces levels and
 * selectedPosition directly and then calls notifyDataSetChanged. getView reuses rows through a
 * ButterknifeViewHolder stored as the view's tag. It fills title, description and
 * "position/count", picks button text and colors by lock state and level type, and animates the
 * glow only on the selected row. Clicks on a row or its button reach the holder, which stops the
 * glow and hands a GoalActions with the view and level to the hosting SkillActivity.
 */
package co.sylavik.app.ui.screen.skill;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.dispatch5.CallbackAdapter2;
import app.dispatch5.GoalActions;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.GlowViewQuarter;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.util.InstanceConsumers;

import app.animation2.MonthNames;

import java.util.ArrayList;
import java.util.List;

import app.ui.util.ColorUtils;

public final class SkillLevelAdapter extends BaseAdapter {
    public final Context context;
    public List<SkillLevel> levels;
    public final ClickCallback callback;
    public int selectedPosition;

    public SkillLevelAdapter(FragmentActivity context, ArrayList levels, CallbackAdapter2 callback) {
        this.callback = callback;
        this.context = context;
        this.levels = levels;
        // -1 matches no row, so no glow animates until the fragment sets a real index.
        this.selectedPosition = -1;
    }

    @Override
    public final int getCount() {
        // Counts only levels. The fragment's spacer header is not part of this adapter, so
        // positions here start at the first level.
        return levels.size();
    }

    @Override
    public final Object getItem(int position) {
        return levels.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ButterknifeViewHolder viewHolder;

        if (convertView == null) {
            // The holder records the level count at inflation and keeps it when the row is
            // recycled.
            viewHolder = new ButterknifeViewHolder(callback, levels.size());
            convertView = LayoutInflater.from(context).inflate(R.layout.row_skill_level, parent, false);
            ButterKnife.bind(viewHolder, convertView);
            // Both the whole row and its button use the holder as click listener.
            convertView.setOnClickListener(viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ButterknifeViewHolder) convertView.getTag();
        }

        SkillLevel skillLevel = levels.get(position);
        // Compares the adapter index with selectedPosition. For example, goalsCount 2 makes the
        // third row glow.
        boolean selected = selectedPosition == position;

        // Reassigned on every bind, so a click on a recycled row refers to the level now shown.
        viewHolder.level = skillLevel;
        Skill skill = skillLevel.getSkill();
        int positionIndicatorColor = ColorUtils.parseColor(0, skill.getColor());

        TextView skillLevelTitle = viewHolder.skillLevelTitle;
        skillLevelTitle.setText(MonthNames.formatLevelTitle(skillLevelTitle.getResources(), skillLevel));
        viewHolder.skillLevelDescription.setText(skillLevel.getContentTitle());
        // Uses the level's own position over the list size. For example, a level at position 3 in
        // a list of seven shows "3/7".
        viewHolder.skillLevelPosition.setText(String.format("%d/%d", skillLevel.getPosition(), levels.size()));

        Button skillLevelButton = viewHolder.skillLevelButton;
        GlowViewQuarter skillLevelPositionBackground = viewHolder.skillLevelPositionBackground;
        // Completed rows use the sycamore color with a done icon, locked rows use alto with no
        // icon, and all others use the skill color.
        if (skillLevel.getState() == LockState.COMPLETED) {
            skillLevelButton.setText(R.string.completed);
            int completedColor = skillLevelButton.getResources().getColor(R.color.sycamore);
            skillLevelButton.setTextColor(completedColor);
            skillLevelPositionBackground.setFillColor(completedColor);
            Drawable doneDrawable = skillLevelButton.getResources().getDrawable(R.drawable.ic_journey_done);
            doneDrawable.setColorFilter(completedColor, PorterDuff.Mode.SRC_IN);
            skillLevelButton.setCompoundDrawablesWithIntrinsicBounds(doneDrawable, null, null, null);
        } else if (skillLevel.getState() == LockState.LOCKED) {
            skillLevelButton.setText(R.string.locked);
            int lockedColor = skillLevelButton.getResources().getColor(R.color.alto);
            skillLevelButton.setTextColor(lockedColor);
            skillLevelButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            skillLevelPositionBackground.setFillColor(lockedColor);
        } else {
            skillLevelPositionBackground.setFillColor(positionIndicatorColor);
            skillLevelButton.setTextColor(positionIndicatorColor);
            skillLevelButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Only a GOAL that is IN_PROGRESS with a non-null getLordeRen shows "in progress".
            // Other levels get text by type.
            if (skillLevel.getType() == SkillLevelType.GOAL && skillLevel.getLordeRen() != null && skillLevel.getState() == LockState.IN_PROGRESS) {
                skillLevelButton.setText(R.string.in_progress);
            } else {
                switch (skillLevel.getType()) {
                    case CONTENT_AUDIO:
                    case CONTENT_VIDEO:
                    case CONTENT:
                    case CONTENT_PAGED:
                        skillLevelButton.setText(R.string.read_letter);
                        break;
                    case MOTIVATOR:
                    case MOTIVATOR_PAGED:
                        skillLevelButton.setText(R.string.read);
                        break;
                    case ONE_TIME_REMINDER:
                    case GOAL:
                        skillLevelButton.setText(R.string.start);
                        break;
                }
            }
        }

        // Stopping on unselected rows matters because a recycled row may still be glowing from the
        // selected position.
        if (selected) {
            skillLevelPositionBackground.startAnimation();
        } else
            skillLevelPositionBackground.stopAnimation();

        // Set on every bind, so both the row and the button reach the holder of the level now
        // shown.
        skillLevelButton.setOnClickListener(viewHolder);
        return convertView;
    }

    // Marks the callback that wraps the fragment hosting the list.
    public interface ClickCallback {
    }

    /**
     * One per inflated row, kept as the row's tag and reused when the row is recycled.
     */
    public static class ButterknifeViewHolder implements View.OnClickListener {

        public final int levelCount;
        public final ClickCallback callback;

        @BindView(R.id.skillLevelPositionBackground)
        GlowViewQuarter skillLevelPositionBackground;

        @BindView(R.id.skillLevelTitle)
        TextView skillLevelTitle;
        @BindView(R.id.skillLevelDescription)
        TextView skillLevelDescription;
        @BindView(R.id.skillLevelButton)
        Button skillLevelButton;
        @BindView(R.id.skillLevelPosition)
        TextView skillLevelPosition;

        public SkillLevel level;

        public ButterknifeViewHolder(ClickCallback callback, int levelCount) {
            this.callback = callback;
            this.levelCount = levelCount;
        }

        // Hands the clicked level to the hosting SkillActivity, if the fragment is attached to one.
        @Override
        public final void onClick(View v) {
            // The glow stops on any click. The cast needs the callback to be a CallbackAdapter2
            // whose target is a SkillFragment, or it throws.
            skillLevelPositionBackground.stopAnimation();
            InstanceConsumers.ifInstance(((SkillFragment) ((CallbackAdapter2) this.callback).target).getActivity(), SkillActivity.class, new GoalActions(10, v, level));
        }
    }
}
