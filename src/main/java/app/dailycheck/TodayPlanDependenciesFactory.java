/*
 * Wires a TodayPlanDependencies from one supplier per collaborator. The constructor only stores
 * the suppliers it is given, except the AppDateTime one, which it builds itself from the shared
 * AppDateTimeProvider instance. Nothing is fetched until get(). Each get() then calls every
 * supplier once, in the holder constructor's parameter order, and passes the results straight
 * through. Whatever each supplier returns, fresh or shared, is exactly what the new holder sees.
 */
package app.dailycheck;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import tasks.ValueHolder;
import util.supplier.Supplier2;
import inject.CachedSupplier;
import analytics.AnalyticsTracker;
import app.datetime.AppDateTime;
import app.datetime.AppDateTimeProvider;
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

/**
 * dagger.internal.Provider whose get() returns a new TodayPlanDependencies on every call. Each instance starts
 * with an empty viewModel, so a manager stored on one instance is not visible through another.
 * Callers receive Object and must cast.
 */
public final class TodayPlanDependenciesFactory implements dagger.internal.Provider {
   /**
    * Field names follow the holder fields they end up in, not the types supplied. For example,
    * timeSourceProvider feeds the GoalScreenConfigDescriptor stored as timeProvider, and
    * experimentManagerProvider feeds the ItemListFilter stored as experimentManager.
    */
   public final Supplier2<ScopedStorage> planManagerProvider;
   public final Supplier2<RepositoryProvider> planRepositoryProvider;
   public final Supplier2<RitualCreator> configStoreProvider;
   public final Supplier2<RitualResolver> userStoreProvider;
   public final Supplier2<UiStorage> goalManagerProvider;
   public final Supplier2<UserStorage> habitManagerProvider;
   /**
    * Supplies the ReminderManager that get() passes as the seventh argument of the holder's
    * constructor.
    */
   public final Supplier2<ReminderManager> configProvider;
   public final Supplier2<BooleanProperty> reminderManagerProvider;
   public final Supplier2<CardFinder> calendarProvider;
   public final Supplier2<SolneZoManager> trackerProvider;
   public final Supplier2<StringProperty> sessionManagerProvider;
   /**
    * Not taken from a constructor parameter. The constructor fills it from AppDateTimeProvider
    * instead.
    */
   public final Supplier2<AppDateTime> resourceProviderProvider;
   public final Supplier2<AnalyticsTracker> analyticsProvider;
   public final Supplier2<LastFeedTopicResolver> ratingManagerProvider;
   public final Supplier2<JourneyFeedPoster> navigatorProvider;
   public final Supplier2<NowSource> stringResolverProvider;
   public final Supplier2<ValueHolder<DravoVioSyncScheduler>> eventBusProvider;
   public final Supplier2<Feature> featureProvider;
   public final Supplier2<GoalScreenConfigDescriptor> timeSourceProvider;
   public final Supplier2<UserHabitInitializer> contentRepositoryProvider;
   public final Supplier2<TodayPlanHolder> subscriptionManagerProvider;
   public final Supplier2<TodayPlanConfigSpec> preferencesProvider;
   public final Supplier2<RemoteConfigStore> dateUtilProvider;
   public final Supplier2<ChallengePictureProvider> picturePickerProvider;
   public final Supplier2<ItemListFilter> experimentManagerProvider;

   /**
    * Parameter order differs from the holder's, and there is no AppDateTime parameter. Three
    * parameters are typed CachedSupplier. Because they are stored in Supplier2 fields, they must
    * be Supplier2 types, and get() reads them through the same get() call as the rest.
    */
   public TodayPlanDependenciesFactory(Supplier2<ScopedStorage> planManagerSupplier, CachedSupplier planRepositorySupplier, Supplier2<RitualCreator> configStoreSupplier, Supplier2<RitualResolver> userStoreSupplier, Supplier2<UiStorage> goalManagerSupplier, CachedSupplier habitManagerSupplier, CachedSupplier configSupplier, Supplier2<BooleanProperty> reminderManagerSupplier, Supplier2<CardFinder> calendarSupplier, Supplier2<SolneZoManager> trackerSupplier, Supplier2<StringProperty> sessionManagerSupplier, Supplier2<AnalyticsTracker> analyticsSupplier, Supplier2<LastFeedTopicResolver> ratingManagerSupplier, Supplier2<JourneyFeedPoster> navigatorSupplier, Supplier2<NowSource> stringResolverSupplier, Supplier2<ValueHolder<DravoVioSyncScheduler>> eventBusSupplier, Supplier2<Feature> featureSupplier, Supplier2<GoalScreenConfigDescriptor> timeSourceSupplier, Supplier2<UserHabitInitializer> contentRepositorySupplier, Supplier2<TodayPlanHolder> subscriptionManagerSupplier, Supplier2<TodayPlanConfigSpec> preferencesSupplier, CachedSupplier dateUtilSupplier, Supplier2<ChallengePictureProvider> picturePickerSupplier, Supplier2<ItemListFilter> experimentManagerSupplier) {
      // The singleton is captured once here. The method reference below calls its get() anew on
      // each factory get(), so whether the same AppDateTime comes back each time is up to
      // AppDateTimeProvider.
      AppDateTimeProvider appDateTimeProvider = AppDateTimeProvider.InstanceHolder.INSTANCE;
      this.planManagerProvider = planManagerSupplier;
      this.planRepositoryProvider = planRepositorySupplier;
      this.configStoreProvider = configStoreSupplier;
      this.userStoreProvider = userStoreSupplier;
      this.goalManagerProvider = goalManagerSupplier;
      this.habitManagerProvider = habitManagerSupplier;
      this.configProvider = configSupplier;
      this.reminderManagerProvider = reminderManagerSupplier;
      this.calendarProvider = calendarSupplier;
      this.trackerProvider = trackerSupplier;
      this.sessionManagerProvider = sessionManagerSupplier;
      this.resourceProviderProvider = appDateTimeProvider::get;
      this.analyticsProvider = analyticsSupplier;
      this.ratingManagerProvider = ratingManagerSupplier;
      this.navigatorProvider = navigatorSupplier;
      this.stringResolverProvider = stringResolverSupplier;
      this.eventBusProvider = eventBusSupplier;
      this.featureProvider = featureSupplier;
      this.timeSourceProvider = timeSourceSupplier;
      this.contentRepositoryProvider = contentRepositorySupplier;
      this.subscriptionManagerProvider = subscriptionManagerSupplier;
      this.preferencesProvider = preferencesSupplier;
      this.dateUtilProvider = dateUtilSupplier;
      this.picturePickerProvider = picturePickerSupplier;
      this.experimentManagerProvider = experimentManagerSupplier;
   }

   @Override
   public final Object get() {
      // Java evaluates these arguments left to right. The suppliers therefore run in this order,
      // and one that throws stops the build before the later ones are called. Positions must match
      // the holder constructor: planManagerProvider is first, configProvider seventh and
      // resourceProviderProvider twelfth.
      return new TodayPlanDependencies(this.planManagerProvider.get(), this.planRepositoryProvider.get(), this.configStoreProvider.get(), this.userStoreProvider.get(), this.goalManagerProvider.get(), this.habitManagerProvider.get(), this.configProvider.get(), this.reminderManagerProvider.get(), this.calendarProvider.get(), this.trackerProvider.get(), this.sessionManagerProvider.get(), this.resourceProviderProvider.get(), this.analyticsProvider.get(), this.ratingManagerProvider.get(), this.navigatorProvider.get(), this.stringResolverProvider.get(), this.eventBusProvider.get(), this.featureProvider.get(), this.timeSourceProvider.get(), this.contentRepositoryProvider.get(), this.subscriptionManagerProvider.get(), this.preferencesProvider.get(), this.dateUtilProvider.get(), this.picturePickerProvider.get(), this.experimentManagerProvider.get());
   }
}
