/*
 * Takes a series entry and, inside the presenter's view dispatch, builds a SERIES coaching card.
 * The card combines the entry's uid, subtitle, content and audio with the image path and title
 * read from their completion sources. It shows the card on the coaching view with the presenter's
 * threshold, the trigger and the auto-play-next config from its own source. It then reports
 * completion step 1 to the analytics tracker. The sources' tasks are read only when the view
 * action runs, so each gives whatever result it holds at that moment.
 */
package app.capture;

import app.coaching.DailyCoachingPresenter;
import app.videocontent.AutoPlayNextConfig;
import callbacks.Consumer2;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.enums.DailyCoachingType;
import coaching.CoachingPresenterBase;
import coaching.CoachingView;
import coachingcard.CoachingCardData;
import coachingcard.CoachingCardModel;
import tasks.TaskCompletionSource;

/**
 * Shows a series entry the loader found as a coaching card, with the series image and title the
 * loader resolved (null while unresolved), then tracks that it started, like the daily card.
 */
public final class SeriesCoachingHandler implements Consumer2 {
    public final DailyCoachingPresenter presenter;
    public final TaskCompletionSource completedSource;
    public final TaskCompletionSource colorSource;
    public final TaskCompletionSource imagePathSource;
    public final TaskCompletionSource titleSource;
    public final CoachingPresenterBase.CoachingTrigger trigger;
    public final TaskCompletionSource autoPlayNextSource;

    public SeriesCoachingHandler(DailyCoachingPresenter presenter, TaskCompletionSource completedSource,
            TaskCompletionSource colorSource, TaskCompletionSource imagePathSource, TaskCompletionSource titleSource,
            CoachingPresenterBase.CoachingTrigger trigger, TaskCompletionSource autoPlayNextSource) {
        this.presenter = presenter;
        this.completedSource = completedSource;
        this.colorSource = colorSource;
        this.imagePathSource = imagePathSource;
        this.titleSource = titleSource;
        this.trigger = trigger;
        this.autoPlayNextSource = autoPlayNextSource;
    }

    @Override
    public final void accept(Object value) {
        // The value must be a GarviDexEntry, or the cast throws ClassCastException.
        GarviDexEntry entry = (GarviDexEntry) value;
        DailyCoachingPresenter presenter = this.presenter;
        presenter.dispatch(view -> {
            CoachingView coachingView = (CoachingView) view;
            // The entry's subtitle is passed twice, as the third and the last argument. The fixed
            // 0 follows the image path read from its source.
            CoachingCardModel cardModel = new CoachingCardData(entry.getUid(), DailyCoachingType.SERIES, entry.getSubtitle(),
                    (String) imagePathSource.getTask().getResult(), 0, entry.getContent(), entry.getAudio(),
                    (String) titleSource.getTask().getResult(), entry.getSubtitle());
            // The card is shown at position 0. The auto-play config is cast from its source's
            // result, so that source must hold an AutoPlayNextConfig or nothing.
            coachingView.showCoaching(cardModel, 0, presenter.threshold, trigger,
                    (AutoPlayNextConfig) autoPlayNextSource.getTask().getResult());
            // Tracking runs in the same view action, after the card is shown. It uses the
            // trigger's label and the presenter's coaching context.
            presenter.analyticsTracker.trackCompletion(1, entry.getUid(), entry.getSubtitle(), DailyCoachingType.SERIES,
                    trigger.label, presenter.coachingContext);
        });
    }
}
