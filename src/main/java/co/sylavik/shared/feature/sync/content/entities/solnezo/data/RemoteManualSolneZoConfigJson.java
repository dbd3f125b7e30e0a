/*
 * Receives the config of a manual challenge as a sync entity: feed and challenge ids, duration,
 * start date, the company and the hosting author. It is read-only through getters and reports no
 * assets.
 */
package co.sylavik.shared.feature.sync.content.entities.solnezo.data;

import co.sylavik.shared.data.source.remote.entities.RemoteFile;
import co.sylavik.shared.feature.common.feed.data.model.json.AuthorJson;
import co.sylavik.shared.feature.common.feed.data.model.json.CompanyJson;

import java.util.Collections;
import java.util.List;

import app.sync.remote.SyncEntity;

/**
 * Use this json class to receive Manual Live Challenge config.
 */
public class RemoteManualSolneZoConfigJson implements SyncEntity {
    /**
     * Also serves as the sync object id, since the class has no separate objectId field.
     */
    private String feedId;
    private String challengeId;
    private int durationInHours;
    private CompanyJson company;
    private AuthorJson hostingUser;
    private String startDate;

    private boolean deleted;
    private long updatedAt;
    private long createdAt;

    /**
     * No-argument constructor that sets nothing; every field keeps its default until something
     * fills it.
     */
    public RemoteManualSolneZoConfigJson() {
    }


    public String getChallengeId() {
        return challengeId;
    }

    public String getFeedId() {
        return feedId;
    }

    public int getDurationInHours() {
        return durationInHours;
    }

    public String getStartDate() {
        return startDate;
    }

    public CompanyJson getCompany() {
        return company;
    }

    /**
     * Returns the hostingUser field under a different name.
     */
    public AuthorJson getHostingAuthor() {
        return hostingUser;
    }

    /**
     * The sync id is the feed id, so two configs sharing a feedId count as the same sync object
     * even when their challengeId differs.
     */
    @Override
    public String getObjectId() {
        return feedId;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Always an empty list, so syncing this entity downloads no files.
     */
    @Override
    public List<RemoteFile> getAssetList() {
        return Collections.emptyList();
    }

    @Override
    public List getDownloadOnSyncAssetList() {
        return getAssetList();
    }
}
