/*
 * Contract for one handler: given a topic and its data map, return whether the message was
 * claimed.
 */
package app.fcm.handlers;

import co.sylavik.shared.fcm.handlers.exception.MalformedFcmMessageException;

import java.util.Map;

public interface FcmMessageHandler {
    boolean handle(String topic, Map<String, String> params) throws MalformedFcmMessageException;
}
