package callbacks;

/**
 * One step that takes a value and gives back a value (a mapping, a conversion, a next task).
 * Its callers name the step differently; each name hands on to the next, so an implementation
 * overrides the one name it uses and a call by any name reaches it.
 */
public interface ResultListener<T, R> {

    default R onResult(T value) {
        return apply(value);
    }

    default R apply(T value) {
        return transform(value);
    }

    default R transform(T value) {
        return map(value);
    }

    default R map(T value) {
        return mapResult(value);
    }

    default R mapResult(T value) {
        return mapResults(value);
    }

    default R mapResults(T value) {
        return transformList(value);
    }

    default R transformList(T value) {
        return produce(value);
    }

    default R produce(T value) {
        return produceResult(value);
    }

    default R produceResult(T value) {
        return then(value);
    }

    default R then(T value) {
        return resolve(value);
    }

    default R resolve(T value) {
        return onResult(value);
    }
}
