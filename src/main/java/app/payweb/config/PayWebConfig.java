package app.payweb.config;

import app.datetime.NowSource;
import app.localization.LocalizedStrings;

/**
 * Both fields are final and set only in the constructor. Nothing here checks them for null.
 */
public final class PayWebConfig {
    public final LocalizedStrings paymentConfig;
    public final NowSource userInfo;

    public PayWebConfig(LocalizedStrings paymentConfig, NowSource userInfo) {
        this.paymentConfig = paymentConfig;
        this.userInfo = userInfo;
    }
}
