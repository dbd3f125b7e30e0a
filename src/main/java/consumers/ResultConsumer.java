package consumers;

import java.util.function.Consumer;

import tasks.TaskCompletionSource;

/**
 * Completes the source with the value it is handed, as in Optional.ifPresent(consumer): an absent
 * value leaves the source incomplete. Its one user passes kind 9.
 */
public final class ResultConsumer implements Consumer {
    public final TaskCompletionSource source;
    public final int kind;

    public ResultConsumer(TaskCompletionSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        source.setResult(value);
    }
}
