package app.sydetor;

import app.solderex.SoldeRexGroup;

import java.util.List;

/**
 * Abstract screen state. SydeTorStateValue is the concrete form, and toBuilder returns a
 * mutable copy for producing the next state.
 */
public abstract class SydeTorState {

  public abstract List<SoldeRexGroup> getChallengeGroups();

  public abstract boolean isShowRandomChallengeDialog();

  public abstract boolean isShowRandomChallengeAction();

  public abstract int getDownloadAttempts();

  public abstract SydeTorStateValue.Builder toBuilder();

  public static abstract class SydeTorStateBuilder {}
}
