package co.sylavik.app.ui.screen.setting.qa.zentetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import co.sylavik.app.ui.screen.skilllevel.paged.ZenteTorActivity;

/**
 * QA screen of the debug settings ("test paged content"): opens the paged content whose
 * remote-config id is typed in, in ZenteTorActivity's QA mode.
 */
public final class QaTestZenteTorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText contentIdText = new EditText(this);
        contentIdText.setHint("Paged content id");
        Button openButton = new Button(this);
        openButton.setText("Open");
        openButton.setOnClickListener(v -> {
            // The same extra the qaZenteTor/{EXTRA_CONTENT_ID} deep link fills.
            Intent intent = ZenteTorActivity.DeepLinkIntents.getDeepLinkIntentQaRc(this)
                    .putExtra("EXTRA_CONTENT_ID", contentIdText.getText().toString().trim());
            startActivity(intent);
        });
        layout.addView(contentIdText);
        layout.addView(openButton);
        setContentView(layout);
    }
}
