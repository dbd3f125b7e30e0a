/*
 * Abstract presenter bound to an EditorialView that declares the display steps subclasses
 * implement: showing a single card, an empty state, a message, an alert for a section, a header,
 * and a card's detail. Label pairs an int color index with header text for showHeader.
 */
package editorial;

import app.editorial.EditorialCardItem;
import app.editorial.EditorialSection;

import mvp.BasePresenter;

public abstract class EditorialPresenter extends BasePresenter<EditorialView> {
    public static final class Label {
        public final int colorIndex;
        public final String text;

        public Label(int colorIndex, String text) {
            this.colorIndex = colorIndex;
            this.text = text;
        }
    }

    public abstract void showCard(EditorialCardItem editorialCardItem);

    public abstract void showEmpty();

    public abstract void showMessage(String str, String subtitle);

    public abstract void showAlert(EditorialSection editorialSection);

    public abstract void showHeader(Label editorialLabel);

    public abstract void showCardDetail(EditorialCardItem editorialCardItem);
}
