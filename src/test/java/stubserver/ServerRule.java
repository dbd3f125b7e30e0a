package stubserver;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the server stand-in for one test and points the app at it through the app's API address
 * setting, stored as the QA screen's dialog stores it: {@code @Rule public final ServerRule server = new ServerRule();}
 */
public final class ServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Exception {
        server = StubServer.start();
        // The app's own process, as on a device (Robolectric leaves its name unset): WorkManager then
        // runs the app's work as it is enqueued (it schedules nothing in another process).
        ApplicationProvider.getApplicationContext().getApplicationInfo().processName = ApplicationProvider.getApplicationContext().getPackageName();
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).configStorageProvider.get()
                .putString("mobileApiUrl", server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Another user's call (signed in as uid) to the server; its reply as JSON (null when empty). */
    public JsonElement as(String uid, String method, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Bearer " + FirebaseAuth.idToken(uid));
        if (json != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return reply.isEmpty() ? null : JsonParser.parseString(reply);
    }

    /**
     * Waits until the app has the remote config its start fetches from the server (it lands on the
     * main thread): its config_content is the content's address, which a test that skips the first
     * start reads as the app does.
     */
    public static void awaitRemoteConfig() throws InterruptedException {
        app.config4.RemoteConfigStore config = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).remoteConfigStore;
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && config.getString("config_content") == null; ) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** The task's result, once the app's background work and main looper have finished it. */
    public static <T> T await(tasks.Task<T> task) throws InterruptedException {
        for (int i = 0; i < 500 && !task.isCompleted(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        if (task.isFaulted()) {
            throw new AssertionError(task.getError());
        }
        return task.getResult();
    }
}
