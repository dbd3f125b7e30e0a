/*
 * Converts Kotlin compiler-support references into reflection views. Most methods only cast their
 * argument to the requested interface, so a mismatched argument throws ClassCastException. classOf
 * and packageOf instead wrap the Java class in a new reference. The renderLambda methods build a
 * readable name from a lambda's first implemented interface.
 */
package reflect;

import kotlin.Function;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference;
import kotlin.jvm.internal.PackageReference;
import kotlin.jvm.internal.PropertyReference0;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KFunction;
import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KProperty0;
import kotlin.reflect.KProperty1;
import kotlin.reflect.KProperty2;

public class ReflectionFactory {
    public KFunction reflectLambda(FunctionReference reference) {
        return (KFunction) reference;
    }

    public KClass classOf(Class jClass) {
        return new ClassReference(jClass);
    }

    public KDeclarationContainer packageOf(Class jClass, String moduleName) {
        return (KDeclarationContainer) (new PackageReference(jClass, moduleName));
    }

    public KMutableProperty0 function(Function function) {
        return (KMutableProperty0) function;
    }

    public KProperty0 property0(PropertyReference0 reference) {
        return (KProperty0) reference;
    }

    public KProperty1 property1(PropertyReference1 reference) {
        return (KProperty1) reference;
    }

    public KProperty1 mutableProperty1(MutablePropertyReference reference) {
        return (KProperty1) reference;
    }

    /**
     * A ReflectiveProperty0 already implements KProperty2, so this returns the same object;
     * ReflectiveProperty0 relies on that identity to detect that reflection is unavailable.
     */
    public KProperty2 mutableProperty0(ReflectiveProperty0 reference) {
        return (KProperty2) reference;
    }

    public String renderLambdaToString(FunctionBase lambda) {
        // Throws ArrayIndexOutOfBoundsException when the class declares no interfaces. A
        // parameterized type such as kotlin.jvm.functions.Function1<...> loses the prefix and
        // becomes Function1<...>. A raw interface prints through Class.toString with a leading
        // interface word and is kept whole.
        String description = lambda.getClass().getGenericInterfaces()[0].toString();
        String prefix = "kotlin.jvm.functions.";
        if (description.startsWith(prefix)) {
            return description.substring(prefix.length());
        } else {
            return description;
        }
    }

    public String renderLambdaString(Lambda lambda) {
        return renderLambdaToString(lambda);
    }
}
