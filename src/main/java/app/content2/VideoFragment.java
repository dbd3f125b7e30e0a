package app.content2;

import android.content.Context;

import analytics.AnalyticsTracker;
import co.sylavik.shared.data.SkillLevel;

/**
 * The video page of a skill level. Its "read more" tap is tracked with the level and handed to
 * the listener, the host that shows the level's text.
 */
public class VideoFragment extends SkillLevelFragment {

    /** Told when the reader asks for the level's text. */
    public interface ReadMoreListener {
        void onReadMoreClicked();
    }

    /** The level shown; null until its host sets it. */
    public SkillLevel skillLevel;
    public AnalyticsTracker analytics;
    /** The id the level's events are tracked under. */
    public String contentId;
    public ReadMoreListener listener;

    private final ContentOptionsMenu optionsMenu = new ContentOptionsMenu(true);

    @Override
    public ContentOptionsMenu getOptionsMenu() {
        return optionsMenu;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity, when it shows the level's text, is the listener.
        if (context instanceof ReadMoreListener) {
            listener = (ReadMoreListener) context;
        }
    }
}
