package habits;

import habitsource.RemoteHabitSource;

/**
 * Loads habits page by page from the remote habit source.
 */
public final class HabitLoader {
    public final RemoteHabitSource remoteSource;

    public HabitLoader(RemoteHabitSource remoteSource) {
        this.remoteSource = remoteSource;
    }
}
