/*
 * Handles outcomes for the wizard presenter, selected by kind: kind 0 takes a failed welcome post
 * creation, and any other kind takes the successful load started by loadDefaultCircle.
 */
package app.circle.setup;

import app.callbacks.CallbackDispatcher;

import co.sylavik.shared.ExpressionCallback;
import co.sylavik.shared.Ln;

import callbacks.Consumer2;

public final class PostFailureCallback implements Consumer2 {
    // Selects which of the merged callbacks this instance performs.
    public final int kind;
    public final TorsaBexWizardPresenter presenter;
    public final String value;

    public PostFailureCallback(TorsaBexWizardPresenter torsaBexWizardPresenter, String str, int i) {
        this.kind = i;
        this.presenter = torsaBexWizardPresenter;
        this.value = str;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        String str = this.value;
        TorsaBexWizardPresenter torsaBexWizardPresenter = this.presenter;
        switch (i) {
            case 0:
                Exception exc = (Exception) obj;
                // The null check comes first because getMessage can be null. A message containing
                // the bad-words marker gets CallbackDispatcher kind 19; anything else is logged
                // and shows ExpressionCallback kind 2 with the post text.
                if (exc.getMessage() != null && exc.getMessage().contains("Bad words detected")) {
                    torsaBexWizardPresenter.runOnView(new CallbackDispatcher(19));
                    return;
                } else {
                    Ln.w("TorsaBexWizardPres", exc, "Cannot create post");
                    torsaBexWizardPresenter.runOnView(new ExpressionCallback(str, 2));
                    return;
                }
            default:
                // The loaded result is ignored: PostCreatedCallback.run closes the dialog, shows
                // value as the circle name and may advance the wizard.
                torsaBexWizardPresenter.runOnView(new PostCreatedCallback(torsaBexWizardPresenter, str, 0));
                return;
        }
    }
}
