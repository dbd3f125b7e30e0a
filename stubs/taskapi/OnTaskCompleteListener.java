// Stand-in for the completion listener of the Play in-app review library's tasks
// as the app's code names it (the served review library has no public class of this shape).
package taskapi;

import playtasks.ResultTask;

public interface OnTaskCompleteListener {
    void onReviewFlowComplete(ResultTask task);
}
