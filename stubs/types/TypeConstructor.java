// Stand-in for kotlin-reflect's internal TypeConstructor: its supertypes and the classifier that
// declares it.
package types;

import descriptors.Classifier;

import java.util.Collection;

public interface TypeConstructor {
    Collection<TypeRef> getSupertypes();

    Classifier getDeclaration();
}
