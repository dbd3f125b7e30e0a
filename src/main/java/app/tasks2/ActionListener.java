/*
 * Listener contract with three hooks: onConfirm, onDismiss2 and onRetry.
 */
package app.tasks2;

public interface ActionListener {
    void onConfirm();

    void onDismiss2();

    void onRetry();
}
