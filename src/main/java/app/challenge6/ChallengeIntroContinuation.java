/*
 * Continuation whose then() runs one of five bodies on a task's result, all acting on one
 * SolneZoIntroPresenter. Variant 0 hands the task to a SwitchCallback on the view. Variant 1 turns
 * a SolneZo into an invite deep link. Variant 3 turns an Optional config into a SyncSnapshot, the
 * same type variant 2 reads. Variant 2 turns a non-BLANK SyncSnapshot into ChallengeIntroData. Any
 * other variant stores a new ChallengeViewState and records an analytics event when the state's
 * class changes.
 */
package app.challenge6;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.Objects;
import java.util.Optional;

import analytics.Analytics.EventProperties;
import app.challenge4.ChallengeConfig;
import app.congrat.SwitchCallback;
import app.repository.RepositoryProvider;
import app.settings2.ActionCallback;
import app.sync.model.SyncSnapshot;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.DravoVio;
import live.model.SolneZo;
import live.model.SolneZoModel;
import tasks.Continuation;
import tasks.Task;
import text.StringUtils;

public final class ChallengeIntroContinuation implements Continuation {
    /**
     * Shared state for every variant: the bodies read its feedId, challengeManager, userSettings,
     * analytics and related fields, and the default body writes its challengeState.
     */
    public final SolneZoIntroPresenter presenter;
    // Selects which continuation body then() runs.
    public final int variant;

    public ChallengeIntroContinuation(SolneZoIntroPresenter solneZoIntroPresenter, int variant) {
        this.variant = variant;
        this.presenter = solneZoIntroPresenter;
    }

    @Override
    public final Object then(Task task) {
        // BLANK is the "nothing loaded" marker. Case 3 returns it when the config is absent or
        // assembling fails, and case 2 rejects it.
        SyncSnapshot syncSnapshot = SyncSnapshot.BLANK;
        int i = this.variant;
        SolneZoIntroPresenter solneZoIntroPresenter = this.presenter;
        // Variants 0 to 3 are separate bodies; any other value falls to default, which expects the
        // task result to be a ChallengeViewState.
        switch (i) {
            case 0:
                // The whole task is passed to a SwitchCallback run through runOnView; this
                // continuation itself returns null, so no value reaches a following step.
                solneZoIntroPresenter.runOnView(new SwitchCallback(16, solneZoIntroPresenter, task));
                return null;
            case 1:
                // On a faulted task only the error report runs; nothing is posted to the view and
                // null is returned.
                if (task.isFaulted()) {
                    Ln.e("ChallengeIntroPresenter", task.getError(), "Cannot invite a user to Live Challenge with feedId: %s", solneZoIntroPresenter.feedId);
                } else {
                    // The result must be a SolneZo that is also a SolneZoModel for the cast below;
                    // a ClassCastException is not an IllegalArgumentException, so the catch below
                    // does not take it.
                    SolneZo solneZo = (SolneZo) task.getResult();
                    try {
                        // Both placeholders are substituted before use. The result is cast to
                        // SolneZoModel to read dravoVioId, and the feed placeholder takes
                        // feedId's uid.
                        String deepLink = solneZo.getShareDeepLink().replace("{{SKILLTRACK_ID}}", ((SolneZoModel) solneZo).dravoVioId).replace("{{FEED_ID}}", solneZoIntroPresenter.feedId.getId());
                        // When the substituted link is empty nothing is posted; otherwise an
                        // ActionCallback built with the link and 4 runs on the view.
                        if (StringUtils.isNotEmpty(deepLink)) {
                            solneZoIntroPresenter.runOnView(new ActionCallback(deepLink, 4)::run);
                        }
                    } catch (IllegalArgumentException e) {
                        RuntimeAssert.crashInDebugAndLogWtf(e, "cannot invite a friend for live challenge: %s", solneZo);
                    }
                }
                return null;
            case 2:
                SyncSnapshot loaded = (SyncSnapshot) task.getResult();
                // Equality with BLANK means variant 3 could not assemble the data, so this body
                // throws rather than build content from empty parts.
                if (loaded.equals(syncSnapshot)) {
                    Ln.e("ChallengeIntroPresenter", "RemoteConfig wasn't correctly downloaded. Failing-safely.");
                    throw new RuntimeException("Unable to load LC data");
                }
                // The DravoVio supplies title, description, image and both colors, the LordeRen
                // supplies the goal and its description, and the config supplies the why text.
                DravoVio user = loaded.getUser();
                LordeRen cache = loaded.getCache();
                ChallengeConfig config = loaded.getConfig();
                Optional.empty();
                String title = user.getTitle();
                if (title == null) {
                    throw new NullPointerException("Null title");
                }
                // The {{NAME}} placeholder becomes the user's display name, so 'Hi {{NAME}}' with
                // display name D becomes 'Hi D'.
                String description = user.get(DravoVio.DESCRIPTION).replace("{{NAME}}", solneZoIntroPresenter.userSettings.getDisplayName());
                if (description == null) {
                    throw new NullPointerException("Null description");
                }
                String whyDescription = config.getWhyInfo();
                if (whyDescription == null) {
                    throw new NullPointerException("Null whyDescription");
                }
                // A missing goal description becomes an empty Optional instead of an error, unlike
                // the other fields, which throw NullPointerException when null.
                Optional goalDescription = Optional.ofNullable(cache.getDescription());
                if (goalDescription == null) {
                    throw new NullPointerException("Null goalDescription");
                }
                String image = user.getImage();
                if (image == null) {
                    throw new NullPointerException("Null imageUrl");
                }
                String color = user.getColor();
                if (color == null) {
                    throw new NullPointerException("Null backgroundColor");
                }
                String ctaColor = user.getCtaColor();
                if (ctaColor == null) {
                    throw new NullPointerException("Null ctaColor");
                }
                // cache is passed as the goal LordeRen, between goalDescription and the image URL.
                return new ChallengeIntroData(title, description, whyDescription, goalDescription, cache, image, color, ctaColor);
            case 3:
                // An empty config Optional skips every lookup and returns BLANK.
                if (((Optional) task.getResult()).isPresent()) {
                    // The track and the skill below are both looked up by challengePictureUrl, so
                    // both lookups refer to the same uid.
                    RepositoryProvider repositoryProvider = solneZoIntroPresenter.challengeManager;
                    DravoVio dravoVio = repositoryProvider.getBookmarkRepository().findByUid(solneZoIntroPresenter.challengePictureUrl);
                    // The skill at position 1 of that track supplies the goal: its goal level's.
                    Skill firstSkill = repositoryProvider.getLogger().findByPositionAndUid(1, solneZoIntroPresenter.challengePictureUrl);
                    LordeRen lordeRen = repositoryProvider.getReviewRepository().findGoal(firstSkill.getUid()).getLordeRen();
                    // Failures in the lookups above are not caught here. Inside the try,
                    // requireNonNull turns a missing track, goal or config into a logged
                    // exception, and BLANK is returned.
                    try {
                        // get() re-reads the task result already checked as present above.
                        ChallengeConfig challengeConfig = (ChallengeConfig) ((Optional) task.getResult()).get();
                        syncSnapshot = new SyncSnapshot(Objects.requireNonNull(dravoVio), Objects.requireNonNull(lordeRen), Objects.requireNonNull(challengeConfig));
                    } catch (Exception e) {
                        Ln.e("ChallengeIntroPresenter", e, "Failed to create LoadResult with error: ");
                    }
                }
                // The assembled snapshot, or BLANK when the config was absent or the try above
                // threw.
                return syncSnapshot;
            default:
                ChallengeViewState challengeViewState = (ChallengeViewState) task.getResult();
                // Only a change of state class counts: a new instance of the same
                // ChallengeViewState subclass keeps the stored state and sends no event, while the
                // first state, with challengeState still null, always counts.
                if (solneZoIntroPresenter.challengeState == null || !challengeViewState.getClass().equals(solneZoIntroPresenter.challengeState.getClass())) {
                    solneZoIntroPresenter.challengeState = challengeViewState;
                    // analyticsParams is sent with the event and also read for ChallengePicture; a
                    // non-empty picture is stored in preferences under challengePicture.
                    EventProperties eventProperties = solneZoIntroPresenter.analyticsParams;
                    solneZoIntroPresenter.analytics.track("Challenge Intro Displayed", eventProperties);
                    String picture = (String) eventProperties.get("ChallengePicture");
                    if (StringUtils.isNotEmpty(picture)) {
                        solneZoIntroPresenter.userSettings.preferences.putString("challengePicture", picture);
                    }
                }
                // The incoming state is returned in both cases, even when the stored one was kept.
                return challengeViewState;
        }
    }
}
