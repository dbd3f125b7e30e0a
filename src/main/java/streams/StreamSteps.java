package streams;

import app.journal2.Choice;

import java.util.Objects;
import java.util.stream.Stream;

/**
 * Stream steps selected by kind. Kind 15 drops picture choices that carry no tag.
 */
public final class StreamSteps {

    private StreamSteps() {
    }

    public static Stream apply(int kind, Stream stream) {
        switch (kind) {
            case 15:
                return stream.filter(choice -> Objects.nonNull(((Choice) choice).getTag()));
            default:
                throw new IllegalStateException("No stream step of kind " + kind);
        }
    }
}
