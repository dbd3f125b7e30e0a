/*
 * Three no-argument callbacks, getName, getSource and onUpdate, none returning a value.
 */
package app.language;

public interface NameListener {
    void getName();

    void getSource();

    void onUpdate();
}
