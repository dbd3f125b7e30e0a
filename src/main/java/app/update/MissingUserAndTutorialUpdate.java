package app.update;

import co.sylavik.shared.Ln;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.UploadProfileToBackendIfMissingOperation;

import app.solnezo.notifications.SolneZoManager;

import auth.UserAuthManager;

import app.storage2.UiStorage;

import updates.UpdateTask;

import com.google.common.base.Supplier;

public final class MissingUserAndTutorialUpdate implements UpdateTask {
  // Selects which of the two updates this instance runs.
  public final int caseIndex;

  public final Supplier userProvider;
  public final Object dataProvider;

  /**
   * obj becomes dataProvider and supplier becomes userProvider; what each must be depends on
   * caseIndex.
   */
  public MissingUserAndTutorialUpdate(int caseIndex, Object obj, Supplier supplier) {
    this.caseIndex = caseIndex;
    userProvider = supplier;
    dataProvider = obj;
  }

  @Override public void execute() {
    switch (caseIndex) {
      case 0:
        Ln.i("Update11FixMissingUserOnBackend", "Running update Update11FixMissingUserOnBackend");
        Supplier<UserAuthManager> authManager = (Supplier) dataProvider;
        // Only users that are authenticated or anonymous get the upload enqueued.
        if (!authManager.get().isAuthenticated() && !authManager.get().isAnonymous()) {
          return;
        }
        Ln.i("Update11FixMissingUserOnBackend", "Scheduling operation");
        Supplier<OperationQueue> operationQueue = userProvider;
        operationQueue.get().enqueue(new UploadProfileToBackendIfMissingOperation());
        break;
      // Any other index: dataProvider must be a SolneZoManager and the supplier a UiStorage;
      // the tutorial flag is set to false only after a feed was joined.
      default:
        SolneZoManager solneZoManager = (SolneZoManager) dataProvider;
        if (solneZoManager.getLastJoinedFeedId().isPresent()) {
          UiStorage uiStorage = (UiStorage) userProvider.get();
          uiStorage.storage.putBoolean("discussionTabTutorial", false);
        }
        break;
    }
  }
}
