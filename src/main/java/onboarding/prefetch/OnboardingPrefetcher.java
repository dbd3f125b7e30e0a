/*
 * Decides which onboarding steps come next and gathers their https image URLs for prefetching.
 * preload finds the current step's position and takes a window of up to three following steps. It
 * pulls image URLs from each step according to its type string. It then passes the whole list to
 * Tasks.runAll, together with a callback made from the collector and the completion source.
 */
package onboarding.prefetch;

import cancellation.CancellationTokenSource;
import async.Tasks;
import app.congrat.SwitchCallback;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepGoalChoice;
import co.sylavik.shared.data.OnboardingStepInterstitial;
import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex;
import co.sylavik.shared.data.solvivex.SolviVexDataConfig;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public final class OnboardingPrefetcher {
    public final OnboardingSource source;
    public final ImageCollector collector;

    public OnboardingPrefetcher(OnboardingSource source, ImageCollector collector) {
        this.source = source;
        this.collector = collector;
    }

    /**
     * Collects the images of up to three steps following the step with the given id
     * (the first three steps when no id is given) and hands them to the completion.
     */
    public final void preload(List<OnboardingStep> steps, String stepId, CancellationTokenSource completion) {
        // The stream of steps becomes a list that is then searched with indexOf for stepId, so its
        // positions must line up with those of steps.
        List stepIds = (List) android.support.v4.media.SharedHelpers.extractFields(1, steps.stream()).collect(Collectors.toList());
        int index = -1;
        List<OnboardingStep> nextSteps;
        // A null stepId leaves index at -1, so the window starts at the first step. An unknown
        // stepId is reported through crashInDebug and yields no steps.
        if (stepId != null && (index = stepIds.indexOf(stepId)) == -1) {
            RuntimeAssert.crashInDebug("Problem with prefetching, can't find step with id:" + stepId);
            nextSteps = Collections.emptyList();
        } else {
            // The window end is capped at the last index. With five steps and the current one at
            // index 3, subList(4, min(6, 4) + 1 = 5) gives one step. At index 4 it gives
            // subList(5, 5), which is empty. With no stepId it gives steps 0 to 2.
            nextSteps = steps.subList(index + 1, Math.min(index + 3, steps.size() - 1) + 1);
        }
        ImageCollector imageCollector = this.collector;
        ArrayList imageUrls = new ArrayList();
        for (OnboardingStep onboardingStep : nextSteps) {
            String type = onboardingStep.getType();
            // Types other than the four below add nothing.
            switch (type) {
                case "interstitial":
                    ImageCollector.addIfHttps(((OnboardingStepInterstitial) onboardingStep).getConfig().getImage(), imageUrls);
                    break;
                case "alljourneys":
                    // Every journey image of the onboarding config map, in map order.
                    imageCollector.loader.get().ifPresent(configMap -> configMap.values().forEach(new DispatchConsumer(0, imageCollector, imageUrls)));
                    break;
                case "goalChoice":
                    OnboardingStepGoalChoice onboardingStepGoalChoice = (OnboardingStepGoalChoice) onboardingStep;
                    ImageCollector.addIfHttps(onboardingStepGoalChoice.getBackgroundImage(), imageUrls);
                    for (OnboardingStepGoalChoice.Choice choice : onboardingStepGoalChoice.getChoices()) {
                        ImageCollector.addIfHttps(choice.getBackgroundImage(), imageUrls);
                    }
                    break;
                case "solvivex":
                    OnboardingStepSolviVex onboardingStepSolviVex = (OnboardingStepSolviVex) onboardingStep;
                    ImageCollector.addIfHttps(onboardingStepSolviVex.getBackgroundImage(), imageUrls);
                    for (SolviVexDataConfig solviVexDataConfig : onboardingStepSolviVex.getData()) {
                        ImageCollector.addIfHttps(solviVexDataConfig.getImagePath(), imageUrls);
                    }
                    break;
            }
        }
        // This runs even when the list is empty. URLs are not de-duplicated, so an image shared by
        // several steps appears more than once.
        Tasks.runAll(imageUrls, new SwitchCallback(3, imageCollector, completion));
    }
}
