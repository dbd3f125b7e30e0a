package co.sylavik.shared.feature.sync.content.entities.dravovio;

/**
 * Thrown when a sync would change the skill list of the track the user is currently on.
 */
public class SkillListChangedForCurrentDravoVioException extends Exception {
    public SkillListChangedForCurrentDravoVioException(String message) {
        super(message);
    }
}
