/*
 * A Consumer whose action is chosen by caseId, with receiver and captured holding the two objects
 * that each case needs. The value passed to accept is cast to the type that case expects. The
 * cases assign analytics groups, fill attribution properties, move a skill listener between
 * managers, resume tracked downloads, update a habit being created, fill a tab map, and chain or
 * filter other consumers. A value of the wrong type for the id throws ClassCastException.
 */
package analytics;

import app.campaign2.AttributionInfo;

import challenge.card.ChallengeCardState;

import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.Habit;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import app.dailycheck.DelegatingSkillManager;
import app.dailycheck.SkillManager;

import app.download.GarviDexEntryDownloadManager;
import app.download.DownloadManagerBase;

import com.google.common.base.Predicate;

import app.habit.create.CreateHabitPresenter;

import text.StringUtils;

import app.callbacks4.MultiActionHandler;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

public final class SwitchConsumer implements Consumer {
    public final int caseId;
    public final Object receiver;
    public final Object captured;

    public SwitchConsumer(int caseId, Object receiver, Object captured) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.captured = captured;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 0:
                List list = (List) obj;
                AmplitudeTree amplitudeTree = (AmplitudeTree) this.receiver;
                // Case 0 turns the accepted list of group names into an array and sets it as the
                // groups of the type held in captured.
                amplitudeTree.setGroups((String) this.captured, (String[]) list.toArray(new String[0]));
                return;
            case 1:
                Analytics.EventProperties properties = (Analytics.EventProperties) this.captured;
                AttributionInfo attributionInfo = (AttributionInfo) obj;
                // Case 1 puts fbc and fbp whatever their value, while each UTM field below is
                // added only when non-empty.
                properties.put("fbc", attributionInfo.getFbc());
                properties.put("fbp", attributionInfo.getFbp());
                if (StringUtils.isNotEmpty(attributionInfo.getUtmSource())) {
                    properties.put("utm_source", attributionInfo.getUtmSource());
                }
                if (StringUtils.isNotEmpty(attributionInfo.getUtmMedium())) {
                    properties.put("utm_medium", attributionInfo.getUtmMedium());
                }
                if (StringUtils.isNotEmpty(attributionInfo.getUtmCampaign())) {
                    properties.put("utm_campaign", attributionInfo.getUtmCampaign());
                }
                if (StringUtils.isNotEmpty(attributionInfo.getUtmTerm())) {
                    properties.put("utm_term", attributionInfo.getUtmTerm());
                }
                if (StringUtils.isNotEmpty(attributionInfo.getUtmContent())) {
                    properties.put("utm_content", attributionInfo.getUtmContent());
                }
                return;
            case 2:
                // Case 2 moves the accepted listener off the delegating manager's current active
                // manager and onto the captured manager, removing it first so that it is not
                // registered with both.
                DelegatingSkillManager delegatingSkillManager = (DelegatingSkillManager) this.receiver;
                SkillManager skillManager = (SkillManager) this.captured;
                SkillManager.SkillListener listener = (SkillManager.SkillListener) obj;
                delegatingSkillManager.activeManager.removeListener(listener);
                skillManager.addListener(listener);
                return;
            case 3:
                // Case 3 uses the download manager through its DownloadManagerBase view and looks
                // up the entry's uid in its downloads map; an unknown uid is skipped silently.
                DownloadManagerBase downloadManager = (GarviDexEntryDownloadManager) this.receiver;
                DownloadManagerBase.DownloadCallback downloadListener = (DownloadManagerBase.DownloadCallback) this.captured;
                GarviDexEntry entry = (GarviDexEntry) obj;
                String uid = entry.getUid();
                // Only resume downloads that are still tracked
                if (downloadManager.downloads.containsKey(uid)) {
                    downloadManager.downloadWithCallback(uid, downloadListener);
                }
                return;
            case 4:
                CreateHabitPresenter presenter = (CreateHabitPresenter) this.receiver;
                ChallengeCardState challengeCardState = (ChallengeCardState) this.captured;
                Habit habit = (Habit) obj;
                // The card is usable when it is enabled. Only when it is not, and the user is
                // not premium, is the view command sent and the habit left unchanged.
                boolean accessible = challengeCardState.enabled;
                boolean premium = presenter.featureFlags.isPremium();
                if (!accessible && !premium) {
                    presenter.runOnView(new MultiActionHandler(challengeCardState, 17));
                } else {
                    // In this branch the title replaces the name, and the subtitle replaces the
                    // description only when it is non-null, so a null subtitle keeps the habit's
                    // existing description.
                    String name = challengeCardState.title;
                    habit.set(Habit.name, name);
                    presenter.habit = habit;
                    String description = challengeCardState.subtitle;
                    if (description != null) {
                        habit.set(Habit.description, description);
                        presenter.habit = habit;
                    }
                    // The view receives the updated habit only after presenter.habit points at it.
                    presenter.runOnView(new MultiActionHandler(habit, 19));
                }
                return;
            case 5:
                CreateHabitPresenter notePresenter = (CreateHabitPresenter) this.receiver;
                String str = (String) this.captured;
                Habit noteHabit = (Habit) obj;
                // Case 5 sets the captured string as the habit's note question, stores the habit
                // on the presenter and sends it to the view.
                noteHabit.set(Habit.noteQuestion, str);
                notePresenter.habit = noteHabit;
                notePresenter.runOnView(new MultiActionHandler(noteHabit, 19));
                return;
            // Case 6 records the accepted string for the captured Tab, replacing any earlier value
            // for that tab.
            case 6:
                ((Map) this.receiver).put((Tab) this.captured, (String) obj);
                return;
            // Case 7 applies the captured function, then passes its result to the receiver
            // consumer.
            case 7:
                ((Consumer) this.receiver).accept(((Function) this.captured).apply(obj));
                return;
            case 8:
                java.util.Collection filtered = (java.util.Collection) this.receiver;
                Consumer filteredConsumer = (Consumer) this.captured;
                // The value, an element of the unfiltered collection, is forwarded only when the
                // filtered view holds it, i.e. when its predicate accepts it.
                if (filtered.contains(obj)) {
                    filteredConsumer.accept(obj);
                }
                return;
            default:
                // Any other id forwards the value to captured only when the receiver predicate
                // accepts it.
                Predicate predicate = (Predicate) this.receiver;
                Consumer consumer = (Consumer) this.captured;
                if (predicate.apply(obj)) {
                    consumer.accept(obj);
                }
                return;
        }
    }
}
