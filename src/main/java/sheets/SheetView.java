package sheets;

import mvp.View2;

/** A sheet whose content can be redrawn. */
public interface SheetView extends View2 {
    void refresh();
}
