package app.dialog;

/**
 * What the challenge list shows when its challenges cannot be had (the feature is off, or the
 * config or challenges are missing).
 */
public interface ProgressDialog {
    void show();
}
