package skillstate;

import co.sylavik.shared.data.SkillLevel;

import java.util.function.Function;

/**
 * Sort keys of skill track items, chosen by kind. Kind 4: a skill level's position in its track.
 */
public final class KeyExtractor implements Function {
    public final int kind;

    public KeyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        switch (kind) {
            case 4:
                return ((SkillLevel) item).getPosition();
            default:
                throw new IllegalStateException("KeyExtractor kind " + kind + " is not written");
        }
    }
}
