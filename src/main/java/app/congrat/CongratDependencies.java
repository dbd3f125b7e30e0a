/*
 * Groups the five collaborators used by the congratulation screen and its share-quote check:
 * subscription state, a file store used to test image paths, the ritual repository, the ritual
 * stats use case and user storage. Several field names differ from the constructor parameters that
 * fill them, so match them by type.
 */
package app.congrat;

import filestore.FileStore;

import app.language.BooleanObservable;
import app.repository.RitualRepository;
import app.storage2.UserStorage;
import ritual.GetRitualStatsUseCase;

public final class CongratDependencies {
  public final FileStore imageValidator;
  public final GetRitualStatsUseCase progressTracker;
  public final RitualRepository ritualStatsRepository;
  public final BooleanObservable subscriptionStatus;
  public final UserStorage premiumChecker;

  public CongratDependencies(BooleanObservable subscriptionStatus,
                             FileStore imageValidator, RitualRepository ritualRepository, GetRitualStatsUseCase getRitualStatsUseCase, UserStorage userStorage) {
    this.subscriptionStatus = subscriptionStatus;
    this.imageValidator = imageValidator;
    this.ritualStatsRepository = ritualRepository;
    this.progressTracker = getRitualStatsUseCase;
    this.premiumChecker = userStorage;
  }
}
