// Stand-in for deeplinkdispatch's BaseDeepLinkDelegate (not served): matches an incoming URI
// against the registries, builds the target's intent (an activity class, or a static method
// taking a Context, or a Context and a Bundle) with the URI's parameters as extras, and starts it;
// like the library, it tells the outcome in a local broadcast (DEEPLINK_ACTION: the URI, whether
// it succeeded and, when not, the error).
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Looks up the URI in each registry in order and takes the first matching entry. It builds a
 * Bundle from the bound path values, then the query values, then the source intent's extras, so
 * later sources overwrite same-named keys; the deep-link flag and URI are written last. It then
 * opens the entry's class, or calls its static method through reflection and starts the whole
 * stack when that method returns a TaskStackBuilder. dispatchFrom broadcasts the result.
 */
public class BaseDeepLinkDelegate {

    public static final String DEEPLINK_ACTION = "com.airbnb.deeplinkdispatch.DEEPLINK_ACTION";
    public static final String EXTRA_SUCCESSFUL = "com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL";
    public static final String EXTRA_URI = "com.airbnb.deeplinkdispatch.EXTRA_URI";
    public static final String EXTRA_ERROR_MESSAGE = "com.airbnb.deeplinkdispatch.EXTRA_ERROR_MESSAGE";

    protected final List<BaseRegistry> registries;
    private final Map<String, String> configurablePathSegmentReplacements;

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries) {
        this(registries, Collections.<String, String>emptyMap());
    }

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries, Map<String, String> configurablePathSegmentReplacements) {
        this.registries = new ArrayList<>(registries);
        this.configurablePathSegmentReplacements = configurablePathSegmentReplacements;
    }

    /**
     * This constructor and the next one ignore the type converters, error handler and
     * type-conversion callbacks. Only the registries and replacements are kept, whereas the
     * library uses those arguments.
     */
    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries, Map<String, String> configurablePathSegmentReplacements,
                                Function0<?> typeConverters) {
        this(registries, configurablePathSegmentReplacements);
    }

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries, Map<String, String> configurablePathSegmentReplacements,
                                Function0<?> typeConverters, Object errorHandler,
                                Function3<? super DeepLinkUri, ? super Type, ? super String, Integer> typeConversionErrorNullable,
                                Function3<? super DeepLinkUri, ? super Type, ? super String, Integer> typeConversionErrorNonNullable) {
        this(registries, configurablePathSegmentReplacements);
    }

    /** The entry matching the URI in the first registry that has one, or null. */
    public DeepLinkEntry findEntry(String uriString) {
        DeepLinkUri uri = DeepLinkUri.parse(uriString);
        for (BaseRegistry registry : registries) {
            DeepLinkEntry entry = registry.idxMatch(uri, configurablePathSegmentReplacements);
            if (entry != null) {
                return entry;
            }
        }
        return null;
    }

    public boolean supportsUri(String uriString) {
        return findEntry(uriString) != null;
    }

    public DeepLinkResult dispatchFrom(Activity activity) {
        return dispatchFrom(activity, activity.getIntent());
    }

    public DeepLinkResult dispatchFrom(Activity activity, Intent sourceIntent) {
        DeepLinkResult result = dispatch(activity, sourceIntent);
        Intent outcome = new Intent(DEEPLINK_ACTION);
        outcome.putExtra(EXTRA_URI, result.getUriString());
        outcome.putExtra(EXTRA_SUCCESSFUL, result.isSuccessful());
        if (!result.isSuccessful()) {
            outcome.putExtra(EXTRA_ERROR_MESSAGE, result.getError());
        }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(outcome);
        return result;
    }

    private DeepLinkResult dispatch(Activity activity, Intent sourceIntent) {
        Uri data = sourceIntent != null ? sourceIntent.getData() : null;
        if (data == null) {
            return new DeepLinkResult(false, null, "No Uri in given activity's intent.", null);
        }
        String uriString = data.toString();
        DeepLinkEntry entry = findEntry(uriString);
        if (entry == null) {
            return new DeepLinkResult(false, uriString, "DeepLinkEntry cannot be found", null);
        }
        DeepLinkUri uri = DeepLinkUri.parse(uriString);
        Bundle parameters = new Bundle();
        for (Map.Entry<String, String> parameter : entry.match(uri, configurablePathSegmentReplacements).entrySet()) {
            parameters.putString(parameter.getKey(), parameter.getValue());
        }
        for (String name : uri.queryParameterNames()) {
            parameters.putString(name, uri.queryParameter(name));
        }
        if (sourceIntent.getExtras() != null) {
            parameters.putAll(sourceIntent.getExtras());
        }
        parameters.putBoolean(DeepLink.IS_DEEP_LINK, true);
        parameters.putString(DeepLink.URI, uriString);
        try {
            Intent intent;
            TaskStackBuilder taskStackBuilder = null;
            if (entry.type == DeepLinkEntry.Type.CLASS) {
                intent = new Intent(activity, entry.activityClass);
            } else {
                Object result = invokeMethod(entry, activity, parameters);
                if (result instanceof TaskStackBuilder) {
                    taskStackBuilder = (TaskStackBuilder) result;
                    if (taskStackBuilder.getIntentCount() == 0) {
                        return new DeepLinkResult(false, uriString, "Could not deep link to method: " + entry.method
                                + " intents length == 0", null);
                    }
                    intent = taskStackBuilder.editIntentAt(taskStackBuilder.getIntentCount() - 1);
                } else {
                    intent = (Intent) result;
                }
            }
            if (intent.getAction() == null) {
                intent.setAction(sourceIntent.getAction());
            }
            if (intent.getData() == null) {
                intent.setData(data);
            }
            intent.putExtras(parameters);
            if (taskStackBuilder != null) {
                taskStackBuilder.startActivities();
            } else {
                activity.startActivity(intent);
            }
            return new DeepLinkResult(true, uriString, "", intent);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return new DeepLinkResult(false, uriString, "Could not deep link to method: " + entry.method, null);
        }
    }

    private static Object invokeMethod(DeepLinkEntry entry, Context context, Bundle parameters) throws ReflectiveOperationException {
        try {
            Method method = entry.activityClass.getMethod(entry.method, Context.class);
            return method.invoke(null, context);
        } catch (NoSuchMethodException e) {
            Method method = entry.activityClass.getMethod(entry.method, Context.class, Bundle.class);
            return method.invoke(null, context, parameters);
        }
    }
}
