/*
 * Builds one of three objects from fourteen stored dependency sources, with the integer kind
 * choosing which. Kind 0 resolves every source and assembles an OnboardingFlowFactory whose
 * builder holds a completion supplier and one energy flow factory. Kind 1 wraps each source in a
 * Lazy for UserNamespace, so nothing is resolved at build time. Any other kind resolves all
 * fourteen and passes them to a SolneZoIntroPresenter. The meaning of each source depends on the
 * kind, and the argument order must match each constructor.
 */
package app.di;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import co.sylavik.shared.ruleengine.namespaces.UserNamespace;
import onboarding3.OnboardingFlow;

import com.squareup.picasso.Picasso;

import dagger.Lazy;
import lazy.LazyFactory;
import javax.inject.Provider;
import util.supplier.Supplier2;

import analytics.AnalyticsTracker;
import app.animation2.DurationFormatter;
import liveskilltrack.LiveDravoVioManager;
import app.challenge5.ChallengeChecker;
import app.challenge5.ChallengeComponents;
import app.challenge6.ChallengeDependencies;
import app.challenge6.SolneZoIntroPresenter;
import app.config4.RemoteConfigStore;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualDeps;
import app.dailycheck.RitualRef;
import app.dailycheck.RitualResolver;
import app.dailycheck.SkillManager;
import app.datetime.NowSource;
import app.feed.factory.CardFinder;
import app.language.LanguageManager;
import app.solnezo.notifications.SolneZoManager;
import onboarding3.OnboardingCompletion;
import onboarding3.OnboardingFlowFactory;
import app.repository.RepositoryProvider;
import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;

public final class NamespaceProvider implements dagger.internal.Provider {
  /**
   * Only 0 and 1 are matched explicitly; every other value builds the presenter.
   */
  public final int kind;
  /**
   * The first three fields are typed javax.inject.Provider and the remaining eleven Supplier2. The
   * constructor takes the third as dagger.internal.Provider and stores it in a Provider field, so
   * that type must be assignable to Provider.
   */
  public final Provider firstProvider;
  public final Provider secondProvider;
  public final Provider thirdProvider;
  public final Supplier2 fourthProvider;
  public final Supplier2 fifthProvider;
  public final Supplier2 sixthProvider;
  public final Supplier2 seventhProvider;
  public final Supplier2 eighthProvider;
  public final Supplier2 ninthProvider;
  public final Supplier2 tenthProvider;
  public final Supplier2 eleventhProvider;
  public final Supplier2 twelfthProvider;
  public final Supplier2 thirteenthProvider;
  public final Supplier2 fourteenthProvider;

  public NamespaceProvider(Provider firstProvider, Provider secondProvider,
      dagger.internal.Provider thirdProvider, Supplier2 fourthProvider, Supplier2 fifthProvider,
      Supplier2 sixthProvider, Supplier2 seventhProvider, Supplier2 eighthProvider,
      Supplier2 ninthProvider, Supplier2 tenthProvider, Supplier2 eleventhProvider,
      Supplier2 twelfthProvider, Supplier2 thirteenthProvider, Supplier2 fourteenthProvider,
      int kind) {
    this.kind = kind;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
    this.ninthProvider = ninthProvider;
    this.tenthProvider = tenthProvider;
    this.eleventhProvider = eleventhProvider;
    this.twelfthProvider = twelfthProvider;
    this.thirteenthProvider = thirteenthProvider;
    this.fourteenthProvider = fourteenthProvider;
  }

  private final Object provideOnboardingFlowFactory() {
    Provider firstProvider = this.firstProvider;
    Provider secondProvider = this.secondProvider;
    Provider thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    Supplier2 fifthProvider = this.fifthProvider;
    Supplier2 sixthProvider = this.sixthProvider;
    Supplier2 seventhProvider = this.seventhProvider;
    Supplier2 eighthProvider = this.eighthProvider;
    Supplier2 ninthProvider = this.ninthProvider;
    Supplier2 tenthProvider = this.tenthProvider;
    Supplier2 eleventhProvider = this.eleventhProvider;
    Supplier2 twelfthProvider = this.twelfthProvider;
    Supplier2 thirteenthProvider = this.thirteenthProvider;
    Supplier2 fourteenthProvider = this.fourteenthProvider;

    // All fourteen sources are resolved in field order before any object is built, including
    // values used only by the energy factory.
    RepositoryProvider repositoryProvider = (RepositoryProvider) firstProvider.get();
    SkillManager skillManager = (SkillManager) secondProvider.get();
    ReminderManager reminderManager = (ReminderManager) thirdProvider.get();
    UserStorage userStorage = (UserStorage) fourthProvider.get();
    Picasso picasso = (Picasso) fifthProvider.get();
    BaseStorage baseStorage = (BaseStorage) sixthProvider.get();
    BooleanProperty booleanProperty = (BooleanProperty) seventhProvider.get();
    FeedbackReporter feedbackReporter = (FeedbackReporter) eighthProvider.get();
    RemoteConfigStore configStore = (RemoteConfigStore) ninthProvider.get();
    RitualDeps ritualDeps = (RitualDeps) tenthProvider.get();
    RitualResolver ritualResolver = (RitualResolver) eleventhProvider.get();
    AnalyticsTracker analyticsTracker = (AnalyticsTracker) twelfthProvider.get();
    DurationFormatter durationFormatter = (DurationFormatter) thirteenthProvider.get();
    LanguageManager languageManager = (LanguageManager) fourteenthProvider.get();

    // The lambda captures the BooleanProperty and UserStorage resolved above. Each call to this
    // provider makes a new OnboardingCompletion that shares those two instances.
    Provider<OnboardingFlow> completionFactory = () -> new OnboardingCompletion(booleanProperty, userStorage);

    OnboardingFlowFactory.FlowBuilder builder = new OnboardingFlowFactory.FlowBuilder();
    // The same supplier fills both the default slot and the fallback slot, so either path yields
    // an OnboardingCompletion.
    builder.defaultFactory = completionFactory;
    builder.fallbackFactory = completionFactory;

    // The constructor takes the fourteen values in its own order, which differs from the order in
    // which they were resolved. Reordering these arguments must follow that constructor's
    // signature.
    EnergyOnboardingFlowFactory energyFactory = new EnergyOnboardingFlowFactory(
        durationFormatter,
        analyticsTracker,
        configStore,
        repositoryProvider,
        feedbackReporter,
        languageManager,
        baseStorage,
        booleanProperty,
        userStorage,
        ritualDeps,
        reminderManager,
        ritualResolver,
        skillManager,
        picasso);

    // This is the only entry put into the builder's factories map here, under the key "energy".
    builder.factories.put("energy", energyFactory);

    return new OnboardingFlowFactory(builder);
  }

  /**
   * Wraps every supplier in a Lazy and passes the lazies, so UserNamespace receives
   * callables rather than resolved values. New wrappers are created on every call.
   */
  private final Object provideUserNamespace() {
    Lazy firstLazy = LazyFactory.of(firstProvider);
    Lazy secondLazy = LazyFactory.of(secondProvider);
    Lazy thirdLazy = LazyFactory.of(thirdProvider);
    Lazy fourthLazy = LazyFactory.of(fourthProvider);
    Lazy fifthLazy = LazyFactory.of(fifthProvider);
    Lazy sixthLazy = LazyFactory.of(sixthProvider);
    Lazy seventhLazy = LazyFactory.of(seventhProvider);
    Lazy eighthLazy = LazyFactory.of(eighthProvider);
    Lazy ninthLazy = LazyFactory.of(ninthProvider);
    Lazy tenthLazy = LazyFactory.of(tenthProvider);
    Lazy eleventhLazy = LazyFactory.of(eleventhProvider);
    Lazy twelfthLazy = LazyFactory.of(twelfthProvider);
    Lazy thirteenthLazy = LazyFactory.of(thirteenthProvider);
    Lazy fourteenthLazy = LazyFactory.of(fourteenthProvider);
    // The lazies are not passed in field order. The third and fourth swap places, and so do the
    // eleventh and twelfth; the rest keep their positions. Any change to the sources must keep
    // this mapping.
    return new UserNamespace(firstLazy, secondLazy, fourthLazy, thirdLazy, fifthLazy,
        sixthLazy, seventhLazy, eighthLazy, ninthLazy, tenthLazy, twelfthLazy,
        eleventhLazy, thirteenthLazy, fourteenthLazy);
  }

  private final Object provideSolneZoIntroPresenter() {
    Provider firstProvider = this.firstProvider;
    Provider secondProvider = this.secondProvider;
    Provider thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    Supplier2 fifthProvider = this.fifthProvider;
    Supplier2 sixthProvider = this.sixthProvider;
    Supplier2 seventhProvider = this.seventhProvider;
    Supplier2 eighthProvider = this.eighthProvider;
    Supplier2 ninthProvider = this.ninthProvider;
    Supplier2 tenthProvider = this.tenthProvider;
    Supplier2 eleventhProvider = this.eleventhProvider;
    Supplier2 twelfthProvider = this.twelfthProvider;
    Supplier2 thirteenthProvider = this.thirteenthProvider;
    Supplier2 fourteenthProvider = this.fourteenthProvider;
    // Every source is resolved at once and cast in field order. A source that yields the wrong
    // type fails here with ClassCastException.
    return new SolneZoIntroPresenter((RepositoryProvider) firstProvider.get(), (UserStorage) secondProvider.get(), (CardFinder) thirdProvider.get(), (AnalyticsTracker) fourthProvider.get(), (SolneZoManager) fifthProvider.get(), (SkillManager) sixthProvider.get(), (RitualRef) seventhProvider.get(), (NowSource) eighthProvider.get(), (ChallengePictureProvider) ninthProvider.get(), (LiveDravoVioManager) tenthProvider.get(), (ChallengeChecker) eleventhProvider.get(), (ChallengeComponents) twelfthProvider.get(), (ChallengeDependencies) thirteenthProvider.get(), (Feature) fourteenthProvider.get());
  }

  /**
   * Nothing is cached. Kind 2 and any value outside 0 and 1 give a SolneZoIntroPresenter.
   */
  @Override public final Object get() {
    switch (kind) {
      case 0:
      return provideOnboardingFlowFactory();
      case 1:
      return provideUserNamespace();
      default:
      return provideSolneZoIntroPresenter();
    }
  }
}
