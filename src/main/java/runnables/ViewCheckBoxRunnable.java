package runnables;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Run once the container is laid out: a touch anywhere on the container goes to the checkbox
 * inside it, so the whole row toggles the box.
 */
public final class ViewCheckBoxRunnable implements Runnable {
    public final int kind;
    public final View container;
    public final View checkBox;

    public ViewCheckBoxRunnable(int kind, View container, View checkBox) {
        this.kind = kind;
        this.container = container;
        this.checkBox = checkBox;
    }

    @Override
    public void run() {
        Rect bounds = new Rect(0, 0, container.getWidth(), container.getHeight());
        container.setTouchDelegate(new TouchDelegate(bounds, checkBox));
    }
}
