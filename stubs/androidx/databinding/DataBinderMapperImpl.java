// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding build step generates
// into an app: the merged mapper that DataBindingUtil asks.
package androidx.databinding;

/** Holds the app's own mapper (which brings in the library mappers it depends on). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Looked up by name, so this runtime does not depend on the app's generated code compiling.
        try {
            addMapper((DataBinderMapper) Class.forName("co.sylavik.app.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The app's data binder mapper is missing", e);
        }
    }
}
