/*
 * Adapts the deep-link dispatch base delegate to a single AppDeepLinkModuleRegistry, which each
 * constructor wraps in a one-element list before calling the superclass. The four constructors add
 * options in turn: a replacement map, then a type-converter factory, then two delimiter functions.
 */
package co.sylavik.app.deeplink;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.airbnb.deeplinkdispatch.DeepLinkUri;

import com.airbnb.deeplinkdispatch.handler.TypeConverters;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Delegate for the {@link AppDeepLinkModuleRegistry}.
 */
public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
    public DeepLinkDelegate(AppDeepLinkModuleRegistry activityRegistry) {
        // Arrays.asList gives a fixed-size list holding only this one registry.
        super(Arrays.asList(activityRegistry));
    }

    public DeepLinkDelegate(AppDeepLinkModuleRegistry activityRegistry, Map<String, String> mReplacementMap) {
        super(Arrays.asList(activityRegistry), mReplacementMap);
    }

    public DeepLinkDelegate(AppDeepLinkModuleRegistry activityRegistry, Map<String, String> mReplacementMap, Function0<TypeConverters> mComponentFactory) {
        super(Arrays.asList(activityRegistry), mReplacementMap, mComponentFactory);
    }

    public DeepLinkDelegate(AppDeepLinkModuleRegistry activityRegistry,
                            Map<String, String> mReplacementMap, Function0<TypeConverters> mComponentFactory, Function3<DeepLinkUri, Type, ? super String, Integer> mSerializationArrayDelimiterProvider, Function3<DeepLinkUri, Type, ? super String, Integer> mFallbackSerializationDelimiterProvider) {
        // The fourth superclass argument is passed as null, and the two delimiter functions fill
        // the last two positions.
        super(Arrays.asList(activityRegistry), mReplacementMap, mComponentFactory, null, mSerializationArrayDelimiterProvider, mFallbackSerializationDelimiterProvider);
    }
}
