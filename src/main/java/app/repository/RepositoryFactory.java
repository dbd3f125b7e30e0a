/*
 * Implements one dagger Factory for twenty kinds of object. The providerId given at construction
 * picks which class get() builds, and that class's constructor receives the single value of
 * dependencyProvider, cast to the type that case expects. For example, id 1 with a SquidDatabase
 * provider makes a CallbackRegistry, and id 10 with a LocalizedStrings provider makes a
 * MinutesFormatter.
 */
package app.repository;

import app.challenge.ChallengeManager;
import app.calendar.CalendarTask;
import android.content.Context;
import app.daily.DailyActivitiesHelper;
import app.dailyconfig.DailyActivitiesConfig;
import app.database.AppDatabase;
import app.featureconfig.FeatureConfigProvider;
import app.feed.FeedRepository;
import app.localization.MinutesFormatter;
import app.featureprovider.FeatureGate;
import app.repository.UserHabitRepository;
import app.fcm.handlers.NotificationFcmMessageHandler;
import app.feed4.ModeratorPostPinner;
import app.mood.MoodProvider;
import app.circles.data.CircleCache;
import app.localization.GarviDexFormatter;
import app.offline.OfflineDataFetcherImpl;
import app.offline.OfflineDataSource;
import app.payload.PayloadHolder;
import app.discussion.model.PostModelFactory;
import app.profile.ProfileFormatter;
import app.ritual.RitualBubbleLookupImpl;
import app.repository.RitualRepository;
import app.notifications2.NotificationScheduler;
import app.service.LocalTranslationService;
import co.sylavik.app.data.source.remote.UserService;
import app.configs.SphereDialogsConfigDescriptor;
import app.dialog.SphereDialogPresenter;
import storage.ContextProvider;
import app.localization.LocalizedStrings;
import app.translation.ModelServiceProvider;
import app.storage2.UserStorage;

import co.sylavik.shared.config.Feature;

import com.yahoo.squidb.data.SquidDatabase;

public final class RepositoryFactory implements dagger.internal.Factory {
    /**
     * The provider's value type must match providerId. A mismatch is only detected in get(), as a
     * ClassCastException from the cast.
     */
    public RepositoryFactory(javax.inject.Provider dependencyProvider, int providerId) {
        this.providerId = providerId;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // A new instance is constructed on every call; nothing is cached here.
        Object x;
        switch (providerId) {
            case 0:
                x = new SettingsRepository((AppDatabase) dependencyProvider.get());
                break;
            case 1:
                // Each instance built here registers another data-change notifier on the database,
                // because the CallbackRegistry constructor does so.
                x = new CallbackRegistry((SquidDatabase) dependencyProvider.get());
                break;
            case 2:
                x = new TrainingRepository((AppDatabase) dependencyProvider.get());
                break;
            case 3:
                x = new ChallengeManager((ChallengeRepository) dependencyProvider.get());
                break;
            case 4:
                // Cases 4, 9 and 18 all take a Feature, cases 0 and 2 both take an AppDatabase,
                // and cases 10 and 12 both take LocalizedStrings. Only providerId tells these
                // apart.
                x = new FeatureConfigProvider((Feature) dependencyProvider.get());
                break;
            case 5:
                x = new SphereDialogPresenter((SphereDialogsConfigDescriptor) dependencyProvider.get());
                break;
            case 6:
                x = new MoodProvider((UserStorage) dependencyProvider.get());
                break;
            case 7:
                x = new CalendarTask((FeedRepository) dependencyProvider.get());
                break;
            case 8:
                x = new CircleCache((PostModelFactory) dependencyProvider.get());
                break;
            case 9:
                x = new ModeratorPostPinner((Feature) dependencyProvider.get());
                break;
            case 10:
                x = new MinutesFormatter((LocalizedStrings) dependencyProvider.get());
                break;
            case 11:
                x = new NotificationFcmMessageHandler((NotificationScheduler) dependencyProvider.get());
                break;
            case 12:
                x = new GarviDexFormatter((LocalizedStrings) dependencyProvider.get());
                break;
            case 13:
                x = new DailyActivitiesHelper((DailyActivitiesConfig) dependencyProvider.get());
                break;
            case 14:
                x = new RitualBubbleLookupImpl((RitualRepository) dependencyProvider.get());
                break;
            case 15:
                x = new OfflineDataFetcherImpl((OfflineDataSource) dependencyProvider.get());
                break;
            case 16:
                x = new ModelServiceProvider((LocalTranslationService) dependencyProvider.get());
                break;
            case 17:
                x = new ContextProvider((Context) dependencyProvider.get());
                break;
            case 18:
                x = new FeatureGate((Feature) dependencyProvider.get());
                break;
            case 19:
                x = new PayloadHolder((UserHabitRepository) dependencyProvider.get());
                break;
            default:
                // Every id not listed, including negatives and values above 19, falls through to
                // ProfileFormatter. An unknown id therefore still yields an object rather than an
                // error when the provider supplies a UserService.
                x = new ProfileFormatter((UserService) dependencyProvider.get());
                break;
        }
        return x;
    }

    /**
     * Both fields are set once in the constructor and only read in get().
     */
    public final int providerId;
    public final javax.inject.Provider dependencyProvider;
}
