// Stand-in for the review manager of the Play in-app review library (com.google.android.play:review),
// which no served repository has. There is no review flow: every request fails, so callers take
// their fallback path.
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
