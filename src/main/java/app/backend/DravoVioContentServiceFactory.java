/*
 * get() resolves and null-checks the Retrofit and TaskExecutors providers, then edits a
 * newBuilder() copy and asks that copy to generate the service. Only the call adapters change, so
 * the base URL and converters of the injected Retrofit carry over. A new Retrofit and service are
 * produced on every call.
 */
package app.backend;

import calladapter.TaskCallAdapterFactory;
import co.sylavik.app.data.source.remote.content.DravoVioContentService;
import dagger.internal.Factory;
import java.util.List;
import java.util.concurrent.Executor;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import tasks.TaskExecutors;

/**
 * Builds DravoVioContentService on a copy of the injected Retrofit whose only call adapter runs
 * on the IO executor.
 */
public final class DravoVioContentServiceFactory implements Factory {
    public DravoVioContentServiceFactory(Provider<Retrofit> supplier2, Provider<TaskExecutors> supplier3) {
        this.retrofitProvider = supplier2;
        this.taskExecutorsProvider = supplier3;
    }

    public final Provider<Retrofit> retrofitProvider;
    public final Provider<TaskExecutors> taskExecutorsProvider;

    @Override
    public final Object get() {
        Retrofit retrofit = this.retrofitProvider.get();
        TaskExecutors taskExecutors = this.taskExecutorsProvider.get();
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Intrinsics.checkNotNullParameter(taskExecutors, "taskExecutors");

        // Replace all call adapters with one that runs calls on the IO executor.
        Retrofit.Builder builder = retrofit.newBuilder();
        List<CallAdapter.Factory> callAdapterFactories = builder.callAdapterFactories();
        // Removes every adapter copied from the injected instance before the task adapter is
        // added, so the copied adapters cannot take precedence.
        callAdapterFactories.clear();
        Executor executor = taskExecutors.io;
        // A missing IO executor aborts with a NullPointerException before any Retrofit is built.
        if (executor == null) {
            throw new NullPointerException("executor == null");
        }
        callAdapterFactories.add(new TaskCallAdapterFactory(executor));
        // Each get() builds its own Retrofit, so every returned service carries a separate adapter
        // configuration.
        Retrofit retrofit3 = builder.build();

        Object create = retrofit3.create(DravoVioContentService.class);

        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (DravoVioContentService) create;
    }
}
