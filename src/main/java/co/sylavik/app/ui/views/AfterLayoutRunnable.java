/*
 * Runnable that, when run, passes the grid's current getMaxChildCount() to its
 * afterLayoutListener, if one is set; both CustomGridLayout constructors hand one to
 * ViewLayoutUtils.runOnGlobalLayout.
 */
package co.sylavik.app.ui.views;

public final class AfterLayoutRunnable implements Runnable {
    public final CustomGridLayout grid;

    public AfterLayoutRunnable(CustomGridLayout grid) {
        this.grid = grid;
    }

    @Override
    public final void run() {
        if (grid.afterLayoutListener != null) {
            // maxChildCount stays -1 until the first onMeasure, so a listener called before
            // measuring receives -1.
            grid.afterLayoutListener.onAfterLayout(grid.getMaxChildCount());
        }
    }
}
