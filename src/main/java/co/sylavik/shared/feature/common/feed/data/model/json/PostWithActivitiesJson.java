/*
 * Pairs a post JSON with the list of activities on it; only the nested Activity type is
 * validatable, and it checks the comment fields when the activity is a comment.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.List;

public class PostWithActivitiesJson {

    private List<Activity> activities;
    private PostJson post;

    public List<Activity> getActivities() {
        return activities;
    }

    public PostJson getPost() {
        return post;
    }

    public static class Activity implements Validatable {
        String type;

        String commentId;
        String commentText;

        public String getCommentId() {
            return commentId;
        }

        public String getCommentText() {
            return commentText;
        }

        public String getType() {
            return type;
        }

        @Override
        public void validate() throws RuntimeException {
            // The constant is lowercased, so only a type of exactly commented matches; for it
            // commentId must be non-empty and commentText non-null. A null type throws
            // NullPointerException.
            if (type.equals("COMMENTED".toLowerCase())) {
                CommonUtils.checkNotEmptyMessage("commentId==null", commentId);
                CommonUtils.checkNotNullMessage(commentText, "commentText==null");
            }
        }
    }


}
