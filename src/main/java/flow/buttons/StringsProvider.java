/*
 * Wraps a LocalizedStrings instance; FlowButtonFactory looks up its button labels through the
 * strings field.
 */
package flow.buttons;

import app.localization.LocalizedStrings;

public final class StringsProvider {
    public final LocalizedStrings strings;

    public StringsProvider(LocalizedStrings localizedStrings) {
        super();
        this.strings = localizedStrings;
    }
}
