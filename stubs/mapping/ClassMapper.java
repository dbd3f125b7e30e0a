// Stand-in for kotlin-reflect's internal built-ins customizer that maps a Kotlin built-in class to
// its Java analogue. No analogues are loaded here, so mapClass answers null and callers keep the
// class they have.
package mapping;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public class ClassMapper {
    /** The Java analogue of a class, or null when it has none. */
    public ClassDescriptor mapClass(ClassDescriptor klass) {
        return null;
    }
}
