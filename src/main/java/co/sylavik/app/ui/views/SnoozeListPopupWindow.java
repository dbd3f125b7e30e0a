/*
 * Shows a modal popup list of three snooze choices anchored by ListPopupWindow. show() measures
 * each row so the popup is as wide as its widest row, then shifts it down by 48 dp. Tapping a row
 * reaches FullScreenAlarmActivity through the listener, stops the snooze button animation, and
 * asks the activity's presenter to snooze by that row's minutes. The popup is then dismissed. With
 * no listener set, a tap only dismisses.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.alarm.FullScreenAlarmActivity;
import app.ui.callback.SnoozeSelectionListener;
import app.ui.util.DimensionUtils;

/**
 * Lists the different snooze duration in a popup
 */
public final class SnoozeListPopupWindow extends ListPopupWindow implements AdapterView.OnItemClickListener{

    public interface OnSnoozeSelectedListener {
    }

    public final SnoozeAdapter adapter;
    public OnSnoozeSelectedListener listener;

    public SnoozeListPopupWindow(FullScreenAlarmActivity activity) {
        super(activity);
        // Modal mode makes the popup take focus while it is shown.
        setModal(true);

        adapter = new SnoozeAdapter(activity);
        setAdapter(adapter);
        // The popup handles its own row clicks, so onItemClick below receives each tap.
        setOnItemClickListener(this);
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions must match the row order in SnoozeAdapter.getView: 0, 1 and 2 mean 5, 10 and
        // 25 minutes. The listener must be an SnoozeSelectionListener, or the cast fails.
        if(listener != null) {
            switch (position) {
                case 0: {
                    // 5 minutes
                    FullScreenAlarmActivity activity = ((SnoozeSelectionListener) listener).activity;
                    // The binding's snooze button may be null, so its animation is stopped only
                    // when it exists.
                    ScaleFloatingActionButton button = activity.binding.snoozeButton;
                    if (button != null) {
                        button.stopAnimation();
                    }
                    activity.presenter.snoozeRitual(5);
                    break;
                }
                case 1: {
                    // 10 minutes
                    FullScreenAlarmActivity activity = ((SnoozeSelectionListener) listener).activity;
                    ScaleFloatingActionButton button = activity.binding.snoozeButton;
                    if (button != null) {
                        button.stopAnimation();
                    }
                    activity.presenter.snoozeRitual(10);
                    break;
                }
                case 2: {
                    // 25 minutes
                    FullScreenAlarmActivity activity = ((SnoozeSelectionListener) listener).activity;
                    ScaleFloatingActionButton button = activity.binding.snoozeButton;
                    if (button != null) {
                        button.stopAnimation();
                    }
                    activity.presenter.snoozeRitual(25);
                    break;
                }
            }
        }
        // Dismissal happens for every tap, including when no listener is set or a position matches
        // no case.
        dismiss();
    }

    @Override
    public final void show() {
        // Measures the width of the adapter's content
        int width = 0;
        if(adapter != null) {
            // UNSPECIFIED specs let each row report its natural size instead of being limited by a
            // parent.
            final int widthMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            final int heightMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            for (int i = 0, count = adapter.getCount(); i < count; i++) {
                // Each row is built fresh with no parent. A row inflated without a parent has no
                // layout params, which is why the check below supplies WRAP_CONTENT ones before
                // measuring.
                View itemView = adapter.getView(i, null, null);
                if (itemView.getLayoutParams() == null) {
                    final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    itemView.setLayoutParams(params);
                }
                itemView.measure(widthMeasureSpec, heightMeasureSpec);

                width = Math.max(width, itemView.getMeasuredWidth());
            }
        }
        // The width must be set before super.show() so the popup opens at the measured size.
        setContentWidth(width);
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        setVerticalOffset(DimensionUtils.dpToPx(48));
        super.show();
    }

    public static final class SnoozeAdapter extends BaseAdapter {
        public final Context context;

        public SnoozeAdapter(FullScreenAlarmActivity context) {
            this.context = context;
        }

        @Override
        public final int getCount() {
            // The count is fixed at 3 and must stay in step with the switch in getView and the
            // cases in onItemClick.
            return 3;
        }

        @Override
        public final Object getItem(int position) {
            // Item and id are both the row position, which is all onItemClick relies on.
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            final Context context = this.context;
            final ButterknifeViewHolder butterknifeViewHolder;

            // A recycled row keeps its holder in the view tag, so the lookup by id happens only
            // when a row is first inflated.
            if(convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.row_snooze_button, parent, false);
                butterknifeViewHolder = new ButterknifeViewHolder(convertView);
                convertView.setTag(butterknifeViewHolder);
            }
            else {
                butterknifeViewHolder = (ButterknifeViewHolder) convertView.getTag();
            }

            // Each position sets both the text and a start drawable. A recycled row is fully
            // overwritten for positions 0 to 2.
            switch (position) {
                case 0:
                    butterknifeViewHolder.text.setText(context.getText(R.string.snooze_five));
                    butterknifeViewHolder.text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_5_min, 0, 0, 0);
                    break;
                case 1:
                    butterknifeViewHolder.text.setText(context.getText(R.string.snooze_ten));
                    butterknifeViewHolder.text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_10_min, 0, 0, 0);
                    break;
                case 2:
                    butterknifeViewHolder.text.setText(context.getText(R.string.snooze_twenty_five));
                    butterknifeViewHolder.text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_30_min, 0, 0, 0);
                    break;
            }


            return convertView;
        }


        /**
         * The holder's text field is filled by the generated binding through ButterKnife.bind.
         */
        public static class ButterknifeViewHolder {
            @BindView(R.id.text)
            TextView text;

            public ButterknifeViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
