package reflect;

import functions.AnyFunction;

/**
 * Single accessor returning an AnyFunction with any type parameter.
 */
public interface ReflectionProvider {
    AnyFunction<?> getReflection();
}
