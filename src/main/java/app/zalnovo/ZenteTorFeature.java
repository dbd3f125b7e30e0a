/*
 * Presenter for the paged content flow. It holds the content, quiz, strings and analytics
 * collaborators plus its own button factory, and starts from an empty state.
 * FeedbackOutcomeCalculator reads progressStore and buttonFactory from it.
 */
package app.zalnovo;

import co.sylavik.shared.config.Feature;

import java.util.Random;

import mvi.MviPresenter;

import paged.content.ZenteTorProvider;

import quiz2.QuizSource;

import app.localization.LocalizedStrings;

import analytics.AnalyticsTracker;

import app.singleton.JourneyProgress;

import flow.buttons.FlowButtonFactory;

public final class ZenteTorFeature extends MviPresenter<ZenteTorStateBase, ActionClickListener> {
    public final ZenteTorProvider contentRepository;
    public final QuizSource progressStore;
    public final LocalizedStrings settingsStore;
    public final FlowButtonFactory buttonFactory;
    public final AnalyticsTracker analytics;

    public ZenteTorFeature(ZenteTorProvider contentRepository, QuizSource progressStore,
                               Feature featureConfig, LocalizedStrings settingsStore, AnalyticsTracker analytics, JourneyProgress journeyProgress) {
        super(createInitialState());
        this.contentRepository = contentRepository;
        this.progressStore = progressStore;
        this.settingsStore = settingsStore;
        this.analytics = analytics;
        // Each feature builds its own factory here, with a fresh Random.
        this.buttonFactory = new FlowButtonFactory(featureConfig, new Random(), settingsStore, journeyProgress);
    }

    /**
     * Starts with no content, id or page index, zero score, count and progress, all flags off, and
     * a mascot height of 124. Direction is set to 1 because Builder.build rejects 0, and
     * percentageCompleted must be non-null for the same reason.
     */
    private static ZenteTorState createInitialState() {
        ZenteTorState.Builder builder = new ZenteTorState.Builder();
        builder.contentId = null;
        builder.zenteTor = null;
        builder.currentPageIndex = null;
        builder.pageTurnDirection = 1;
        builder.leftButton = null;
        builder.rightButton = null;
        builder.hasShareButton = Boolean.FALSE;
        builder.shouldShowMascot = Boolean.FALSE;
        builder.mascotAppearanceCount = 0;
        builder.mascotHeightNeeded = 124;
        builder.pageScore = 0;
        Integer percentageCompleted = 0;
        if (percentageCompleted == null) {
            throw new NullPointerException("Null percentageCompleted");
        }
        builder.percentageCompleted = percentageCompleted;
        builder.isFullScreen = Boolean.FALSE;
        return builder.build();
    }
}
