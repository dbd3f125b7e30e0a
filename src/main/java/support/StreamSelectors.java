package support;

import app.journal2.ScaleQuestion;

import java.util.stream.Stream;

/**
 * Stream filters chosen by a kind number. Kind 14 keeps the short-text journal questions, the
 * ones whose answers are capped in length.
 */
public final class StreamSelectors {

    private StreamSelectors() {
    }

    public static Stream select(int kind, Stream stream) {
        switch (kind) {
            case 14:
                return stream.filter(question -> question instanceof ScaleQuestion);
            default:
                throw new IllegalArgumentException("Unknown selector kind: " + kind);
        }
    }
}
