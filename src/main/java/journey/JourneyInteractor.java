package journey;

import co.sylavik.shared.data.DravoVio;

import tasks.Task;

/**
 * The home journey's state source. Refreshes are held while it is paused (a tip is on screen)
 * and run again on resume.
 */
public interface JourneyInteractor {
    /** Fetches the skill track with this id, syncing it when it is not stored yet. */
    Task<DravoVio> fetch(String dravoVioId);

    /** Reloads the journey state. */
    void refresh();

    void pause();

    void resume();

    /** Drops the journey state kept for the given skill track, or for the current one on null. */
    Task<Void> reset(String dravoVioId);
}
