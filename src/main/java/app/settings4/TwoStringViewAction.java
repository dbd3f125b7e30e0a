/*
 * View action that opens a link on the settings screen: kind 0 calls openUrl and any other kind
 * calls openExternalLink, both with the two Optional values unwrapped. Optional.get throws
 * NoSuchElementException on an empty Optional, so both must hold strings before run is called.
 */
package app.settings4;

import mvp.BasePresenter;
import mvp.View2;

import java.util.Optional;

public final class TwoStringViewAction implements BasePresenter.ViewAction {
    public final int kind;
    public final Optional field1;
    public final Optional field2;

    public TwoStringViewAction(Optional optional, Optional optional2, int i) {
        this.kind = i;
        this.field1 = optional;
        this.field2 = optional2;
    }

    @Override
    public final void run(View2 view2) {
        switch (this.kind) {
            case 0:
                ((SettingsScreenView) view2).openUrl((String) this.field1.get(), (String) this.field2.get());
                return;
            default:
                ((SettingsScreenView) view2).openExternalLink((String) this.field1.get(), (String) this.field2.get());
                return;
        }
    }
}
