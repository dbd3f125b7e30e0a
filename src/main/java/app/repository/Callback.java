package app.repository;

/**
 * Receives a single result of type T.
 */
public interface Callback<T> {
    void onResult(T result);

    public final class Defaults {
        public static final com.applovin.exoplayer2.g0_2 DEFAULT =
                new com.applovin.exoplayer2.g0_2(19);
    }
}
