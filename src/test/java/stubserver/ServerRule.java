package stubserver;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;

import org.junit.rules.ExternalResource;

/**
 * Starts the server stand-in for one test and points the app at it through the app's API address
 * setting, stored as the QA screen's dialog stores it: {@code @Rule public final ServerRule server = new ServerRule();}
 */
public final class ServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Exception {
        server = StubServer.start();
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).configStorageProvider.get()
                .putString("mobileApiUrl", server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }
}
