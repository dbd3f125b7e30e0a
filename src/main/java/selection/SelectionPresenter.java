package selection;

import java.util.HashSet;

import mvp.BasePresenter;

/** Holds the items picked on a SelectionView and how many are needed to continue. */
public class SelectionPresenter extends BasePresenter<SelectionView> {
    public final HashSet selectedItems = new HashSet();
    public final int requiredCount;

    public SelectionPresenter(int requiredCount) {
        this.requiredCount = requiredCount;
    }
}
