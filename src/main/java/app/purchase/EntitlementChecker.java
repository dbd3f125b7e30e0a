package app.purchase;

import tasks.Task2;

public interface EntitlementChecker
{
    /**
     * Both checks answer asynchronously through a task yielding a Boolean.
     */
    public abstract Task2<Boolean> hasActivePlan(String s);

    public abstract Task2<Boolean> hasPendingPlan(String s);
}
