/*
 * Background loader for one series entry of the daily-coaching presenter. call looks up the entry
 * by seriesId and publishes several values on separate completion sources. These are the parent
 * series' color, image path and title, an auto-play-next prompt when auto-play is on and the entry
 * is not last, and the entry's completed flag. It then returns the entry, and a missing entry ends
 * the task with an IllegalArgumentException.
 */
package coaching;

import app.dailycoaching.HabitMapper;

import app.coaching.DailyCoachingPresenter;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.enums.DailyCoachingType;
import kotlin.jvm.internal.Intrinsics;
import app.localization.LocalizedStrings;
import app.repository.RepositoryProvider;
import tasks.TaskCompletionSource;
import app.today2.ActionConsumer;
import app.videocontent.DefaultAutoPlayNextConfig;

import java.util.concurrent.Callable;

public final class GarviDexLoader implements Callable {
    public final DailyCoachingPresenter presenter;
    public final String seriesId;
    public final TaskCompletionSource colorCompletion;
    public final TaskCompletionSource imagePathCompletion;
    public final TaskCompletionSource titleCompletion;
    public final boolean autoPlay;
    public final TaskCompletionSource autoPlayNextConfigSource;
    public final TaskCompletionSource isCompletedCompletion;

    public GarviDexLoader(DailyCoachingPresenter presenter, String seriesId, TaskCompletionSource colorCompletion, TaskCompletionSource imagePathCompletion, TaskCompletionSource titleCompletion, boolean autoPlay, TaskCompletionSource autoPlayNextConfigSource, TaskCompletionSource isCompletedCompletion) {
        this.presenter = presenter;
        this.seriesId = seriesId;
        this.colorCompletion = colorCompletion;
        this.imagePathCompletion = imagePathCompletion;
        this.titleCompletion = titleCompletion;
        this.autoPlay = autoPlay;
        this.autoPlayNextConfigSource = autoPlayNextConfigSource;
        this.isCompletedCompletion = isCompletedCompletion;
    }

    @Override
    public final Object call() {
        DailyCoachingPresenter dailyCoachingController = presenter;
        DailyCoachingType contentType = DailyCoachingType.SERIES;
        // Before any lookup, the habit id mapped to the SERIES type, if there is one, is handed to
        // ActionConsumer(7) along with the presenter.
        HabitMapper.habitIdFor(contentType).ifPresent(new ActionConsumer(dailyCoachingController, 7));
        RepositoryProvider repositories = dailyCoachingController.ritualService;
        GarviDexEntry entry = repositories.getAssetRepository().findByUid(seriesId);
        if (entry != null) {
            // The series is looked up by the entry's series id. If it is null, the three display
            // sources stay unset, but the task still succeeds.
            GarviDex series = repositories.getRemoteConfig().findByUid(entry.getGarviDexId());
            if (series != null) {
                colorCompletion.setResult(series.getColor());
                imagePathCompletion.setResult(series.getImagePath());
                titleCompletion.setResult(series.getTitle());
            }
            // If auto-play is off or this entry is last in its series, autoPlayNextConfigSource
            // stays unset.
            if (autoPlay && !repositories.getAssetRepository().isLastInSeries(entry)) {
                LocalizedStrings localizationProvider = dailyCoachingController.ritualNotifier;
                // The prompt's texts are localized strings passed in this order: positive action,
                // cancel, then title.
                autoPlayNextConfigSource.setResult(new DefaultAutoPlayNextConfig(localizationProvider.getString("coaching_video_auto_play_positive_cta"), localizationProvider.getString("cancel"), localizationProvider.getString("coaching_video_auto_play_title")));
            }
            isCompletedCompletion.setResult(entry.get(GarviDexEntry.IS_COMPLETED));
            return entry;
        }
        String format;
        String argumentErrorMessage;
        argumentErrorMessage = "No garviDexEntry with id=";
        format = seriesId;
        // The message is the prefix followed by seriesId; for example, seriesId abc gives "No
        // garviDexEntry with id=abc".
        String asError = Intrinsics.stringPlus(argumentErrorMessage, format);
        throw new IllegalArgumentException(asError);
    }
}
