// Stand-in for appcompat's TooltipCompatHandler show step (package-private to appcompat) as the
// app's merged runnable names it: b(fromTouch) shows the handler's tooltip.
package androidx.appcompat.widget;

public final class l1_2 {
    public final TooltipCompatHandler handler;

    public l1_2(TooltipCompatHandler handler) {
        this.handler = handler;
    }

    public void b(boolean fromTouch) {
        handler.show(fromTouch);
    }
}
