/*
 * Consumer that adds each accepted object to the target list; kind decides how the object is
 * treated. Kind 0 adds it as an EditorialSection, kind 1 as a SettingsItem, and any other kind
 * passes it as a String to UserFeedbackMessageOperation.addTrimmedFileName together with the list.
 */
package editorial;

import app.editorial.EditorialSection;

import co.sylavik.shared.operation.feedback.UserFeedbackMessageOperation;

import app.settings.items.SettingsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class ListAdder implements Consumer {
    public final int kind;
    public final List target;

    public ListAdder(List target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        List target = this.target;
        // An object of the wrong type for the kind fails the cast with ClassCastException before
        // anything is added.
        switch (kind) {
            case 0:
                target.add((EditorialSection) obj);
                return;
            case 1:
                target.add((SettingsItem) obj);
                return;
            default:
                UserFeedbackMessageOperation.addTrimmedFileName(target, (String) obj);
                return;
        }
    }
}
