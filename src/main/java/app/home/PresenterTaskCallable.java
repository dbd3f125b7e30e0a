/*
 * Callable that runs one presenter job picked by kind: kind 0 builds a plan section, kind 1 loads
 * the event whose id was stored under "lastChallengeRitualDeleted", kind 2 marks the
 * alarm-enabling card done and turns on reminders for rituals that already have alarms, and any
 * other kind passes a JournalActionHandler to the view.
 */
package app.home;

import java.util.List;
import java.util.concurrent.Callable;

import app.callbacks4.JournalActionHandler;
import app.dailycheck.ReminderManager;
import app.repository.SettingsRepository;

import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.CardType;

import events.NotificationEvent;

import mvp.BasePresenter;

public final class PresenterTaskCallable implements Callable {

    public final int kind;
    public final TodayPresenter presenter;

    public PresenterTaskCallable(TodayPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                return presenter.planCardMapper.createSection();
            }
            case 1: {
                // A missing preference gives -1, so findById is then called with -1.
                long challengeRitualId = presenter.settingsStore.preferences.getLong("lastChallengeRitualDeleted", -1L);
                return presenter.dataManager.getEventRepository().findById(challengeRitualId);
            }
            case 2: {
                SettingsRepository repository = presenter.dataManager.getCourseRepository();
                Card card = repository.findByType(CardType.ENABLE_ALARMS);
                boolean scheduledDailyCheck = false;
                // With no ENABLE_ALARMS card the persist step is skipped, but reminders are still
                // enabled below.
                if (card != null) {
                    card.set(Card.isCompletedColumn, Boolean.TRUE);
                    card.set(Card.isDismissedColumn, Boolean.TRUE);
                    repository.database.persist(card);
                }
                final ReminderManager alarmsStore = presenter.ritualStore;
                List<Ritual> rituals = alarmsStore.skillRepository.getAllRituals(false);
                // Rituals with no alarms are skipped; scheduledDailyCheck turns true once any
                // enableReminders call returns true and stays true, so zero rituals, or none with
                // alarms, give false.
                for (Ritual ritual : rituals) {
                    long ritualId = ritual.getId();
                    final int frequency = alarmsStore.reminderRepository.listAlarms(ritual).size();
                    if (frequency >= 1) {
                        final boolean result = alarmsStore.enableReminders(ritual);
                        if (result && !scheduledDailyCheck) {
                            scheduledDailyCheck = true;
                        }
                    }
                }
                return scheduledDailyCheck;
            }
            default: {
                BasePresenter basePresenter = presenter;
                basePresenter.runOnView(new JournalActionHandler(25));
                return NotificationEvent.INSTANCE;
            }
        }
    }
}
