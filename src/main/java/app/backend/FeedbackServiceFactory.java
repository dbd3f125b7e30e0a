/*
 * Hands out a FeedbackService by letting the injected Retrofit generate an implementation of that
 * interface on each get().
 */
package app.backend;

import co.sylavik.app.ui.screen.feedback.data.FeedbackService;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class FeedbackServiceFactory implements Factory {
    public FeedbackServiceFactory(Provider<Retrofit> supplier) {
        this.retrofitProvider = supplier;
    }

    public final Provider<Retrofit> retrofitProvider;

    @Override
    public final Object get() {
        Retrofit retrofit = this.retrofitProvider.get();
        // A null Retrofit is rejected here with a Kotlin null-check error that names the parameter
        // retrofit.
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(FeedbackService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (FeedbackService)create;
    }
}
