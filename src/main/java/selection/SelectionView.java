package selection;

import java.util.Set;

import mvp.View2;

/** Screen where the user picks items until enough are selected to continue. */
public interface SelectionView extends View2 {
    void showSelectedItems(Set selected);

    void enableContinue();

    void disableContinue();

    void showProgress(int selectedCount, int requiredCount);
}
