/*
 * A view action that shows an Optional value on one of three view types, chosen by type. Type 0
 * shows a congrat Screen on an InterstitialView, or closes it when the value is empty. Type 1
 * shows a URL on a PostView, or hides the keyboard when empty. Every other type sets a language
 * name on a SettingsScreenView.
 */
package interstitial;

import co.sylavik.shared.ruleengine.data.congrat.Screen;

import java.util.Optional;

import app.callbacks3.PostView;
import mvp.BasePresenter;
import mvp.View2;
import app.settings4.SettingsScreenView;

public final class OptionalDispatcher implements BasePresenter.ViewAction {
    /**
     * 0 and 1 choose their cases; any other value takes the settings branch.
     */
    public final int type;
    public final Optional value;

    public OptionalDispatcher(Optional value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final void run(View2 view) {
        // The view is cast to the type the chosen case expects, so a mismatched view throws
        // ClassCastException.
        Object view2 = view;
        switch (this.type) {
            case 0:
                InterstitialView interstitialView = (InterstitialView) view2;
                if (value.isPresent()) {
                    interstitialView.showCongratScreen((Screen) value.get());
                    return;
                } else {
                    interstitialView.close();
                    return;
                }
            case 1:
                PostView postView = (PostView) view2;
                if (value.isPresent()) {
                    postView.showUrl((String) value.get());
                    return;
                } else {
                    postView.hideKeyboard();
                    return;
                }
            default:
                ((SettingsScreenView) view2).showLanguageName((String) value.get());
                return;
        }
    }
}
