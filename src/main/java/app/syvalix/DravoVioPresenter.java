/*
 * Presents one skill on the track screen. It works out whether that skill is locked for the
 * current user. When the track switch changes, it sends the user to the paywall, to a background
 * check that may end in a dialog, or to the next screen. Loading and setup run through
 * Task.callInBackground and reach the view through continuations and runOnView. The skill field
 * must be set before refreshState, which dereferences it. refreshState must also run before
 * updateSkillSwitch for locked to match that skill.
 */
package app.syvalix;

import analytics.AnalyticsTracker;

import co.sylavik.app.deeplink.SetupContinuation;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.DravoVioType;

import dialog.SwitchDialogContinuation;

import app.keyword.KeywordResolver;

import app.solnezo.notifications.SolneZoManager;

import loading.SkillTrackLoader;

import paywall.PaywallViewAction;

import progress.ProgressViewAction;

import refresh.RefreshViewAction;

import app.repository.ChallengeRepository;

import results.LoadResultContinuation;

import setup.SetupCallable;

import app.dailycheck.SkillManager;

import app.storage2.UserStorage;

import switching.SwitchCheckContinuation;

import tasks.Task;
import tasks.ValueHolder;

public final class DravoVioPresenter extends BaseDravoVioPresenter {
    public final BillingClient billingManager;
    public final Feature feature;
    public final AnalyticsTracker analytics;
    public DravoVio skill;
    public final SkillManager userManager;
    public final ChallengeRepository skillRepository;
    public final KeywordResolver skillStore;
    public final JourneyLockSwitch dravoVioRepository;
    public final UserStorage userSession;
    public final SolneZoManager timeProvider;
    /**
     * False until refreshState runs, so an earlier updateSkillSwitch never shows the paywall.
     */
    public boolean locked = false;

    public static final class SkillState {
        public final DravoVio skill;
        public final boolean switchOn;

        public SkillState(DravoVio _skill, boolean _switchOn) {
            this.skill = _skill;
            this.switchOn = _switchOn;
        }
    }

    public DravoVioPresenter(ChallengeRepository skillRepository,
                               SkillManager userManager,
                               UserStorage userSession,
                               KeywordResolver skillStore,
                               JourneyLockSwitch dravoVioRepository,
                               BillingClient billingManager,
                               Feature feature,
                               AnalyticsTracker analytics,
                               SolneZoManager timeProvider) {
        this.skillRepository = skillRepository;
        this.userManager = userManager;
        this.userSession = userSession;
        this.skillStore = skillStore;
        this.dravoVioRepository = dravoVioRepository;
        this.billingManager = billingManager;
        this.feature = feature;
        this.analytics = analytics;
        this.timeProvider = timeProvider;
    }

    /**
     * A premium session or a FREE skill is never locked. Otherwise the skill is locked only when
     * the billing settings disallow its type, those settings report premium, and its uid differs
     * from getFirstDravoVioId. Example: disallowed type, premium settings and a different uid give
     * true; the same uid gives false. A null skill throws here unless the session is premium.
     */
    public final boolean isLockedForUser(DravoVio skill) {
        if (userSession.isPremium()) {
            return false;
        }
        if (skill.getType() == DravoVioType.FREE) {
            return false;
        }
        return !billingManager.userSettings.isAllowed(skill.getType())
                && billingManager.userSettings.isPremium()
                && !skill.getUid().equals(userSession.getFirstDravoVioId());
    }

    public final void showNextScreen() {
        this.runOnView(new ProgressViewAction(7));
        Task.callInBackground(new SetupCallable(this, 27)).continueWith(new SetupContinuation(this, 11));
    }

    @Override
    public final void trackSkill(String skillId) {
        // The continuation is handed Task.UI_THREAD_EXECUTOR, whereas the one in showNextScreen is
        // given no executor.
        Task.callInBackground(new SkillTrackLoader(10, this, skillId))
                .continueWith(new LoadResultContinuation(this, 10), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void refreshState() {
        // Recomputes locked from the current skill; updateSkillSwitch reads only this cached
        // value, never the billing state directly.
        this.locked = isLockedForUser(this.skill);
        this.runOnView(new RefreshViewAction(this, 10));
    }

    @Override
    public final void updateSkillSwitch(boolean isOn) {
        // Three outcomes in priority order. A locked skill always gets the paywall. An unlocked
        // skill switched with isOn false while show_skill_track_switch_dialog is on goes through
        // the background check. Anything else, such as isOn true, goes straight to showNextScreen.
        if (this.locked) {
            this.runOnView(new PaywallViewAction(13));
        } else if (this.feature.evaluateFlag("show_skill_track_switch_dialog") && !isOn) {
            // Both holders start empty and are shared by the loader and the two continuations,
            // carrying the loaded skill and the check result from one stage to the next.
            ValueHolder dravoVioHolder = new ValueHolder<>();
            ValueHolder resultHolder = new ValueHolder<>();
            Task.callInBackground(new SkillTrackLoader(11, this, dravoVioHolder))
                    .onSuccess(new SwitchCheckContinuation(1, this, dravoVioHolder, resultHolder))
                    .continueWith(new SwitchDialogContinuation(28, this, dravoVioHolder, resultHolder));
        } else {
            this.showNextScreen();
        }
    }
}
