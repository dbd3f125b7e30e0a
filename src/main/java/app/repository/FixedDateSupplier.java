/*
 * Returns a new Joda DateTime for the same fixed moment on every get call.
 */
package app.repository;

import org.joda.time.DateTime;


public final class FixedDateSupplier implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new DateTime(2018,11,1,0,1);
    }
}
