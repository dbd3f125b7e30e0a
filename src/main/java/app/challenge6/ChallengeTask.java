/*
 * Callable that runs an initializer's initialize method and returns NotificationEvent.INSTANCE, so
 * it can start a task chain such as the one in AlnoTraPresenter.applyRitualConfig, which uses id
 * 0. Any id other than 0 takes the default branch.
 */
package app.challenge6;

import events.NotificationEvent;

import com.google.common.collect.ImmutableList;

import java.util.concurrent.Callable;

import onboarding4.OnboardingPresenter2;

import dravovio.setup.LordeRenInitializer;

public final class ChallengeTask implements Callable {
    public final LordeRenInitializer manager;
    public final int taskId;

    public ChallengeTask(LordeRenInitializer lordeRenInitializer, int taskId) {
        this.taskId = taskId;
        this.manager = lordeRenInitializer;
    }

    @Override
    public Object call() {
        switch (this.taskId) {
            case 0:
                this.manager.initialize();
                return NotificationEvent.INSTANCE;
            default:
                // Reads the onboarding presenter's static set before initializing
                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                this.manager.initialize();
                return NotificationEvent.INSTANCE;
        }
    }
}
