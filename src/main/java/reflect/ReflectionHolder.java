/*
 * Process-wide access point to one ReflectionFactory, chosen when the class initializes. The
 * static block tries to instantiate ReflectionFactoryImpl and use it as the factory. If that
 * cannot be created or is not a ReflectionFactory, the plain ReflectionFactory is used. The static
 * helpers forward to that instance.
 */
package reflect;

import kotlin.Function;
import kotlin.jvm.internal.MutablePropertyReference;
import kotlin.reflect.KClass;
import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KProperty1;
import kotlin.reflect.jvm.internal.ReflectionFactoryImpl;

public final class ReflectionHolder {
    public static final ReflectionFactory FACTORY;
    /**
     * Shared zero-length array, so callers need not allocate their own empty one.
     */
    public static final KClass[] EMPTY_ARRAY;

    public static KClass classOf(Class jClass) {
        return FACTORY.classOf(jClass);
    }

    public static KMutableProperty0 function(Function function) {
        return FACTORY.function(function);
    }

    public static KProperty1 mutableProperty(MutablePropertyReference reference) {
        return FACTORY.mutableProperty1(reference);
    }

    static {
        ReflectionFactory factory = null;

        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            factory = (ReflectionFactory) (Object) ReflectionFactoryImpl.class.newInstance();
        } catch (ClassCastException ignored) {
        } catch (ClassNotFoundException ignored) {
        } catch (InstantiationException ignored) {
        } catch (IllegalAccessException ignored) {
        }

        // Each caught failure leaves factory null and selects the fallback, so FACTORY is never
        // null once initialization completes.
        FACTORY = factory != null ? factory : new ReflectionFactory();
        EMPTY_ARRAY = new KClass[0];
    }
}
