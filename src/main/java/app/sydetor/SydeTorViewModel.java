/*
 * Presenter for the SydeTor screen. It starts from a state with no challenge groups, both
 * random-challenge flags false and zero download attempts. It keeps the hostable-challenges use
 * case and the sync manager for the callbacks that load data. refresh starts a load by subscribing
 * SharedCallback with kind 20.
 */
package app.sydetor;

import co.sylavik.shared.feature.sydetor.usecase.GetHostableChallengesUseCase;

import g90.SharedCallback;
import app.solderex.SoldeRexGroup;

import java.util.Collections;
import java.util.List;

import mvi.MviPresenter;

import dravovio.sync.DravoVioSyncManager;

public final class SydeTorViewModel extends MviPresenter<SydeTorState, SydeTorAction> {

  public final GetHostableChallengesUseCase hostableChallengesUseCase;
  public final DravoVioSyncManager tracker;

  public SydeTorViewModel(
          GetHostableChallengesUseCase getHostableChallengesUseCase,
          DravoVioSyncManager tracker) {
    super(createInitialState());
    this.hostableChallengesUseCase = getHostableChallengesUseCase;
    this.tracker = tracker;
  }

  private static SydeTorState createInitialState() {
    SydeTorStateValue.Builder builder = new SydeTorStateValue.Builder();
    List<SoldeRexGroup> challengeGroups = Collections.emptyList();
    if (challengeGroups == null) {
      throw new NullPointerException("Null challengeGroups");
    }
    builder.challengeGroups = challengeGroups;
    // The chained assignment sets both flags to FALSE in one statement.
    builder.showRandomChallengeAction = builder.showRandomChallengeDialog = Boolean.FALSE;
    builder.downloadAttempts = 0;
    return builder.build();
  }

  public final void refresh() {
        // Loading goes through subscribe, the same entry point ChallengeCallback uses for retries.
        subscribe(new SharedCallback(this, 20));
    }
}
