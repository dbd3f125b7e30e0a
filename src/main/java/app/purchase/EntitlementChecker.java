/*
 * Asynchronous yes/no checks for an active or pending plan by key.
 */
package app.purchase;

import tasks.Task;

public interface EntitlementChecker
{
    public abstract Task<Boolean> hasActivePlan(String s);

    public abstract Task<Boolean> hasPendingPlan(String s);
}
