// Stand-in for the internal review manager of the Play in-app review library, which the app's code
// reaches under its own names (the served com.google.android.play:review has no public class of this
// shape). There is no review flow: every request fails, so callers take their fallback path.
package inappreview;

import playtasks.ResultTask;

public final class InAppReviewManager {

    public InAppReviewManager() {
    }

    public ResultTask requestReviewFlow() {
        ResultTask task = new ResultTask();
        task.setException(new UnsupportedOperationException("In-app review is not available"));
        return task;
    }
}
