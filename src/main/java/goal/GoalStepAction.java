package goal;

/**
 * Actions for multi choice goal
 */
public interface GoalStepAction {

  /**
   * A single-constant enum, so DISMISS can be compared with ==.
   */
  enum DismissAction implements GoalStepAction {
    DISMISS
  }
}
