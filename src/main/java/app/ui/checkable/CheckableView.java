/*
 * Declares the single check-state query that checkable views answer.
 */
package app.ui.checkable;

public interface CheckableView {
    boolean isChecked();
}
