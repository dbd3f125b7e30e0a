/*
 * Optional consumer that adds one presenter attribute from a present value: type 0 adds lastName
 * and any other type adds adId. PurchaseCallback uses 0 for the split last name and 1 for
 * getLanguageOption.
 */
package app.payweb.presenter;

import java.util.function.Consumer;

public final class UserNameSetter implements Consumer {
    public final PayWebPresenter presenter;
    public final int type;

    public UserNameSetter(PayWebPresenter payWebPresenter, int i) {
        this.type = i;
        this.presenter = payWebPresenter;
    }

    @Override
    public final void accept(Object obj) {
        String str = (String) obj;
        switch (this.type) {
            case 0:
                this.presenter.addAttribute("lastName", str);
                return;
            default:
                this.presenter.addAttribute("adId", str);
                return;
        }
    }
}
