/*
 * Optional consumer that adds one presenter attribute from a present value: type 0 adds firstName
 * and any other type adds firebaseAppInstanceId. PurchaseCallback uses 0 for the split first name
 * and 1 for getSelectedLanguage.
 */
package app.payweb.presenter;

import java.util.function.Consumer;

public final class UserIdentitySetter implements Consumer {
    public final PayWebPresenter presenter;
    public final int type;
    @Override
    public final void accept(Object obj) {
        String str = (String) obj;
        switch (this.type) {
            case 0:
                this.presenter.addAttribute("firstName", str);
                return;
            default:
                this.presenter.addAttribute("firebaseAppInstanceId", str);
                return;
        }
    }

    public UserIdentitySetter(PayWebPresenter payWebPresenter, int i) {
        this.type = i;
        this.presenter = payWebPresenter;
    }
}
