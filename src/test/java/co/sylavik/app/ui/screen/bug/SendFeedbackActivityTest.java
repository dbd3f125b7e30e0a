package co.sylavik.app.ui.screen.bug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.feedback.SendFeedbackFragment;
import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.Note;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FeedbackRoutes;
import stubserver.FunctionsRoutes;
import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SendFeedbackActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anEmptyMessageIsRefusedAndAFilledFormReachesTheServer() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        ServerRule.await(app.userAuthManager.get().signInAnonymously());
        Note note = new Note();
        note.set(Note.descriptionField, "Slept badly");
        app.database.persist(note);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SendFeedbackActivity.class);
        ActivityController<SendFeedbackActivity> controller = Robolectric.buildActivity(SendFeedbackActivity.class, intent).setup();
        SendFeedbackActivity activity = controller.get();
        SendFeedbackFragment form = (SendFeedbackFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        FeedbackRoutes feedback = server.server.routes(FeedbackRoutes.class);

        // no message: the form says so and sends nothing
        form.binding.emailEditText.setText("ada@example.com");
        FirstStart.tapWhereDrawn(shadowOf(activity).getOptionsMenu().findItem(R.id.action_send).getActionView());
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.error_feedback_empty), String.valueOf(form.binding.messageLayout.getError()));
        assertTrue(feedback.reports.isEmpty());

        // filled: the report (with a copy of the database) goes through the operation queue to the server
        form.binding.messageLayout.getEditText().setText("The alarm rang twice.");
        FirstStart.tapWhereDrawn(shadowOf(activity).getOptionsMenu().findItem(R.id.action_send).getActionView());
        FunctionsRoutes functions = server.server.routes(FunctionsRoutes.class);
        for (int i = 0; i < 500 && !functions.sent.containsKey("feedback"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        JsonObject sent = functions.sent.get("feedback").get(0);
        assertEquals("The alarm rang twice.", sent.get("message").getAsString());
        Map<String, byte[]> files = feedback.reports.get(sent.get("reportId").getAsString());
        // the database copy it carries has the notes' text scrubbed
        File copy = File.createTempFile("report", ".db");
        Files.write(copy.toPath(), files.get("sylavik.db"));
        try (Cursor notes = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY).rawQuery("SELECT description FROM note", null)) {
            assertTrue(notes.moveToFirst());
            assertEquals("Private", notes.getString(0));
        }
        controller.pause().stop().destroy();
    }
}
