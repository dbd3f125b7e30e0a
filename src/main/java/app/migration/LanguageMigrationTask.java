package app.migration;

import app.language.LanguageManager;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ContentConfig;
import co.sylavik.shared.data.source.remote.ContentConfigHolder;

import updates.UpdateTask;

/**
 * Update step for the language: stores the content config in force, so content keeps being
 * fetched with it for the current language.
 */
public final class LanguageMigrationTask implements UpdateTask {
    public final ContentConfigHolder contentConfigHolder;
    public final LanguageManager languageManager;

    public LanguageMigrationTask(ContentConfigHolder contentConfigHolder, LanguageManager languageManager) {
        this.contentConfigHolder = contentConfigHolder;
        this.languageManager = languageManager;
    }

    @Override
    public void execute() throws Exception {
        ContentConfig contentConfig = contentConfigHolder.configCache.get();
        if (contentConfig != null) {
            contentConfigHolder.saveConfig(contentConfig);
        }
        Ln.i("LanguageMigrationTask", "content config stored for language %s", languageManager.getLanguageTag());
    }
}
