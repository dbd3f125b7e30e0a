/*
 * Lays out a day's ritual views as a snaking grid and draws the line that links them. The adapter
 * turns ritual progress entries into a start view with the formatted day, one view per entry and
 * an end view, and rebuildChildren adds them in that order. onMeasure and onLayout place them row
 * by row, reversing every second row, and dispatchDraw joins each child to the next. The adapter
 * must be assigned before setDay or rebuildChildren are called.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;

import image.ImageUrls;

import app.di3.ComponentLookup;
import app.di3.ApplicationComponent;

import app.datetime.AppDateTime;

import co.sylavik.shared.data.Ritual;

import ritual.RitualStatsPresenter.RitualProgressBase;

import timeformat.DateTimeFormatHelper;
import org.joda.time.format.DateTimeFormatter;

import com.squareup.picasso.Picasso;

import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class TimelineView extends ViewGroup {

    public final TimelineOrderComparator timeComparator = new TimelineOrderComparator();
    @Inject
    public Picasso picasso;
    public final int itemWidth;
    public final int itemHeight;
    public final int itemSpacing;
    public final int verticalSpacing;
    public final int itemSize;
    public final int lineHeight;
    public List<RitualProgressBase> timelineItems;
    public DateTime day;
    public final Paint linePaint;
    public TimelineTodayAdapter adapter;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ApplicationComponent daggerComponent = (ApplicationComponent) ComponentLookup.componentFromContext(getContext());
        daggerComponent.injectTimelineView(this);
        itemWidth = getResources().getDimensionPixelSize(R.dimen.todaytimelineview_item_width);
        itemSize = itemWidth;
        itemHeight = getResources().getDimensionPixelSize(R.dimen.todaytimelineview_item_height);
        itemSpacing = getResources().getDimensionPixelSize(R.dimen.todaytimelineview_item_spacing);
        verticalSpacing = getResources().getDimensionPixelSize(R.dimen.todaytimelineview_item_vertical_spacing);
        lineHeight = getResources().getDimensionPixelSize(R.dimen.todaytimelineview_line_height);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getResources().getColor(R.color.verdunGreen));
        linePaint.setStrokeWidth(lineHeight);
    }

    /**
     * Counts the items that fit when each is followed by itemSpacing except the last: full
     * item-plus-gap slots, plus one if the remainder still holds an item. With itemWidth 100 and
     * spacing 20, width 340 gives 2 slots with remainder 100, so 3 columns; width 339 gives 2.
     */
    public int columnsFor(int widthSize) {
        int columns = widthSize / (itemWidth + itemSpacing);
        int mod = widthSize % (itemSpacing + itemWidth);
        return columns + ((mod >= itemWidth ? 1 : 0));
    }

    /**
     * With 5 children, itemWidth 100 and spacing 20, count is 3 and needs 340, so this returns
     * true from width 360 up; true means two rows hold every child.
     */
    public boolean isOverflowing(int widthSize) {
        // true when half of the children fit side by side in the width left after one spacing
        int count = (int) Math.ceil(getChildCount() / 2f);
        int heightRequirements = count * itemWidth + (count - 1) * itemSpacing;
        return widthSize - itemSpacing >= heightRequirements;
    }

    /**
     * Returns one row when all children fit, two when half fit after one spacing, otherwise enough
     * rows for the columns left after reserving two spacings. With 7 children, item 100, spacing
     * 20 and width 300, both tests fail, 260 holds 2 columns, so rows are ceil(7/2) = 4.
     */
    public int rowCountFor(int widthSize) {
        boolean noOverflow = widthSize >= getChildCount() * itemWidth + (getChildCount() - 1) * itemSpacing;
        if (noOverflow) {
            return 1;
        } else if (isOverflowing(widthSize)) {
            return 2;
        } else {
            int columns = columnsFor(widthSize - itemSpacing * 2);
            return (int) Math.ceil(getChildCount() * 1f / columns);
        }
    }

    /**
     * Rebuilds from scratch, asking for each position with no recycled view and no parent; null
     * results are skipped. Child order equals adapter order, which onLayout and dispatchDraw rely
     * on to trace the path.
     */
    public void rebuildChildren() {
        removeAllViews();
        if(adapter!=null){
            final int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                final View child = adapter.getView(i, null, null);
                if (child != null) {
                    addView(child);
                }
            }
        }

    }


    /**
     * Connectors are drawn after the children, so they render on top. Even rows run with
     * increasing x and odd rows are mirrored by onLayout, so goingLeft picks which edges face each
     * other. Children with the same top share a row and get one segment; otherwise a ends its row
     * and b starts the next, in the same column.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int columns = columnsFor(getWidth());
        for (int i = 0; i < getChildCount() - 1; i++) {
            boolean goingLeft = (i / columns) % 2 == 0;
            View a = getChildAt(i);
            View b = getChildAt(i + 1);
            if (a.getTop() == b.getTop()) {
                int startX = goingLeft ? a.getRight() : a.getLeft() ;
                int startY = a.getTop() + itemSize / 2;
                int stopX = goingLeft ? b.getLeft() : b.getRight();
                int stopY = a.getTop() + itemSize / 2;
                canvas.drawLine(startX, startY, stopX, stopY, linePaint);
            } else {
                // At a row change, a stub leaves the outer edge of a, a matching stub leaves b,
                // and a vertical segment joins their ends; with spacing 20 and lineHeight 4 each
                // stub is 16 pixels, so the turn stays inside the spacing.
                int widthOffset = itemSpacing - lineHeight;
                {
                    int startX = goingLeft ? a.getRight() : a.getLeft();
                    int startY = a.getTop() + itemSize / 2;
                    int stopX = goingLeft ? a.getRight() + widthOffset :
                            a.getLeft() - widthOffset;
                    int stopY = a.getTop() + itemSize / 2;
                    canvas.drawLine(startX, startY, stopX, stopY, linePaint);
                }
                {
                    int startX = goingLeft ? b.getRight() : b.getLeft();
                    int startY = b.getTop() + itemSize / 2;
                    int stopX = goingLeft ? b.getRight() + widthOffset : b.getLeft()
                            - widthOffset;
                    int stopY = b.getTop() + itemSize / 2;
                    canvas.drawLine(startX, startY, stopX, stopY, linePaint);
                }
                {
                    int startX = goingLeft ? b.getRight() + widthOffset : b.getLeft()
                            - widthOffset;
                    // The vertical segment is stretched by half the stroke at each end so it
                    // covers the corners where the stubs meet it.
                    int startY = a.getTop() + itemSize / 2 - lineHeight/2;
                    int stopX = startX;
                    int stopY = b.getTop() + itemSize / 2 + lineHeight / 2;
                    canvas.drawLine(startX, startY, stopX, stopY, linePaint);
                }
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        // At zero width columnsFor would give 0, so layout is skipped.
        if (width == 0) {
            return;
        }
        int columns = columnsFor(width);
        int rows = rowCountFor(width);

        // Odd rows end at column 0 with their turn going left, which happens only when a third row
        // follows, so more than two rows shift the grid right by one spacing to leave room for
        // that stub.
        int layoutSpacingLeft = rows > 2 ? itemSpacing : 0;
        // Zero columns means the width is narrower than one item; the loop below divides by
        // columns.
        if (columns == 0 || rows == 0) {
            return;
        }
        // With 3 columns, child 3 lands in row 1, column 2, directly under child 2, and child 5
        // ends at column 0.
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            boolean reverseRow = row % 2 == 1;
            int column = i % columns;
            if (reverseRow)
                column = columns - 1 - column;
            View child = getChildAt(i);
            child.layout(column * itemWidth + column * itemSpacing + layoutSpacingLeft, row
                            * itemHeight + row * verticalSpacing, column * itemWidth + column
                            * itemSpacing + layoutSpacingLeft + itemWidth, row * itemHeight + row
                            * verticalSpacing + itemHeight);
        }
    }

    /**
     * The width wraps the content instead of filling the spec size: one of three widths is chosen,
     * then rows and height follow from it.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = View.getDefaultSize(0, widthMeasureSpec);
        int rows;
        int measuredWidth;
        // In the one-row case Math.max keeps the width at 0 when there are no children, where the
        // formula would give minus itemSpacing.
        if (w >= itemWidth * getChildCount() + (getChildCount() - 1) * itemSpacing) {
            // one row
            measuredWidth = Math.max(0, itemWidth * getChildCount() + (getChildCount() - 1) * itemSpacing);
        } else if (isOverflowing(w)) {
            // Two rows: the columns plus one trailing spacing, for the single right-hand turn.
            int columns = columnsFor(w - itemSpacing);
            measuredWidth = columns * itemWidth + (columns - 1) * itemSpacing + itemSpacing;
        } else {
            // Three or more rows: a spacing on each side leaves room for turns on both edges,
            // matching the left offset in onLayout.
            int columns = columnsFor(w - itemSpacing * 2);
            measuredWidth = columns * itemWidth + (columns - 1) * itemSpacing + 2 * itemSpacing;
        }
        rows = getChildCount() == 0 ? 0 : rowCountFor(measuredWidth);

        measureChildren(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        // Math.max keeps the height at 0 for zero rows, where the formula would give minus
        // verticalSpacing.
        setMeasuredDimension(measuredWidth, Math.max(0, itemHeight * rows + (rows - 1) * verticalSpacing));
    }

    /**
     * The view's day feeds the comparator and the adapter's day feeds the start label; the adapter
     * must already be set, and the shown date changes only after rebuildChildren.
     */
    public void setDay(DateTime day) {
        this.day = day;
        adapter.day = day;
    }


    /**
     * Position 0 is the start view, positions 1 to items.size() are rituals, and the last position
     * is the end view; with 3 items the count is 5 and position 4 is the end.
     */
    public static final class TimelineTodayAdapter extends BaseAdapter {
        public final Picasso picasso;
        public final Context context;
        public final List<RitualProgressBase> items;
        public DateTime day;

        public TimelineTodayAdapter(Picasso picasso, Context context, List<RitualProgressBase> items, DateTime day) {
            this.picasso = picasso;
            this.context = context;
            this.items = items;
            this.day = day;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getCount() {
            // An empty list yields no views at all, not even start and end.
            if (items.isEmpty()) {
                // empty view
                return 0;
            } else {
                return items.size() + 2;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            switch (position) {
                case 0:
                    return 0;
                default:
                    if (position - 1 < items.size()) {
                        return 1;
                    } else {
                        return 2;
                    }
            }
        }

        public class RitualViewHolder {
            @BindView(R.id.ritualImageView) ImageView ritualImageView;
            @BindView(R.id.ritualProgressBar) SimpleCircularProgressbar ritualProgressBar;
            @BindView(R.id.ritualProgressTextView) TextView ritualProgressTextView;
        }

        public class StartViewHolder{
            @BindView(R.id.dateTextView) TextView dateTextView;
        }

        /**
         * Always inflates a new view and ignores convertView; parent may be null when called from
         * rebuildChildren. The start case formats day, so day must be non-null whenever the list
         * is not empty.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int viewType = getItemViewType(position);
            View v = convertView;

            switch (viewType) {
                case 0:
                    // start
                    StartViewHolder holder = new StartViewHolder();
                    v = LayoutInflater.from(context).inflate(R.layout.timeline_start, parent, false);
                    ButterKnife.bind(holder, v);

                    DateTimeFormatter fmt = DateTimeFormatHelper.forPattern(context.getString(R.string.day_format));
                    holder.dateTextView.setText(day.toString(fmt));

                    break;
                case 1:
                    // ritual thingy
                    RitualViewHolder rHolder = new RitualViewHolder();
                    v = LayoutInflater.from(context).inflate(R.layout.timeline_ritual, parent, false);
                    ButterKnife.bind(rHolder, v);

                    // Positions are shifted by one for the start view, so position 1 reads the
                    // first entry.
                    Ritual ritual = items.get(position - 1).getRitual();
                    Float progress = items.get(position - 1).getProgress();

                    if (progress !=null && progress != 0) {
                        rHolder.ritualProgressTextView.setVisibility(View.VISIBLE);
                        rHolder.ritualProgressBar.setVisibility(View.VISIBLE);

                        rHolder.ritualProgressBar.setProgress(progress.floatValue());
                        // Shows the rounded value, so 42.6 becomes 43%.
                        rHolder.ritualProgressTextView.setText(Math.round(progress) + "%");

                        picasso.load(ImageUrls.toUrl(ritual.getImage()))
                                .resizeDimen(R.dimen.todaytimelineview_item_width, R.dimen.todaytimelineview_item_height)
                                .tag(context)
                                .into(rHolder.ritualImageView, null);
                        // A flat black_20pc tint darkens the image behind the progress overlay.
                        rHolder.ritualImageView.setColorFilter(rHolder.ritualImageView.getResources().getColor(R.color.black_20pc));
                    } else {
                        rHolder.ritualProgressTextView.setVisibility(View.INVISIBLE);
                        rHolder.ritualProgressBar.setVisibility(View.INVISIBLE);
                        picasso.load(ImageUrls.toUrl(ritual.getImage()))
                                .resizeDimen(R.dimen.todaytimelineview_item_width, R.dimen.todaytimelineview_item_height)
                                .into(rHolder.ritualImageView, null);
                        // Zero saturation draws the image in grayscale for entries with null or
                        // zero progress.
                        ColorMatrix matrix = new ColorMatrix();
                        matrix.setSaturation(0);
                        rHolder.ritualImageView.setColorFilter(new ColorMatrixColorFilter(matrix));
                    }


                    break;
                case 2:
                    // end
                    v = LayoutInflater.from(context).inflate(R.layout.timeline_end, parent, false);
                    break;
            }
            return v;
        }
    }

    /**
     * Orders entries by today's alarm, converted to adjusted milliseconds of day on the view's
     * day; an entry without an alarm counts as 0.
     */
    protected final class TimelineOrderComparator implements Comparator<RitualProgressBase> {

        @Override
        public int compare(RitualProgressBase first, RitualProgressBase second) {
            final int firstTime;
            if (first.getTodayAlarm() != null) {
                // The alarm's hour and minute are placed on day's date before conversion, so day
                // must be set before sorting.
                firstTime = AppDateTime.create().toAdjustedMillisOfDay(new DateTime(day.getYear(), day.getMonthOfYear(), day.getDayOfMonth(), first.getTodayAlarm().getHour(), first.getTodayAlarm().getMinute()));
            } else {
                firstTime = 0;
            }

            final int secondTime;
            if (second.getTodayAlarm() != null) {
                secondTime = AppDateTime.create().toAdjustedMillisOfDay(new DateTime(day.getYear(), day.getMonthOfYear(), day.getDayOfMonth(), second.getTodayAlarm().getHour(), second.getTodayAlarm().getMinute()));
            } else {
                secondTime = 0;
            }

            return Integer.compare(firstTime, secondTime);
        }
    }
}
