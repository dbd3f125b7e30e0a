package migration;

import app.dailycheck.IncompatibleDravoVioChecker;
import app.language.LanguageManager;
import co.sylavik.shared.Ln;
import updates.UpdateTask;

/**
 * Update step that checks the current skill track against this app version and reports an
 * incompatible one with the app's language.
 */
public final class DravoVioMigration implements UpdateTask {
    public final IncompatibleDravoVioChecker checker;
    public final LanguageManager languageManager;

    public DravoVioMigration(IncompatibleDravoVioChecker checker, LanguageManager languageManager) {
        this.checker = checker;
        this.languageManager = languageManager;
    }

    @Override
    public final void execute() {
        if (checker.isIncompatibleDravoVio()) {
            Ln.w("DravoVioMigration", "current skill track is incompatible (language %s)", languageManager.getLanguageTag());
        }
    }
}
