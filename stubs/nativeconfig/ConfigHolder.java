// Stand-in for crashlytics' CrashlyticsNativeComponentDeferredProxy reference to the native
// component once it is available (private to crashlytics), as the app's deferred handler fills it.
package nativeconfig;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;

import java.util.concurrent.atomic.AtomicReference;

public final class ConfigHolder {
    public final AtomicReference<CrashlyticsNativeComponent> reference = new AtomicReference<>();
}
