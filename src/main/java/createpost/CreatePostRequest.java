package createpost;

import app.discussion.model.Attachment;

/**
 * One post to create in a circle: its text, either a photo path or an attachment, whether it is
 * broadcast, the circle-join message and the post type (both may be null).
 */
public final class CreatePostRequest {

    public final String circleId;
    public final String text;
    public final String photoFilePath;
    public final Attachment attachment;
    public final boolean broadcast;
    public final String circleJoinMessage;
    public final String postType;

    public CreatePostRequest(String circleId, String text, String photoFilePath, Attachment attachment,
                             boolean broadcast, String circleJoinMessage, String postType) {
        this.circleId = circleId;
        this.text = text;
        this.photoFilePath = photoFilePath;
        this.attachment = attachment;
        this.broadcast = broadcast;
        this.circleJoinMessage = circleJoinMessage;
        this.postType = postType;
    }
}
