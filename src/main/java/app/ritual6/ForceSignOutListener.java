/*
 * Skill listener that calls refreshScreen on its presenter at every change; AlneVel adds it only
 * while a view is attached.
 */
package app.ritual6;

import app.dailycheck.SkillManager;

public final class ForceSignOutListener extends SkillManager.SkillListener {
    public final AlneVel presenter;

    public ForceSignOutListener(AlneVel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChange() {
        this.presenter.refreshScreen();
    }
}
