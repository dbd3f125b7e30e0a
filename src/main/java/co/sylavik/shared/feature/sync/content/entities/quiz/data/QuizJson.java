/*
 * Sync entity for a quiz: a title, a subtitle, an accent color, a content string and one image,
 * plus a deleted flag and timestamps. Its only asset is that image, and getDownloadOnSyncAssetList
 * returns the same one-item list.
 */
package co.sylavik.shared.feature.sync.content.entities.quiz.data;

import co.sylavik.shared.data.source.remote.entities.RemoteFile;

import java.util.Collections;
import java.util.List;

import app.sync.remote.SyncEntity;

public class QuizJson implements SyncEntity {

    private String objectId;
    private String title;
    /**
     * Held as an opaque String, and nothing in this class parses it.
     */
    private String content;
    private String subtitle;
    private String accentColor;
    private boolean deleted;
    private long updatedAt;
    private long createdAt;

    private RemoteFile imageUrl;

    public String getAccentColor() {
        return accentColor;
    }

    @Override
    public List<RemoteFile> getAssetList() {
        // singletonList is immutable and always has exactly one element, which is null when no
        // image was set. Callers that iterate the assets must therefore allow null.
        return Collections.singletonList(getImage());
    }

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public List getDownloadOnSyncAssetList() {
        return getAssetList();
    }

    public RemoteFile getImage() {
        return imageUrl;
    }

    @Override
    public String getObjectId() {
        return objectId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    public void setAccentColor(String accentColor) {
        this.accentColor = accentColor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Writes the imageUrl field, which both getImage and the asset list read.
     */
    public void setImage(RemoteFile imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
