/*
 * Lists what a coaching presenter can ask its view to do: toggle loading, show entry details with
 * a trigger, show an error, or show a title.
 */
package app.coaching4;

import coaching.CoachingPresenterBase.CoachingTrigger;
import mvp.View2;
import app.videocontent.BaseVideoContent;

public interface CoachingView extends View2 {
    void setLoading(boolean z);

    void showEntryDetails(BaseVideoContent baseVideoContent, boolean z, String str, CoachingTrigger coachingTrigger);

    void showError(String title);

    void showTitle(String str);
}
