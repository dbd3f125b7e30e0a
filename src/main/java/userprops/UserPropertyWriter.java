/*
 * Pass-through writer: each setProperty call hands its name and value to the backend unchanged.
 */
package userprops;

import analytics2.AnalyticsBackend;

/**
 * Writes user properties to an analytics backend.
 */
public final class UserPropertyWriter {
    public final AnalyticsBackend backend;

    public UserPropertyWriter(AnalyticsBackend backend) {
        this.backend = backend;
    }

    public final void setProperty(String name, String value) {
        backend.setUserProperty(name, value);
    }
}
