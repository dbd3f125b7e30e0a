/*
 * Maps a remote skill onto a local Skill row for the content synchronizer. A missing row is
 * created with its uid and creation time, which later syncs keep; the remaining columns, including
 * the track id the skill belongs to, are overwritten on each sync. Times become epoch
 * milliseconds, and the icon, iOS icon and image references are all stored as URLs through
 * getFileUrl.
 */
package dravovio.sync;

import app.repository.SkillLinkRepository;
import app.repository.Syncable;
import app.sync.remote.RemoteContentApi;
import app.sync.remote.SyncEntity;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteSkill;
import filestore.FileStore;
import org.joda.time.DateTime;
import sync.ContentSynchronizer;

public final class SkillRecordUpdater extends ContentSynchronizer<RemoteSkill, Skill> {

    public SkillRecordUpdater(final FileStore fileStore, final RemoteContentApi remoteContentApi, final SkillLinkRepository skillStore) {
        super(skillStore, fileStore, remoteContentApi);
    }

    @Override
    public final Syncable toLocal(final Syncable syncable, final SyncEntity syncEntity) {
        RemoteSkill remoteRecord = (RemoteSkill) syncEntity;
        Skill localRecord = (Skill) syncable;
        if (localRecord == null) {
            localRecord = new Skill();
            localRecord.set(Skill.uidProperty, remoteRecord.getObjectId());
            localRecord.set(Skill.createdAtProperty, new DateTime(remoteRecord.getCreatedAt()).getMillis());
        }

        localRecord.set(Skill.updatedAtProperty, new DateTime(remoteRecord.getUpdatedAt()).getMillis());
        localRecord.set(Skill.positionProperty, remoteRecord.getPosition());
        localRecord.set(Skill.titleProperty, remoteRecord.getTitle());
        localRecord.set(Skill.colorProperty, remoteRecord.getColor());
        // Stores the remote's track id, which links this skill to its DravoVio row.
        localRecord.set(Skill.dravoVioIdProperty, remoteRecord.getDravoVioId());
        localRecord.set(Skill.iconProperty, ContentSynchronizer.getFileUrl(remoteRecord.getIconUrl()));
        localRecord.set(Skill.iosIconProperty, ContentSynchronizer.getFileUrl(remoteRecord.getIosIconUrl()));
        localRecord.set(Skill.imageProperty, ContentSynchronizer.getFileUrl(remoteRecord.getImageFile()));
        return localRecord;
    }
}
