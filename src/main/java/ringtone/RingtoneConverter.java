/*
 * Maps a remote ringtone record onto the local Ringtone model for ContentSynchronizer. toLocal
 * creates a new Ringtone when there is no local copy and sets its uid and creation time only then.
 * Otherwise it updates the given object in place. Either way the updated time, name and file URL
 * are overwritten from the remote data.
 */
package ringtone;

import app.repository.ContentRepository;

import app.repository.Syncable;

import app.sync.remote.RemoteContentApi;

import app.sync.remote.SyncEntity;

import co.sylavik.shared.data.Ringtone;

import co.sylavik.shared.feature.sync.content.entities.ringtone.data.RemoteRingtone;

import filestore.FileStore;

import org.joda.time.DateTime;

import sync.ContentSynchronizer;

public final class RingtoneConverter extends ContentSynchronizer<RemoteRingtone, Ringtone> {

  public RingtoneConverter(FileStore fileStore, RemoteContentApi remoteContentApi, ContentRepository contentRepository) {
    // The constructor takes fileStore, api, repository but the superclass expects repository,
    // fileStore, api, so the order is changed here.
    super(contentRepository, fileStore, remoteContentApi);
  }

  @Override
  public Syncable toLocal(Syncable existingLocalVersion, SyncEntity remoteVersion) {
    // remoteVersion must be a RemoteRingtone, and an existing local version must be a Ringtone, or
    // the casts throw ClassCastException.
    final RemoteRingtone ringtoneData = (RemoteRingtone) remoteVersion;
    Ringtone ringtone;
    if (existingLocalVersion == null) {
      ringtone = new Ringtone();
      ringtone.set(Ringtone.uidProperty, ringtoneData.getObjectId());
      // DateTime turns the remote creation value into epoch milliseconds.
      ringtone.set(Ringtone.createdAtProperty, new DateTime(ringtoneData.getCreatedAt()).getMillis());
    } else {
      ringtone = (Ringtone) existingLocalVersion;
    }
    ringtone.set(Ringtone.updatedAtProperty, new DateTime(ringtoneData.getUpdatedAt()).getMillis());
    ringtone.set(Ringtone.nameProperty, ringtoneData.getName());
    // getFileUrl comes from ContentSynchronizer and converts the remote file into the stored URL.
    ringtone.set(Ringtone.fileProperty, getFileUrl(ringtoneData.getFile()));
    return ringtone;
  }

}
