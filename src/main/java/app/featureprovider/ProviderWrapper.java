/*
 * Holds one AppDateTime reference, stored as given, under its own type.
 */
package app.featureprovider;

import app.datetime.AppDateTime;

public final class ProviderWrapper {
    public final AppDateTime provider;

    public ProviderWrapper(AppDateTime provider) {
        this.provider = provider;
    }
}
