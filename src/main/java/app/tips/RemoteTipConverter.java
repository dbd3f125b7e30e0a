/*
 * Converts a remote tip into the local Tip record for the content synchronizer. It creates a Tip
 * when no local one is passed, then overwrites the update time, name and habit id from the remote
 * copy.
 */
package app.tips;

import sync.ContentSynchronizer;

import co.sylavik.shared.data.Tip;
import co.sylavik.shared.feature.sync.content.entities.tip.data.RemoteTip;

import org.joda.time.DateTime;

import app.repository.ReferencedRecordStore;
import app.repository.Syncable;
import app.sync.remote.RemoteContentApi;
import app.sync.remote.SyncEntity;
import filestore.FileStore;

public final class RemoteTipConverter extends ContentSynchronizer<RemoteTip, Tip> {

    public RemoteTipConverter(ReferencedRecordStore localStore,
                              FileStore fileManager,
                              RemoteContentApi remoteContentFetcher) {
        super(localStore, fileManager, remoteContentFetcher);
    }

    @Override
    public Syncable toLocal(Syncable local, SyncEntity value) {
        // Both casts are unchecked, so a non-RemoteTip entity or a non-Tip local record throws
        // ClassCastException.
        RemoteTip updatedTip = (RemoteTip) value;
        Tip tip = ((Tip) local);

        // Id and creation time are set only on a new Tip, so an existing tip keeps its own id and
        // createdAt even if the remote values differ.
        if (tip == null) {
            tip = new Tip();
            tip.set(Tip.idProperty, updatedTip.getObjectId());
            // Converts the remote time into epoch milliseconds before storing it.
            tip.set(Tip.createdAtProperty,
                    new DateTime(updatedTip.getCreatedAt()).getMillis());
        }

        tip.set(Tip.updatedAtProperty,
                new DateTime(updatedTip.getUpdatedAt()).getMillis());
        tip.set(Tip.nameProperty,
                updatedTip.getName());
        tip.set(Tip.habitIdProperty,
                updatedTip.getHabitId());

        return tip;
    }
}
