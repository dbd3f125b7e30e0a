/*
 * Creates a UserService on each get() by asking the injected Retrofit to generate that interface's
 * proxy.
 */
package app.backend;

import co.sylavik.app.data.source.remote.UserService;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class UserServiceFactory implements Factory {
    public UserServiceFactory(Provider<Retrofit> supplier) {
        this.retrofitProvider = supplier;
    }

    public final Provider<Retrofit> retrofitProvider;

    @Override
    public final Object get() {
        Retrofit retrofit = this.retrofitProvider.get();
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Inherits every setting from the provided Retrofit; nothing is copied or rebuilt for this
        // service.
        Object create = retrofit.create(UserService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (UserService)create;
    }
}
