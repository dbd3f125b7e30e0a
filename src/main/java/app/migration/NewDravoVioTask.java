/*
 * For users without premium, enables the card of type NEW_DRAVOVIO when one is stored; premium
 * users, and installs that lack that card, are left unchanged. The settings repository supplier is
 * read first and the billing supplier next, even when nothing ends up written.
 */
package app.migration;

import app.repository.SettingsRepository;

import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.enums.CardType;

import updates.UpdateTask;

import com.google.common.base.Supplier;

public final class NewDravoVioTask implements UpdateTask {

    public final Supplier<SettingsRepository> ritualProvider;
    public final Supplier<BillingClient> billingProvider;

    public NewDravoVioTask(Supplier<SettingsRepository> ritualProvider, Supplier<BillingClient> billingProvider) {
        this.ritualProvider = ritualProvider;
        this.billingProvider = billingProvider;
    }

    @Override
    public final void execute() throws Exception {
        SettingsRepository settingsRepository = ritualProvider.get();

        if (!billingProvider.get().isPremium()) {
            Card card = settingsRepository.findByType(CardType.NEW_DRAVOVIO);
            if (card != null) {
                settingsRepository.markEnabled(card);
            }
        }
    }
}
