/*
 * Reads a token from deviceTokenProvider and a string from deviceInfoProvider, then sends both
 * through userApi.deleteBackup and waits for the result. An empty token is raised as
 * MissingTokenException. shouldReRunOnThrowable accepts that exception along with ApiException, so
 * the operation is rerun rather than dropped. The three collaborators are transient and must be
 * set before call().
 */
package co.sylavik.shared.operation;

import app.language.LanguageSettingsScreen;
import app.language.LocaleNameSource;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.data.source.remote.ApiException;
import text.StringUtils;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.util.MiscUtils;

public class FcmTokenOperation extends Operation {

    private transient LanguageSettingsScreen deviceInfoProvider;
    private transient LocaleNameSource deviceTokenProvider;
    private transient AccountBackupApi userApi;

    @Override
    public void call() throws Exception {
        final String token = deviceTokenProvider.getName();
        // An empty or null token stops here, before any network call.
        if (StringUtils.isEmpty(token)) {
            throw new MissingTokenException();
        }
        final String deviceInfo = deviceInfoProvider.getTitle();
        MiscUtils.getResult(userApi.deleteBackup(deviceInfo, token));
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        if (throwable instanceof ApiException || throwable instanceof MissingTokenException) {
            return true;
        }
        return false;
    }

    public void setDeviceInfoProvider(LanguageSettingsScreen deviceInfoProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public void setDeviceTokenProvider(LocaleNameSource deviceTokenProvider) {
        this.deviceTokenProvider = deviceTokenProvider;
    }

    public void setUserApi(AccountBackupApi userApi) {
        this.userApi = userApi;
    }

    @Override
    public String toString() {
        return "FcmTokenOperation{}";
    }

    /**
     * The class holds no state of its own, so all instances are equal and hash to 0. Any two
     * instances therefore compare as the same operation.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FcmTokenOperation)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Marker thrown by call() for an empty token so the retry check can recognize it.
     */
    public static final class MissingTokenException extends Exception {}
}
