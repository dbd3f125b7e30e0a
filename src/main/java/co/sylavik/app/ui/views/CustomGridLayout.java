package co.sylavik.app.ui.views;

import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;

import co.sylavik.app.R;
import app.ui.util.ViewLayoutUtils;

/**
 * A {@link ViewGroup} which lays out its children in a grid.
 */
public final class CustomGridLayout extends ViewGroup {

    /**
     * Any adapter change rebuilds all children.
     */
    public final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public final void onChanged() {
            refreshViews();
        }

        @Override
        public final void onInvalidated() {
            refreshViews();
        }
    };

    public AfterLayoutListener afterLayoutListener;
    public ListAdapter adapter;
    public OnItemClickListener onItemClickListener;

    public int horizontalSpacing;
    public int verticalSpacing;
    public int columnWidth;
    public int columnHeight;
    public int numRows;

    /**
     * Stays -1 until the first measure; refreshViews uses that value to defer child creation.
     */
    public int maxChildCount = -1;
    public int currentColumns;

    public boolean allItemsEnabled;
    public int adapterOffset;

    public CustomGridLayout(FragmentActivity context) {
        super(context, null, 0);
        // Edit mode skips attribute reading and the after-layout callback, leaving sizes and
        // spacings at 0.
        if (isInEditMode()) {
            return;
        }

        // Values come from the theme only, since no attribute set is passed; missing values
        // default to -1.
        TypedArray a = getContext().getTheme()
                .obtainStyledAttributes(null, R.styleable.CustomGridLayout, 0, 0);
        try {
            columnWidth = a.getDimensionPixelSize(R.styleable.CustomGridLayout_columnWidth, -1);
            columnHeight = a.getDimensionPixelSize(R.styleable.CustomGridLayout_columnHeight, -1);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.CustomGridLayout_verticalSpacing, -1);
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.CustomGridLayout_horizontalSpacing, -1);
            numRows = a.getInt(R.styleable.CustomGridLayout_numRows, -1);
        } finally {
            // Recycled in finally so the array is returned even if reading fails.
            a.recycle();
        }

        // Reports the fitting item count to afterLayoutListener after the first global layout.
        ViewLayoutUtils.runOnGlobalLayout(this, new AfterLayoutRunnable(this));
    }

    /** The layout inflater's constructor (the skill track screen declares the grid in its layout). */
    public CustomGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (isInEditMode()) {
            return;
        }
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomGridLayout, 0, 0);
        try {
            columnWidth = a.getDimensionPixelSize(R.styleable.CustomGridLayout_columnWidth, -1);
            columnHeight = a.getDimensionPixelSize(R.styleable.CustomGridLayout_columnHeight, -1);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.CustomGridLayout_verticalSpacing, -1);
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.CustomGridLayout_horizontalSpacing, -1);
            numRows = a.getInt(R.styleable.CustomGridLayout_numRows, -1);
        } finally {
            a.recycle();
        }
        ViewLayoutUtils.runOnGlobalLayout(this, new AfterLayoutRunnable(this));
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // A row is n columns plus n-1 gaps, e.g. 3×100 + 2×10 = 320.
        int rowWidth = currentColumns * columnWidth;
        int totalColWidth = rowWidth + (currentColumns - 1) * horizontalSpacing;
        // Center the grid horizontally.
        int leftPadding = (getWidth() - totalColWidth) / 2;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Children fill the grid row by row; with 3 columns, index 4 lands at row 1, column 1.
            int row = i / currentColumns;
            int column = i % currentColumns;

            View child = getChildAt(i);
            int left = leftPadding + column * columnWidth + column * horizontalSpacing;
            // Rows start at the top, with no vertical offset or centering.
            int top = row * columnHeight + row * verticalSpacing;
            child.layout(left, top, left + columnWidth, top + columnHeight);
        }
    }

    /**
     * Number of first elements of the adapter that are not included in the grid.
     */
    public int getAdapterOffset() {
        return adapterOffset;
    }

    /**
     * Get max number of children that can fit on screen
     */
    public int getMaxChildCount() {
        return maxChildCount;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int requestedWidth;
        // When the width is not fixed, ask for as many whole columns as fit, capped at the given
        // limit under AT_MOST.
        if (widthMode != MeasureSpec.EXACTLY) {
            int columns = computeColumnCount(widthSize);
            int maxRequestedWidth = columnWidth * columns + (columns - 1) * horizontalSpacing;
            if (widthMode == MeasureSpec.AT_MOST) {
                requestedWidth = Math.min(maxRequestedWidth, widthSize);
            } else {
                requestedWidth = maxRequestedWidth;
            }
        } else {
            requestedWidth = widthSize;
        }

        int rows = computeRowCount(requestedWidth);
        int requestedHeight = columnHeight * rows + (rows - 1) * verticalSpacing;

        // Recomputed from the final width. maxChildCount is columns times rows, and rows already
        // depend on the adapter count and numRows.
        currentColumns = computeColumnCount(requestedWidth);
        maxChildCount = currentColumns * computeRowCount(requestedWidth);

        // Every child is measured to exactly one cell.
        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(columnHeight, MeasureSpec.EXACTLY);
        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);

        setMeasuredDimension(requestedWidth, requestedHeight);
    }

    /**
     * Set the listener that will be notified of the maximum number of children after layout.
     *
     * @param afterLayoutListener The listener that will be notified.
     */
    public void setAfterLayoutListner(AfterLayoutListener afterLayoutListener) {
        this.afterLayoutListener = afterLayoutListener;
    }

    /**
     * Set the ListAdapter used to create rows.
     *
     * @param adapter the {@link ListAdapter} that supplies views
     */
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first so it stops triggering refreshes here.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(dataObserver);
            // Cached once per adapter; refreshViews checks isEnabled per item only when this is
            // false.
            allItemsEnabled = this.adapter.areAllItemsEnabled();
        }
        refreshViews();
    }

    /**
     * Offset eventual header views that should not be included within grid
     */
    public void setAdapterOffset(int offset) {
        this.adapterOffset = offset;
    }

    /**
     * Set the height of each item inside the grid, in pixels.
     */
    public void setColumnHeight(int columnHeight) {
        this.columnHeight = columnHeight;
        requestLayout();
    }

    /**
     * Set the width of each item inside the grid, in pixels.
     */
    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
        requestLayout();
    }

    /**
     * Set the horizontal spacing between items inside the grid, in pixels.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    /**
     * Set the maximum number of rows that the grid can have
     */
    public void setNumRows(int numRows) {
        this.numRows = numRows;
        requestLayout();
    }

    /**
     * Register a callback to be invoked when an item in this grid has been clicked
     *
     * @param listener The callback that will be invoked.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Set the vertical spacing between items inside the grid, in pixels.
     */
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    public final int computeColumnCount(int width) {
        // One column plus its trailing gap; the last column fits without a gap. E.g. width 320,
        // column 100, spacing 10: 320/110 = 2 remainder 100, which fits a third column.
        int columnTotalWidth = columnWidth + horizontalSpacing;
        // Zero width per column yields 0 columns rather than dividing by zero.
        if (columnTotalWidth == 0) {
            return 0;
        }
        int maxColumnCount = width / columnTotalWidth;
        if (width % columnTotalWidth >= columnWidth) {
            maxColumnCount++;
        }
        return maxColumnCount;
    }

    public final int computeRowCount(int width) {
        int columns = computeColumnCount(width);
        // Rows needed for all items, e.g. 7 items over 3 columns gives 3; this is then capped at
        // numRows unless numRows is -1.
        int rows = (int) Math.ceil(getAdapterChildCount() * 1F / columns);
        if (numRows != -1 && rows > numRows) {
            rows = numRows;
        }
        return rows;
    }

    private int getAdapterChildCount() {
        // Items before adapterOffset are excluded; an offset above the count yields 0 rather than
        // a negative count.
        return Math.max(0, adapter == null ? 0 : adapter.getCount() - adapterOffset);
    }

    public final void refreshViews() {
        if (adapter == null) {
            return;
        }

        if (maxChildCount != -1) {
            // Children are rebuilt from scratch with a null convertView, so no views are recycled.
            removeAllViewsInLayout();
            // The rows follow the adapter's count, which may have changed since the last measure.
            maxChildCount = currentColumns * computeRowCount(getMeasuredWidth());
            int childCount = getAdapterChildCount();
            int requestedCount = Math.min(maxChildCount, childCount);
            for (int i = 0; i < requestedCount; i++) {

                // Grid position i maps to adapter position i + adapterOffset, which is also the
                // position onItemClick receives.
                int adapterIndex = i + adapterOffset;
                View child = adapter.getView(adapterIndex, null, this);

                // Disabled items still appear but get no click listener.
                if (allItemsEnabled || adapter.isEnabled(adapterIndex)) {
                    child.setOnClickListener(new ChildClickListener(adapterIndex));
                }

                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // Each child is added without its own layout request; a single requestLayout
                // follows the loop.
                addViewInLayout(child, i, params, true);
            }
            requestLayout();
        } else {
            // Not measured yet: retry once the layout pass has happened.
            ViewLayoutUtils.runOnGlobalLayout(this, new Runnable() {
                @Override
                public final void run() {
                    // If the grid is still unmeasured, this defers again and the listener receives
                    // -1.
                    refreshViews();
                    if (afterLayoutListener != null) {
                        afterLayoutListener.onAfterLayout(getMaxChildCount());
                    }
                }
            });
        }
    }

    public final class ChildClickListener implements View.OnClickListener {

        public final int position;

        public ChildClickListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            // Clicks are dropped when no listener or adapter is set at click time.
            if (onItemClickListener != null && adapter != null) {
                final int position = this.position;
                adapter.getItemId(position);
                onItemClickListener.onItemClick(position);
            }
        }
    }

    public interface AfterLayoutListener {
        void onAfterLayout(int nbItemsPerPage);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
