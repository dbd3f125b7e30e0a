/*
 * Continues PayWebPresenter's tasks in three modes chosen by type. Types 0 and 1 pass the produced
 * url string to the view through different view actions: 0 for startPurchaseWithRequest and 1 for
 * startPurchase. The default mode, run after loadPrerequisites, fills the presenter's attributes
 * once from device, language, auth and user storage data.
 */
package app.payweb.presenter;

import app.backend.TaggedCallback;
import app.language.LanguageSettingsScreen;
import app.storage2.FullNameDetail;
import app.storage2.UserStorage;
import app.repository.Callback;
import co.sylavik.shared.ExpressionCallback;
import java.util.Optional;
import text.StringUtils;

public final class PurchaseCallback implements Callback {
    public final PayWebPresenter presenter;
    public final int type;

    public PurchaseCallback(PayWebPresenter payWebPresenter, int i) {
        this.type = i;
        this.presenter = payWebPresenter;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.type) {
            case 0: {
                String str = (String) obj;
                PayWebPresenter payWebPresenter = this.presenter;
                payWebPresenter.runOnView(new TaggedCallback(str, 11));
                return;
            }
            case 1: {
                String str = (String) obj;
                PayWebPresenter payWebPresenter = this.presenter;
                payWebPresenter.runOnView(new ExpressionCallback(str, 9));
                return;
            }
            default: {
                PayWebPresenter payWebPresenter = this.presenter;
                // The attributes are collected only once per presenter.
                if (payWebPresenter.attributes.isEmpty()) {
                    // This order sets the query order: sid, disableTrackingPurchase=true, source,
                    // the optional firebaseAppInstanceId and adId, adjustId if non-empty, the
                    // success deeplink, then the auth value, names, platform and email.
                    payWebPresenter.addAttribute("sid", payWebPresenter.deviceIdProvider.createInstanceId());
                    payWebPresenter.addAttribute("disableTrackingPurchase", Boolean.toString(true));
                    payWebPresenter.addAttribute("source", payWebPresenter.purchaseModule);
                    LanguageSettingsScreen languageSettingsScreen = payWebPresenter.userSession;
                    languageSettingsScreen.getSelectedLanguage().ifPresent(new UserIdentitySetter(payWebPresenter, 1));
                    languageSettingsScreen.getLanguageOption().ifPresent(new UserNameSetter(payWebPresenter, 1));
                    String subtitle = languageSettingsScreen.getSubtitle();
                    if (StringUtils.isNotEmpty(subtitle)) {
                        payWebPresenter.addAttribute("adjustId", subtitle);
                    }
                    // This is the same string onUrlChanged treats as a purchase success.
                    payWebPresenter.addAttribute("mobileDeeplink", "deeplink://purchaseSuccess");
                    String value = payWebPresenter.customAuthToken;
                    // The custom auth token wins over the request id. With neither set, an
                    // IllegalStateException is thrown and the attributes after this point are not
                    // added.
                    if (value != null) {
                        payWebPresenter.addAttribute("customAuthToken", value);
                    } else {
                        value = payWebPresenter.purchaseRequestId;
                        if (value != null) {
                            payWebPresenter.addAttribute("purchaseRequestId", value);
                        } else {
                            throw new IllegalStateException("CustomAuthToken or PurchaseRequestId should be not null.");
                        }
                    }
                    UserStorage userStorage = payWebPresenter.userContext;
                    String trim = userStorage.getFullName().trim();
                    FullNameDetail fullNameDetail;
                    // A trimmed name of two or more words splits at its last space, so "Ana Maria
                    // Lopez" gives firstName "Ana Maria" and lastName "Lopez". One word gives only
                    // firstName, and an empty name adds neither.
                    if (StringUtils.isNotEmpty(trim)) {
                        // The last space separates the first name from the last name.
                        if (trim.split(" +").length > 1) {
                            fullNameDetail = new FullNameDetail(Optional.ofNullable(trim.substring(0, trim.lastIndexOf(32))), Optional.ofNullable(trim.substring(trim.lastIndexOf(32) + 1)));
                        } else {
                            fullNameDetail = new FullNameDetail(Optional.ofNullable(trim), Optional.ofNullable(null));
                        }
                    } else {
                        fullNameDetail = new FullNameDetail(Optional.empty(), Optional.empty());
                    }
                    UserIdentitySetter userIdentitySetter = new UserIdentitySetter(payWebPresenter, 0);
                    fullNameDetail.firstName.ifPresent(userIdentitySetter);
                    UserNameSetter userNameSetter = new UserNameSetter(payWebPresenter, 0);
                    fullNameDetail.lastName.ifPresent(userNameSetter);
                    languageSettingsScreen.onResume();
                    payWebPresenter.addAttribute("platform", "android");
                    value = userStorage.getUserMail();
                    if (StringUtils.isNotEmpty(value)) {
                        payWebPresenter.addAttribute("email", value);
                    }
                }
                return;
            }
        }
    }
}
