package journalconfig;

/**
 * Builds journal configs. JournalConfigRepository is handed one and only holds it (it maps the
 * stored JSON itself), so it declares nothing of its own.
 */
public interface JournalConfigFactory {
}
