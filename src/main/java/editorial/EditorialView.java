/*
 * View contract for the editorial screen: showing a subtitle, opening a deeplink, rendering cards
 * from a tab config, and showing loading.
 */
package editorial;

import app.editorial.EditorialTabConfig2;

import mvp.View2;

public interface EditorialView extends View2 {
    void showSubtitle(String str);

    void openDeeplink(String str);

    void showCards(EditorialTabConfig2 editorialTabConfig2);

    void showLoading();
}
