/*
 * Turns trackEvent links from an embedded form into analytics events delivered to a
 * TypeFormCallback. The single route matches any link that contains trackEvent. handleTrackEvent
 * then reports the submission, reads the event name from the name query parameter and collects the
 * other non-empty query values as properties. The caller does the tracking; this class only parses
 * and forwards.
 */
package co.sylavik.app.deeplink.handler;

import android.net.Uri;

import analytics.Analytics;
import callbacks.Consumer2;
import text.StringUtils;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.shared.Ln;

import com.google.common.collect.ImmutableMap;

import java.util.Set;

public class TypeFormDeeplinkHandler extends InterceptingDeeplinkHandler {

    public static final String TAG = "TypeFormDeeplinkHandler";

    // query param key to define event name
    public static final String EVENT_NAME_PARAM_KEY = "name";

    /**
     * Receives both the submission signal and the parsed event.
     */
    private TypeFormCallback typeFormCallback;

    public TypeFormDeeplinkHandler(BaseActivity sourceActivity, TypeFormCallback typeFormCallback) {
        super(sourceActivity);
        this.typeFormCallback = typeFormCallback;
    }

    @Override
    public ImmutableMap<String, Consumer2<String>> initHandlerMap() {
        return buildHandlerMap(this::handleTrackEvent);
    }

    @Override
    public ImmutableMap<String, Consumer2<String>> initHandlerLegacyMap() {
        return new ImmutableMap.Builder<String, Consumer2<String>>()
                .build();
    }

    public ImmutableMap<String, Consumer2<String>> buildHandlerMap(Consumer2<String> routeTrackEvent) {

        ImmutableMap.Builder<String, Consumer2<String>> builder = new ImmutableMap.Builder<>();
        // Matches trackEvent at any position in the link, in any scheme.
        builder.put(".*(trackEvent).*$", routeTrackEvent);
        return builder.build();
    }

    private void handleTrackEvent(String deepLink) {
        // Runs before any checks, so the caller learns of the submission even when no event
        // follows.
        typeFormCallback.onSubmitted();

        Uri uri = Uri.parse(deepLink);

        // retrieving track event params
        String eventName = uri.getQueryParameter(EVENT_NAME_PARAM_KEY);
        // A missing or empty name is logged and handling stops, so no event is sent.
        if (StringUtils.isEmpty(eventName)) {
            Ln.wtf(TAG, "Cannot track event, no event name parameter for deep link: %s", deepLink);
            return;
        }
        Set<String> paramsNames = uri.getQueryParameterNames();
        // More than one distinct parameter means there are properties besides name. For
        // ?name=done&score=5 the names are {name, score}, size 2, so score=5 becomes a property;
        // ?name=done on its own sends EMPTY. A repeated key counts once, because the names come
        // back as a set.
        if (paramsNames.size() > 1) {
            // prepare event properties if presents
            typeFormCallback.onTrackEvent(eventName, getEventProperties(uri, paramsNames));
        } else {
            // if no event properties find
            typeFormCallback.onTrackEvent(eventName, Analytics.EventProperties.EMPTY);
        }
    }

    private Analytics.EventProperties getEventProperties(Uri uri, Set<String> propertiesNames) {
        final Analytics.EventProperties properties = new Analytics.EventProperties();
        for (String propertyName : propertiesNames) {
            // the event name key is not an event property
            if (!EVENT_NAME_PARAM_KEY.equals(propertyName)) {
                // When a key repeats, getQueryParameter returns the first decoded value. An empty
                // value such as score= is logged and left out, so the properties can be empty even
                // when the size is above one.
                String propertyValue = uri.getQueryParameter(propertyName);
                if (StringUtils.isNotEmpty(propertyValue)) {
                    properties.put(propertyName, propertyValue);
                } else {
                    Ln.e(TAG, "Cannot track null property '%s'", propertyName);
                }
            }
        }
        return properties;
    }

    /**
     * Implemented by the host of the form. For the same link, onSubmitted always comes before
     * onTrackEvent.
     */
    public interface TypeFormCallback {
        void onSubmitted();

        void onTrackEvent(String eventName, Analytics.EventProperties eventProperties);
    }

    // Route entry points for the route consumers, which hold the handler and the link.
    static void dispatchTrackEvent(TypeFormDeeplinkHandler handler, String deepLink) {
        handler.handleTrackEvent(deepLink);
    }
}
