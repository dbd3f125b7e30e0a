/*
 * Sync use case for ringtones. syncWithMode gets the last sync time for the mode from the
 * converter, fetches ringtones from the remote API, saves them through the data store and then
 * finishes on the UI thread with a MultiActionHandler. syncNow and firstDailySync2 both run it
 * with FORCE_UPDATE. The flags report that daily sync is required and that initial, onboarding and
 * subsequent syncs are not. The content id is "ringtone" and the sync order is 1.
 */
package ringtone;

import app.agenda.MultiActionHandler;

import app.sync.remote.RemoteContentApi;

import ringtonesource.RingtoneDataStore;

import events.NotificationEvent;

import sync.SyncMode;

import sync.SyncUseCase;

import tasks.Task;

public final class RingtoneSyncStrategy extends SyncUseCase {

  public final RingtoneDataStore ringtoneData;
  public final RingtoneConverter converter;

  public RingtoneSyncStrategy(RingtoneDataStore ringtoneData, RingtoneConverter converter) {
    this.ringtoneData = ringtoneData;
    this.converter = converter;
  }

  @Override
  public boolean isDailySyncRequired() {
    return true;
  }

  @Override
  public String getContentId() {
    return "ringtone";
  }

  @Override
  public int getSyncOrder() {
    return 1;
  }

  @Override
  public Task<NotificationEvent> syncWithMode(SyncMode mode) {
    // -1 marks that there was no previous sync, and then the full list is requested. Otherwise the
    // request starts one unit past the stored value, for example 1000 becomes 1001.
    long lastSyncDate = converter.getSyncTimestamp(mode);
    RingtoneDataStore ringtoneData = this.ringtoneData;
    // The parameter is read from the store's provider on every sync call.
    String parameter = ringtoneData.parameterProvider.get();
    // In the chain below, onSuccessTask and onSuccess run only if the previous step succeeded. A
    // failed fetch therefore skips saving and the handler, and the failure is carried by the
    // returned task.
    RemoteContentApi remoteContentApi = ringtoneData.remoteContentApi;

    // Only fetch ringtones changed after the last sync, if there was one
    return (lastSyncDate != -1L
            ? remoteContentApi.getRingtones(parameter, lastSyncDate + 1L)
            : remoteContentApi.getRingtones(parameter))
        .onSuccessTask(ringtoneData::saveRemoteItems)
        .onSuccess(task -> (NotificationEvent) new MultiActionHandler(13, this, mode).apply(task.getResult()), Task.UI_THREAD_EXECUTOR);
  }

  @Override
  public boolean isInitialSyncRequired() {
    return false;
  }

  @Override
  public boolean isOnboardingRequired() {
    return false;
  }

  @Override
  public boolean isSubsequentSyncEnabled() {
    return false;
  }

  @Override
  public Task<NotificationEvent> syncNow() {
    return syncWithMode(SyncMode.FORCE_UPDATE);
  }

  @Override
  public Task<NotificationEvent> firstDailySync2() {
    return syncWithMode(SyncMode.FORCE_UPDATE);
  }
}
