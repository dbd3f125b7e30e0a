/*
 * Holds one post's text, optional photo path, optional attachment and broadcast flag, with value
 * equality and hashing over all four.
 */
package app.post2;

import app.discussion.model.Attachment;

import text.StringAppender;

/**
 * Immutable {@link PostInputModel} holding the input of a new post.
 */
public final class CreatePostInputModel extends PostInputModel {
    public final String textToPost;
    public final String photoFilePathUri;
    public final Attachment attachmentModel;
    public final boolean broadcastOn;

    public CreatePostInputModel(String textToPost, String photoFilePathUri, Attachment attachmentModel, boolean broadcastOn) {
        // Only the text is checked; the photo path and attachment may be null, and equals and
        // hashCode handle that.
        if (textToPost == null) {
            throw new NullPointerException("Null textToPost");
        }
        this.textToPost = textToPost;
        this.photoFilePathUri = photoFilePathUri;
        this.attachmentModel = attachmentModel;
        this.broadcastOn = broadcastOn;
    }

    @Override
    public final Attachment getAttachmentModel() {
        return attachmentModel;
    }

    @Override
    public final boolean isBroadcastOn() {
        return broadcastOn;
    }

    @Override
    public final String getPhotoFilePathUri() {
        return photoFilePathUri;
    }

    @Override
    public final String getTextToPost() {
        return textToPost;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any PostInputModel can match, because fields are compared through the other object's
        // getters; two null photo paths or two null attachments count as equal.
        if (o instanceof PostInputModel) {
            PostInputModel that = (PostInputModel) o;
            return textToPost.equals(that.getTextToPost())
                    && (photoFilePathUri == null ? that.getPhotoFilePathUri() == null : photoFilePathUri.equals(that.getPhotoFilePathUri()))
                    && (attachmentModel == null ? that.getAttachmentModel() == null : attachmentModel.equals(that.getAttachmentModel()))
                    && broadcastOn == that.isBroadcastOn();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by XOR and then multiplied by 1000003, and a null field
        // contributes 0.
        int hash = (textToPost.hashCode() ^ 0xf4243) * 1000003;
        hash = (hash ^ (photoFilePathUri == null ? 0 : photoFilePathUri.hashCode())) * 1000003;
        // Multiplication binds tighter than XOR, so the broadcast term, 1231 for true and 1237 for
        // false, is XORed in last and is not multiplied.
        return (hash ^ (attachmentModel != null ? attachmentModel.hashCode() : 0)) * 1000003 ^ (broadcastOn ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return StringAppender.appendWithSuffix(new StringBuilder("CreatePostInputModel{textToPost=").append(textToPost).append(", photoFilePathUri=")
                .append(photoFilePathUri).append(", attachmentModel=").append(attachmentModel).append(", isBroadcastOn="), broadcastOn, "}");
    }
}
