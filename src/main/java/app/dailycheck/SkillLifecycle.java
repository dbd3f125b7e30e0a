/*
 * Two-method callback contract for start and stop notifications, with no call order enforced by
 * the interface itself.
 */
package app.dailycheck;

public interface SkillLifecycle {
    void onStart();

    void onStop();
}
