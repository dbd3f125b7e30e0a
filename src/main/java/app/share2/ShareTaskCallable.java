/*
 * Runs one of four background jobs chosen by kind, reading its inputs from target, first, second
 * and third. Kind 0 prepares ShareData for GenericSharePresenter, kind 1 forwards a tutorial
 * interaction, and kind 2 loads the parts of a SyncSnapshot for AlnoTraPresenter. Any other kind
 * fills value holders for TodayPresenter. Callers must pass objects of the types their kind casts
 * to, or call fails with ClassCastException.
 */
package app.share2;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.config.share.model.ShareDataType;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.mvp.deeplink.share.ShareContentGenerator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Callable;

import challenge.Challenge;
import app.challenge4.ChallengeConfig;
import app.challenge6.AlnoTraPresenter;
import app.deeplink3.DeeplinkContext;
import app.home.TodayPresenter;
import app.sync.model.SyncSnapshot;
import app.repository.RepositoryProvider;
import tutorials.TutorialRepository;
import app.ui.model.CardType;
import app.ui.model.InteractionType;
import app.ui.model.TutorialScreen;
import tasks.ValueHolder;

public final class ShareTaskCallable implements Callable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;

    public ShareTaskCallable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        Object obj4 = this.target;
        switch (i) {
            case 0:
                GenericSharePresenter genericSharePresenter = (GenericSharePresenter) obj4;
                ShareData shareData = (ShareData) obj3;
                Map<String, String> map2 = (Map) obj2;
                DeeplinkContext deeplinkContext = (DeeplinkContext) obj;
                genericSharePresenter.getClass();
                // An empty map stays empty. Otherwise a missing utm_medium is filled from the
                // option name, so {utm_source=app} with option EMAIL gains utm_medium=email. The
                // caller's map is changed in place.
                if (!map2.isEmpty() && !map2.containsKey("utm_medium")) {
                    map2.put("utm_medium", shareData.getOption().name().toLowerCase());
                }
                ShareDataType type = shareData.getType();
                ShareContentGenerator generator = genericSharePresenter.shareProviderFactory.shareDataProcessor.generatorFactory.createContentGenerator(type);
                // Order matters: UTM parameters go on first, social templates only when a share
                // link is to be generated, and then the general templates, all on the same
                // ShareData object that is returned.
                generator.applyUtmParameters(shareData, deeplinkContext, map2);
                if (shareData.shouldGenerateShareLink()) {
                    generator.applySocialTemplates(shareData);
                }
                generator.applyTemplates(shareData);
                return shareData;
            case 1:
                TutorialRepository scoreEvaluator = (TutorialRepository) obj4;
                TutorialScreen screen2 = (TutorialScreen) obj3;
                CardType cardType = (CardType) obj2;
                InteractionType interactionType = (InteractionType) obj;
                HashMap hashMap = TutorialRepository.screenSteps;
                // Kind 1 only delegates, and its value is whatever onInteraction returns.
                return scoreEvaluator.onInteraction(screen2, cardType, interactionType);
            case 2:
                AlnoTraPresenter alnoTraPresenter = (AlnoTraPresenter) obj4;
                Challenge challenge = (Challenge) obj3;
                String str = (String) obj2;
                String str2 = (String) obj;
                // A null challenge leaves feedId and source as they were, but the loading below
                // still runs for str2.
                if (challenge != null) {
                    alnoTraPresenter.feedId = challenge;
                    alnoTraPresenter.source = str;
                }
                // Super powers for the challenge id are deleted before anything is loaded, whether
                // or not a snapshot can be built.
                alnoTraPresenter.superPowerRepository.deleteSuperPowersForChallengeId(str2);
                RepositoryProvider repositoryProvider = alnoTraPresenter.navigator;
                DravoVio dravoVio = repositoryProvider.getBookmarkRepository().findByUid(str2);
                // These lookups sit outside the try, so a null skill or goal here escapes call()
                // as an exception instead of producing BLANK.
                Skill skill = repositoryProvider.getLogger().findByPositionAndUid(1, str2);
                LordeRen lordeRen = repositoryProvider.getReviewRepository().findGoal(skill.getUid()).getLordeRen();
                Optional<ChallengeConfig> challengeConfigOptional = alnoTraPresenter.tracker.findById(str2);
                boolean isPresent = challengeConfigOptional.isPresent();
                SyncSnapshot syncSnapshot = SyncSnapshot.BLANK;
                if (isPresent) {
                    ChallengeConfig challengeConfig = challengeConfigOptional.get();
                    try {
                        // requireNonNull turns a null dravoVio, lordeRen or config into an
                        // exception caught just below.
                        return new SyncSnapshot(Objects.requireNonNull(dravoVio), Objects.requireNonNull(lordeRen), Objects.requireNonNull(challengeConfig));
                    } catch (Exception e2) {
                        Ln.e("AlnoTraPresenter", e2, "Failed to create LoadResult with error: ");
                    }
                } else {
                    Ln.wtf("AlnoTraPresenter", "Challenge %s is absent from \"info\" in config_challenges", str2);
                }
                // Returns SyncSnapshot.BLANK when the config is absent or any part of the snapshot
                // is null.
                return syncSnapshot;
            default:
                TodayPresenter todayPresenter = (TodayPresenter) obj4;
                // The holders the card list update reads: the trailer mode and the new-item count.
                ValueHolder taskCompletionSource2 = (ValueHolder) obj3;
                ValueHolder taskCompletionSource22 = (ValueHolder) obj2;
                List list = (List) obj;
                // The configured trailer mode is published only if present. The new-item count is
                // always set.
                todayPresenter.editorialUseCase.get().ifPresent(new app.today2.DispatchConsumer(taskCompletionSource2, 20));
                taskCompletionSource22.set(todayPresenter.countNewItems(list));
                // The holders carry the results, so the callable itself yields null.
                return null;
        }
    }
}
