package co.sylavik.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.sylavik.app.ui.screen.main.MainActivity;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ServerRule;

/**
 * README's start command (not part of the test suite): starts the app as a new user does
 * (SylaVikApplication, then MainActivity, which hands a first start over to the activity it
 * starts), waits for the onboarding's first step (at most 3 minutes), and writes what it shows to the file named by -Dstart.out
 * (target/start-screen.txt): the view tree with each view's place, size and text. (No picture:
 * Robolectric's native graphics fail to load the system fonts on this host.) The server stand-in
 * runs for it, as for the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartScreen {

    /** The app's server (the stand-in), which the first start asks for the user's remote config. */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void writeStartScreen() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        Activity shown = main.get();
        if (shown.isFinishing()) {
            // A first start: MainActivity hands over to the activity it started and finishes.
            Intent next = shadowOf(shown).getNextStartedActivity();
            Class<? extends Activity> started = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(started, next).setup().get();
        } else {
            main.start().postCreate(null).resume().visible();
        }
        View window = shown.getWindow().getDecorView();
        showWindow(window);
        // The first screen loads in the background and animates in: the onboarding's first step shows
        // once its launch content is gone and the step's text is there (within 3 minutes, else nothing is written).
        long end = System.nanoTime() + Duration.ofMinutes(3).toNanos();
        while (!firstStepShown(window)) {
            if (System.nanoTime() > end) {
                throw new AssertionError("the first step did not show within 3 minutes");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        File out = new File(System.getProperty("start.out", "target/start-screen.txt"));
        try (PrintWriter text = new PrintWriter(out, "UTF-8")) {
            text.println(shown.getClass().getName());
            dump(window, "", text);
        }
        System.out.println("Start screen written to " + out.getAbsolutePath());
    }

    /** Robolectric keeps the window hidden from its views; it is shown, as on a device. */
    private static void showWindow(View decor) throws ReflectiveOperationException {
        Object root = View.class.getMethod("getViewRootImpl").invoke(decor);
        java.lang.reflect.Method show = root.getClass().getDeclaredMethod("handleAppVisibility", boolean.class);
        show.setAccessible(true);
        show.invoke(root, true);
    }

    private static boolean firstStepShown(View window) {
        View launch = window.findViewById(R.id.launchContent);
        return (launch == null || !launch.isShown()) && showsText(window);
    }

    private static boolean showsText(View view) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void dump(View view, String indent, PrintWriter out) throws IOException {
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                line.append(" #").append(view.getId());
            }
        }
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText().toString().replace('\n', ' ')).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
