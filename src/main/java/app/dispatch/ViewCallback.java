/*
 * Carries a kind number and two untyped arguments to a presenter's view; run casts the view and
 * the arguments according to kind and calls the matching view method.
 */
package app.dispatch;

import com.google.common.collect.ImmutableMap;

import app.skill.goal.LordeRenView;
import co.sylavik.shared.data.inappmessage.InAppMessage;
import mvp.BasePresenter;
import mvp.View2;

/**
 * View actions chosen by kind. Kind 27: the goal screen shows an in-app message with its
 * placeholder values.
 */
public final class ViewCallback implements BasePresenter.ViewAction {
    public final int kind;
    public final Object first;
    public final Object second;

    public ViewCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run(View2 view) {
        switch (kind) {
            // first must be an InAppMessage and second an ImmutableMap, or the casts throw
            // ClassCastException.
            case 27:
                ((LordeRenView) view).showInAppMessage((InAppMessage) first, (ImmutableMap<String, String>) second);
                return;
            default:
                // Any other kind throws, naming the kind in the message.
                throw new IllegalStateException("ViewCallback kind " + kind + " is not written");
        }
    }
}
