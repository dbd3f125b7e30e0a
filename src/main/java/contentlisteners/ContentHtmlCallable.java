package contentlisteners;

import android.content.Context;

import java.util.concurrent.Callable;

import app.storage2.UserStorage;
import app.util.support.FileUtils;
import co.sylavik.app.ui.screen.skilllevel.content.ContentAudioFragment;
import co.sylavik.shared.Ln;

/**
 * Builds the letter page of a content audio screen off the main thread: the content HTML with the
 * user's name and the date filled in, and the goal box before the end of its body (render, which
 * ContentFragment's letter shares).
 */
public final class ContentHtmlCallable implements Callable<String> {
    public final ContentAudioFragment fragment;
    public final String url;
    public final String formattedDate;
    public final String goalProgressString;

    public ContentHtmlCallable(ContentAudioFragment fragment, String url, String formattedDate, String goalProgressString) {
        this.fragment = fragment;
        this.url = url;
        this.formattedDate = formattedDate;
        this.goalProgressString = goalProgressString;
    }

    @Override
    public String call() {
        return render(fragment.getActivity(), fragment.contentRepository, url, formattedDate, goalProgressString);
    }

    /** A letter's page, the audio letter's and ContentFragment's alike: the file at url filled in. */
    public static String render(Context context, UserStorage users, String url, String formattedDate, String goalProgressString) {
        String html = null;
        // As the motivator page: a read failure is logged and gives null.
        try {
            html = FileUtils.readString(FileUtils.openFile(context, url));
            html = html.replace("{{NAME}}", users.getDisplayName())
                    .replace("{{DATE}}", formattedDate);
            int bodyEnd = html.lastIndexOf("</body>");
            html = bodyEnd < 0 ? html + goalProgressString
                    : html.substring(0, bodyEnd) + goalProgressString + html.substring(bodyEnd);
        } catch (Exception e) {
            Ln.e("ContentHtmlCallable", e, "Failed rendering html: " + url);
        }
        return html;
    }
}
