/*
 * ComponentLookup casts a Context to this to fetch that context's component.
 */
package app.di3;

public interface ComponentProvider<T> {
    T provideComponent();
}
