package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.Future;

import androidx.profileinstaller.ProfileInstaller;

import app.onboarding2.MovingSunView;
import app.onboarding2.OnboardingJourneyPlanFragment;
import app.onboarding2.SunAnimationRunner;
import app.profile.list.ProfileSectionAdapter;
import app.tasks.CameraManagerCompat;

import co.sylavik.app.ui.screen.createhabit.CreateMedFragment;
import co.sylavik.app.ui.screen.onboarding.OnboardingFragmentQuestion;

import sunpath.SunPoint;

/**
 * The app's own Runnable whose action is picked by the kind; the object is cast to the type that
 * kind expects, so a wrong pairing fails with ClassCastException when run.
 */
public final class QueuedAction implements Runnable {
    public final int kind;
    public final Object target;

    public QueuedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                // On the executor the availability callback was registered with.
                ((CameraManagerCompat.ExecutorAvailabilityCallback) target).callback.onCameraAccessPrioritiesChanged();
                return;
            case 7:
                // The capture was cancelled by its consumer: cancel the capture requests too.
                ((Future) target).cancel(true);
                return;
            case 14: {
                // Writes the app's baseline profile off the main thread.
                Context context = (Context) target;
                new Thread(() -> ProfileInstaller.writeProfile(context)).start();
                return;
            }
            case 20:
                CreateMedFragment.showNameKeyboard((CreateMedFragment) target);
                return;
            case 24: {
                // Once laid out, the sun's path runs from its place at the left edge to the right
                // edge of the container, and the sun is shown.
                MovingSunView sun = (MovingSunView) target;
                ArrayList<SunPoint> positions = new ArrayList<>();
                positions.add(new SunPoint(0.0f, 0.0f));
                positions.add(new SunPoint((float) sun.container.getWidth(), 0.0f));
                sun.positions = positions;
                sun.sunView.setVisibility(View.VISIBLE);
                return;
            }
            case 26:
                OnboardingFragmentQuestion.showFullCongrat((OnboardingFragmentQuestion) target);
                return;
            case 27:
                // The intro starts with the header animation.
                new SunAnimationRunner((OnboardingJourneyPlanFragment) target, 0).run();
                return;
            case 29:
                ((ProfileSectionAdapter) target).itemListener.onFeedbackClicked();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
