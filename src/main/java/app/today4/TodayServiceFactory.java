/*
 * A single provider class whose kind, fixed at construction, chooses which of ten objects get()
 * builds. Each build takes two values: the first from firstDep and the second from secondDep. The
 * values are cast to the types that kind expects and passed to the object's constructor in that
 * order. The suppliers are read only when get() runs, and each call builds a new object.
 */
package app.today4;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import co.sylavik.shared.util.JsonConverter;

import app.config2.PremiumSwitchesRepository;
import app.config4.ConfigFeedPair;
import app.config4.RemoteConfigStore;
import app.onboarding.challenge.OnboardingPreferencesImpl;
import app.belmeza.LorviTroDependencies;
import app.purchase.HabitLimitChecker;
import app.repository.RitualRepository;
import app.repository.RitualSuccessStatsRepository;
import session.SessionStore;
import app.signup.SignUpPresenterImpl;
import app.storage2.ScopedStorage;
import app.storage2.UserStorage;
import app.tabs.repo.TabRepository;
import app.tabs2.TabDeps;
import tabs2.TabTitles;
import app.today5.FeatureBinding;
import app.transport.TransportBackend;
import app.webtab.WebTabConfigEntry;
import presenter.SessionPresenter;
import util.supplier.Supplier2;

/** Builds the object selected by {@code kind} from the two supplied dependencies. */
public final class TodayServiceFactory implements dagger.internal.Provider {
  /**
   * Values 0 to 8 have their own case; every other value, such as 9, -1 or 42, falls to the
   * default SessionPresenter branch.
   */
  public final int kind;
  public final Supplier2 firstDep;

  public final Supplier2 secondDep;

  public TodayServiceFactory(Supplier2 firstDep, Supplier2 secondDep, int kind) {
    this.kind = kind;
    this.firstDep = firstDep;

    this.secondDep = secondDep;
  }

  /**
   * The casts are unchecked: if the suppliers return other types than the chosen kind expects, the
   * cast throws ClassCastException.
   */
  @Override public final Object get() {
    int kind = this.kind;

    Supplier2 secondDep =  this.secondDep;


    Supplier2 firstDep = this.firstDep;

    // For example, kind 5 reads a RitualRepository from firstDep and a
    // RitualSuccessStatsRepository from secondDep, then returns a new TabRepository.
    switch (kind) {
      case 0: {
        RemoteConfigStore remoteConfig = 
           (RemoteConfigStore) firstDep.get();
        
        JsonConverter converter = 
           (JsonConverter) secondDep.get();
        
        // Uses the public constructor, so the store and converter are the supplied ones, not the
        // nulls of the protected constructor.
        return new TodayPlanConfigSpec(remoteConfig, converter);
      }
      case 1: {
        Feature feature = 
           (Feature) firstDep.get();
        
        HabitLimitChecker habitLimitChecker = 
           (HabitLimitChecker) secondDep.get();
        
        return new FeatureBinding(feature, habitLimitChecker);
      }
      case 2: {
        ScopedStorage scopedStorage = 
           (ScopedStorage) firstDep.get();
        
        UserStorage userStorage = 
           (UserStorage) secondDep.get();
        
        // Kinds 2 and 6 both read a UserStorage from secondDep, so providers for those kinds can
        // share that supplier.
        return new OnboardingPreferencesImpl(scopedStorage, userStorage);
      }
      case 3: {
        SessionStore sessionStore = 
           (SessionStore) firstDep.get();
        
        TransportBackend transportBackend = 
           (TransportBackend) secondDep.get();
        
        return new LorviTroDependencies(sessionStore, transportBackend);
      }
      case 4: {
        RemoteConfigStore remoteConfig = 
           (RemoteConfigStore) firstDep.get();
        
        JsonConverter converter = 
           (JsonConverter) secondDep.get();
        
        // Kinds 0, 4 and 7 take the same two types, a remote config store and a JSON converter,
        // and differ only in the object built.
        return new PremiumSwitchesRepository(remoteConfig, converter);
      }
      case 5: {
        RitualRepository ritualRepository = 
           (RitualRepository) firstDep.get();
        
        RitualSuccessStatsRepository statsRepository = 
           (RitualSuccessStatsRepository) secondDep.get();
        
        return new TabRepository(ritualRepository, statsRepository);
      }
      case 6: {
        FeedbackReporter feedbackReporter = 
           (FeedbackReporter) firstDep.get();
        
        UserStorage userStorage = 
           (UserStorage) secondDep.get();
        
        return new SignUpPresenterImpl(feedbackReporter, userStorage);
      }
      case 7: {
        RemoteConfigStore resources = 
           (RemoteConfigStore) firstDep.get();
        
        JsonConverter converter = 
           (JsonConverter) secondDep.get();
        
        return new TabDeps(resources, converter);
      }
      case 8: {
        ConfigFeedPair feedPair = 
           (ConfigFeedPair) firstDep.get();
        
        WebTabConfigEntry webTabConfigEntry = 
           (WebTabConfigEntry) secondDep.get();
        
        // Kinds 8 and default both take a WebTabConfigEntry from secondDep but differ in the first
        // dependency.
        return new TabTitles(feedPair, webTabConfigEntry);
      }
      default: {
        RemoteConfigStore remoteConfig = 
           (RemoteConfigStore) firstDep.get();
        
        WebTabConfigEntry webTabConfigEntry = 
           (WebTabConfigEntry) secondDep.get();
        
        // Reached for any kind not matched above, so a wrong kind value gives a SessionPresenter
        // or a ClassCastException rather than an error naming the kind.
        return new SessionPresenter(remoteConfig, webTabConfigEntry);
      }
    }

  }
}
