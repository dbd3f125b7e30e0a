/*
 * Builds one of eight kinds of result from five supplier slots, chosen by a fixed selector; create
 * fixes selector 6, which gives BadgeDependencies. Selectors 0 and 1 go through buildRules, which
 * returns update tasks: a GoalsMigration taking the suppliers unresolved for 0, and for 1 a chain
 * of two tasks made by UpdateRunner.chain. Other selectors resolve their slots and construct a
 * fresh object on each get call. Slot meanings differ by selector, and for selector 2 the slot
 * order differs from the constructor order.
 */
package app.di;

import analytics.AnalyticsTracker;
import challengecards.ChallengeCardProvider;
import challengetracker.ChallengeProgressStore;
import challengetracker.ChallengeProgressTracker;
import app.circles.data.CircleRepository;
import app.circles2.SyncJoinedCirclesDependencies;
import app.circles2.SyncJoinedCirclesJob;
import app.update.DailyCoachingStorageUpdate;
import app.config4.RemoteConfigStore;
import content2.ContentScriptManager;
import app.datetime.NowSource;
import filestore.FileStore;
import app.circles5.JoinedCirclesStorage;
import app.keyword.KeywordResolver;
import app.localization.LocalizedStrings;
import migration.FileStoreMigration;
import app.migration.GoalsMigration;
import app.onboarding.challenge.AlnoTraVerifier;
import app.onboarding.challenge.OnboardingPreferences;
import app.onboarding.challenge.OnboardingStepFinder;
import util.supplier.Supplier2;
import app.repository.ChallengeRepository;
import app.repository.SkillLevelRepository;
import app.repository.SkillLinkRepository;
import app.dailycheck.SkillManager;
import app.random.ServiceBundle;
import app.skill.presenter.SkillPresenterImpl;
import onboarding4.ChallengeIntroPresenterImpl;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import updates.UpdateRunner;
import updates.UpdateTask;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.mvp.tabs.badge.TabBadgeConfigDefinition;
import co.sylavik.shared.mvp.tabs.badge.BadgeDependencies;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;

public final class RuleFactory implements dagger.internal.Provider {
    public final Supplier2 dependency1;
    public final Supplier2 dependency2;
    public final Supplier2 dependency3;
    public final Supplier2 dependency4;
    public final Supplier2 dependency5;
    public final int selector;

    public RuleFactory(Supplier2 dependency1, Supplier2 dependency2, Supplier2 dependency3, Supplier2 dependency4, Supplier2 dependency5, int selector) {
        this.selector = selector;
        this.dependency1 = dependency1;
        this.dependency2 = dependency2;
        this.dependency3 = dependency3;
        this.dependency4 = dependency4;
        this.dependency5 = dependency5;
    }

    /**
     * The parameter named provider fills slot five, which selector 6 reads as RemoteConfigStore.
     */
    public static RuleFactory create(Supplier2 dependency1, Supplier2 dependency2, Supplier2 dependency3, Supplier2 dependency4, Supplier2 provider) {
        return new RuleFactory(dependency1, dependency2, dependency3, dependency4, provider, 6);
    }

    /**
     * The get method sends only 0 and 1 here; 1 takes the default branch, as would any other value
     * if this method were called directly.
     */
    public final UpdateTask buildRules() {
        int selector = this.selector;
        Supplier2 dependency1 = this.dependency1;
        Supplier2 dependency5 = this.dependency5;
        Supplier2 dependency2 = this.dependency2;
        Supplier2 dependency4 = this.dependency4;
        Supplier2 dependency3 = this.dependency3;
        switch (selector) {
            case 0:
                // All five suppliers are passed without calling get, so nothing is resolved when
                // this task is built.
                return new GoalsMigration(dependency1, dependency2, dependency3, dependency4, dependency5);
            default: {
                // Only slots four and five are resolved; slots one to three go into
                // DailyCoachingStorageUpdate as suppliers.
                FileStore fileStore = (FileStore) dependency4.get();
                UpdateRunner updateRunner = (UpdateRunner) dependency5.get();
                // The array puts DailyCoachingStorageUpdate before FileStoreMigration, and that
                // array is passed to the static UpdateRunner.chain.
                UpdateTask[] tasks = {new DailyCoachingStorageUpdate(dependency1, dependency2, dependency3), new FileStoreMigration(fileStore)};
                return UpdateRunner.chain(tasks);
            }
        }
    }

    @Override
    public final Object get() {
        int selector = this.selector;
        Supplier2 dependency1 = this.dependency1;
        Supplier2 dependency5 = this.dependency5;
        Supplier2 dependency2 = this.dependency2;
        Supplier2 dependency4 = this.dependency4;
        Supplier2 dependency3 = this.dependency3;
        switch (selector) {
            case 0:
            case 1:
                return buildRules();
            case 2: {
                // Slots are read one to five but passed in another order (verifier, preferences,
                // step finder, engine, then service bundle), so a binding for selector 2 must
                // follow slot order, not constructor order.
                RuleEngine engine = (RuleEngine) dependency1.get();
                AlnoTraVerifier alnoTraVerifier = (AlnoTraVerifier) dependency2.get();
                ServiceBundle serviceBundle = (ServiceBundle) dependency3.get();
                OnboardingStepFinder stepActions = (OnboardingStepFinder) dependency4.get();
                OnboardingPreferences flowConfig = (OnboardingPreferences) dependency5.get();
                return new ChallengeIntroPresenterImpl(alnoTraVerifier, flowConfig, stepActions, engine, serviceBundle);
            }
            case 3:
                return new SyncJoinedCirclesDependencies((CircleRepository) dependency1.get(), (JoinedCirclesStorage) dependency2.get(), (SyncJoinedCirclesJob) dependency3.get(), (UserStorage) dependency4.get(), (AnalyticsTracker) dependency5.get());
            case 4:
                return new SkillPresenterImpl((ChallengeRepository) dependency1.get(), (SkillLinkRepository) dependency2.get(), (SkillLevelRepository) dependency3.get(), (SkillManager) dependency4.get(), (UserStorage) dependency5.get());
            case 5:
                return new ChallengeProgressTracker((Feature) dependency1.get(), (ChallengeProgressStore) dependency2.get(), (ChallengeCardProvider) dependency3.get(), (NowSource) dependency4.get(), (KeywordResolver) dependency5.get());
            case 6:
                return new BadgeDependencies((UiStorage) dependency1.get(), (TabBadgeConfigDefinition) dependency2.get(), (NowSource) dependency3.get(), (RuleEngine) dependency4.get(), (RemoteConfigStore) dependency5.get());
            // Reached for 7 and for any value outside 0 to 6, including negatives.
            default:
                return new ContentScriptManager((RuleEngine) dependency1.get(), (RemoteConfigStore) dependency2.get(), (RuleContext) dependency3.get(), (KeywordResolver) dependency4.get(), (LocalizedStrings) dependency5.get());
        }
    }
}
