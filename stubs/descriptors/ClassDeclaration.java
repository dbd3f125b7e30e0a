// Stand-in for kotlin-reflect's internal ClassDescriptor: a classifier that is a class.
package descriptors;

public interface ClassDeclaration extends Classifier {
}
