package ids;

import java.lang.reflect.InvocationTargetException;

/**
 * Builds an id of a given id class from its string value, through the class's (String)
 * constructor.
 */
public final class TypedIds {

    private TypedIds() {
    }

    public static <T> T create(Class<T> idClass, String value) {
        try {
            return idClass.getConstructor(String.class).newInstance(value);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalArgumentException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(idClass.getName() + " has no (String) constructor", e);
        }
    }
}
