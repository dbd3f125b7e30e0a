/*
 * Consumer that appends each accepted object to a shared list after casting it according to kind:
 * 0 for AbstractConfigModule, 1 for EditorialSection, and any other value for EditorialCardItem.
 */
package app.config4;

import app.editorial.EditorialCardItem;
import app.editorial.EditorialSection;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class ListCollector implements Consumer {

    public final int kind;
    public final List list;

    public ListCollector(ArrayList arrayList, int i) {
        this.kind = i;
        this.list = arrayList;
    }

    @Override
    public void accept(Object object) {
        int i = kind;
        List list = this.list;
        // The cast checks the element type at run time, so an object of the wrong type throws
        // ClassCastException before anything is added.
        switch (i) {
            case 0:
                AbstractConfigModule abstractConfigModule = (AbstractConfigModule) object;
                list.add(abstractConfigModule);
                return;
            case 1:
                EditorialSection editorialSection = (EditorialSection) object;
                list.add(editorialSection);
                return;
            default:
                EditorialCardItem editorialCardItem = (EditorialCardItem) object;
                list.add(editorialCardItem);
                return;
        }
    }
}
