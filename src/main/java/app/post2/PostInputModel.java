/*
 * Read-only view of a post's input: its text, photo path, attachment and broadcast flag.
 */
package app.post2;

import app.discussion.model.Attachment;

public abstract class PostInputModel {

    public abstract String getTextToPost();

    public abstract String getPhotoFilePathUri();

    public abstract Attachment getAttachmentModel();

    public abstract boolean isBroadcastOn();

}
