package sharecompat;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.IntentCompat;

import java.util.ArrayList;

/**
 * Keeps a share intent's attached streams in its ClipData too, so the read permission reaches the
 * receiving app (the same steps ShareCompat takes for the intents it builds).
 */
public final class ShareIntentCompat {

    private ShareIntentCompat() {
    }

    /** Puts the text and the streams into the intent's ClipData and grants read access to them. */
    public static void migrateExtraStreamToClipData(Intent intent, ArrayList<Uri> streams) {
        CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        String htmlText = intent.getStringExtra(IntentCompat.EXTRA_HTML_TEXT);
        ClipData clipData = new ClipData(null, new String[]{intent.getType()},
                new ClipData.Item(text, htmlText, null, streams.get(0)));
        for (int i = 1; i < streams.size(); i++) {
            clipData.addItem(new ClipData.Item(streams.get(i)));
        }
        intent.setClipData(clipData);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** Drops the ClipData and the read grant that went with it. */
    public static void removeClipData(Intent intent) {
        intent.setClipData(null);
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
