/*
 * Reads mandatory entries from an FCM data map, turning a missing key into
 * MalformedFcmMessageException.
 */
package app.fcm.handlers;

import co.sylavik.shared.fcm.handlers.exception.MalformedFcmMessageException;

import java.util.Locale;
import java.util.Map;

public final class FcmParams {

    /**
     * Checks for the key, not the value: a key mapped to null returns null, and an empty string is
     * returned as is.
     */
    public static String getRequiredParam(String key, Map<String, String> params) throws MalformedFcmMessageException {
        if (params.containsKey(key)) {
            return params.get(key);
        }
        throw new MalformedFcmMessageException(
            String.format(Locale.ROOT, "Missing %s param in FCM message", key));
    }
}
