/*
 * Tests how RemoteCallHelper.withDefaultErrorHandling handles tasks that are already settled. A
 * result passes through unchanged. An IOException is wrapped in an ApiException that keeps it as
 * the cause. An ApiException is passed on as the very same object.
 */
package co.sylavik.shared.data.source.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tasks.Task;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteCallHelperTest {

    /**
     * The helper waits at most 5 seconds and fails the test if the task has not completed by then.
     * It returns the same task so its result or error can be read.
     */
    private static <T> Task<T> settled(Task<T> task) throws InterruptedException {
        assertTrue(task.waitForCompletion(5, TimeUnit.SECONDS));
        return task;
    }

    @Test
    public void remoteCallFailuresReachCallersAsApiExceptions() throws InterruptedException {
        assertEquals("ok", settled(RemoteCallHelper.withDefaultErrorHandling(Task.forResult("ok"))).getResult());

        IOException offline = new IOException("offline");
        Task<String> failed = settled(RemoteCallHelper.withDefaultErrorHandling(Task.<String>forError(offline)));
        assertTrue(failed.getError() instanceof ApiException);
        assertSame(offline, failed.getError().getCause());

        ApiException api = new ApiException("HTTP 500");
        // assertSame shows that an existing ApiException is not wrapped a second time.
        assertSame(api, settled(RemoteCallHelper.withDefaultErrorHandling(Task.<String>forError(api))).getError());
    }
}
