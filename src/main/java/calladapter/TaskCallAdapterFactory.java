/*
 * Retrofit asks get about each service method's return type, and only Task types get an adapter.
 * adapt returns the task at once, before the call is made; the blocking call later runs on the
 * executor and settles the TaskCompletionSource from handleResponse or from the catch block.
 */
package calladapter;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * Lets service methods return Task&lt;T&gt;: the call runs on the executor, a successful response
 * completes the task with its body, and any failure (an error status, I/O, parsing) fails it with
 * an ApiException.
 */
public final class TaskCallAdapterFactory extends CallAdapter.Factory {
    public final Executor executor;

    public TaskCallAdapterFactory(Executor executor) {
        this.executor = executor;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit ask the next registered factory about any other return
        // type.
        if (getRawType(returnType) != Task.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Task return type must be parameterized as Task<Foo>");
        }
        Type type = getParameterUpperBound(0, (ParameterizedType) returnType);
        // Task<Optional<Foo>>: the body is read as Foo, and an empty answer is an empty Optional.
        boolean optional = getRawType(type) == Optional.class;
        // Task<Optional<User>> gives a responseType of User with optional true, so the converter
        // parses User; Task<User> gives User with optional false.
        return new TaskCallAdapter<>(optional ? getParameterUpperBound(0, (ParameterizedType) type) : type, executor, optional);
    }

    public static final class TaskCallAdapter<R> implements CallAdapter<R, Task<R>> {
        public final Type responseType;
        public final Executor executor;
        public final boolean optional;

        public TaskCallAdapter(Type responseType, Executor executor, boolean optional) {
            this.responseType = responseType;
            this.executor = executor;
            this.optional = optional;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Task<R> adapt(final Call<R> call) {
            final TaskCompletionSource<R> taskSource = new TaskCompletionSource<>();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // call.execute blocks this executor thread. An exception from it or from
                        // handleResponse lands in the catch, which fails the task instead of
                        // leaving it pending.
                        handleResponse(call.execute(), taskSource);
                    } catch (Exception e) {
                        // Plain I/O failures are expected offline and stay silent.
                        if (e instanceof MalformedJsonException || !(e instanceof IOException)) {
                            Ln.e("TaskCallAdapterFactory", e, "Unexpected exception while calling backend endpoint");
                        }
                        taskSource.setError(new ApiException(e));
                    }
                }
            });
            return taskSource.getTask();
        }

        @SuppressWarnings("unchecked")
        public void handleResponse(Response<R> response, TaskCompletionSource<R> taskSource) {
            if (response.isSuccessful()) {
                // A successful response can carry no body. With optional set this becomes an empty
                // Optional; otherwise the task's result is null.
                taskSource.setResult(optional ? (R) Optional.ofNullable(response.body()) : response.body());
            } else {
                // An error status keeps the whole response inside an HttpException, from which its
                // status code can be read.
                taskSource.setError(new ApiException(new HttpException(response)));
            }
        }
    }
}
