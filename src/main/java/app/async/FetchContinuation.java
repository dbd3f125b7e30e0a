/*
 * Continuation whose kind decides how the previous task's result is used. Kinds 0 and 1 read it as
 * a key and ask the source's content service for ringtones or habits with number. Any other kind
 * reads it as a habit for an onboarding presenter and starts loading the journey.
 */
package app.async;

import tasks.Continuation;
import tasks.Task;

import app.onboarding3.JourneyLoadTask;
import app.onboarding3.OnboardingPresenterImpl;

import co.sylavik.shared.data.Habit;

public final class FetchContinuation implements Continuation {
    public final int kind;
    public final Object source;
    public final long number;

    public FetchContinuation(Object source, long number, int kind) {
        this.kind = kind;
        this.source = source;
        this.number = number;
    }

    @Override
    public final Object then(Task authKey) {
        switch (this.kind) {
            case 0: {
                RemoteContentApi remoteContentApi = (RemoteContentApi) source;
                String key = (String) authKey.getResult();
                return remoteContentApi.contentService.getRingtones(key, number);
            }
            case 1: {
                RemoteContentApi remoteContentApi = (RemoteContentApi) source;
                String key = (String) authKey.getResult();
                return remoteContentApi.contentService.getHabits(key, number);
            }
            default: {
                final OnboardingPresenterImpl onboardingPresenter = (OnboardingPresenterImpl) source;
                Habit habit = (Habit) authKey.getResult();
                onboardingPresenter.journey = habit;
                // The habit is saved on the presenter before the load starts; once the journey
                // task succeeds, kind 19 of UseCaseContinuation runs on the UI thread executor
                // with the same habit.
                return Task.call(new JourneyLoadTask(onboardingPresenter, number, habit)).onSuccess(new UseCaseContinuation(19, onboardingPresenter, habit), Task.UI_THREAD_EXECUTOR, null);
            }
        }
    }
}
