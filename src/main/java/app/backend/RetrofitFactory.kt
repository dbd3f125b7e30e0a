/*
 * Builds a Retrofit client for the given OkHttpClient and base URL. JSON passes through a Gson set
 * up for several response types. Calls are adapted to Task objects by TaskCallAdapterFactory,
 * bound to the io executor of the TaskExecutors argument. The steps run in a fixed order:
 * configure Gson, wrap it in a converter factory, check the executor, then fill and build the
 * Retrofit builder.
 */
package app.backend

import calladapter.TaskCallAdapterFactory
import co.sylavik.app.data.source.remote.RemoteFileAdapter
import co.sylavik.app.util.EmptyCheckTypeAdapterFactory
import co.sylavik.shared.data.UserProfile
import co.sylavik.shared.data.WebPlanJson
import co.sylavik.shared.data.source.remote.entities.RemoteFile
import co.sylavik.shared.feature.fileupload.data.model.json.UploadUrlResponseJson
import co.sylavik.shared.feature.versioning.model.Versions
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tasks.TaskExecutors

object RetrofitFactory {
    @JvmStatic
    fun createRetrofit(client: OkHttpClient, executorProvider: TaskExecutors, baseUrl: String?): Retrofit {
        val gsonBuilder = GsonBuilder()
        // Each listed response type gets its own EmptyCheckTypeAdapterFactory, registered before
        // create() so the built Gson uses it.
        gsonBuilder.registerTypeAdapterFactory(EmptyCheckTypeAdapterFactory(UserProfile::class.java))
        gsonBuilder.registerTypeAdapterFactory(EmptyCheckTypeAdapterFactory(WebPlanJson::class.java))
        gsonBuilder.registerTypeAdapterFactory(EmptyCheckTypeAdapterFactory(Versions::class.java))
        gsonBuilder.registerTypeAdapterFactory(EmptyCheckTypeAdapterFactory(UserProfile::class.java))
        gsonBuilder.registerTypeAdapterFactory(EmptyCheckTypeAdapterFactory(UploadUrlResponseJson::class.java))
        // RemoteFile is converted by RemoteFileAdapter instead of Gson's reflection-based default.
        gsonBuilder.registerTypeAdapter(RemoteFile::class.java, RemoteFileAdapter())
        val gson = gsonBuilder.create()

        val converterFactory = GsonConverterFactory.create(gson)

        val builder = Retrofit.Builder()
        // The io executor is checked before it is used. A missing one ends the build with a
        // NullPointerException, so no Retrofit is returned without it.
        val executor = executorProvider.io
        if (executor == null) {
            throw NullPointerException("executor == null")
        }
        builder.addCallAdapterFactory(TaskCallAdapterFactory(executor))
        builder.baseUrl(baseUrl)
        builder.client(client)
        builder.addConverterFactory(converterFactory)
        return builder.build()
    }
}
