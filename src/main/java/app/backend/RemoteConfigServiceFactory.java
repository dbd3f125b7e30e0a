/*
 * Supplies a RemoteConfigBackendService built by the injected Retrofit on each get(), so its
 * requests use that Retrofit's base URL and adapters.
 */
package app.backend;

import co.sylavik.app.config.rc.remote.RemoteConfigBackendService;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class RemoteConfigServiceFactory implements Factory {
    public RemoteConfigServiceFactory(Provider<Retrofit> supplier) {
        this.retrofitProvider = supplier;
    }

    public final Provider<Retrofit> retrofitProvider;

    @Override
    public final Object get() {
        Retrofit retrofit = this.retrofitProvider.get();
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");

        // No per-service configuration happens here; any change to URL or caching has to be made
        // in the Retrofit that is provided.
        Object create = retrofit.create(RemoteConfigBackendService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (RemoteConfigBackendService) create;
    }
}
