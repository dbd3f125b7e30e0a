package app.support3;

import tasks.Continuation;

import tasks.Task;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.source.remote.entities.RemoteTraining;
import co.sylavik.shared.feature.common.feed.data.model.json.EnrollResponseJson;
import co.sylavik.shared.feature.fileupload.data.model.json.FileUploadResponseJson;
import co.sylavik.shared.feature.sync.content.data.NoContentException;

import app.discussion.model.EnrollResponse;
import onboarding4.OnboardingPresenter2;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Each instance applies one of several result mappings, chosen by variant. Values above 11 all use
 * the default branch.
 */
public final class DeepLinkResultContinuation implements Continuation {
    public final int variant;

    public DeepLinkResultContinuation(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object then(Task task) throws Exception {
        switch (this.variant) {
            case 0:
                // On this branch the entry becomes an empty Optional, so task.getError() is only logged
                // and not handed on.
                if (task.isFaulted()) {
                    Ln.w("AndroidPendingDeepLink", task.getError(), "getDynamicLink:onFailure");
                    return Optional.empty();
                }
                return (Optional) task.getResult();
            case 1:
                EnrollResponseJson enrollResponseJson = (EnrollResponseJson) task.getResult();
                // A null response and a null or empty topic both give an EnrollResponse
                // with a null topic.
                return (enrollResponseJson == null || com.google.common.base.Strings.isNullOrEmpty(enrollResponseJson.getTopicToRegister())) ? new EnrollResponse(null) : new EnrollResponse(enrollResponseJson.getTopicToRegister());
            case 2:
                return null;
            case 3:
                // A null result gives false. Otherwise this is true only when isNotFreeChallenge()
                // is false.
                return Boolean.valueOf(task.getResult() != null && !((DravoVio) task.getResult()).isNotFreeChallenge());
            case 4:
                if (!task.isFaulted()) {
                    return Collections.singletonList((RemoteTraining) task.getResult());
                }
                // Only NoContentException becomes an empty list. Any other value from task.getError() is
                // rethrown unchanged.
                if (task.getError() instanceof NoContentException) {
                    return Collections.emptyList();
                }
                throw task.getError();
            case 5:
                // There is no null check here, so a null response throws NullPointerException.
                return ((FileUploadResponseJson) task.getResult()).url;
            case 6:
                if (!task.isFaulted()) {
                    return (List) task.getResult();
                }
                Ln.w("CirclesRepositoryImpl", task.getError(), "Unable to get circles form CachedCirclesConfigProvider - returning empty list.");
                return Collections.emptyList();
            case 7:
                // Gives an empty Optional when the list holds no circle.
                return ((List) task.getResult()).stream().filter(java.util.Objects::nonNull).findFirst();
            case 8:
                // Both paths return null; the task's state only decides whether a warning is
                // logged.
                if (task.isFaulted()) {
                    Ln.w("PostDetailsPresenter", task.getError(), "Cannot load comments from the network");
                    return null;
                }
                return null;
            case 9:
                if (!task.isFaulted()) {
                    Ln.d("LoadMembersUseCase", "avatar refresh completed with result: %b", task.getResult());
                    return (List) task.getResult();
                }
                Ln.d("LoadMembersUseCase", task.getError(), "avatar refresh completed with error");
                return Collections.emptyList();
            case 10:
                return null;
            case 11: {
                // Touches OnboardingPresenter2 so its static state is initialized
                ImmutableList defaults = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                if (task.isFaulted()) {
                    Ln.d("OnboardingPresenter", task.getError(), "observing error while applyingOnboarding");
                    return null;
                }
                return null;
            }
            default: {
                // Touches OnboardingPresenter2 so its static state is initialized
                ImmutableList defaults = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                // As in case 11, the result is always null, and only the log output depends on
                // task.isFaulted().
                if (task.isFaulted()) {
                    Ln.w("OnboardingPresenter", task.getError(), "fetchRemoteConfig failed with error " + task.getError().getMessage() + ", ignoring error isForceLoading=[false]");
                    return null;
                }
                return null;
            }
        }
    }
}
