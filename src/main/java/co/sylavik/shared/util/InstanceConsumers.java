/*
 * Hands an object to a consumer, cast to the given class, only if it is an instance of that class.
 */
package co.sylavik.shared.util;

public final class InstanceConsumers {

    @SuppressWarnings("unchecked")
    public static <T> void ifInstance(Object o, Class<T> tClass, Consumer<T> consumer) {
        if (tClass.isInstance(o)) {
            consumer.accept((T) o);
        }
    }

    public interface Consumer<T> {
        void accept(T t);
    }
}
