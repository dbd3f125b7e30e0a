// Stand-in for kotlin-reflect's internal ClassifierDescriptor: a class or type parameter, its type
// constructor and its original (unsubstituted) declaration.
package descriptors;

import types.TypeConstructor;

public interface Classifier {
    TypeConstructor getTypeConstructor();

    Classifier getOriginal();
}
