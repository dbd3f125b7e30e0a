package app.util2;

import app.language.LanguageSettingsScreen;
import app.storage2.UserStorage;

import co.sylavik.shared.util.BinaryEncoder;

public final class AppInstanceIdFactory {

    public final LanguageSettingsScreen session;
    public final UserStorage userSession;
    public final BinaryEncoder encoder;

    public AppInstanceIdFactory(LanguageSettingsScreen session, UserStorage userSession, BinaryEncoder encoder) {
        this.session = session;
        this.userSession = userSession;
        this.encoder = encoder;
    }

    /**
     * Worked example: userId "42" of the app co.sylavik.app gives "android:42:co.sylavik.app". Its bytes, in the platform
     * default charset, are then passed to the encoder.
     */
    public final String createInstanceId() {
        session.onResume();
        String userId = userSession.getUserId();
        session.hideError();
        String appId = "android:" + userId + ":" + session.getPackageId();
        String appIdEncoded = encoder.encode(appId.getBytes());
        return appIdEncoded;
    }
}
