/*
 * Declares one view callback that receives a raw, untyped list of changes.
 */
package changes;

import java.util.List;

import mvp.View2;

/** Lists changes. */
public interface ChangeView extends View2 {
    void showChanges(List changes);
}
