// Stand-in for kotlin-reflect's internal KotlinType: only its constructor.
package types;

public interface TypeRef {
    TypeConstructor getConstructor();
}
