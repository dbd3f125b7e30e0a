// Stand-in for kotlin-reflect's internal built-ins customizer that maps a Kotlin built-in class to
// its Java analogue. No analogues are loaded here, so mapClass answers null and callers keep the
// class they have.
package mapping;

import descriptors.ClassDeclaration;

import properties.PropertyRef;

public class ClassMapper {
    /** The mapper's delegated properties. */
    public static final PropertyRef<Object>[] properties = new PropertyRef[0];

    /** The Java analogue of a class, or null when it has none. */
    public ClassDeclaration mapClass(ClassDeclaration klass) {
        return null;
    }
}
