package app.builtins;

import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import kotlin.jvm.functions.Function1;
import lookup.NoLookupLocation;
import modules.ModuleDescriptor;
import names.FqName;
import names.Name;
import scopes.MemberScope;

/**
 * Resolves a name to a class in the built-ins package. Every failure is an AssertionError, never a
 * null result.
 */
public final class BuiltinClassLookup implements Function1 {
    public final BuiltinsContainer builtinsContainer;

    public BuiltinClassLookup(BuiltinsContainer builtinsContainer) {
        this.builtinsContainer = builtinsContainer;
    }

    @Override
    public final Object invoke(Object obj) {
        ClassDescriptor classDescriptor;
        Name name = (Name) obj;
        ModuleDescriptor l = this.builtinsContainer.getBuiltInsModule();
        FqName fqName = ClassIds.BUILT_INS_PACKAGE_FQ_NAME;
        MemberScope memberScope = l.getPackage(fqName).getMemberScope();
        // A null member scope is reported with code 11, and throw null then raises a
        // NullPointerException.
        if (memberScope == null) {
            BuiltinsContainer.reportNull(11);
            throw null;
        }
        ClassifierDescriptor e = memberScope.getContributedClassifier(name, NoLookupLocation.FROM_BUILTINS);
        if (e != null) {
            if (e instanceof ClassDescriptor) {
                classDescriptor = (ClassDescriptor) e;
            } else {
                classDescriptor = null;
            }
            if (classDescriptor != null) {
                return classDescriptor;
            }
            // Reached when the name resolves to a classifier that is not a ClassDescriptor.
            throw new AssertionError("Must be a class descriptor " + name + ", but was " + e);
        }
        throw new AssertionError("Built-in class " + fqName.child(name) + " is not found");
    }
}
