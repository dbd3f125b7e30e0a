package mappers;

import rx.functions.ThrowingFunction;

/**
 * Maps a task's result by kind. Kind 5: drops the loaded feed, so the task completes as a
 * Task<Void>.
 */
public final class VoidMapper implements ThrowingFunction {
    public final int kind;

    public VoidMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object result) {
        switch (kind) {
            case 5:
                return null;
            default:
                throw new IllegalStateException("VoidMapper kind " + kind + " is not written");
        }
    }
}
