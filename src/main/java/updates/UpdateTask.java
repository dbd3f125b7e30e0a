/*
 * One migration step; applyUpdates logs any exception it throws and moves on to the next step.
 */
package updates;

public interface UpdateTask {
    void execute() throws Exception;
}
