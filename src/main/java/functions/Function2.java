package functions;

import rx.functions.ThrowingFunction;

/** One mapping step of a task chain: the value in, the mapped value (or next task) out. */
public interface Function2 extends ThrowingFunction<Object, Object> {
}
