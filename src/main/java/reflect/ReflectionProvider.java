package reflect;

import kotlin.Function;

/**
 * Single accessor returning an AnyFunction with any type parameter.
 */
public interface ReflectionProvider {
    Function<?> getReflection();
}
