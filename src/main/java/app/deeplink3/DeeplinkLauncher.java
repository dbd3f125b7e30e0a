/*
 * Base launcher for deeplinks; the generic overloads forward to launchDeeplinkImpl, with a null
 * context when none is given.
 */
package app.deeplink3;

public abstract class DeeplinkLauncher<T extends DeeplinkParams> {
    public abstract void launchDeeplink(String deeplink);

    public abstract void launchDeeplinkImpl(String deeplink, T params, DeeplinkContext deeplinkContext);

    public final <V extends DeeplinkParams> void launchDeeplink(String deeplink, V params) {
        // Unchecked cast to T; a mismatched params type fails only where the implementation uses
        // it.
        launchDeeplinkImpl(deeplink, (T) params, null);
    }

    public final <V extends DeeplinkParams> void launchDeeplink(String deeplink, V params, DeeplinkContext deeplinkContext) {
        launchDeeplinkImpl(deeplink, (T) params, deeplinkContext);
    }
}
