package analytics;

/**
 * The analytics correlation manager the config registry is handed (as a lazy); the registry only
 * holds it, nobody asks anything of it yet.
 */
public final class CorrelationManager {
}
