/*
 * Function reference with no bound receiver: passes the shared NoReceiver marker plus the given
 * arity, owner, name, signature and flags to Kotlin's FunctionReference.
 */
package reflect;

import kotlin.jvm.internal.FunctionReference;

public class FunctionReferenceImpl extends FunctionReference {
    public FunctionReferenceImpl(int arity, Class owner, String name, String signature, int flags) {
        super(arity, ReflectiveCallable.NoReceiver.INSTANCE, owner, name, signature, flags);
    }
}
