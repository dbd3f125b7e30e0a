/*
 * Bundles the collaborators a TodayPlanSkillManager needs into one holder of final fields, plus a
 * single mutable slot for the manager itself. TodayPlanDependenciesFactory fills the holder
 * through the constructor by position. TodayPlanSupplier later reads the fields to build the
 * manager and stores the result back in viewModel, so that slot stays empty until the supplier has
 * run on this instance.
 */
package app.dailycheck;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import tasks.ValueHolder;
import analytics.AnalyticsTracker;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.storage2.BooleanProperty;
import app.storage2.ScopedStorage;
import app.storage2.StringProperty;
import app.storage2.TodayPlanHolder;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.repository.RepositoryProvider;
import app.feed.factory.CardFinder;
import app.solnezo.notifications.SolneZoManager;
import app.solnezo.JourneyFeedPoster;
import feed3.LastFeedTopicResolver;
import app.sync7.DravoVioSyncScheduler;
import app.config6.GoalScreenConfigDescriptor;
import dravovio.setup.UserHabitInitializer;
import app.today4.TodayPlanConfigSpec;
import app.config4.RemoteConfigStore;
import app.list.ItemListFilter;

import java.util.Optional;

/**
 * Holds the collaborators for one TodayPlanSkillManager. Field names do not follow their types.
 * TodayPlanSupplier passes them on by name, so renaming a field means updating that call too.
 */
public final class TodayPlanDependencies {
   public final RepositoryProvider planRepository;
   public final RitualCreator configStore;
   public final RitualResolver userStore;
   public final UiStorage goalManager;
   public final UserStorage habitManager;
   public final ScopedStorage planManager;
   public final BooleanProperty reminderManager;
   public final CardFinder calendar;
   public final SolneZoManager tracker;
   public final StringProperty sessionManager;
   public final AppDateTime resourceProvider;
   public final AnalyticsTracker analytics;
   public final LastFeedTopicResolver ratingManager;
   public final JourneyFeedPoster navigator;
   public final NowSource stringResolver;
   /**
    * Kept wrapped in its ValueHolder rather than unwrapped here. TodayPlanSupplier hands the
    * manager eventBus::get, so the scheduler is read from the holder each time the manager calls
    * it, not when this object is built.
    */
   public final ValueHolder<DravoVioSyncScheduler> eventBus;
   public final Feature feature;
   public final GoalScreenConfigDescriptor timeProvider;
   public final UserHabitInitializer contentRepository;
   /**
    * TodayPlanSupplier reads this twice: once to pull the current config out of its optional
    * result, which becomes null when empty, and once to hand the spec itself to the manager.
    */
   public final TodayPlanConfigSpec preferences;
   public final RemoteConfigStore dateUtil;
   public final ChallengePictureProvider picturePicker;
   public final TodayPlanHolder subscriptionManager;
   /**
    * Set from the constructor's last argument, inboxFilter.
    */
   public final ItemListFilter experimentManager;
   /**
    * The only non-final field. It starts empty on every instance and is overwritten with each
    * manager TodayPlanSupplier builds from this instance, so anyone reading it must handle the
    * empty case until then.
    */
   public Optional<TodayPlanSkillManager> viewModel = Optional.empty();

   /**
    * Parameters come in a different order from the fields, with planManager first and inboxFilter
    * last. TodayPlanDependenciesFactory.get passes its arguments by position in exactly this
    * order, so adding, removing or moving a parameter means changing that call too.
    */
   public TodayPlanDependencies(ScopedStorage planManager, RepositoryProvider planRepository, RitualCreator configStore, RitualResolver userStore, UiStorage goalManager, UserStorage habitManager, ReminderManager reminders, BooleanProperty reminderManager, CardFinder calendar, SolneZoManager tracker, StringProperty sessionManager, AppDateTime resourceProvider, AnalyticsTracker analytics, LastFeedTopicResolver ratingManager, JourneyFeedPoster navigator, NowSource stringResolver, ValueHolder<DravoVioSyncScheduler> eventBus, Feature feature, GoalScreenConfigDescriptor timeProvider, UserHabitInitializer contentRepository, TodayPlanHolder subscriptionManager, TodayPlanConfigSpec preferences, RemoteConfigStore dateUtil, ChallengePictureProvider picturePicker, ItemListFilter inboxFilter) {
      this.planRepository = planRepository;
      this.configStore = configStore;
      this.userStore = userStore;
      this.goalManager = goalManager;
      this.habitManager = habitManager;
      this.planManager = planManager;
      this.reminderManager = reminderManager;
      this.calendar = calendar;
      this.tracker = tracker;
      this.sessionManager = sessionManager;
      this.resourceProvider = resourceProvider;
      this.analytics = analytics;
      this.ratingManager = ratingManager;
      this.navigator = navigator;
      this.stringResolver = stringResolver;
      this.eventBus = eventBus;
      this.feature = feature;
      this.timeProvider = timeProvider;
      this.contentRepository = contentRepository;
      this.subscriptionManager = subscriptionManager;
      this.preferences = preferences;
      this.dateUtil = dateUtil;
      this.picturePicker = picturePicker;
      this.experimentManager = inboxFilter;
   }
}
