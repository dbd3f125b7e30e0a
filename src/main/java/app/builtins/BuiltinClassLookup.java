/*
 * Resolves a Name to the ClassDescriptor of the class with that name in the core built-ins package
 * of the given KotlinBuiltIns' module, as a Kotlin Function1. The name is looked up in that
 * package's member scope. When nothing is found, or the classifier found is not a class, an
 * AssertionError is thrown, so a successful call never returns null.
 */
package app.builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;

public final class BuiltinClassLookup implements Function1 {
    public final KotlinBuiltIns builtinsContainer;

    public BuiltinClassLookup(KotlinBuiltIns builtinsContainer) {
        this.builtinsContainer = builtinsContainer;
    }

    @Override
    public final Object invoke(Object obj) {
        ClassDescriptor classDescriptor;
        // The argument must be a Name; any other type fails here with a ClassCastException.
        Name name = (Name) obj;
        ModuleDescriptor l = this.builtinsContainer.getBuiltInsModule();
        FqName fqName = StandardNames.BUILT_INS_PACKAGE_FQ_NAME;
        MemberScope memberScope = l.getPackage(fqName).getMemberScope();
        // A null member scope raises a NullPointerException.
        if (memberScope == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(memberScope, "getMemberScope(...)");
            throw null;
        }
        ClassifierDescriptor e = memberScope.getContributedClassifier(name, NoLookupLocation.FROM_BUILTINS);
        if (e != null) {
            // A classifier that is not a ClassDescriptor becomes null, which leads to the "Must be
            // a class descriptor" error below.
            if (e instanceof ClassDescriptor) {
                classDescriptor = (ClassDescriptor) e;
            } else {
                classDescriptor = null;
            }
            if (classDescriptor != null) {
                return classDescriptor;
            }
            throw new AssertionError("Must be a class descriptor " + name + ", but was " + e);
        }
        // Reached only when the scope has no classifier with this name; fqName.child appends the
        // name to the package name, so the message shows the full dotted name.
        throw new AssertionError("Built-in class " + fqName.child(name) + " is not found");
    }
}
