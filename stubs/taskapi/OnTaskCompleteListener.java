// Stand-in for the completion listener of the Play in-app review library's tasks
// (com.google.android.play:review), which no served repository has.
package taskapi;

import playtasks.ResultTask;

public interface OnTaskCompleteListener {
    void onReviewFlowComplete(ResultTask task);
}
