/*
 * A modal list popup of habit actions: edit, set duration and remove. When withDuration is false
 * the first entry, edit, is left out. HabitAdapter draws the rows and onItemClick runs the chosen
 * action, and both shift positions by one in that case, so they must change together. Every action
 * casts habitListener to HabitPopupListener and its adapter's callback to
 * ReorderHabitFragment.HabitActionCallback, reaching the fragment through this$0. show() sizes the
 * popup to its widest row before displaying it.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.createhabit.CreateHabitActivity;
import co.sylavik.app.ui.screen.reorderhabit.ReorderHabitFragment;
import co.sylavik.app.ui.views.pickers.hmspicker.HmsPicker;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.UserHabit;

import analytics3.HmsPickerDialog;
import app.dispatch5.CallbackAdapter2;
import app.reorder.HabitPopupListener;
import text.StringUtils;
import app.ui.util.DimensionUtils;

public final class UserHabitPopupWindow extends ListPopupWindow implements AdapterView.OnItemClickListener {

    public final HabitAdapter adapter;
    public OnHabitActionListener habitListener;
    public final boolean withDuration;

    public UserHabitPopupWindow(Context context, boolean withDuration) {
        super(context);
        this.withDuration = withDuration;
        setModal(true);
        adapter = new HabitAdapter(context, withDuration);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    /**
     * Each row is built with no parent, so it has no layout params; wrap_content params are given
     * before measuring it without limits.
     */
    @Override
    public final void show() {

        // Size the popup to the width of its widest item
        int maxwidth = 0;
        if(adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View itemView = adapter.getView(i, null, null);
                if (itemView.getLayoutParams() == null) {
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                itemView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                maxwidth = Math.max(maxwidth, itemView.getMeasuredWidth());
            }
        }
        setContentWidth(maxwidth);

        // Offset the popup from its anchor by fixed dp amounts
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        // For example, with a popup width of 200 px and dpToPx(30) giving 60 px, the horizontal
        // offset is -(200 - 60) = -140.
        setVerticalOffset(-(getHeight() + DimensionUtils.dpToPx(40)));
        setHorizontalOffset(-(getWidth() - DimensionUtils.dpToPx( 30)));

        super.show();
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        if(!withDuration) {
            // The first item is hidden, so shift to the matching action
            position++;
        }
        if (habitListener != null) {
            switch (position) {
                // Opens CreateHabitActivity for result with request code 1, passing the habit's
                // uid as the "habitId" extra.
                case 0: {
                    HabitPopupListener popupListener = (HabitPopupListener) habitListener;
                    Fragment fragment = ((ReorderHabitFragment.HabitActionCallback) popupListener.adapter.callback).this$0;
                    FragmentActivity activity = fragment.getActivity();
                    String uid = popupListener.habit.getHabit().getUid();
                    Intent intent = new Intent(activity, CreateHabitActivity.class);
                    intent.putExtra("habitId", uid);
                    fragment.startActivityForResult(intent, 1);
                    break;
                }
                case 1: {
                    // The title string is chosen by whether the habit has a name, and the subtitle
                    // is the name or null. The subtitle is also pushed to the picker if the dialog
                    // has already created it. The UserHabit travels as the dialog's tag for the
                    // duration callback.
                    HabitPopupListener popupListener = (HabitPopupListener) habitListener;
                    ReorderHabitFragment.HabitActionCallback callback =
                            (ReorderHabitFragment.HabitActionCallback) popupListener.adapter.callback;
                    CallbackAdapter2 onDurationPicked = new CallbackAdapter2(callback, 24);
                    UserHabit userHabit = popupListener.habit;
                    Habit habit = userHabit.getHabit();
                    boolean noName = StringUtils.isEmpty(habit.getName());
                    Fragment fragment = callback.this$0;
                    String title = !noName
                            ? fragment.getActivity().getString(R.string.create_habit_hms_picker_title_with_habit_name)
                            : fragment.getActivity()
                            .getString(R.string.create_habit_hms_picker_title_without_habit_name);
                    String subtitle;
                    if (!StringUtils.isEmpty(habit.getName())) {
                        subtitle = habit.getName();
                    } else {
                        subtitle = null;
                    }
                    FragmentActivity activity = fragment.getActivity();
                    HmsPickerDialog dialog = new HmsPickerDialog(activity);
                    dialog.setTitle(title);
                    dialog.subtitle = subtitle;
                    HmsPicker picker = dialog.picker;
                    if (picker != null) {
                        picker.setSubtitle(subtitle);
                    }
                    dialog.tag = userHabit;
                    dialog.listener = onDurationPicked;
                    dialog.show();
                    break;
                }
                case 2: {
                    // Asks the fragment's presenter to delete the habit at once, with no
                    // confirmation here.
                    HabitPopupListener popupListener = (HabitPopupListener) habitListener;
                    ((ReorderHabitFragment.HabitActionCallback) popupListener.adapter.callback).this$0.presenter
                            .deleteItem(popupListener.habit);
                    break;
                }
            }
        }
        dismiss();
    }

    /**
     * Each item and item id is just its position. The label comes from the shifted position.
     */
    public static final class HabitAdapter extends BaseAdapter {
        public final Context context;
        public final boolean withDuration;

        /**
         * withDuration arrives as a boxed Boolean and is unboxed into the field, so passing null
         * throws NullPointerException.
         */
        public HabitAdapter(Context context, Boolean withDuration) {
            this.context = context;
            this.withDuration = withDuration;
        }

        @Override
        public final int getCount() {
            return withDuration ? 3 : 2;
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A reused row keeps its holder in the view tag; a new row creates the holder and
            // stores it there.
            ButterknifeViewHolder viewHolder;
            final Context context = this.context;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.row_userhabit_button, parent, false);
                viewHolder = new ButterknifeViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ButterknifeViewHolder) convertView.getTag();
            }

            if(!withDuration) {
                // The first item is hidden, so shift to the matching label
                position++;
            }
            switch (position) {
                case 0:
                    viewHolder.text.setText(context.getText(R.string.habit_reorder_edit));
                    break;
                case 1:
                    viewHolder.text.setText(context.getText(R.string.habit_reorder_duration));
                    break;
                case 2:
                    viewHolder.text.setText(context.getText(R.string.habit_reorder_remove));
                    break;
            }

            return convertView;
        }

        public static class ButterknifeViewHolder {
            @BindView(R.id.text)
            TextView text;

            public ButterknifeViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    public interface OnHabitActionListener {
    }
}
