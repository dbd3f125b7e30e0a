package journey;

import co.sylavik.shared.data.DravoVio;

import tasks.Task;

/**
 * The home journey's state source. Refreshes are held while it is paused (a tip is on screen)
 * and run again on resume.
 */
public interface JourneyInteractor {
    /** Downloads the skill track with this id (its content), then gives its stored copy. */
    Task<DravoVio> fetch(String dravoVioId);

    /** Reloads the journey state. */
    void refresh();

    void pause();

    void resume();

    /** Drops the journey state kept for the given skill track, or for the current one on null. */
    Task<Void> reset(String dravoVioId);
}
