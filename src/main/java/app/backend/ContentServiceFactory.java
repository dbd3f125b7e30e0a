/*
 * Builds a ContentService from a Retrofit derived from the injected one. The derived copy has its
 * call adapters replaced by a TaskCallAdapterFactory bound to the IO executor, and its base URL is
 * replaced by a string resource read through the Context. All edits are made on the builder from
 * newBuilder(), not on the injected instance. A new Retrofit is built and a new service generated
 * on every get().
 */
package app.backend;

import android.content.Context;

import calladapter.TaskCallAdapterFactory;
import co.thefab.mind.R;
import co.sylavik.app.data.source.remote.content.ContentService;

import dagger.internal.Factory;
import java.util.List;
import java.util.concurrent.Executor;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import tasks.TaskExecutors;

public final class ContentServiceFactory implements Factory {
    public ContentServiceFactory(Provider<Retrofit> supplier1, Provider<Context> supplier2, Provider<TaskExecutors> supplier3) {
        this.retrofitProvider = supplier1;
        this.contextProvider = supplier2;
        this.taskExecutorsProvider = supplier3;
    }

    public final Provider<Retrofit> retrofitProvider;
    public final Provider<Context> contextProvider;
    public final Provider<TaskExecutors> taskExecutorsProvider;

    @Override
    public final Object get() {
        Retrofit retrofit = this.retrofitProvider.get();
        Context context = this.contextProvider.get();
        TaskExecutors taskExecutors = this.taskExecutorsProvider.get();
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(taskExecutors, "taskExecutors");

        // Replace all call adapters with one that runs calls on the IO executor.
        Retrofit.Builder builder = retrofit.newBuilder();
        List<CallAdapter.Factory> callAdapterFactories = builder.callAdapterFactories();
        // Drops the adapters copied from the injected Retrofit, so none of them is consulted ahead
        // of the task adapter added below.
        callAdapterFactories.clear();
        Executor executor = taskExecutors.io;
        // A TaskExecutors whose io executor is null stops the build here with a
        // NullPointerException, and no service is created.
        if (executor == null) {
            throw new NullPointerException("executor == null");
        }
        callAdapterFactories.add(new TaskCallAdapterFactory(executor));
        // Overrides whatever base URL the injected Retrofit had; Retrofit's baseUrl throws if the
        // resource string is not a valid HTTP or HTTPS URL.
        builder.baseUrl(context.getString(R.string.firebase_database_url));
        Retrofit mainRetrofit = builder.build();

        Object create = mainRetrofit.create(ContentService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (ContentService)create;
    }
}
