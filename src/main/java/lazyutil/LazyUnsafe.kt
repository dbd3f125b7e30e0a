package lazyutil

/**
 * A lazy value for single-thread use (the main thread): no locking around the initializer.
 */
fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
