/*
 * Callback that reports a text entry being added or removed, passing its text.
 */
package app.list;

public interface TextListener {

    void onItemAdded(String text);

    void onItemRemoved(String text);

}
