package app.tortano;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.callbacks3.PostView;
import app.discussion.model.TortaNoModel;
import app.keyword.KeywordResolver;
import circle.CircleConfig;
import app.circles.model.Circle;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.ForcedSender;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import mvp.BasePresenter;
import mvp.View2;
import onboarding.OnboardingStep2;

import java.util.Collections;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One class serves two unrelated roles, so the meaning of every field depends on which interface
 * method is called. In apply, kind 0 selects the circle-info branch and every other value selects
 * the posts branch. onSchedule ignores kind and always reads primary as the report Transport,
 * secondary as TaskCompletionSource and tertiary as the CrashlyticsReportWithSessionId.
 */
public final class ActionCallback implements BasePresenter.ViewAction, TransportScheduleCallback {

    public final int kind;

    /** Owner for instance-captured locals; layout per `kind`. */
    public final Object primary;
    public final Object secondary;
    public final boolean flag;
    public final Object tertiary;

    public ActionCallback(int kind, Object primary, Object secondary, Object tertiary, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
        this.tertiary = tertiary;
    }

    /**
     * Builds the kind-0 layout: presenter in primary, circle id in secondary, config in tertiary,
     * auto-subscribe in flag.
     */
    public ActionCallback(TortaNoPresenter presenter, String circleId, CircleConfig config, boolean autoSubscribe) {
        this.kind = 0;
        this.primary = presenter;
        this.secondary = circleId;
        this.tertiary = config;
        this.flag = autoSubscribe;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run(View2 target) {
        switch (kind) {
            case 0: {

                TortaNoPresenter presenter = (TortaNoPresenter) primary;
                String circleId = (String) secondary;
                CircleConfig circleConfig = (CircleConfig) tertiary;
                boolean autoSubscribe = flag;

                TortaNoView tortaNoView = (TortaNoView) target;
                final boolean onboardingStepSubscribeNotification = presenter.onboardingStore.isStepDone(OnboardingStep2.STEP_SUBSCRIBE_NOTIFICATION);
                Optional<Circle> circle = presenter.joinedCircles.findCircle(circleId);
                // An unknown circle id counts as not a member.
                final boolean isMember =
                    circle.isPresent() && circle.get().isEnrolledOnBackend();
                final boolean showTutorial =
                    presenter.feature.evaluateFlag("show_circle_tutorial") && !onboardingStepSubscribeNotification && circle.isPresent() && isMember;
                TortaNoInfo tortaNoInfo = new TortaNoInfo(
                    circleConfig.getName(),
                    circleConfig.isOfficial(),
                    circleConfig.getDescription(),
                    circleConfig.getImage(),
                    circleConfig.canQuit(),
                    circleConfig.canPost(),
                    circle.isPresent(),
                    isMember,
                    showTutorial,
                    circleConfig.getAdmins().contains(presenter.userStorage.getUserId()));
                tortaNoView.showSortingOptions(tortaNoInfo);
                // All three conditions must hold. The button is otherwise hidden explicitly, so a
                // button shown earlier does not stay visible.
                if (circleConfig.canPost() && presenter.feature.evaluateFlag("circles_posting_and_commenting") && autoSubscribe) {
                    tortaNoView.refreshFeed();
                } else {
                    tortaNoView.showEmptyFeed();
                }
            }
            break;
            // Here secondary must be an Optional of TortaNoModel and tertiary a
            // KeywordResolver. flag only decides whether the post types are pushed to the view.
            default: {
                Optional feedModel = (Optional) secondary;
                KeywordResolver keywordResolver = (KeywordResolver) tertiary;

                PostView postView = (PostView) target;

                if (feedModel.isPresent()) {
                    if (flag) {
                        postView.showMembers(((TortaNoModel) feedModel.get()).getTags());
                    }
                    postView.showWarning(keywordResolver.resolve(((TortaNoModel) feedModel.get()).getPlaceholder()));
                    postView.closeView();
                } else {
                    // An absent model always clears the list, whatever flag says.
                    postView.showMembers(Collections.emptyList());
                    postView.closeView();
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onSchedule(Exception error1) {

        Transport transport = (Transport) primary;
        TaskCompletionSource completionSource = (TaskCompletionSource) secondary;
        CrashlyticsReportWithSessionId result = (CrashlyticsReportWithSessionId) tertiary;

        if (error1 != null) {
            // trySet leaves an already-completed source unchanged instead of throwing.
            completionSource.trySetException(error1);
        } else {
            if (flag) {
                // Flushes the scheduled reports on its own thread and waits for the latch. The
                // result is set even when the two seconds run out.
                CountDownLatch latch = new CountDownLatch(1);
                new Thread(() -> {
                    try {
                        ForcedSender.sendBlocking(transport, Priority.HIGHEST);
                    } catch (Exception ignored) {
                        // A failed flush leaves the reports scheduled.
                    }
                    latch.countDown();
                }).start();
                // Waits up to two seconds without giving up on interrupts; the interrupt flag is restored afterwards.
                boolean interrupted = false;
                try {
                    long remainingNanos = TimeUnit.SECONDS.toNanos(2L);
                    long deadline = System.nanoTime() + remainingNanos;
                    while (true) {
                        try {
                            latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                            break;
                        } catch (InterruptedException e) {
                            interrupted = true;
                            // Recomputing from the fixed deadline keeps repeated interrupts from
                            // stretching the wait past two seconds.
                            remainingNanos = deadline - System.nanoTime();
                        }
                    }
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            completionSource.trySetResult(result);
        }
    }
}
