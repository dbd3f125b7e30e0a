/*
 * Runs one of two update tasks, chosen by caseIndex. With index 0, when the auth manager from
 * dataProvider reports an authenticated user, a FillUserIdFromRemoteProfileOperation is enqueued
 * on the queue from userProvider. Any other index looks up the SPHERE_SUBSCRIBERS card through the
 * settings repository from userProvider. If the card exists, its data is replaced with a fixed
 * JSON marked dismissible and persisted, then the interaction storage from dataProvider bumps the
 * sphere_card_subscribers count and marks it done.
 */
package app.update;

import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.operation.FillUserIdFromRemoteProfileOperation;
import co.sylavik.shared.operation.OperationQueue;

import auth.UserAuthManager;

import app.repository.SettingsRepository;

import campaign.InteractionStorage;

import updates.UpdateTask;

import com.google.common.base.Supplier;

public final class ProfileAndSphereCardUpdate implements UpdateTask {
  // Selects which of the two updates this instance runs.
  public final int caseIndex;

  /**
   * These are raw suppliers whose types swap with caseIndex, so each cast below depends on the
   * index.
   */
  public final Supplier userProvider;
  public final Supplier dataProvider;

  public ProfileAndSphereCardUpdate(Supplier userProvider, Supplier dataProvider, int caseIndex) {
    this.caseIndex = caseIndex;
    this.userProvider = userProvider;
    this.dataProvider = dataProvider;
  }

  @Override public void execute() {
    switch (caseIndex) {
      case 0:
        Supplier<UserAuthManager> authManager = dataProvider;

        if (authManager.get().isAuthenticated()) {
          Supplier<OperationQueue> operationQueue = userProvider;
          operationQueue.get().enqueue(new FillUserIdFromRemoteProfileOperation());
        }
        break;
      default:
        Supplier<SettingsRepository> settingsRepository = userProvider;
        final Card card = ((SettingsRepository) userProvider.get()).findByType(CardType.SPHERE_SUBSCRIBERS);
        if (card != null) {
          card.setData("{\"id\":\"sphere_subscribers_card\",\"type\":\"SPHERE_SUBSCRIBERS\",\"dismissible\":true}");
          settingsRepository.get().database.persist(card);

          InteractionStorage interactionStorage = (InteractionStorage) dataProvider.get();
          interactionStorage.incrementExecutedCount("sphere_card_subscribers");
          interactionStorage.markDone("sphere_card_subscribers");
        }
        break;
    }
  }
}
