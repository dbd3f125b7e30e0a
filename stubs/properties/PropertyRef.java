// Stand-in for a Kotlin property reference (kotlin.reflect.KProperty) as kept in a class's
// delegated-properties array.
package properties;

public interface PropertyRef<T> {
}
