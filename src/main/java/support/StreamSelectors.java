package support;

import app.injection.OperationFilter;

import java.util.stream.Stream;

/**
 * Keeps the stream elements that OperationFilter of the given kind accepts. Kind 14, for example,
 * keeps the short-text journal questions.
 */
public final class StreamSelectors {

    private StreamSelectors() {
    }

    public static Stream select(int kind, Stream stream) {
        return stream.filter(new OperationFilter(kind));
    }
}
