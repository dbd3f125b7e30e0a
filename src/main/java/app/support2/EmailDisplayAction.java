/*
 * Delivers one Optional value to a view, with mode choosing the view type and method: mode 0 shows
 * an email or its absence on a FeedbackEmailView, mode 1 shows a time zone on a
 * SettingsScreenView, and any other mode shows a page on one.
 */
package app.support2;

import java.util.Optional;

import app.settings4.SettingsScreenView;

import text.StringUtils;

public final class EmailDisplayAction implements mvp.BasePresenter.ViewAction {
    public final int mode;
    public final Optional value;

    public EmailDisplayAction(Optional optional, int i) {
        this.mode = i;
        this.value = optional;
    }

    @Override // mvp.BasePresenter.ViewAction
    public final void run(mvp.View2 view2) {
        int i = this.mode;
        Optional optional = this.value;
        switch (i) {
            case 0:
                FeedbackEmailView feedbackEmailView = (FeedbackEmailView) view2;
                // An Optional holding an empty string also shows no email. Modes other than 0 need
                // the Optional to hold a String.
                if (optional.isPresent() && StringUtils.isNotEmpty((CharSequence) optional.get())) {
                    feedbackEmailView.showEmail((String) optional.get());
                    return;
                } else {
                    feedbackEmailView.showNoEmail();
                    return;
                }
            case 1:
                ((SettingsScreenView) view2).showTimeZone((String) optional.get());
                return;
            default:
                ((SettingsScreenView) view2).showFacebookPage((String) optional.get());
                return;
        }
    }
}
