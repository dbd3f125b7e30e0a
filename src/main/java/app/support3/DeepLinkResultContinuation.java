package app.support3;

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
public final class DeepLinkResultContinuation implements vy.g_2 {
    public final int variant;

    public DeepLinkResultContinuation(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object a(vy.l_2 task) throws Exception {
        switch (this.variant) {
            case 0:
                // On this branch the entry becomes an empty Optional, so task.s() is only logged
                // and not handed on.
                if (task.w()) {
                    Ln.w("AndroidPendingDeepLink", task.s(), "getDynamicLink:onFailure");
                    return Optional.empty();
                }
                return (Optional) task.t();
            case 1:
                EnrollResponseJson enrollResponseJson = (EnrollResponseJson) task.t();
                // A null response and a null or empty topic both give an EnrollResponse
                // with a null topic.
                return (enrollResponseJson == null || com.google.common.base.Strings.isNullOrEmpty(enrollResponseJson.getTopicToRegister())) ? new EnrollResponse(null) : new EnrollResponse(enrollResponseJson.getTopicToRegister());
            case 2:
                return null;
            case 3:
                // A null result gives false. Otherwise this is true only when isNotFreeChallenge()
                // is false.
                return Boolean.valueOf(task.t() != null && !((DravoVio) task.t()).isNotFreeChallenge());
            case 4:
                if (!task.w()) {
                    return Collections.singletonList((RemoteTraining) task.t());
                }
                // Only NoContentException becomes an empty list. Any other value from task.s() is
                // rethrown unchanged.
                if (task.s() instanceof NoContentException) {
                    return Collections.emptyList();
                }
                throw task.s();
            case 5:
                // There is no null check here, so a null response throws NullPointerException.
                return ((FileUploadResponseJson) task.t()).url;
            case 6:
                if (!task.w()) {
                    return (List) task.t();
                }
                Ln.w("CirclesRepositoryImpl", task.s(), "Unable to get circles form CachedCirclesConfigProvider - returning empty list.");
                return Collections.emptyList();
            case 7:
                // Gives an empty Optional when no element passes the HabitLoader(10) filter.
                return ((List) task.t()).stream().filter(new HabitLoader(10)).findFirst();
            case 8:
                // Both paths return null; the task's state only decides whether a warning is
                // logged.
                if (task.w()) {
                    Ln.w("PostDetailsPresenter", task.s(), "Cannot load comments from the network");
                    return null;
                }
                return null;
            case 9:
                if (!task.w()) {
                    Ln.d("LoadMembersUseCase", "avatar refresh completed with result: %b", task.t());
                    return (List) task.t();
                }
                Ln.d("LoadMembersUseCase", task.s(), "avatar refresh completed with error");
                return Collections.emptyList();
            case 10:
                return null;
            case 11: {
                // Touches OnboardingPresenter2 so its static state is initialized
                ImmutableList defaults = OnboardingPresenter2.DEFAULTS;
                if (task.w()) {
                    Ln.d("OnboardingPresenter", task.s(), "observing error while applyingOnboarding");
                    return null;
                }
                return null;
            }
            default: {
                // Touches OnboardingPresenter2 so its static state is initialized
                ImmutableList defaults = OnboardingPresenter2.DEFAULTS;
                // As in case 11, the result is always null, and only the log output depends on
                // task.w().
                if (task.w()) {
                    Ln.w("OnboardingPresenter", task.s(), "fetchRemoteConfig failed with error " + task.s().getMessage() + ", ignoring error isForceLoading=[false]");
                    return null;
                }
                return null;
            }
        }
    }
}
