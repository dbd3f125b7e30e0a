package co.sylavik.shared.data;

/**
 * One search match and how well it matched (higher is better: 100 for a name match, 50 for a
 * subtitle match).
 */
public final class ScoredResult<T> {
    public final T item;
    public final int score;

    public ScoredResult(T item, int score) {
        this.item = item;
        this.score = score;
    }
}
