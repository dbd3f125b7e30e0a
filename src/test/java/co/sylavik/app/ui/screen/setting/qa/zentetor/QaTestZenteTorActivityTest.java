/*
 * Robolectric test of the QA content screen. It types a content id with surrounding spaces into
 * the form's text field and taps the form's second child. It then checks the activity that was
 * started: its component, the trimmed content id extra and the mode extra.
 */
package co.sylavik.app.ui.screen.setting.qa.zentetor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import co.sylavik.app.ui.screen.skilllevel.paged.ZenteTorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QaTestZenteTorActivityTest {

    @Test
    public void opensTheTypedPagedContentInQaMode() {
        QaTestZenteTorActivity activity = Robolectric.buildActivity(QaTestZenteTorActivity.class).setup().get();
        // The form is the first child of the content frame; the text field is its child 0 and the
        // button its child 1.
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        ((EditText) form.getChildAt(0)).setText(" onboarding_paged_1 ");
        form.getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZenteTorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("onboarding_paged_1", next.getStringExtra("EXTRA_CONTENT_ID"));
        // String.valueOf compares the serializable extra by its text.
        assertEquals("QA_RC", String.valueOf(next.getSerializableExtra("EXTRA_MODE")));
    }
}
