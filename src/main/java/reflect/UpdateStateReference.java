/*
 * Bound function reference to updateState on a given AsyncImagePainter.State. It carries the data
 * Kotlin references use: receiver, owner, name, JVM signature, top-level flag, arity and flags.
 * equals compares all seven fields, hashCode folds them together in a fixed order, and toString
 * defers to the shared reflection factory.
 */
package reflect;

import androidx.activity.MergedHelpers;

import java.io.Serializable;

import kotlin.jvm.internal.FunctionBase;

import coil.compose.AsyncImagePainter;

public final class UpdateStateReference implements FunctionBase, Serializable {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;
    /**
     * One parameter, matching the single State argument in the signature.
     */
    public final int arity;
    public final int flags;

    public UpdateStateReference(AsyncImagePainter.State painter) {
        super();
        this.receiver = painter;
        this.owner = AsyncImagePainter.State.class;
        this.name = "updateState";
        this.signature = "updateState(Lcoil/compose/AsyncImagePainter$State;)V";
        this.isTopLevel = false;
        this.arity = 1;
        this.flags = 2;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this == other) {
            return true;
        } else if (!(other instanceof UpdateStateReference)) {
            return false;
        } else {
            UpdateStateReference reference = (UpdateStateReference) other;
            // Primitive fields are checked before receiver, owner and the strings; the first
            // mismatch decides the result.
            if (this.isTopLevel != reference.isTopLevel) {
                result = false;
            } else if (this.arity != reference.arity) {
                result = false;
            } else if (this.flags != reference.flags) {
                result = false;
            } else if (!Intrinsics.areEqual(this.receiver, reference.receiver)) {
                result = false;
            } else if (!Intrinsics.areEqual(this.owner, reference.owner)) {
                result = false;
            } else if (!this.name.equals(reference.name)) {
                result = false;
            } else if (!this.signature.equals(reference.signature)) {
                result = false;
            }

            return result;
        }
    }

    @Override
    public final int hashCode() {
        Object receiver = this.receiver;
        // Starts from the receiver's hash, 0 when null, and multiplies by 31 before each following
        // field is folded in.
        int result = (receiver != null ? receiver.hashCode() : 0) * 31;
        Class owner = this.owner;
        result = (result + (owner != null ? owner.hashCode() : 0)) * 31;
        result = MergedHelpers.hashStep(this.name, result, 31);
        // isTopLevel adds Boolean's hash value, 1237 for false or 1231 for true; then arity and
        // flags are folded in, each after a multiply by 31.
        return ((MergedHelpers.hashStep(this.signature, result, 31) + (this.isTopLevel ? 1231 : 1237)) * 31 + this.arity) * 31 + this.flags;
    }

    @Override
    public final String toString() {
        // Rendered by the shared factory from the first interface this class implements.
        return ReflectionHolder.FACTORY.renderLambdaToString(this);
    }
}
