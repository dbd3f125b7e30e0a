/*
 * View that shows a ritual's detail with a string, and a count.
 */
package app.screen;

import co.sylavik.shared.data.Ritual;

import mvp.View;

public interface ContentView extends View {

    void showItemDetail(Ritual ritual, String value);

    void showCount(int count);
}
