/*
 * Chains one of three timestamped content requests, or an onboarding journey load, onto the
 * previous task's result. Kinds 0 to 2 cast target to the content API and pass the String result
 * with the timestamp. Any other kind treats target as the onboarding presenter and the result as a
 * Habit.
 */
package app.async;

import app.onboarding3.JourneyLoadTask;
import app.onboarding3.OnboardingPresenterImpl;
import tasks.Continuation;
import tasks.Task;

import co.sylavik.shared.data.Habit;

public final class LongParamQueryTask implements Continuation {
    public final int kind;
    public final Object target;
    /**
     * Sent with kinds 0 to 2 as the second request argument, and handed to JourneyLoadTask in the
     * default branch.
     */
    public final long timestamp;

    public LongParamQueryTask(Object target, long timestamp, int kind) {
        this.kind = kind;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override
    public final Object then(Task task) {
        int kind = this.kind;
        final long timestamp = this.timestamp;
        Object target = this.target;
        switch (kind) {
            case 0:
                RemoteContentApi trainingsApi = (RemoteContentApi) target;
                trainingsApi.getClass();
                return trainingsApi.contentService.getTrainings((String) task.getResult(), timestamp);
            case 1:
                RemoteContentApi musicApi = (RemoteContentApi) target;
                musicApi.getClass();
                return musicApi.contentService.getBackgroundMusic((String) task.getResult(), timestamp);
            case 2:
                RemoteContentApi skillTracksApi = (RemoteContentApi) target;
                skillTracksApi.getClass();
                return skillTracksApi.contentService.getSkillTracks((String) task.getResult(), timestamp);
            default:
                OnboardingPresenterImpl onboardingPresenterImpl = (OnboardingPresenterImpl) target;
                onboardingPresenterImpl.getClass();
                Habit journey = (Habit) task.getResult();
                // The journey is stored on the presenter before the background load starts, so it
                // is set even if the load later fails.
                onboardingPresenterImpl.journey = journey;
                // JourneyLoadTask runs on a background thread. UseCaseContinuation kind 19 then
                // runs on the UI thread only if the load succeeded; a failure skips it and faults
                // the returned task.
                return Task.callInBackground(new JourneyLoadTask(onboardingPresenterImpl, timestamp, journey)).onSuccessTask(new UseCaseContinuation(19, onboardingPresenterImpl, journey), Task.UI_THREAD_EXECUTOR, null);
        }
    }
}
