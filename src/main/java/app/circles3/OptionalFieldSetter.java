package app.circles3;

import circlemodel.CircleData;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * Mode 0 writes the name and any other mode the cover. The builder is stored as
 * CircleData.Builder and cast back to it on each write.
 */
public final class OptionalFieldSetter implements Consumer {
    public final int mode;
    public final CircleData.Builder builder;

    public OptionalFieldSetter(final CircleData.Builder circleBuilder, final int mode) {
        this.mode = mode;
        this.builder = circleBuilder;
    }

    @Override
    public void accept(final Object input) {
        switch (mode) {
            case 0:
                ((CircleData.Builder) builder).name = Optional.of((String) input);
                return;
            default:
                ((CircleData.Builder) builder).cover = Optional.ofNullable((String) input);
        }
    }
}
