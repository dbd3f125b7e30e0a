/*
 * Single-method callback invoked with no arguments and returning nothing.
 */
package co.sylavik.app.ui.screen;

public interface PrimaryActionListener {
    void onPrimaryAction();
}
