package app.inappmessage;

/**
 * A message dialog's dismiss action when its caller sets none: the dialog is already closed by
 * then (its buttons dismiss it), so nothing more is done.
 */
public final class DefaultDismissAction implements Runnable {
    public final int kind;

    public DefaultDismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
