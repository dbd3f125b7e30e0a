/*
 * Presents the challenge list: a use case fetches the data, and each result becomes either the
 * grouped list or the empty state on the attached view. A feature listener for the name
 * "challenges" is registered in attach and removed in detach, so it can start a load only between
 * those two calls. When the feature check is required and the "challenges" flag is off, loading
 * skips the use case. In that case it shows the progress dialog and yields an empty result.
 */
package app.challenge5;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.feature.challenge.list.domain.usecase.GetChallengeListUseCase;

import java.util.Collections;

import challenge.model.ChallengeList;
import challenge.model.ChallengeListModel;

import app.remoteconfig.TaskContinuation;

import app.dialog.ProgressDialog;

import tasks.Task;

public final class ChallengeListPresenter extends BaseChallengeListPresenter {
    public final Feature feature;
    public final ProgressDialog progressDialog;
    public final Feature.NamedFeatureListener featureCallback;
    public final boolean requiresFeatureCheck;
    public final GetChallengeListUseCase useCase;

    public ChallengeListPresenter(Feature feature,
                                  ProgressDialog progressDialog,
                                  GetChallengeListUseCase getChallengeListUseCase,
                                  boolean requiresFeatureCheck) {
        this.feature = feature;
        this.progressDialog = progressDialog;
        this.requiresFeatureCheck = requiresFeatureCheck;
        this.useCase = getChallengeListUseCase;
        this.featureCallback = new Feature.NamedFeatureListener("challenges") {
            @Override
            public void onNameMatched() {
                loadChallenges();
            }
        };
    }

    @Override
    public Task<Boolean> isEnabled() {
        // Runs the same use case as loading and maps its result through a TaskContinuation built
        // with 4 to get the Boolean.
        return useCase.execute()
                .continueWith(new TaskContinuation(4));
    }

    @Override
    public void attach(ChallengeListView view) {
        feature.addListener(featureCallback);
    }

    @Override
    public void detach(ChallengeListView view) {
        feature.removeListener(featureCallback);
    }

    @Override
    public void loadChallenges() {
        // A result is applied only if a view is still attached when the task finishes, and errors
        // are logged only in that case too.
        loadChallengeList().subscribe(
                data -> {
                    if (hasView()) {
                        if (!data.challengeGroupModels().isEmpty()) {
                            getView().showChallengeList(data.challengeGroupModels(), data.sydeTorConfig());
                        } else {
                            getView().showEmptyState();
                        }
                    }
                },
                error -> {
                    if (hasView()) {
                        Ln.e("ChallengeListPresenter", error, "error when call loadChallenges");
                    }
                });
    }

    @Override
    public void reloadChallenges() {
        // Unlike loadChallenges, the task passes through Task::forMainThread before subscribing,
        // and errors are logged whether or not a view is attached.
        loadChallengeList()
                .then(Task::forMainThread)
                .subscribe(
                        data -> {
                            if (hasView()) {
                                if (!data.challengeGroupModels().isEmpty()) {
                                    getView().showChallengeList(data.challengeGroupModels(), data.sydeTorConfig());
                                } else {
                                    getView().showEmptyState();
                                }
                            }
                        },
                        error -> Ln.e("ChallengeListPresenter", error, "error when call reloadChallenges"));
    }

    public Task<ChallengeList> loadChallengeList() {
        // Example: with requiresFeatureCheck true and the flag off, the result has an empty group
        // list and a null config, so the subscribers call showEmptyState.
        if (requiresFeatureCheck && !feature.evaluateFlag("challenges")) {
            progressDialog.show();
            return Task.forResult(new ChallengeListModel(Collections.emptyList(), null));
        }

        return useCase.execute();
    }
}
