package app.dailyplan;

import app.storage2.StringProperty;
import app.tasks2.LocalActionRepository;

import filestore.FileStore;

import tabs.TabsProvider;

/**
 * Loads the daily plan: its stored file, the stored plan key, the local actions, the tabs that show
 * it and its settings. RuleFactory's default index builds it.
 */
public final class DailyPlanLoader {
    public final FileStore fileStore;
    public final StringProperty stringProperty;
    public final LocalActionRepository localActionRepository;
    public final TabsProvider tabsProvider;
    public final DailyPlanSettings dailyPlanSettings;

    public DailyPlanLoader(FileStore fileStore, StringProperty stringProperty,
                           LocalActionRepository localActionRepository, TabsProvider tabsProvider,
                           DailyPlanSettings dailyPlanSettings) {
        this.fileStore = fileStore;
        this.stringProperty = stringProperty;
        this.localActionRepository = localActionRepository;
        this.tabsProvider = tabsProvider;
        this.dailyPlanSettings = dailyPlanSettings;
    }
}
