package usersync;

import app.repository.UserRepository;
import sync.ContentSynchronizer;

/**
 * Habit sync: local habits and the synchronizer whose timestamp says from when remote habits are
 * fetched (-1 for everything).
 */
public final class UserSyncTask {
    public final UserRepository habitRepository;
    public final ContentSynchronizer syncRunner;

    public UserSyncTask(UserRepository habitRepository, ContentSynchronizer syncRunner) {
        this.habitRepository = habitRepository;
        this.syncRunner = syncRunner;
    }
}
