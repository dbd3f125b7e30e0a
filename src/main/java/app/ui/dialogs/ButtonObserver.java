/*
 * Observes an integer value and, when it equals -2, passes the view model's extras to the stored
 * Kotlin function; null and every other value are ignored.
 */
package app.ui.dialogs;

import androidx.lifecycle.Observer;

public final class ButtonObserver implements Observer {
    public final kotlin.jvm.functions.Function1 listener;
    public final ConfigDialogFragment.ConfigViewModel item;

    public ButtonObserver(final kotlin.jvm.functions.Function1 activityConsumer, final ConfigDialogFragment.ConfigViewModel configViewModel) {
        this.listener = activityConsumer;
        this.item = configViewModel;
    }

    @Override
    public final void onChanged(final Object o) {
        final Integer n = (Integer) o;
        // These checks throw NullPointerException if either captured reference is null, before the
        // value is acted on.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object) this.listener, "$listener");
        final ConfigDialogFragment.ConfigViewModel this_apply = this.item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object) this_apply, "$this_apply");
        if (n != null && n == -2) {
            this.listener.invoke((Object) this_apply.extras);
        }
    }
}
