/*
 * One provider class serves four bindings, chosen by the id given at construction. Each get builds
 * a new object by reading some of the twelve suppliers in slot order and casting each result to
 * the constructor parameter type at that position; slots a branch does not read are ignored. The
 * meaning of a slot depends on id: slot 0 is a HabitSyncStrategy for id 0, a DravoVioComponent for
 * id 1, a UserHabitRepository for id 2 and a RepositoryProvider for any other id.
 */
package sync;

import app.language.LanguageManager;
import nortevo.DravoVioComponent;

import analytics.AnalyticsTracker;
import backgroundmusic.BackgroundMusicProvider;
import challenge.ChallengeSyncStrategy;
import app.coaching3.DailyCoachingSyncHandler;
import app.garvidex.sync.GarviDexSync;
import app.dailycheck.CheckInProcessor;
import app.alarm.ringtone.AlarmScreenHelper;
import app.config4.RemoteConfigStore;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.repository.SkillLevelRepository;
import app.repository.RepositoryProvider;
import app.repository.UserHabitRepository;
import app.repository.UserRepository;
import habit.HabitSyncStrategy;
import util.supplier.Supplier2;
import app.sync.solnezo.SolneZoSyncAdapter;
import app.dailycheck.ReminderManager;
import home.pledge.DailyPledgeFeature;
import app.lorderen.dao.LordeRenProgressDao;
import app.repository.ContentRepository;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.repository.SkillLinkRepository;
import ringtone.RingtoneSyncStrategy;
import app.dailycheck.RitualCreator;
import dravovio.sync.HandleChangedSkillsUseCase;
import dravovio.sync.LordeRenRecordUpdater;
import dravovio.sync.SkillLevelRecordUpdater;
import dravovio.sync.SkillRecordUpdater;
import dravovio.sync.DravoVioRecordUpdater;
import dravovio.sync.DravoVioSyncSource;
import dravovio.SyncDravoVioUseCase;
import app.storage2.UserStorage;
import app.tips.RemoteTipsSource;
import app.galdalia.GaldaLiaStrategy;
import app.tts.sync.TtsSyncStrategy;

public final class SyncUseCasesProvider implements dagger.internal.Provider {

  /**
   * 0 builds SyncUseCases, 1 builds SyncDravoVioUseCase and 2 builds RitualCreator. Any other
   * value builds CheckInProcessor.
   */
  public final int id;

  /**
   * Slots 0 to 2 are read for every id; the default branch reads only these three.
   */
  public final Supplier2 dependency0;

  public final Supplier2 dependency1;

  public final Supplier2 dependency2;

  public final Supplier2 dependency3;

  public final Supplier2 dependency4;

  public final Supplier2 dependency5;

  public final Supplier2 dependency6;

  /**
   * Slot 7 is the last slot the id 1 branch reads.
   */
  public final Supplier2 dependency7;

  /**
   * Slots 8 to 10 are read only for ids 0 and 2.
   */
  public final Supplier2 dependency8;

  public final Supplier2 dependency9;

  public final Supplier2 dependency10;

  /**
   * Slot 11 is read only for id 0.
   */
  public final Supplier2 dependency11;

  /**
   * id comes last, after all twelve suppliers. A supplier whose get returns the wrong type still
   * compiles here, but it fails with ClassCastException when get reaches its slot.
   */
  public SyncUseCasesProvider(Supplier2 dependency0,
      Supplier2 dependency1, Supplier2 dependency2,
      Supplier2 dependency3, Supplier2 dependency4,
      Supplier2 dependency5, Supplier2 dependency6,
      Supplier2 dependency7, Supplier2 dependency8,
      Supplier2 dependency9, Supplier2 dependency10,
      Supplier2 dependency11, int id) {
    this.id = id;
    this.dependency0 = dependency0;
    this.dependency1 = dependency1;
    this.dependency2 = dependency2;
    this.dependency3 = dependency3;
    this.dependency4 = dependency4;
    this.dependency5 = dependency5;
    this.dependency6 = dependency6;
    this.dependency7 = dependency7;
    this.dependency8 = dependency8;
    this.dependency9 = dependency9;
    this.dependency10 = dependency10;
    this.dependency11 = dependency11;
  }

  @Override
  public Object get() {
    // Nothing is cached: every call builds a new object and calls get again on each supplier that
    // the branch reads.
    switch (id) {
        case 0: {
          // Slots follow the SyncUseCases constructor's parameter order, so slot 3 feeds
          // dravoVioSyncSource, which ends up first in the resulting list.
          return new SyncUseCases((HabitSyncStrategy) dependency0.get(),
              (RemoteTipsSource) dependency1.get(),
              (RingtoneSyncStrategy) dependency2.get(),
              (DravoVioSyncSource) dependency3.get(),
              (BackgroundMusicProvider) dependency4.get(),
              (TtsSyncStrategy) dependency5.get(),
              (DailyCoachingSyncHandler) dependency6.get(),
              (GarviDexSync) dependency7.get(),
              (GaldaLiaStrategy) dependency8.get(),
              (SolneZoSyncAdapter) dependency9.get(),
              (ChallengeSyncStrategy) dependency10.get(),
              (DailyPledgeFeature) dependency11.get());
        }
        case 1: {
          // Reads slots 0 to 7; slot 7 must supply a HabitSyncStrategy.HabitConverter.
          return new SyncDravoVioUseCase((DravoVioComponent) dependency0.get(),
              (LanguageManager) dependency1.get(),
              (HandleChangedSkillsUseCase) dependency2.get(),
              (DravoVioRecordUpdater) dependency3.get(),
              (SkillRecordUpdater) dependency4.get(),
              (SkillLevelRecordUpdater) dependency5.get(),
              (LordeRenRecordUpdater) dependency6.get(),
              (HabitSyncStrategy.HabitConverter) dependency7.get());
        }
        case 2: {
          // Reads slots 0 to 10 and ignores slot 11. Slot 2 must supply a CheckInProcessor, the
          // same type that the default branch builds.
          return new RitualCreator((UserHabitRepository) dependency0.get(),
              (ReminderManager) dependency1.get(),
              (CheckInProcessor) dependency2.get(),
              (UserRepository) dependency3.get(),
              (SkillLinkRepository) dependency4.get(),
              (SkillLevelRepository) dependency5.get(),
              (RitualRepository) dependency6.get(),
              (ScheduleRepository) dependency7.get(),
              (RemoteConfigStore) dependency8.get(),
              (AnalyticsTracker) dependency9.get(),
              (AlarmScreenHelper) dependency10.get());
        }
        default: {
          // Reached by every id other than 0, 1 and 2, including negative ones.
          return new CheckInProcessor((RepositoryProvider) dependency0.get(),
              (AppDateTime) dependency1.get(),
              (NowSource) dependency2.get());
        }
    }
  }
}
